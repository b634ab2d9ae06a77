/*
 * Serializable region tree node: a label, a value and nested child Area nodes.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地区模型
 */
public class Area implements Serializable {
    public String label;
    public String value;
    public ArrayList<Area> children;
}
