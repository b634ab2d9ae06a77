/*
 * Service project entry with name, number, price and duration as strings; section and position
 * locate it in a sectioned list, and isSelected marks the choice.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class TechProject implements Serializable {
    public String projectName;
    public String projectNo;  //项目编号
    public String projectPrice; //项目价格
    public String projectId;
    public String projectDuring; //项目时长
    public String categoryName;
    public String projectLogo;
    public int section; //该项目属于哪个section
    public int position; //该项目在所在section中的position
    public boolean isSelected; //是否被选中
    public String doorStoreType;
}
