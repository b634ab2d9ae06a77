package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 订单：项目团购 接口返回 data内容
 */
public class ProjectGroupOrderInfo implements Serializable {
	public ProjectGroupOrder orderInfo; // 订单详情
	public String orderType; // 订单类型
	/**
	 * activityType is text; compare it against "4" to detect an expired activity.
	 */
	public String activityType; // 活动状态--4 已过期
}
