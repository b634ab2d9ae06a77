/*
 * Serializable input for automatic scheduling: shop hours, a group rule, and a ShopGroup shift
 * list.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoSchedule implements Serializable {
    public ShopTime shopInfo;
    public ScheduleRule groupInfo;
    public ArrayList<ShopGroup> shiftList;

}
