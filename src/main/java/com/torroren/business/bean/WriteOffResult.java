/*
 * Write-off result: member identity and contact, the redeemed activity's name, type and prices,
 * project name, duration and price, member consumption amount and count, unsettled count and
 * use-time mode.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class WriteOffResult implements Serializable{
    public String releaseRole;
    public String memberType; //N/Z/X
    public String memberId; //id
    public String userPhone; //电话
    public String userNick; //昵称

    public String activityName; //项目名
    public String activityType; //类型
    public String activityPrice; //原价
    public String orderPrice;
    public String originalPrice; //项目原价

    public String projectDuring; //项目时长
    public String projectName;
    public String projectPrice; //项目原价

    public String consumeAmt; //消费金额
    public int consumeTimes; //消费次数

    public int notSettleNum;
    public int useTimeType; //使用时间方式
}
