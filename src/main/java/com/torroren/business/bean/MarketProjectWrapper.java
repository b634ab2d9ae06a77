/*
 * Wraps a list of CategoryProjectWrapper entries under dataList.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class MarketProjectWrapper {

    public ArrayList<CategoryProjectWrapper> dataList;

}
