/*
 * One tech's clock state: identity, room, position and round counters, timing values, selection
 * flags and related rooms.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClockTech implements Serializable {
    public String techId;
    public String techAvatar;
    public String techNo;
    public String techName;
    public String roomName;

    public int roomId;
    //根据这个roomName忽略掉roomList的数据 0：取消 1：房间
    public int state;
    public int index;
    public int categoryIndex;
    public int round;
    public int schedule;

    /**
     * These are boxed Long values and may be null, so unboxing one without a check throws
     * NullPointerException.
     */
    public Long startTime;
    public Long endTime;
    public Long leftSecond;
    public String choseNum;
    public String selectType;
    public ArrayList<ClockRoom> roomList;
    public String projectName;

    public boolean selected;
    public boolean isRelated;
}
