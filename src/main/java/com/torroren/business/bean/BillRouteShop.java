/*
 * Serializable per-shop split entry: split amount as a double, plus shop id and name.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class BillRouteShop implements Serializable {
    public double splitAmt;
    public String shopId;
    public String shopName;
}
