/*
 * One stop-clock period for a technician: start and end times, an offId and a schedule, with
 * getters and setters over public fields.
 */
package com.torroren.business.bean;

/**
 * 技师停钟对象
 */
public class StopTime {

    /**
     * startTime and endTime default to 0.
     */
    public long startTime;
    public long endTime;
    public int offId;
    /** 停钟排班 */
    public int schedule;

    /**
     * Both times start at 0 and offId starts at -1 rather than Java's default of 0, so a fresh
     * object is distinguishable from one holding id 0.
     */
    public StopTime() {
        startTime = 0;
        endTime = 0;
        offId = -1;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getOffId() {
        return offId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOffId(int offId) {
        this.offId = offId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * This constructor leaves schedule at Java's default of 0. Change it afterwards through the
     * public field, since there is no setter for it.
     */
    public StopTime(long startTime, long endTime, int offId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.offId = offId;
    }

}
