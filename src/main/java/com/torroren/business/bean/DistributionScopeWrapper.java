/*
 * Holds the scope list grouped by category, with each element a CategoryDistributionScope.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class DistributionScopeWrapper { // 参与分销的单品范围

    public ArrayList<CategoryDistributionScope> dataList;

}
