package com.torroren.business.bean;

/**
 * The head cell of one day's column in the schedule table: the weekday label (or 昨天/今天/明天)
 * and the day of the month.
 */
public class WeekAndDay {
    public String week;  //星期
    public String day;   //日期

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
