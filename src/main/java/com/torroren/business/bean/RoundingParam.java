package com.torroren.business.bean;

/**
 * 后台获取的抹零参数 搭配本地设置参数
 */
public class RoundingParam {

    /**
     * An unassigned instance has roundingWay 0, which is not one of the listed ways 1 to 3.
     */
    public boolean isAutoRounding;
    /** 1-抹零 2-整数位 3-十位 */
    public int roundingWay;
    /** true-进位 false-去掉 */
    public boolean isRoundUp;

}
