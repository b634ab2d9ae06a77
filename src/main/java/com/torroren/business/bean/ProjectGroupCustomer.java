/*
 * One customer of a project group order, with profile, order price, quantity and chief flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ProjectGroupCustomer implements Serializable {
	public String userId;
	public String orderId;
	public String userAvatar;
	public String userNick;
	public String userPhone;
	public String orderPrice;
	public String buyNum;
	public boolean isChief;
}
