/*
 * One selectable date cell, flagged as today, selected or unavailable.
 */
package com.torroren.business.bean;

public class TimeItem {

    public int date;
    public boolean isToday; //true=当天
    public boolean isSelected; //true=被选中
    public boolean isOver; //true=不可用
}
