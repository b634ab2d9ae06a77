/*
 * Serializable grouping of Campaign entries under one category name, stored as a string.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CampaignListWrapper implements Serializable {
    // 0 -- 店内销售项目 1 -- 运营推广项目
    public String categoryName;
    public ArrayList<Campaign> shopActivityList;
}
