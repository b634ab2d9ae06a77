/*
 * Describes one row in a marketing activity list, a flatter form of MarketInfo used for listing.
 * Its fields cover prices, status, order and group counters, distribution settings, card validity
 * and display type. Several fields differ in Java type from the same names in MarketInfo:
 * activityPeopleNum is a String here but an int there, so shared handling must convert. Codes and
 * counters are strings, while redPacketType, type, cardStyleType and useTimeType are ints that
 * default to 0.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MarketList implements Serializable {

    public String activityId;                                               // 营销ID
    public String activityName;                                             // 营销名称
    public String activityLogo;                                             // 营销封面
    public String projectName;                                              // 项目名称
    public String projectDuring;                                            // 项目时长（分钟）
    public String originalPrice;                                            // 原价
    public String activityPrice;                                            // 成交价格
    /**
     * The code range includes 11 and 12, which MarketInfo's list does not, so a switch over these
     * codes should allow for values beyond 10.
     */
    public String activityType;                                             // 营销类型 （1砍价，2拼团，3优惠券，4门店代金券，5储值卡，6次卡，7计次卡，8时效卡，9折扣卡，10零元购, 11推荐提成, 12品项提成）
    public String activityCategory;                                         // 项目分类
    public String activityStatus;                                           // 营销状态 [0:待开始，1:进行中，2:停用，3:暂停，4：已结束]
    public String upperShelfTime;                                           // 上架时间
    public String winPrizeNum;                                              // 中奖数量
    public String alreadyGroupNum;                                          // 已成团数量
    public String alreadyConsumedNum;                                       // 已使用数量
    public String waitGroupNum;                                             // 拼团中数目数量
    public String totalOrderNum;                                            // 订单数量 - 总
    public String totalOrderAmt;                                            // 订单金额 - 总消费
    public String totalOrderDistributionNum;                                // 订单分销 - 总笔数
    public String totalOrderDistributionAmt;                                // 订单分销 - 总金额
    /**
     * This is an int, so a missing value reads as 0.
     */
    public int redPacketType;                                               // 加码类型
    public String alreadyReceivedNum;                                       // 已领取
    public String alreadyConsumedRedPacketAmt;                              // 已提取金额总量
    public String alreadyConsumedOrderAmt;
    /**
     * A row has a single price when this equals originalPrice; otherwise it has tiered prices.
     */
    public String lowestPrice;                                              // 最低价格 - 用于区分单个价格或者阶梯价格
    public String shareUrl;                                                 // 分享链接

    public String activityCount;                                            // 个数
    public String realSellNum;                                              // 实卖数量
    /**
     * This is a string here, so the unlimited case is the text "0", not the int used in
     * MarketInfo.
     */
    public String activityPeopleNum;                                        // 成团人数 [0:不限制成团人数, 其他数字是成团人数]
    public String inventory;                                                // 总库存[0:不限制库存，其他数字是总库存]

    public boolean isPromoterOpen;                                          // true： 表示开启据金币分佣， false： 表示不开启
    public boolean isTechOpen;                                              // true： 表示开启技师分销， false： 表示不开启
    public String promoterDistributionType;                                 // isPromoterOpen为true: 1：固定金币分佣， 2： 比例分销分佣
    public String promoterDistributionFirst;                                // 一级分销分佣
    public String promoterDistributionSecond;                               // 二级分销分佣
    /**
     * These follow the promoter fields: type 1 means fixed amounts and 2 means ratios in first and
     * second, used only when isTechOpen is true.
     */
    public String techDistributionType;
    public String techDistributionFirst;
    public String techDistributionSecond;
    public boolean isFictitiousGroup;
    public boolean isOpenDistribution;
    public boolean isSetDistribution;

    /**
     * This is a string with no listed codes; it is distinct from the int type below.
     */
    public String itemType;                                                 // 展示类型
    public int type;                                                        // 1美团 2国内点评 3国外Booking

    public int cardStyleType;                                               // 会员卡样式：1-普通样式，2-图片样式
    /**
     * For 1, startTime and endTime give the range; both are boxed Longs and null when absent.
     */
    public int useTimeType;                                                 // 使用截至日期（0-固定时长，1-固定日期，2-永久有效）
    public Long startTime;                                                  // 开始时间
    public Long endTime;                                                    // 结束时间
    public String releaseRole;                                              // 发起人角色（0： 商家砍价，集客砍价，市场保障金-打款, 1： 用户, 2： 商家市场活动, 3：集客市场活动）

}
