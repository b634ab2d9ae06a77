/*
 * A selectable store in the bill list, with its publisher name and id.
 */
package com.torroren.business.bean;

public class ShopBillShop {

    public boolean selected;
    public String publisherName;
    public String publisherId;

}
