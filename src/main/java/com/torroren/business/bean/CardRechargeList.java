/*
 * One entry in a recharge history list: id, text, amount and time, status and type codes, the
 * revoke flag, and share settings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardRechargeList implements Serializable {

    public String chargeId;
    public String chargeDetail;
    public String chargePrice;
    public long chargeTime;
    public boolean isAllowRevoke;
    public int chargeStatus;
    public int chargeType;
    public String chargeReward;

    // 是否允许分享
    public int shareStatus;

    // 充值分享时使用折扣率
    public String consumeDiscount;
}
