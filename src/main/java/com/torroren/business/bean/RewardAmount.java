/*
 * A reward amount choice that comes in two kinds, fixed (type 0) or custom (type 1).
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 奖励金额
 */
public class RewardAmount implements Serializable{

    public String amount;
    /**0-奖励金额 1-自定义金额*/
    public int type;

    public RewardAmount(String amount) {
        this.amount = amount;
        type = 0;
    }

    /**
     * A custom entry starts with an empty amount for the user to fill in.
     */
    public RewardAmount() {
        amount = "";
        type = 1;
    }

}
