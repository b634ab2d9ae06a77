/*
 * Left navigation entry keyed by category type, with a display name, a selection flag and two
 * counters.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionCategory implements Serializable { // 左侧导航条目

    public String categoryType;
    public String categoryName;
    public boolean isSelected;

    public int count;
    public int size;

    /**
     * Both counters start at zero and the entry starts unselected, so selection must be set
     * explicitly.
     */
    public DistributionCategory(String categoryType, String categoryName) {
        this.categoryType = categoryType;
        this.categoryName = categoryName;
        this.isSelected = false;

        this.count = 0;
        this.size = 0;
    }

}
