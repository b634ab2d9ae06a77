package com.torroren.business.bean;

import java.io.Serializable;

public class Campaign implements Serializable {
    public String activityId;       // 活动主键 ( 跳转详情页面使用 )
    public String activityLogo;     // 活动 logo
    public String activityName;     // 活动名字
    public String activityPrice;    // 活动价格
    public String activityPeopleNum;// 活动人数
    public String originalPrice;    // 原价
    public String releaseRole;      // 0 -- 商户平台; 1 -- 运营人员
    public String activityType;     // 活动类型
    /**
     * Boxed Long times may be null, so check before unboxing.
     */
    public Long startTime;          // 开始时间
    public Long endTime;            // 结束时间
    public String groupNum;         // 成团人数
    public String sellOutNum;       // 抢光人数
    /**
     * Only 0 and 1 are named; releaseRole uses String codes instead of int.
     */
    public int cardStyleType;       // 活动样式类型 0 -- 横版 1 -- 竖版
    public String conditionAmt;     // 红包条件
    public String redPacketAmt;     // 红包金额

    public boolean isSelected;
}
