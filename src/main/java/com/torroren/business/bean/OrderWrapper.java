/*
 * Groups the order info, room and category room list for checkout.
 */
package com.torroren.business.bean;

import java.util.List;

/**
 * 结账界面接口返回data内容
 */
public class OrderWrapper {
	public OrderInfo orderInfo;
	public RoomManager roomInfo;
	public List<CategoryRoom> dataList;
}
