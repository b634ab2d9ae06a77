/*
 * Plain holder for a busy block linked to an order: long start, end and real-end times, display
 * text, and start and end minute values.
 */
package com.torroren.business.bean;

public class BusyIssue {
    public String orderId;
    public long startTime;
    public long endTime;
    public long realEndTime;
    public int busyType; // 4 -- 排钟; 5 -- 请假

    public String memberName;
    public String roomName;
    public String projectName;
    public String source;
    public String serviceStatus;

    public int startMinute;
    public int endMinute;
}
