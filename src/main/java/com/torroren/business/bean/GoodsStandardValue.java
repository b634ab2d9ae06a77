/*
 * Serializable price and stock entry for one combination of properties, with ids and names kept as
 * comma-separated strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class GoodsStandardValue implements Serializable {
    public String propertiesName; // 属性名，逗号隔开
    public String properties; // 属性id，逗号隔开
    public String price; // 价格
    public String inventory; // 库存

    public GoodsStandardValue() {

    }

    /**
     * Sets only names and ids; price and inventory stay null until assigned.
     */
    public GoodsStandardValue(String propertiesName, String properties) {
        this.propertiesName = propertiesName;
        this.properties = properties;
    }
}
