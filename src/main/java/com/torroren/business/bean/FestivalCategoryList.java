/*
 * Category tab with a name; the constructor starts it unselected, so selection must be set
 * separately.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class FestivalCategoryList implements Serializable { // 节日分类

    public String categoryName;
    public boolean isSelected;

    public FestivalCategoryList(String categoryName) {
        this.categoryName = categoryName;
        this.isSelected = false;
    }

}
