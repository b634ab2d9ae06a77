package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Most counts and amounts are strings. Only upperShelfType, useTimeType and fictitiousSellNum are
 * ints, so the rest compare as text.
 */
public class GroupInfo implements Serializable {
    public String projectDuring;
    /**
     * Compared as int 1 or 2, unlike activityStatus.
     */
    public int upperShelfType;//上架类型---1自定义；2无限制
    public String upperShelfTime;//上架时间
    public String details;//活动详情
    public ArrayList<Notice> buyerNotes;// 购买须知
    public ArrayList<Notice> descriptions;// 活动须知
    public String activityName;// 活动名称
    public String activityPrice;// 活动价格
    public String originalPrice;// 原价
    public String expityDuring;// 到期时间
    public int useTimeType;//使用时间  1 不限制，2有限制
    public String useTimeExplain;//使用时间说明
    public String buyNumLimit;// 购买数量
    public String activityLogo;// 图片
    /**
     * Codes arrive as strings, so compare against "1" or "2", not ints.
     */
    public String activityStatus;// 状态 1开始| 2结束
    public String inventory; // 库存
    public ArrayList<String> imageList;
    public boolean isShowTech; //展示打赏
    public String realSellNum;//实际销售数量
    /**
     * An int, while realSellNum is a string, so parse before adding them.
     */
    public int fictitiousSellNum; //虚拟销售数量
    public String totalOrderNum;// 总订单数量
    public String totalOrderAmt;// 总订单金额
    public String waitSettleNum;// 待结算数量
    public String waitSettleAmt;// 待结算金额
    public String alreadySettleNum;// 已结算数量
    public String alreadySettleAmt;// 已结算金额
    public String releaseRole;// 发布人角色
    public String projectId;// 项目id
    public String projectName;// 项目名称
    public String projectPrice;// 项目价格
    public String videoUrl; // 视频url
    public String videoScreenUrl; // 视频截图
    public ArrayList<ImageText> articleList; // 详情
    public String shareUrl; // 分享链接
    public String activityId;
    public String notes;
    public String imageText;
}
