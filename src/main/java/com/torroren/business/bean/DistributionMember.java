/*
 * One distribution member row keyed by third-party id and type, with totals as strings. isLeave is
 * an int flag, and createTime is a primitive long that defaults to 0.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionMember implements Serializable {

    public String thirdId;
    public String thirdName;
    public String thirdType;
    public String thirdAvatar;

    public String tradeAmt;
    public String orderNum;
    public String distributionAmt;
    public String deservedAmt;
    public long createTime;
    public String techNo;
    public int isLeave;

}
