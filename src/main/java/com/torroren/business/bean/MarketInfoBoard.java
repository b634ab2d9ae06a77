/*
 * Holds the statistics block for one marketing activity: distribution switches, order and group
 * totals, settlement amounts split into Mp and Sdj channels, settlement counts, and promoter and
 * tech distribution settings. All amounts and counts are strings, so summing or comparing them
 * needs parsing first.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MarketInfoBoard implements Serializable {

    public boolean isPromoterOpen;                                      // true： 表示开启据金币分佣， false： 表示不开启
    public boolean isTechOpen;                                          // true： 表示开启技师分销， false： 表示不开启
    /**
     * This is independent of isPromoterOpen and isTechOpen, so each switch is checked on its own.
     */
    public boolean isOpenDistribution;                                  // true: 开启和平台关系分销，  false：不开启分销
    public boolean isSetDistribution;                                   // 是否设置分销

    // 统计数据
    public String totalOrderNum;
    public String totalOrderAmt;
    public String totalOrderDistributionNum;
    public String totalOrderDistributionAmt;

    public String totalGroupAmt;
    public String alreadyGroupAmt;
    public String waitGroupAmt;

    public String alreadySettleAmt;
    public String waitSettleAmt;

    public String alreadyGroupNum;
    public String waitGroupNum;

    // 美团
    public String alreadyGroupMpAmt;
    public String alreadyGroupSdjAmt;
    public String alreadySettleMpAmt;
    public String alreadySettleSdjAmt;
    public String waitSettleMpAmt;
    public String waitSettleSdjAmt;

    // 核销
    public String settleNum;
    public String alreadyCustomerNum;

    // 分销 - 推广员
    public String promoterDistributionType;
    public String promoterDistributionFirst;
    public String promoterDistributionSecond;
    // 分销 - 技师
    public String techDistributionType;
    public String techDistributionFirst;
    public String techDistributionSecond;

}
