/*
 * Serializable holder of withdrawable and pending-settlement amounts as strings, plus super-admin
 * flag and phone.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Amount implements Serializable {
    public String availableAmt; // 可提现金额
    public String waitSettleAmt; // 待结算金额
    // 0 -- false  1 -- true
    public boolean isSuperAdmin;
    public String superAdminPhone;
}
