package com.torroren.business.bean;

import java.util.List;

/**
 * Checkout view of one order or card sale. The card, recharge and voucher fields are optional
 * strings set by the caller.
 */
public class CheckoutManager {
    public String orderId;//订单Id

    public String memberId;//会员Id
    public String memberName;//会员姓名
    public String memberPhone;//手机号码
    public String memberType;//会员类别
    public String staffName;//售卡员工
    public String cardType;//卡类型：1,期限卡, 2,次卡, 3,储值卡
    public String cardEnumType;//充值方式：0，门店充值 1，卡项升级
    public String roomName;//房间号码

    public long createTime; //创建时间
    public String orderNo;//单号

    public String source;//来源

    public List<OrderDetail> orderList;

    public String chargeId;
    public String chargePrice;//本次充值金额
    public String chargeInfo;//本次充值说明
    public long chargeTime;//充值时间

    public String voucherType;//售卡时收款方式 现金，支付宝，微信
    public String receivedAmt;//实收金额
    public String voucherAmt;//原始金额
    public String voucherDate;//售卡时间
    public String voucherId;//原始单号
    /**
     * voucherDate and voucherTime both hold the sale time, one as text and one as a long.
     */
    public long voucherTime;//售卡时间
    public String voucherNo;//原始单号,订单号
}
