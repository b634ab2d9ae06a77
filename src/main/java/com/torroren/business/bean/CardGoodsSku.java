/*
 * Serializable pairing of goods property definitions with their SKU value entries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardGoodsSku implements Serializable {
    public ArrayList<GoodsStandard> propertyList;
    public ArrayList<GoodsStandardValue> skuList;
}
