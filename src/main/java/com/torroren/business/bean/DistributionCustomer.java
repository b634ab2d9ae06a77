/*
 * Profile of a customer within distribution: identity, commission and trade totals as strings,
 * binding source and time, balances, and details of both the direct (invite) and indirect (super)
 * upline. Times are boxed Long, so a missing value arrives as null; expireDay is an int that
 * defaults to 0.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionCustomer implements Serializable {

    public String userId;
    public String userName;
    public String userPhone;
    public String userAvatar;

    public String distributionAmt; // 累计获得佣金
    public String orderNum;
    public String tradeAmt; // 累计交易

    public String source;
    public String sourceName;
    public Long bindTime;
    public String cashAmt; // 可转余额
    public int expireDay; // 过期天数
    public Long expireTime;
    public String availableAmt; // 可使用余额

    public String inviteShopName; // 直接上级店铺名称
    public String inviteType; // 直接上级用户类型
    public String inviteUserName; // 直接上级用户姓名
    public String inviteUserPhone; // 直接上级用户电话号码
    public String superShopName; // 间接上级店铺名称
    public String superType; // 间接上级用户类型
    public String superUserName; // 间接上级用户昵称
    public String superUserPhone; // 间接上级用户电话号码
    public String contactPhone;
    public String levelIdName;

    public String settleDistributionAmt; // 已结算

    /**
     * Team counts split into the total and the level-one and level-two subordinates.
     */
    public String middleId;
    public String bindTypeName;
    public String lowerNum;
    public String lowerOneNum;
    public String lowerTwoNum;
    public Long createTime;

}
