/*
 * Member source node; itemList nests child sources of the same type.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class VipSource {

    public String sourceId;
    public String sourceName;
    public int sourceScope;
    public ArrayList<VipSource> itemList;

}
