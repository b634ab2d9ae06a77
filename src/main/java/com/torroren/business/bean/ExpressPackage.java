/*
 * One shipped parcel: send time, carrier, tracking number, piece count and the goods it contains.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressPackage implements Serializable {

    public Long sendTime;
    public String logisticsName;
    public String trackingNo;
    public String totalPiece;
    public ArrayList<StoreOrderGoods> goodsList;

}
