package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiverAddress implements Serializable{
	public String orderNo;     // 实物订单OrderNo
	public String orderId;      // 实物订单id
	public String receiverName; // 收货人
	public String telephone;    // 收货人联系电话
	public String area;         // 地区
	public String addressDetail;// 详细地址
	public String province;     // 省
	public String city;         // 市

	/**
	 * areaCode holds codes and areaList full area entries; neither is derived from the other here.
	 */
	public ArrayList<String> areaCode;  // 地址编号
	public ArrayList<Area> areaList;  // 获取地址列表
}
