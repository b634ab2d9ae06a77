/*
 * Home screen figures: today's orders and bookings, overall totals, room counts by state, and the
 * lists of free and in-use rooms.
 */
package com.torroren.business.bean;

import java.util.List;

public class HomeData {

    public int currentOrderNum;// 今日订单数
    public int currentReserveNum;// 今日预约数
    public int totalTechNum;// 迎宾总数
    public int totalProjectNum;// 总项目数
    public int totalRoomNum;// 房间总数
    public int freeRoomNum;// 空闲房间数
    public int usingRoomNum;// 使用中房间数
    public int waitingServiceNum;// 待服务
    public int waitCardNum; // 待推卡
    public List<RoomManager> freeRoomList;

    public List<RoomManager> usingRoomList;

}
