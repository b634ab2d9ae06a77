/*
 * Pairs an account change record with its original record.
 */
package com.torroren.business.bean;

public class RecordDetailWrapper {
	public RecordDetail accountDetail;  // 账户变动记录 左侧
	public RecordDetail origDetail;     // （充值时支付方式,账户消耗明细记录）
}
