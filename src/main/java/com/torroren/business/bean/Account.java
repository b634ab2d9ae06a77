/*
 * Serializable holder of one account's name, number, type, fee rate and fee limits.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Account implements Serializable {
    public String accountName;
    public String accountNo;
    public String accountType;
    public double feeRate;
    public double maxFee;
    public double minFee;
}
