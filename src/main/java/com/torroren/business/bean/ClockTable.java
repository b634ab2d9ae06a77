/*
 * One category's clock table: its id and name, old and new sequence strings, and its techs.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClockTable implements Serializable {
    public String categoryId;
    public String categoryName;

    public String oldSequence;
    public String newSequence;

    public ArrayList<ClockTech> techList;
}
