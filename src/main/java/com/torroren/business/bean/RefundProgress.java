/*
 * Holds one step in a refund's progress: the step's type, name, status, time, operator and reason.
 * It also carries the merchant channel name and the refund fee for that step.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class RefundProgress implements Serializable {

    public String refundNo;
    /**步骤类型*/
    public String stepType;
    /**步骤名称*/
    public String stepTypeName;
    /**步骤状态*/
    public String stepStatus;
    /**步骤时间，单位毫秒*/
    public Long stepTime;
    /**操作人员*/
    public String stepUserName;
    /**操作人员电话*/
    public String stepUserPhone;
    /**步骤原因*/
    public String stepReason;

    /**商家渠道名称*/
    public String channelName;
    /**商家退款金额*/
    public String refundFee;

}
