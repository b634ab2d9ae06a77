/*
 * A color string paired with a selection flag, both set by the constructor.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ColorItem implements Serializable {

    public String color;
    public boolean isSelected;

    public ColorItem(String color,boolean isSelected){
        this.color=color;
        this.isSelected=isSelected;
    }
}
