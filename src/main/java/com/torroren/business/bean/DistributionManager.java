/*
 * Distribution home payload: banner jump links for the staff and customer sides, plus pending-task
 * counts, promotion setup counts and summary totals.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionManager implements Serializable {

    public String techBannerJumpUrl; // 员工端banner跳转链接
    public String guestsBannerJumpUrl; // 顾客端banner跳转链接

    public DistributionMatter backlog; // 分销待办
    public DistributionActivitySet popularize; // 设置推广
    public DistributionSummery summary; // 分销信息概览

}
