/*
 * Goods and order statistics at store level. Every figure is a String except the checkExtra flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 店铺信息
 */
public class ShopStoreInfo implements Serializable {

    /**
     * Each String figure below is null until set, so convert it and check for null before doing
     * arithmetic or comparing; numeric parsing of an empty value throws.
     */
    public boolean checkExtra;
    /**
     * 出售中商品
     */
    public String upperCount;
    /**
     * 仓库中商品
     */
    public String unUpperCount;
    /**
     * 售罄商品
     */
    public String selloutCount;
    /**
     * 总订单笔数
     */
    public String totalOrderNum;
    /**
     * 总订单金额 (所有已付款订单，含已发货与未发货)
     */
    public String totalOrderAmt;
    /**
     * 待发放订单数
     */
    public String unreleaseNum;
    /**
     * 待取货订单数
     */
    public String unpickupNum;
    /**
     * 总销售笔数 (已付款，自提/已发;非退款订单)
     */
    public String totalOrderDistributionNum;
    /**
     * 总销售金额 (已付款，自提/已发;当使用优惠，以优惠后订单金额累计)
     */
    public String totalOrderDistributionAmt;

}
