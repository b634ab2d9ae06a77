/*
 * Selectable filter option holding a value, display content and a selection flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class FilterItem implements Serializable { // 筛选条目

    public boolean select;
    public String value;
    public String content;
}
