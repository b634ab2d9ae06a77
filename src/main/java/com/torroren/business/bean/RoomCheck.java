package com.torroren.business.bean;

/**
 * 准备服务校验房间是否可用
 */
public class RoomCheck {

    /** 是否存在 */
    public boolean isRoomExist;
    /** 房间是否空闲 */
    public boolean isFree;
    /** 房间绑定未完成订单个数 */
    public int notFreeRoomNum;
    /** 房间名称 */
    public String roomName;

}
