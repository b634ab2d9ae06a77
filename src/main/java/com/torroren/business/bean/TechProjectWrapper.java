/*
 * Wraps a single data list of category project wrappers.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class TechProjectWrapper {

    public ArrayList<CategoryProjectWrapper> dataList;

}
