/*
 * Shop and member counts, available and pending amounts, all as strings, plus a phone number.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CloseShopInfo implements Serializable {

    public String shopNum;
    public String memberNum;
    public String availableAmt;
    public String waitSettleAmt;
    public String phone;
}
