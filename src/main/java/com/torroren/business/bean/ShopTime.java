/*
 * Store business hours: start and end times as longs plus a 24-hour flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopTime implements Serializable {

    public long businessEndTime;
    public boolean is24hBusiness;
    public long businessStartTime;

}
