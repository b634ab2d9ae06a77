/*
 * Describes one marketing activity in full: pricing, status, sales counters, group rules,
 * distribution settings, card options and time range. Counters and prices are strings, so they
 * must be parsed before any arithmetic. Some limits use 0 to mean unlimited. The nested summary
 * carries a second copy of the distribution flags and statistics.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MarketInfo implements Serializable {

    public String activityId;                                               // 营销ID
    public String activityName;                                             // 营销名称
    public String activityLogo;                                             // 营销封面
    public String projectName;                                              // 项目名称
    public String projectDuring;                                            // 项目时长（分钟）
    public String originalPrice;                                            // 原价
    public String packagePrice;                                             // 包厢价格
    public String activityPrice;                                            // 营销活动价格
    public String activityCategory;                                         // 项目分类
    /**
     * Compare this with originalPrice: when the two are equal there is a single price rather than
     * tiers. Both are strings, so compare them by parsed value, since text such as "10" and "10.0"
     * differs.
     */
    public String lowestPrice;                                              // 最低价格 - 用于区分单个价格或者阶梯价格，最低价格等于原价的营销只有一个项目
    public String activityType;                                             // 营销类型 [1:砍价，2:拼团，3优惠券，4门店代金券，5储值卡，6次卡，7计次卡，8时效卡，9折扣折扣，10零元购]
    /**
     * This is a string code, so 0 to 4 must be matched as text.
     */
    public String activityStatus;                                           // 营销状态 [0:待开始，1:进行中，2:停用，3:暂停，4：已结束]
    public String upperShelfTime;                                           // 上架时间
    public String buyNum;                                                   // 购买支付总数
    public String inProgressNum;                                             // 报名中数量
    public String alreadySettlePrizeNum;                                    // 中奖数量
    public String alreadySettleNum;                                         // 已核销数量
    public String waitSettleNum;                                            // 待核销数量
    public String waitSettlePrizeNum;                                       // 未核销数量
    public String totalWinPrizeNum;                                         // 总中奖数量
    public String alreadyGroupNum;                                          // 已成团数量
    public String waitGroupNum;                                             // 拼团中数目数量
    public String alreadyGroupAmt;                                          // 已核销金额
    public String waitSettleAmt;                                            // 待核销金额
    public String alreadySettleAmt;                                         // 已提取金额总量

    public String totalOrderNum;                                            // 订单数量 - 总
    public String totalOrderAmt;                                            // 订单金额 - 总消费
    public String totalOrderDistributionNum;                                // 订单分销 - 总笔数
    public String totalOrderDistributionAmt;                                // 订单分销 - 总金额

    public String shareUrl;                                                 // 分享链接
    /**
     * This is an int, so 0 (unlimited) is also the value when the field is missing. With 5, a
     * group forms once five people join.
     */
    public int activityPeopleNum;                                           // 成团人数 [0:不限制成团人数, 其他数字是成团人数]
    /**
     * Unlike activityPeopleNum, this is a string, so the unlimited case is the text "0".
     */
    public String inventory;                                                // 总库存[0:不限制库存，其他数字是总库存]
    public String realSellNum;                                              // 实售数量
    public String timesNum;                                                 // 次数
    public boolean isPromoterOpen;                                          // true： 表示开启据金币分佣， false： 表示不开启
    public boolean isTechOpen;                                              // true： 表示开启技师分销， false： 表示不开启
    /**
     * This is read only when isPromoterOpen is true. It selects how promoterDistributionFirst and
     * promoterDistributionSecond are read: 1 treats them as fixed coin amounts and 2 as ratios.
     */
    public String promoterDistributionType;                                 // isPromoterOpen为true: 1：固定金币分佣， 2： 比例分销分佣， 0:未开启分销
    public String promoterDistributionFirst;                                // 一级分销分佣
    public String promoterDistributionSecond;                               // 二级分销分佣
    /**
     * The same scheme applies to the tech fields, gated by isTechOpen; no 0 value is listed here,
     * unlike the promoter type.
     */
    public String techDistributionType;                                     // isTechOpen为true: 1：固定金币分佣， 2： 比例分销分佣
    public String techDistributionFirst;                                    // 一级分销分佣
    public String techDistributionSecond;                                   // 二级分销分佣
    public boolean isFictitiousGroup;                                       // 是否虚拟成团

    public String releaseRole;                                              // 发起人角色（0： 商家砍价，集客砍价，市场保障金-打款, 1： 用户, 2： 商家市场活动, 3：集客市场活动）
    public boolean isOpenDistribution;
    public boolean isSetDistribution;
    public boolean isDiscount;                                              // 是否折上折
    /**
     * This is a double, so 0.0 is what an unset discount reads as.
     */
    public double consumeDiscount;                                          // 会员卡折扣
    public int cardStyleType;                                               // 会员卡样式：1-普通样式，2-图片样式
    public double giveAmt;                                                  // 赠送金额
    /**
     * This chooses how the end of validity is read: for 1 the startTime and endTime pair applies,
     * and for 2 no end date applies.
     */
    public int useTimeType;                                                 // 使用截至日期（0-固定时长，1-固定日期，2-永久有效）
    /**
     * These are boxed Longs, so they are null when absent; unbox them only after a null check.
     */
    public Long startTime;                                                  // 开始时间
    public Long endTime;                                                    // 结束时间
    public int fictitiousGroupNum;                                          // 虚拟成团数量

    /**
     * It repeats the distribution flags and types with totals, and is null when not supplied.
     */
    public MarketInfoBoard summary;

}
