/*
 * Named report section; the constructor always starts it unselected.
 */
package com.torroren.business.bean;

public class TechReportSection {
    public String name;
    public boolean selected;

    public TechReportSection(String name) {
        this.name = name;
        this.selected = false;
    }
}
