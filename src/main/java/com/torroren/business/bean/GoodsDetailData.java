/*
 * Pairs goods info with one MarketBuy entry and an int purchase count.
 */
package com.torroren.business.bean;

public class GoodsDetailData {
    public StoreGoodsInfo goodsInfo;
    public MarketBuy buyInfo;
    public int buyCount; //购买数量
}
