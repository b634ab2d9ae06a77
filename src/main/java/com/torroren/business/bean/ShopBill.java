/*
 * Store bill: a flag for a single store, the list of stores and one summary.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class ShopBill {

    public boolean isOnlyShop;
    public ArrayList<ShopBillShop> shopList;
    public ShopBillSummery summary;

}
