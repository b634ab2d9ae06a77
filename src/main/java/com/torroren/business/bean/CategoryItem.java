/*
 * Contract for a category entry with a name and id, whose selection can be read and set.
 */
package com.torroren.business.bean;

public interface CategoryItem {

    String getName();

    String getId();

    boolean isSelected();

    void setSelected(boolean selected);
}
