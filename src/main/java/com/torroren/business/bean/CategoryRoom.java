/*
 * A room category with its free and total room counts and its rooms.
 */
package com.torroren.business.bean;

import java.util.List;

public class CategoryRoom {

    public String categoryName;
    public int freeRoomNum;
    public int totalRoomNum;
    public int categoryId;
    public List<RoomManager> roomList;
}
