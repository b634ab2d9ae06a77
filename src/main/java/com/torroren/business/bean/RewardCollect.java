/*
 * Reward summary for one technician: identity, work number and leave flag, the amount already
 * claimed as a double, the claim count and the claimable count.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class RewardCollect implements Serializable {

    public String techId;
    public String techName;
    public String techAvatar;
    /**技师工号*/
    public String techNo;
    /**是否离职*/
    public boolean isLeave;
    /**已领取奖励*/
    public double rewardAmt;
    /**领取奖励次数*/
    public int rewardCount;
    /**可领奖励个数*/
    public int rewardNum;

}
