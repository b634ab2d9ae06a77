/*
 * One table column: name, value, key, event and sort codes, and display flags. hasSort starts
 * true.
 */
package com.torroren.business.bean;

public class Column {

    public String columnName;
    public String columnValue;
    public String columnKey;
    public int event;
    public int sort;
    public boolean hasSort = true;
    public boolean isAmount;
    public boolean isRed;
}
