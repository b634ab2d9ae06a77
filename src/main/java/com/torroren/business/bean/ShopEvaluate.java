/*
 * Store rating summary: the score, totals, feedback rate and bad-review count as strings, two
 * pending counts as ints, and an off-shelf value.
 */
package com.torroren.business.bean;

public class ShopEvaluate {

    /**
     * 封装在TechGoodsWrapper
     */
    public String score;
    /** 总评价 */
    public String allNum;
    /** 店铺评价 */
    public String shopScore;
    /** 反馈率 */
    public String feedbackRate;
    /** 差评 */
    public String badNum;
    /** 待发放 */
    public int toReleaseNum;
    /** 待分配 */
    public int toDistributionNum;
    /** 店铺下架 */
    public String shopOff;

}
