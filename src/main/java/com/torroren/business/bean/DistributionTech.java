/*
 * Distribution profile of one staff member: identity, commission, settlement and trade totals as
 * strings, subordinate counts by level, and isBindMini, an int flag for mini-program binding.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionTech implements Serializable {

    public String techId;
    public String techName;
    public String techNo;
    public String techPhone;
    public String techAvatar;
    public String distributionAmt; // 累计获得佣金
    public String settleDistributionAmt;
    public String settleAmt;
    public String tradeAmt; // 累计交易
    public String orderNum;
    public String lowerNum;
    public String lowerOneNum;
    public String lowerTwoNum;
    public int isBindMini; // 是否绑定微信小程序

}
