/*
 * Wraps a list of RewardCollect entries in a single dataList field.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class RewardCollectWrapper {

    public ArrayList<RewardCollect> dataList;

}
