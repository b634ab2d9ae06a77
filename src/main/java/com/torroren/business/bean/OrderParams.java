/*
 * Collects the parameters for placing an order: room, technician and order ids, and the chosen
 * goods, projects and recommendations. The constructor starts the three lists empty and reads mid
 * and shop_id from PrefsUtil once.
 */
package com.torroren.business.bean;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsUtil;

/**
 * 下单使用的参数
 *
 */
public class OrderParams {

	public int roomId;
	public String techId;
	public String orderId;
	public String shopId;
	public String mid;

	public List<ProductManager> goodItems; // 商品
	public List<ProjectManager> proItems; // 项目
	public List<RecommendManager> recItems; // 推荐

	public OrderParams() {
		goodItems = new ArrayList<>();
		proItems = new ArrayList<>();
		recItems = new ArrayList<>();

		mid = PrefsUtil.getString("mid");
		shopId = PrefsUtil.getString("shop_id");
	}
}
