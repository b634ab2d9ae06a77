/*
 * Holder of an on/off flag and a list of string entries.
 */
package com.torroren.business.bean;

import java.util.List;

public class BatchStartCheck {
    public boolean isOn;
    public List<String> dataList;
}
