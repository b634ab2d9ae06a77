/*
 * Summary of the served-reward feature: an on flag plus three totals kept as strings.
 */
package com.torroren.business.bean;

public class RewardSummery {

    /**是否开启已服务奖励功能*/
    public boolean isOpen;
    /**已服务奖励金额*/
    public String totalRewardAmt;
    /**已服务奖励次数*/
    public String totalRewardCount;
    /**已服务奖励订单号*/
    public String totalRewardNum;

}
