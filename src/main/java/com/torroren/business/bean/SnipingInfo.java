/*
 * Detail of one activity for a project: status, names, start and end times, notes, descriptions
 * and articles, prices, stock, sales and settlement totals, purchase limits, use-time rules, media
 * and share URL.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 封装在SnipingDetail
 */
public class SnipingInfo implements Serializable {

    public String projectId;
    public String activityId;
    public String activityLogo;
    public String videoScreenUrl;
    /**
     * "开始","即将开始","结束"
     */
    public String activityStatus;
    public String activityName;
    /**
     * startTime and endTime are boxed Longs and stay null when absent, so unbox them only after a
     * null check.
     */
    public Long startTime;
    public Long endTime;
    public ArrayList<Notice> buyerNotes;
    public ArrayList<Notice> descriptions;
    /** 底部说明 */
    public String details;
    /** 文章 */
    public ArrayList<ImageText> articleList;
    public String activityPrice;
    public String originalPrice;
    /** 项目名称 */
    public String projectName;
    /** 使用期限 */
    public String projectDuring;
    /** 体验价 */
    public String projectPrice;
    /** 剩余名额 */
    public String inventory;
    /** 总销售量 */
    public String totalOrderNum;
    /** 实际销售量 */
    public String realSellNum;
    /**
     * The totals from here down to alreadySettleAmt are strings, so convert them before comparing
     * or adding.
     */
    public String totalOrderAmt;
    public String waitSettleNum;
    public String waitSettleAmt;
    public String alreadySettleNum;
    public String alreadySettleAmt;
    /** 每人限购 */
    public String buyNumLimit;
    /** 购买上限 */
    public String buyNum;
    /** 商品失效期 */
    public String expityDuring;
    /** 使用时间类型 0-时间段 1-时间点 */
    public int useTimeType;
    /** 服务时间说明 */
    public String useTimeExplain;
    /** 投放业务员 */
    public String releaseRole;
    public String imageText;
    public String shareUrl;

    public String notes;
    public ArrayList<String> imageList;
    public String videoUrl;

    /**
     * start and end are plain strings, separate from the Long startTime and endTime above.
     */
    public String start;
    public String end;

    /**
     * true-technician false-businessStaff
     */
    public boolean isShowTech;

}
