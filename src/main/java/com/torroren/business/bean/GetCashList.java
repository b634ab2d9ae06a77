/*
 * Withdrawal record with amounts kept as strings and times as long values; checkStatus and
 * cashStatus each hold one of the codes listed beside them.
 */
package com.torroren.business.bean;

public class GetCashList {
    public String accountName;
    public String accountNo;
    public String accountType;
    public String accountAmt;
    public String cashAmt;
    public long applyTime;
    public long accountTime;//入账时间
    //审核状态：1-待审核，2-审核通过，3-审核不通过
    public String checkStatus;
    //提现状态：1-打款中，2-提现成功，3-提现失败
    public String cashStatus;
    public String failReason;
    public String cashId;
}
