/*
 * Describes one gift item of a card, which can be a project, a package card or a product, as type
 * says. Each of the five constructors fills a different set of fields for one kind of item. Fields
 * a constructor leaves out keep Java defaults (null, 0, false), so code that reads an instance
 * must know which constructor built it.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardPresentDetail implements Serializable {

    public int type;//0：通用卡 1：套卡, 2: 商品
    public int number;
    public String subjectId;
    public String subjectName;
    public String subjectLogo;
    public String subjectPrice;
    public String subjectDuring;
    public String packageId;
    public String packagePrice;
    /**
     * No constructor sets this, so it starts false.
     */
    public boolean isSelected;
    public boolean isPeriodCard;//是否是周期卡：1。周期卡: true 普通项目：false

    public String discount;//赠送项目折扣率 非通用卡可传值
    public int presentType;//赠送项目方式：0-固定项目 1-升级项目 2-自选项目
    public String subjectType;//赠送主体类型

    //产品订单相关
    public boolean subjectIsOpen;//是否在架
    public String properties;//规格名称
    public String propertiesName;//规格名称
    public String inventory;//规格库存
    public String supportDispatchingType;//0:无需物流，1：仅快递，2：仅门店自提，3，整体门店，快递
    public String dispatchingType;//0:门店自提，1：快递
    public String releaseRole;//0对内产品，1对外产品
    /**
     * No constructor sets propertyList. skuList is set only by the two product constructors.
     */
    public ArrayList<GoodsStandard> propertyList;//规格列表
    public ArrayList<GoodsStandardValue> skuList;//SKU实体

    //普通项目
    public CardPresentDetail(int type, String subjectId, String releaseRole, String subjectName, String subjectLogo, String subjectPrice, String subjectDuring, int number, boolean subjectIsOpen){
        // Plain project: sets releaseRole and number. presentType stays 0, discount stays null,
        // and subjectIsOpen comes from the caller.
        this.type = type;
        this.subjectId = subjectId;
        this.releaseRole=releaseRole;
        this.subjectName = subjectName;
        this.subjectLogo = subjectLogo;
        this.subjectPrice = subjectPrice;
        this.subjectDuring = subjectDuring;
        this.number = number;
        this.subjectIsOpen = subjectIsOpen;
    }

    //通用卡
    public CardPresentDetail(int type,int presentType,String subjectId, String subjectName, String subjectLogo, String subjectPrice, String subjectDuring,
                      String discount) {
        // General-card item: sets presentType and discount. number stays 0, releaseRole stays
        // null, and the item is always marked as on shelf.
        this.type = type;
        this.presentType=presentType;
        this.subjectId = subjectId;
        this.subjectName=subjectName;
        this.subjectLogo=subjectLogo;
        this.subjectPrice=subjectPrice;
        this.subjectDuring=subjectDuring;
        this.discount=discount;
        this.subjectIsOpen = true;
    }
    //通用卡
    public CardPresentDetail(int type,int presentType,String subjectId, String subjectName, String subjectLogo, String subjectPrice, String subjectDuring,
                      String discount,boolean subjectIsOpen) {
        // Same as the previous constructor, except that subjectIsOpen comes from the caller
        // instead of always being true.
        this.type = type;
        this.presentType=presentType;
        this.subjectId = subjectId;
        this.subjectName=subjectName;
        this.subjectLogo=subjectLogo;
        this.subjectPrice=subjectPrice;
        this.subjectDuring=subjectDuring;
        this.discount=discount;
        this.subjectIsOpen = subjectIsOpen;
    }

    //产品
    public CardPresentDetail(int type, int presentType, String subjectId, String subjectName, String subjectLogo, String subjectPrice, String properties,String propertiesName,
                      String inventory,String supportDispatchingType,String dispatchingType,
                      String discount, ArrayList<GoodsStandardValue> skuList) {
        // Product with a gift mode: sets presentType and discount, the spec, stock and dispatch
        // fields, and the given SKU list. number stays 0 and releaseRole stays null; the item is
        // always marked open.
        this.type = type;
        this.presentType=presentType;
        this.subjectId = subjectId;
        this.subjectName=subjectName;
        this.subjectLogo=subjectLogo;
        this.subjectPrice=subjectPrice;
        this.properties=properties;
        this.propertiesName=propertiesName;
        this.inventory=inventory;
        this.supportDispatchingType=supportDispatchingType;
        this.dispatchingType=dispatchingType;
        this.discount=discount;
        this.skuList=skuList;
        this.subjectIsOpen = true;
    }

    //产品
    public CardPresentDetail(int type,String subjectId,String releaseRole, String subjectName, String subjectLogo, String subjectPrice, String properties,String propertiesName,
                      String inventory,String supportDispatchingType,String dispatchingType,int number,
                      ArrayList<GoodsStandardValue> skuList){
        // Product with releaseRole and number instead of presentType and discount. Here discount
        // stays null and presentType stays 0; the spec, stock and dispatch fields and the SKU list
        // are set, and the item is always marked open.
        this.type = type;
        this.subjectId = subjectId;
        this.releaseRole=releaseRole;
        this.subjectName = subjectName;
        this.subjectLogo = subjectLogo;
        this.subjectPrice = subjectPrice;
        this.properties=properties;
        this.propertiesName=propertiesName;
        this.inventory=inventory;
        this.number=number;
        this.supportDispatchingType=supportDispatchingType;
        this.dispatchingType=dispatchingType;
        this.skuList=skuList;
        this.subjectIsOpen = true;
    }
}
