/*
 * One redeemed ticket code: refund id, settle and refund times, status, and which shop settled it.
 */
package com.torroren.business.bean;

/**
 * 项目核销
 **/

public class WriteOff {

    public String ticketCode; //券码
    public String applyRefundId; //用于传递给退款的数据
    public long settleTime; //核销时间
    public long refundTime; //退款时间
    public String voucherStatus; //券码状态
    public boolean isCurrentShopSettle;
    public boolean isOurShopSettle;

}
