package com.torroren.business.bean;

/**
 * 封装在TechReportWrapper
 */
public class ReportConfig {

    /**奖励模式 4-按基本钟 5-随机奖励金额*/
    public int rewardModel;

}
