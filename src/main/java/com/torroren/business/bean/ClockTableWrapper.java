/*
 * Wraps the list of clock tables as one object.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class ClockTableWrapper {
    public ArrayList<ClockTable> dataList;
}
