/*
 * Serializable option within a specification, which can nest child options through childList.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsStandardSection implements Serializable {
    public String propertyId;
    public String propertyName;
    public boolean isSelected;
    public String usageQuantity;
    public boolean isChosen; // 展开收缩
    public String properties;
    public List<GoodsStandardSection> childList; // 产品属性


    /**
     * Sets the id and usage quantity to empty strings and isSelected to false; isChosen stays
     * false, and properties and childList stay null.
     */
    public GoodsStandardSection(String propertyName) {
        this.propertyName = propertyName;
        propertyId = "";
        isSelected = false;
        usageQuantity = "";
    }
}
