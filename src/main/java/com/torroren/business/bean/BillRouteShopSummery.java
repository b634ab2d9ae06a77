/*
 * Serializable summary listing BillRouteShop splits with their total, carried as a string.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BillRouteShopSummery implements Serializable {
    public ArrayList<BillRouteShop> dataList;
    public String totalSplitAmt;
}
