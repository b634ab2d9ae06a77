/*
 * Wraps the recharge-success details in a single data field.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 充值成功信息
 */
public class CardRecharge implements Serializable {

    public CardRechargeDetail data;
}
