/*
 * Holds four integer refund counts, one per state, and each is zero until it is assigned.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class RefundTitleCount implements Serializable{
    /**待审核*/
    public int checkNum;
    /**待退款*/
    public int refundNum;
    /**已退款*/
    public int failNum;
    /**已拒绝*/
    public int refuseNum;

}
