/*
 * Rule for shift rotation: a group-rotation flag, the start date, the number of days per shift,
 * the number of rounds and the ordered group list.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 排班规则
 */
public class ScheduleRule implements Serializable {

    public boolean isGroupShift;
    /** 轮班开始时间 */
    public long shiftStartDate;
    /** 轮班天数 */
    public int shiftDay;
    /** 轮班次数 */
    public int shiftRound;

    public ArrayList<Group> shiftOrder;

}
