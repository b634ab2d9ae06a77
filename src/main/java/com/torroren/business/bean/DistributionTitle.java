/*
 * Title counts for promoters and pending applications, both held as ints.
 */
package com.torroren.business.bean;

public class DistributionTitle { // 分销推广店员页面标题

    public int promoterNum;
    public int applyNum;
}
