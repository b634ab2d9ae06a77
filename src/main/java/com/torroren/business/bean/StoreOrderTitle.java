/*
 * Four tab counts for the order list, each kept as a String, so parse before comparing.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class StoreOrderTitle implements Serializable {

    /** 全部 */
    public String allCount;
    /** 待取货 */
    public String unpickCount;
    /** 待发放 */
    public String unreleaseCount;
    /** 已完成 */
    public String doneCount;

}
