/*
 * Serializable wrapper holding one receiver address record.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ReceiverAddressWrapper implements Serializable {
	public ReceiverAddress addressInfo; // 实物订单
}
