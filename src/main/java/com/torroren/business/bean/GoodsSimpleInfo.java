/*
 * Serializable summary of one chosen goods specification: joined property ids and names, a
 * dispatching type, and either a stock count or a discount, depending on which constructor built
 * it.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class GoodsSimpleInfo implements Serializable {
    public int number; // 库存
    public String discount; // 折扣
    public String properties; // 商品规格id拼接
    public String propertiesName; // 商品规格名称拼接
    public String inventory; // 规格库存
    public String dispatchingType;

    /**
     * Sets stock rather than discount, so discount and inventory stay null; an int last argument
     * picks this overload.
     */
    public GoodsSimpleInfo(String properties, String propertiesName, String dispatchingType, int number) {
        this.properties = properties;
        this.propertiesName = propertiesName;
        this.dispatchingType = dispatchingType;
        this.number = number;
    }

    /**
     * Sets discount rather than stock, so number stays 0; a String last argument picks this
     * overload.
     */
    public GoodsSimpleInfo(String properties, String propertiesName, String dispatchingType, String discount) {
        this.properties = properties;
        this.propertiesName = propertiesName;
        this.dispatchingType = dispatchingType;
        this.discount = discount;
    }
}
