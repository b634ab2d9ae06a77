/*
 * One day in a technician's monthly schedule, with an off-day flag.
 */
package com.torroren.business.bean;

/**
 * 技师排班月列表的元素，表示每个日期
 */

public class WorkManager {
    public String date; //日期
    public boolean isOff; //是否休班，true休班
    public int schedule;
}
