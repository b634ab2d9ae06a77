/*
 * Month grouping of festivals: a month label and that month's festival list.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FestivalMonth implements Serializable { // 节日月份

    public String month;
    public ArrayList<Festival> dayList;

}
