/*
 * Serializable record of one trade: ids and numbers, type and status names, customer name, phone
 * and avatar, nullable Long creation and refund times, double amounts and fees, and a preferList
 * of BillDiscount entries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Bill implements Serializable {
    public String tradeId;
    public String tradeNo;
    public String tradeType;
    public Long createTime;
    public String orderId;
    public String tradeTypeName;
    public String tradeContent;
    public String tradeShopName;
    public String userPhone;
    public String userName;
    public String userAvatar;
    public String tradeStatusName;
    public String refundNo;
    public Long refundTime;
    public int num;
    public double accountAmt;
    public double payPrice;
    public double feeAmt;
    public double orderPrice;
    public String orderType;
    public ArrayList<BillDiscount> preferList;

    public boolean hasOrderDetail;
}
