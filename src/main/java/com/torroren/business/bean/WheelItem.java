/*
 * Picker wheel item with its index in the data source and, for linked wheels, the next level's
 * items.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class WheelItem implements Serializable {

    public String itemName;
    public int position; //这个item在数据源中的位置
    public List<WheelItem> items; //联动时下一级的item数据源

    public WheelItem() {
    }

    public WheelItem(String itemName) {
        this.itemName = itemName;
    }
}
