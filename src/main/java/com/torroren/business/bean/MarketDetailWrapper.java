/*
 * Holds a marketing detail response: activity info, a MarketBuyList of purchases and a separate
 * winner list.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class MarketDetailWrapper {

    public MarketInfo activityInfo;             // 营销详情信息
    public MarketBuyList dataList;              // 购买列表
    public ArrayList<MarketBuy> winnerList;     // 订单信息
}
