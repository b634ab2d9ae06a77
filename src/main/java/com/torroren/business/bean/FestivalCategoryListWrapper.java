/*
 * Response that holds the festival categories under the field name dateList.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class FestivalCategoryListWrapper {

    public ArrayList<FestivalCategory> dateList;
}
