/*
 * Record for one project a card can use. Price, duration and discount are strings, number is the
 * usable count, and isSelected holds the list selection.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardProject implements Serializable {

    public String projectId;//项目Id
    public String projectNo;//项目NO
    public String projectLogo;
    public String projectName;
    public String projectPrice;
    public String projectDuring;
    public String discount;//折扣
    public int number;//可用数量
    public String releaseRole;//0 对内 1 对外

    public boolean isOpen;
    public boolean isSelected;//是否选中
}
