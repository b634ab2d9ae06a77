/*
 * One ranking row keyed by third-party id and type, with trade, order, commission and settled
 * amounts as strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionRankTech implements Serializable {

    public String thirdId;
    public String thirdName;
    public String thirdType;
    public String thirdAvatar;
    public String tradeAmt;
    public String orderNum;
    public String distributionAmt;
    public String settleAmt;

}
