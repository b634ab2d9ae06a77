package com.torroren.business.bean;

/**
 * One row of the short distribution scope list: a category header (type 0) or an item (type 1)
 * with its name and price text.
 */
public class DistributionScopeSimple {

    public int type;
    public String name;
    public String price;

    public DistributionScopeSimple(int type, String name, String price) {
        this.type = type;
        this.name = name;
        this.price = price;
    }
}
