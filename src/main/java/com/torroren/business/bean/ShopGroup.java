/*
 * One shift group for a store: a day or night flag, start and end times as longs, and a schedule
 * count.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopGroup implements Serializable {

    /**
     * true-日间排班 false-夜间排班
     */
    public boolean status;
    /**
     * 开始时间
     */
    public long startTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * 排班次数
     */
    public int schedule;

}
