package com.torroren.business.bean;

import java.io.Serializable;

/**
 * A shop category (project, goods, room or tech kind), selectable in the category dialog.
 */
public class Category implements CategoryItem, Serializable {

    public String categoryId;
    public String categoryName;
    public boolean isSelected;

    @Override
    public String getName() {
        return categoryName;
    }

    @Override
    public String getId() {
        return categoryId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
