/*
 * Room and order ids, project name and select type for one room.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ClockRoom implements Serializable {
    public String roomId;
    public String roomName;
    public String orderId;
    public String projectName;
    public String selectType;
}
