/*
 * One project in the right-hand list of the adjustment page. Prices and counts are strings, the
 * duration is an int, and isOpen and isSelected default to false.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 项目调整页面右侧项目列表
 */
public class SerialCardProject implements Serializable {

    public String projectId;
    public String projectNo;
    public String projectName;
    public String projectLogo;
    public String projectPrice;
    public String timesNum;
    public String everyTimePrice;
    public int projectDuring;

    public boolean isOpen;
    public boolean isSelected;

}
