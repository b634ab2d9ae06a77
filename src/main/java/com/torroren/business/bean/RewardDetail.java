/*
 * One reward record: the customer's nickname and phone, the service type, count and amount as
 * strings, an order id and a numeric creation time.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class RewardDetail implements Serializable {

    public String nickName;
    public String contactPhone;
    /**服务类型*/
    public String itemType;
    /**服务次数*/
    public String rewardCount;
    /**奖励金额*/
    public String rewardAmt;
    public String orderId;
    public long createTime;

}
