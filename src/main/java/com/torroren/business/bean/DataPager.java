/*
 * Settlement list payload: a paged result, its header titles and a settled count.
 */
package com.torroren.business.bean;

import java.util.List;

public class DataPager<T> { // 结算列表传入对象

    public PagerResult<T> dataList;

    // 结算列表头
    public List<Title> titleData;

    public int totalSettleNum;

}
