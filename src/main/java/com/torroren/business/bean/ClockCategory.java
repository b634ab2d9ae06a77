/*
 * A clock category name with a count and a selection flag. The constructor sets selected to false,
 * and count stays 0.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ClockCategory implements Serializable {
    public String categoryName;
    public int count;
    public boolean selected;

    public ClockCategory(String categoryName) {
        this.categoryName = categoryName;
        selected = false;
    }
}
