/*
 * Holds one notice: a checked flag, a title and detail lines.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Notice implements Serializable{
    public boolean isChecked;
    public String title;
    public ArrayList<String> details;
}
