/*
 * Pairs an int total with the list of MarketBuy rows it accompanies; the list is null when absent.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketBuyList implements Serializable {

    public int total;
    public ArrayList<MarketBuy> list;

}
