/*
 * Wraps one StoreGoodsInfo under the field name shopMallGoods.
 */
package com.torroren.business.bean;

public class GoodsDetail {

    public StoreGoodsInfo shopMallGoods;

}
