/*
 * A named, selectable section that the constructor always starts unselected.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Section implements Serializable {

    public boolean isSelected;
    public String name;

    public Section(String name) {
        this.name = name;
        isSelected = false;
    }

}
