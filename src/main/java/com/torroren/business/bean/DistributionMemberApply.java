/*
 * One promoter application awaiting review. inviteType and checkStatus are string codes listed in
 * their field notes, and applyTime is a boxed Long that may be null.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionMemberApply implements Serializable {

    public String distributorId; // 推广员用户Id
    public String userAvatar; // 推广员头像
    public String applyUserName; // 推广员昵称
    public String applyUserPhone; //推广员手机号
    public String inviteType; // 推广员类型:normal=普通推广员,orgAdmin=代理商
    public String inviteUserName; // 邀请人昵称
    public String inviteUserPhone; // 上级手机号码
    public Long applyTime; // 申请时间
    public String checkStatus; // 推广员审核状态:st（员工审核通过）;tz(掌柜审核通过);zds(总店审核通过);unpass(未通过)

}
