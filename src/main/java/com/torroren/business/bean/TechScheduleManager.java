/*
 * Technician schedule: base, rest, day, night and middle shifts, this month's per-day work list,
 * and leave in days and minutes.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TechScheduleManager implements Serializable{
    public String regularShift; //基本排班
    public String offShift; //休息班
    //可能存在的班次
    public String dayShift;
    public String nightShift;
    public String middleShift;
    //本月排班列表
    public ArrayList<WorkManager> dataList;
    public int leaveDay; //请假天数
    public int leaveMinute; //请假分钟数
}
