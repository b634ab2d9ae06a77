/*
 * One voucher tier: an int condition code plus threshold and voucher amounts as strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 代金券列表子项
 */
public class RedPackItem implements Serializable {
	public int useCondition; // (1-无条件使用(有门槛),2-有条件使用(无门槛))
	public String conditionAmt; // 使用门槛金额
	public String redPacketAmt; // 红包金额
}
