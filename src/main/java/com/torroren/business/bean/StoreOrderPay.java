/*
 * One payment line of an order: the method name and the price as a string.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class StoreOrderPay implements Serializable {

    public String payName;
    public String price;

}
