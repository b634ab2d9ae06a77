/*
 * Lists three order sources: user, shop and shop_appointment.
 */
package com.torroren.business.bean;

public enum OrderType {
	user, shop, shop_appointment
}
