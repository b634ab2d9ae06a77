package com.torroren.business.bean;

public class ProjectDetailReport {
	public String techNo; // 技师工号
	public String techName; // 技师名字
	public String projectName;// 项目名称
	public String projectDuring; // 服务时长
	public String projectPrice; // 项目价格
	public String recReward; // 推钟奖励
	public String voucherDate; // 服务开始时间
	/**
	 * createTime is a numeric timestamp, while voucherDate and isMakeUp are kept as text.
	 */
	public long createTime; // 时间戳
	public String orderId;    // 订单Id
	public String staffName; // 操作人
	public String isMakeUp;  // 是否客户补录
}
