/*
 * Serializable wrapper whose map field holds the root Area list.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 区域包装类
public class AreaWrapper implements Serializable {
    public ArrayList<Area> map;
}
