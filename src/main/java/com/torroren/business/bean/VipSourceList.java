/*
 * Top-level list of member sources, each possibly holding child sources.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

/**
 * 来源列表
 */

public class VipSourceList {
    public ArrayList<VipSource> dataList;
}
