/*
 * Generic wrapper that pairs a member type string with a list of items.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class DataList<T> { // 酒营销项目传入对象

    public String memberType;

    public ArrayList<T> dataList;

}
