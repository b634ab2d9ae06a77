package com.torroren.business.bean;

/**
 * One day cell of the booking calendar: its year, month and day, its weekday status, and whether
 * it lies in the shown month, is today, or is the selected day.
 */
public class WorkCalendar {
    public String year;
    public String month;
    public String date;
    public int status;              // 0 outside the shown month, else the weekday column
    public boolean currentMonth;    // 属于当前显示的月份
    public boolean currentDay;      // 今天
    public boolean currentSelect;   // 选中的日期

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(boolean currentSelect) {
        this.currentSelect = currentSelect;
    }
}
