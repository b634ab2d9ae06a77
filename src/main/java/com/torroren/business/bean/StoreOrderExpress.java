/*
 * One logistics shipment: company id and name, delivery role, tracking number, a boxed send time
 * and the goods it carries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreOrderExpress implements Serializable {

    public String logisticsId;
    public String logisticsName;
    /** 配送服务 */
    public String releaseRole;
    /** 物流编号 */
    public String trackingNo;
    public Long sendTime;
    public ArrayList<StoreOrderGoods> goodsList;

}
