/*
 * Carries the shop management entry, shopFit, that is available to the logged-in account.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    public VipMemberManager shopFit; // 该账号可用的企店管理
}
