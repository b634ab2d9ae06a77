/*
 * One order in a member's consumption history: order identity and status, refund id, activity
 * details, buyer, settle and create times, paid and listed prices, goods, write-off entries,
 * delivery and channel info, reservation, refund counters, group-buy state and a display flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员详情的消费情况
 */

public class VipMemberOperation implements Serializable {

    public String orderId; //订单id
    public String orderNo;
    public boolean isExpired;
    public boolean isGive; //是否赠送项目
    public String orderStatus;
    public String applyRefundId; //退款需要的id
    public String orderTypeName;
    public String orderType;
    public String activityName;
    public String activityCategory; //卡项目类别
    public String activityLogo; //订单详情展示logo地址
    public String userId;  //用户id
    public String userNick;  //昵称
    public String userPhone;//手机号
    public String userAvatar;
    /**
     * settleTime and createTime are boxed Long, so either may be null, unlike the long times in
     * WriteOff.
     */
    public Long settleTime;
    public Long createTime; //创建时间
    public String orderPrice; //实际支付的订单金额
    public ArrayList<StoreOrderGoods> goodsList; //商品列表
    public String activityPrice;
    public String originalPrice;
    public String projectDuring;
    public ArrayList<WriteOff> settleList;//核销列表
    public String buyNum; //购买次数
    public String expressageStatus; //是否邮寄
    public String bizChannel; //订单渠道简称
    public String bizChannelLogo; //订单渠道图标
    public BookManager reserveInfo; //预约信息实体

    public boolean isShow; //是否显示

    public String activityType;
    public String projectName;
    public int type;
    public String projectPrice; //项目价格
    /**
     * Refund counters for in progress, failed and completed, kept as separate ints.
     */
    public int inRefundNum; //退款中次数
    public int refundFailNum;
    public int refundNum;

    public String buyChannelName; // 购买渠道名称
    public String buyChannel; //购买渠道简称
    public String buyChannelLogo; //购买渠道图标
    public String releaseRole;
    public String settleNum;

    public String groupStatus; //拼团状态

    public boolean isWinner;
    public boolean isChief;

    public boolean isSettle; //是否核销

}
