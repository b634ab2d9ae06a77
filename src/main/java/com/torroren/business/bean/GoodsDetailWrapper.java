/*
 * Pairs goods info with a MarketBuyList held in the dataList field.
 */
package com.torroren.business.bean;

public class GoodsDetailWrapper {
    public StoreGoodsInfo goodsInfo;
    public MarketBuyList dataList;
}
