package com.torroren.business.bean;

/**
 * Amounts mix double fields (accountAmt, feeAmt, refundAmt) and String fields (incomeAmt,
 * settleAmt, tradeAmt, splitAmt). Convert them to one type before combining.
 */
public class ShopBillSummery {

    /**
     * 封装在ShopBill
     * 账单汇总
     */
    public double accountAmt;
    /** 营销费 */
    public double feeAmt;
    /** 活动收入 */
    public String incomeAmt;
    /** 收入订单数 */
    public int incomeNum;
    /** 待结算金额 */
    public String settleAmt;
    /** 待结算订单数 */
    public int settleNum;
    /** 退款金额 */
    public double refundAmt;
    /** 退款订单数 */
    public int refundNum;
    /** 技师销售金额 */
    public String tradeAmt;
    /** 公司分成金额 */
    public String splitAmt;

}
