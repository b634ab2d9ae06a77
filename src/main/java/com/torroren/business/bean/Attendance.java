/*
 * Serializable schedule snapshot: current millis, shop hours, StopTime lists for shifts and
 * pauses, and BusyTime lists for orders and leave.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Attendance implements Serializable {
    public long now; // 当前毫秒数
    public ShopTime shopData; // 营业数据
    public ArrayList<StopTime> shiftData; // 班次列表
    public ArrayList<BusyTime> orderData; // 订单列表
    public ArrayList<StopTime> stopData; // 暂停数据
    public ArrayList<BusyTime> offData; // 请假数据
}
