/*
 * Carries card templates in four lists by kind: stored value, term, times and discount. Each list
 * is null until it is assigned.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardSampleWrapper implements Serializable {

    public ArrayList<CardManager> chargePackageList; // 储值卡
    public ArrayList<CardManager> termPackageList; // 期限卡
    public ArrayList<CardManager> timesPackageList; // 次数卡
    public ArrayList<CardManager> discountPackageList; // 折扣卡
}
