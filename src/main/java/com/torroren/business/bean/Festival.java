/*
 * One row of a festival list, which is either a month header or a festival entry; isMonth tells
 * the two apart.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Festival implements Serializable { // 节日

    public String month;

    public String feastId;
    public String day;
    public String dateName;
    public String description;
    public String customBlessing; // 已设置的自定义祝福语

    public ArrayList<FestivalTemplate> templateList;

    public boolean isMonth;
    public boolean isSelected;

    /**
     * Builds a month header: only month is set and isMonth is true, while the other fields stay
     * null.
     */
    public Festival(String month) {
        this.month = month;
        this.isMonth = true;
    }

    /**
     * Builds a festival entry: fills in the details and marks the row as not a header and
     * unselected.
     */
    public Festival(String month, String feastId, String day, String dateName,
                    String description, String customBlessing, ArrayList<FestivalTemplate> templateList) {
        this.month = month;

        this.feastId = feastId;
        this.day = day;
        this.dateName = dateName;
        this.description = description;
        this.customBlessing = customBlessing;
        this.templateList = templateList;

        this.isMonth = false;
        this.isSelected = false;
    }

}
