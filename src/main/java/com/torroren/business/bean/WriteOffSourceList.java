/*
 * Holds the list of write-off sources, reusing the VipSource type.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

/**
 * 核销来源列表
 */

public class WriteOffSourceList {
    public ArrayList<VipSource> sourceList;
}
