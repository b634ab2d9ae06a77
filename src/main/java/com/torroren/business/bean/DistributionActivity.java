/*
 * One activity in a distribution listing, with its price and buy count as strings and two
 * commission tiers, first and second, each given as a type, a ratio and an amount.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionActivity implements Serializable {

    public String activityId;
    public String orderStatus;
    public String activityLogo;
    public String activityName;
    public String activityPrice;
    public String projectDuring;
    public String buyNum;
    public String firstType;
    public String firstRadio;
    public String firstCommission;
    public String secondType;
    public String secondRadio;
    public String secondCommission;
    public String releaseRole; // 活动设置人角色(shop:本店,company:总部)

}
