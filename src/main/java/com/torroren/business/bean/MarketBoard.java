/*
 * A Serializable holder for one dashboard tile: a title, a content text and an order count, all
 * kept as strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MarketBoard implements Serializable {

    public String title;                                                    // 标题
    public String content;                                                  // 内容
    public String count;                                                    // 订单数量

}
