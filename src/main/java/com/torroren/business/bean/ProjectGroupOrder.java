/*
 * One group order record for a project: identifiers, buyer profile, price strings, service
 * duration, validity fields and quantities.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ProjectGroupOrder implements Serializable {
	/**
	 * 订单：项目团购 集合
	 */
	public String releaseRole;
	public String activityName;
	public String orderId;
	public String userId;
	public String projectId;
	public String projectName;
	public String userAvatar;
	public String userNick;
	public String userPhone;
	public String orderPrice;
	public String originalPrice;
	public String activityPrice; // 拼团价格
	/**
	 * notSettleNum and buyNum are separate ints, and nothing here keeps the unsettled count at or
	 * below the bought count.
	 */
	public int notSettleNum; // 未结算数量
	public boolean isExpired; // 是否过期
	public String projectDuring; // 项目服务时长
	public int useTimeType;             // 1:使用期限类型--2:有效期天数
	public String useTimeExplain;      // 有效期结束时间
	public String projectPrice;

	public int buyNum;// 购买数量
}
