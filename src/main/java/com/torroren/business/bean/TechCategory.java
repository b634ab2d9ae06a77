/*
 * Technician category entry for a selectable list; the constructor sets the name and starts it
 * unselected with zero count and size.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class TechCategory implements Serializable {

    public String name;
    public boolean isSelect; //默认初始：false
    public int count; //默认初始：0
    public int size; //默认初始：0

    public TechCategory(String name) {
        this.name = name;
        this.isSelect = false;
        this.count = 0;
        this.size =0;
    }
}
