/*
 * Wraps a list of CampaignListWrapper entries in a dataList field.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class ShopCampaignWrapper {

    public ArrayList<CampaignListWrapper> dataList;

}
