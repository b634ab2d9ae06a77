/*
 * Holds the full detail of one marketing order: activity data, required order fields, card effects
 * such as discount or gift, redemption terms, group and refund state, and the redemption code
 * list. Not every section applies to every order; fields for other kinds stay null or 0. Two
 * type-like fields use different numbering: activityType runs 1 to 12, while type uses 1 to 4 for
 * coupon, count card, time card and stored-value card.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketOrderDetail implements Serializable {

    // 营销详情
    public String activityCategory;
    public String activityName;                                             // 营销名称
    public String activityLogo;                                             // 营销封面
    public String projectName;                                              // 项目名称
    public String projectDuring;                                            // 项目时长（分钟）
    public String originalPrice;                                            // 原价
    public String activityPrice;                                            // 营销活动价格
    public String activityPeopleNum;                                        // 成团人数
    public String activityType;                                             // 营销类型 (1砍价，2拼团，3优惠券，4门店代金券，5储值卡，6次卡，7计次卡，8时效卡，9折扣卡，10零元购, 11推荐提成, 12品项提成)
    public String orderStatus;                                              // 订单状态
    public String buyNum;                                                   // 购买数量
    /**
     * This is a boxed Long, null when missing.
     */
    public Long orderCreateTime;                                            // 交易时间
    public String releaseRole;                                              // 发起人角色

    // 订单详情 - 必有
    public String orderId;                                                  // 订单ID
    public String orderPrice;                                               // 消费价格
    public String orderNo;                                                  // 订单编号
    public String contactPhone;                                             // 订单电话
    public String nickName;                                                 // 用户昵称

    // 卡效果1
    public double consumeDiscount;                                          // 折扣消费

    // 卡效果2 - 赠送
    public boolean isGive;                                                  // 是否赠送
    // 卡效果2 - 赠送 - 会员卡
    public String packageName;
    public String priceName;
    public int cardStyleType;

    // 核销卡
    public ArrayList<String> shopList;
    // 核销卡 - 时效卡/次卡
    public String mcardPkgContent;                                          // 使用服务描述
    public String useTimeExplain;                                           // 使用时间说明
    // 核销卡 - 相同
    public int useTimeType;                                                 // 使用截至日期（0-固定时长，1-固定日期，2-永久有效）
    public String expityTerm;                                               // 截至日期
    /**
     * This is an int here but a String in MarketBuy, so values moved between the two need
     * converting.
     */
    public int settleNum;                                                   // 使用次数（时效卡永久8）
    /**
     * This numbering does not match activityType: for a coupon, type is 1 while activityType is 3.
     */
    public int type;                                                        // 营销类型（1-优惠券，2-次卡，3-时效卡，4-储值卡）
    public boolean isWinner;                                                // 是否中奖
    public String groupStatus;                                              // 拼团状态
    public String releaseName;                                              // 发布人名称
    public boolean isChief;                                                 // 是否团长
    public boolean isExpired;                                               // 是否逾期
    /**
     * Unlike MarketBuy, which carries three refund counters, this has a single count of refundable
     * units.
     */
    public int refundNum;                                                   // 可退款数量
    public String buyChannelName;                                           // 购买渠道
    public String buyShopName;                                              // 购买门店
    /**
     * This is null when there are no codes, so check for null before iterating.
     */
    public ArrayList<WriteOff> voucherList;                                 // 压缩核销码

    // 历史营销
    public String memberType;                                               // 会员类型
    public String userAvatar;                                               // 用户头像链接
    public boolean isShow;                                                  // 是否显示
    public String activityTypeName;
    // 会员卡
    public String chiefPrice;                                               // 拼团 - 团长支付价格

}
