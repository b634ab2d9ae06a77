/*
 * Serializable specification group made of one property name and its list of GoodsStandardSection
 * options.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsStandard implements Serializable {

    public String propertyId;
    public String propertyName;
    public ArrayList<GoodsStandardSection> propertyList;

    /**
     * Starts the option list empty so it can be added to at once; propertyId stays null.
     */
    public GoodsStandard(String propertyName) {
        this.propertyName = propertyName;
        propertyList = new ArrayList<>();
    }
}
