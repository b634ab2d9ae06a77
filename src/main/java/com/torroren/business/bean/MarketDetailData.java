/*
 * Bundles one MarketBuy order with its MarketInfo activity, plus award and order counts. Unlike
 * its two members, it is not Serializable, so it cannot be passed whole as a Serializable extra.
 */
package com.torroren.business.bean;

public class MarketDetailData {

    public MarketBuy buyInfo;                                           // 订单信息数据
    public MarketInfo marketInfo;                                       // 活动信息数据
    public int awardCount;                                              // 中奖数量
    public int buyCount;                                                // 订单数量
    public int marketType;                                              // 活动类型  0: 展示进行中已购买， 1: 展示进行中未购买， 2: 展示已结束

}
