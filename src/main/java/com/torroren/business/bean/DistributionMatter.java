/*
 * Pending distribution tasks: withdrawal requests and promoter applications awaiting review.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionMatter implements Serializable {

    public int cashApplyNum; // 待提现申请
    public int distributorApplyNum; // 待审核推广员

}
