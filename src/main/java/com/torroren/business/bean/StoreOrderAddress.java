/*
 * Shipping details for a store order: receiver name, phone, address, buyer message and the list of
 * logistics entries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreOrderAddress implements Serializable {

    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;
    /** 买家留言 */
    public String buyerMessage;
    public ArrayList<StoreOrderExpress> logisticsList;

}
