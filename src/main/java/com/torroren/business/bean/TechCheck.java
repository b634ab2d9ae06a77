/*
 * Holds whether a technician is busy at one time, plus a string list.
 */
package com.torroren.business.bean;

import java.util.List;

public class TechCheck {

    public boolean isBusy; //本时间忙或空闲
    public List<String> dataList;
}
