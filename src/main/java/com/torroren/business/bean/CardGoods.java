/*
 * Serializable goods entry: id, logo, name and price strings, original price, stock and discount,
 * plus property definitions and SKU value lists. The isSelected, number and properties fields hold
 * the per-item selection next to the descriptive fields.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardGoods implements Serializable {
    public String goodsId; // 商品 id
    public String goodsLogo;
    public String goodsName;
    public String goodsPrice;

    public boolean isSelected;
    public int number; // 商品数量

    public String originalPrice;
    public String inventory; // 总库存
    public String discount;

    public String releaseRole; // 发布角色

    public ArrayList<GoodsStandard> propertyList; // 属性名称
    public ArrayList<GoodsStandardValue> skuList; // 属性 ( 获取商品的属性规格值 )

    public String propertiesName;
    public String properties; // 选中的属性
    public String expressType; // 快递方式
    public String dispatchingType; // 发货方式
}
