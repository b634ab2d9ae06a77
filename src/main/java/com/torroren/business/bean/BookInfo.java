package com.torroren.business.bean;

import java.util.List;

/**
 * 包装对象
 */
public class BookInfo {
    public long businessStartTime; // 开场时间毫秒
    public long businessEndTime; // 结束时间毫秒
    public boolean isTakeTime; // 是否提前预约
    public int startMinute; // 最早预约时间 ( 距离当前时间 )
    public int endMinute; // 最密预约时间 ( 距离当前时间 )
    /**
     * Not Serializable, unlike BookManager; dataList starts null until assigned.
     */
    public List<TechManager> dataList;
}
