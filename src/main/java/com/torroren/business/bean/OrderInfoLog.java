package com.torroren.business.bean;

/**
 * 订单日志
 * 
 */
public class OrderInfoLog {

	/**
	 * Plain holder with no defaults: strings start null and optTime starts at 0.
	 */
	public String logId; // 日志ID
	public String orderId; // 订单ID
	public long optTime; // 操作时间
	public String optId; // 操作人ID
	public String optName; // 操作人名称
	public String optTechNo; // 操作人工号
	public String optRole; // 操作人身份
	public String optContent; // 操作内容
}
