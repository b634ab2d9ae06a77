/*
 * One account bill entry with times as long values and amounts as doubles; accountType and
 * accountSubType hold the codes listed beside them, alongside order, cash-account and user
 * details.
 */
package com.torroren.business.bean;

public class IncomeList {
    public long accountTime;//入账时间,也是创建时间
    //账单类型：1-收入、2-支出 10-服务费发放 15-服务费支出
    public String accountType;
    public String orderNo;
    public String cashAccountNo;
    public double accountAmt;
    public String memo;
    public String accountId;
    public String activityName;
    public String cashAccountName;
    public String fromId;
    public String userNick;
    public String userPhone;
    public String cashAccountType;
    //账单子类型：101-会员服务费、102-储备消费服务费、103-提成金额部分收入、104-服务费发放、105-小费收入 115-服务费支出
    public String accountSubType;
    public String accountBalance;
    public double feeAmt;//账单服务费金额

}
