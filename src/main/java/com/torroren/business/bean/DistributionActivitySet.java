/*
 * Counts for the promotion setup summary: activities already set, plus activities and goods not
 * yet set.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionActivitySet implements Serializable {

    public int setNum;
    public int unSetActivityNum;
    public int unSetGoodsItemNum;

}
