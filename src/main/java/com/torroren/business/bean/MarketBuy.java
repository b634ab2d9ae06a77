/*
 * Describes one order row in marketing screens. It mixes group-opening, sign-up, refund, logistics
 * and channel data, so which fields are filled depends on the activity and order type. Codes such
 * as activityType, orderType, groupStatus and releaseRole are strings, so checks must compare text
 * like "2" rather than ints. Boxed Long times and all object fields stay null when not supplied,
 * while the int and boolean fields fall back to 0 and false.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketBuy implements Serializable {

    // 开团
    public String orderId;                                                  // 订单ID
    public String orderNo;                                                  // 订单编号
    public String activityCategory;                                         // 项目分类
    public String activityName;                                             // 项目名称
    public String activityLogo;                                             // 项目图片
    public String originalPrice;                                            // 原价
    public String orderPrice;                                               // 消费价格
    public String orderStatus;                                              // 订单状态
    public String buyNum;                                                   // 购买数量
    /**
     * This is a boxed Long, so it is null when absent; unboxing it without a null check throws.
     */
    public Long createTime;                                                 // 交易时间
    public String projectDuring;                                            // 项目时长
    public String projectPrice;                                             // 项目价格

    // 报名
    public String groupStatus;                                              // 拼团状态（0:拼团中, 1:已拼团, 2:拼团失败）
    public String activityPrice;                                            // 拼团价格
    public boolean isWinner;                                                // 是否中奖 [true：中奖，false：拼团中]
    /**
     * It is null when no prize was won, because the value only exists for winners.
     */
    public Long settleTime;                                                 // 核销时间(中奖才有)
    public String settleNum;                                                // 订单备注信息(中奖才有)
    public boolean isChief;                                                 // 是否团长

    // 其他
    public String activityType;                                             // 活动类型 [1:砍价，2:拼团，3优惠券，4门店代金券，5储值卡，6次卡，7计次卡，8时效卡，9折扣折扣，10零元购, 11推荐提成, 12品项提成]
    public String applyRefundId;                                            // 退款 - 申请ID

    // 历史营销
    public String userAvatar;                                               // 用户头像
    public String userPhone;                                                // 用户手机号
    public String userId;                                                   // 用户ID
    public String userNick;                                                 // 用户昵称
    public String orderType;                                                // 订单类型 [1:砍价，2:拼团，3:报名下单，4:报名中奖]

    public String expressageStatus;                                         // 是否更新物流

    /**
     * The three refund counts are plain ints, so a missing value reads as 0 rather than null.
     */
    public int refundNum;                                                   // 退款 - 全部数量
    public int inRefundNum;                                                 // 退款 - 审核中数量
    public int refundFailNum;                                               // 退款 - 未通过数量
    public boolean isShow;
    public boolean isExpired;
    public boolean isSettle;
    /**
     * This is an int code; 0 means it was not supplied, since none of the listed codes is 0.
     */
    public int type;                                                        // 1美团 2国内点评 3国外Booking

    /**
     * It is null when no codes were supplied; callers must check for null before iterating.
     */
    public ArrayList<WriteOff> settleList;                                  // 压缩核销码
    public ArrayList<StoreOrderGoods> goodsList;

    public String releaseRole;                                              // 发起人角色（0： 商家砍价，集客砍价，市场保障金-打款, 1： 用户, 2： 商家市场活动, 3：集客市场活动）
    public int cardStyleType;                                               // 会员卡样式：1-普通样式，2-图片样式

    public String buyChannelName;                                           // 购买渠道
    public String bizChannel;                                               // 业务渠道
    public boolean isGive;                                                  // 是否是赠送
    public String buyChannelLogo;                                           // 购买渠道 logo
    public String bizChannelLogo;                                           // 业务渠道 logo
    public String orderTypeName;                                            // 订单类型名称
}
