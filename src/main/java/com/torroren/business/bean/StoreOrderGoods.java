/*
 * One goods line in a store order: logo and name, quantity and price as strings, pay and express
 * status, properties and a selection flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class StoreOrderGoods implements Serializable {

    public String detailId;
    public String releaseRole;
    public String goodsLogo;
    public String goodsName;
    public String buyNum;
    public String goodsPrice;
    public String payStatus;
    /** 发货物流 */
    public String expressageStatus;
    public String propertiesName;
    public boolean select;

}
