/*
 * Cumulative distribution totals as strings: trade amount, order count, commission paid and amount
 * settled.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionSummery implements Serializable {

    public String tradeAmt; // 累计分销交易金额
    public String orderNum; // 累计分销交易订单数
    public String distributionAmt; // 累计已发放分销佣金
    public String settleAmt; // 已结算金额
}
