package com.torroren.business.bean;

import java.io.Serializable;

/**
 * Marketing summary statistics. Every count and amount is a String and must be parsed before any
 * arithmetic. Parsing null or non-numeric text throws. Any field added here must be Serializable
 * too.
 */
public class Market implements Serializable {

    public String totalOrderAmt;                                            // 总订单金额
    public String totalOrderDistributionAmt;                                // 总订单分销金额

    public String alreadySettleAmt;                                         // 已消耗 - 订单金额
    public String waitSettleAmt;                                            // 待消耗 - 订单金额

    public String alreadyConsumedRedPacketAmt;                              // 已提取 - 加码金额
    public String alreadyConsumedOrderAmt;                                  // 已提取 - 订单金额

    public String totalOrderNum;                                            // 单据数量 - 总
    public String alreadySettleNum;                                         // 单据数量 - 已消耗
    public String waitSettleNum;                                            // 单据数量 - 待消耗

    public String totalWinPrizeNum;                                         // 中奖数 - 总数量
    public String alreadySettlePrizeNum;                                    // 中奖数 - 已消耗
    public String waitSettlePrizeNum;                                       // 中奖数 - 未使用

    public String alreadyGroupNum;                                          // 成团数量 - 已成团
    public String waitGroupNum;                                             // 成团数量 - 拼团中
    /**
     * This value is filed under the group counts and labelled as overdue, not consumed. Read it as
     * its comment says.
     */
    public String alreadyConsumedNum;                                       // 成团数量 - 已逾期

    public String totalOrderDistributionNum;                                // 总分销 - 数量
    public String alreadyReceivedNum;                                       // 总分销 - 已领取

    public String sellOutNum;                                               // 卖完数量
    public String finishGroupNum;                                           // 成团数量 - 已完成
    public String inProgressGroupNum;                                       // 成团数量 - 进行中
    public String toStartGroupNum;                                          // 成团数量 - 未开始
    public String finishCount;                                              // 进行状态 - 已结束
    public String inProgressCount;                                          // 进行状态 - 进行中
    public String notNum;                                                   // 待开始个数
    public String finishNum;                                                // 已结束个数
    public String inProgressNum;                                            // 进行中个数
    public String haveNum;                                                  // 已订个数
    public String toStartCount;                                             // 进行状态 - 未开始
    public String toStartNum;                                               // 未开始个数

    /**
     * Both flags are false on a new instance.
     */
    public boolean isExtra;
    public boolean checkExtra;

}
