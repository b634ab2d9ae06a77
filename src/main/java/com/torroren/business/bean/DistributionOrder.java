package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Distribution order; the status strings use the keys listed on orderStatus and groupStatus.
 */
public class DistributionOrder implements Serializable {

    public String activityId; // 活动id
    public String orderNo; // 订单号
    public String orderType; // 订单类型
    public String orderTypeName; // 订单类型名称
    public String buyUserName; // 购买者姓名
    public String buyUserPhone; // 购买者手机号
    public String buyUserAvatar; // 购买者头像
    public String payPrice; // 实付金额
    public String orderStatus; // 订单状态，key：reservePay=占位支付，waitPay=待支付，paid=已支付，completed = 已完成;depositPay=定金支付，waitCancel = 待取消；cancelled = 已取消，closed = 已关闭
    public String refundAmt; // 可退金额
    /**
     * createTime and bizTime are boxed Longs and may be null.
     */
    public Long createTime; // 下单时间
    public Long bizTime; // 交易时间
    public String groupStatus; // 拼团状态（pending=待成团,return=退款,success=拼团成功）,（key:pendingPaid待拼团，pending=待成团）,（失败状态为退款refund,未退款fail）
    public boolean isChief; // 是否团长
    public String distributionAmt; // 总贡献收益
    /**
     * refundNum counts refunded goods and inRefundNum counts applications still in progress; each
     * settle count pairs with its amount string.
     */
    public int refundNum; // 退款商品数
    public int inRefundNum; // 退款中申请数
    public String refundDistributionAmt;
    public String alreadySettleAmt; // 已结算
    public String waitSettleAmt; // 待结算
    public int waitSettleNum; // 待结算（数量）
    public int alreadySettleNum; // 已结算（数量）
    public ArrayList<DistributionActivity> activityList; // 活动列表
    public int levelId;

}
