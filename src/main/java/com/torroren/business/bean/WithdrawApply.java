/*
 * Withdrawal application: account holder, phone, apply and check times, check status, account
 * type, bank and number, amount, user, fail reason, memo, mark flag and id.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class WithdrawApply implements Serializable {
    public String accountName;
    public String contactPhone;
    public Long applyTime;
    public Long checkTime;
    public String checkStatus;
    public String accountType;

    public String bankName;
    public String accountNo;

    public String cashAmt;
    public String userName;

    public String failReason;
    public String memo;

    public boolean isMark;
    public String cashId;

}
