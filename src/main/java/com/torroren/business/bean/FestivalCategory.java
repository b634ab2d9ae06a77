/*
 * Festival category holding a name and its festivals grouped by month.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FestivalCategory implements Serializable { // 节日分类

    public String categoryName;
    public ArrayList<FestivalMonth> dateList;

}
