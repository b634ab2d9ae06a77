/*
 * Wraps a single store goods record as a serializable detail.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ProductDetail implements Serializable {
	public StoreGoodsInfo shopMallGoods; // 商品信息
}
