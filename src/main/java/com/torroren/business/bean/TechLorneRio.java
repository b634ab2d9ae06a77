package com.torroren.business.bean;

/**
 * Leave request record. startTime and endTime are longs and days is an int, and none of them are
 * checked against each other here.
 */
public class TechLorneRio {

    public String offId; //换休的主键id
    public String description; //请假原因描述
    public long startTime; //换休开始时间
    public long endTime; //换休结束时间

    public int days;
    public int offStatus; //申请状态
    public int offType; //请假类型
    public int whoCreate; //谁创建了请假 0技师创建 1商家创建
    public int opt; //操作类型
    public int acceptingState; //接单状态0，1
    public boolean isExpired;

}
