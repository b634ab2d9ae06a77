/*
 * Holds a time span with long start and end values plus two selection flags. A new instance starts
 * unselected, selectable and zero-length unless the two-argument constructor sets the bounds. The
 * accessors read and write the fields directly with no checks, so nothing keeps startTime at or
 * below endTime.
 */
package com.torroren.business.bean;

/**
 * 忙碌时间
 */
public class BusyTime {
    public boolean isChoose = false;     //是否被选中
    public boolean canChoose = true;     //是否可以被选中
    public long startTime = 0;    //开始时间
    public long endTime = 0;      //结束时间

    public BusyTime() {
    }

    public BusyTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "isChoose:" + isChoose + "   canChoose:"
                + canChoose + "   startDate:" + startTime + "   endTime:" + endTime;
    }
}
