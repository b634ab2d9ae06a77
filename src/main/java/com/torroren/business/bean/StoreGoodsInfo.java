/*
 * Full record of one store goods item: category, identity, media, prices, a status code, sales,
 * description and articles, stock, specification and SKU lists, split settings for technicians and
 * promoters, order totals for list display, and reward flags. Almost every figure is a String;
 * only saleFlag, upperShelfType and fictitiousSellNum are ints.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreGoodsInfo implements Serializable {

    /** 商品类别ID */
    public String categoryId;
    /** 商品类别 */
    public String categoryName;
    public String goodsId;
    public String releaseRole;
    public String goodsNo;
    public String goodsName;
    public String goodsLogo;
    public ArrayList<String> imageList;
    public String videoUrl;
    public String videoScreenUrl;
    /** 默认售价 */
    public String goodsPrice;
    /** 原价 */
    public String originalPrice;
    /**
     * 商品状态
     * 1-有库存
     * 2-已售罄
     * 3-需提交后台审核
     * 4-需提交后台审核（带重新编辑按钮）
     * 5-已上架
     * 6-已下架
     * 7-停售
     */
    public String goodsStatus;
    /** 销售数量 */
    public String realSellNum;
    /** 上架时间 */
    public String upperShelfTime;
    public String goodsDescription;
    public String imageText;
    /** 文章 */
    public ArrayList<ImageText> articleList;
    /**
     * Stock is a String, while fictitiousSellNum below is an int; convert before combining them.
     */
    public String inventory;
    public String shareUrl;
    /** 商品规格列表 */
    public ArrayList<GoodsStandard> propertyList;
    /** 多规格sku列表 */
    public ArrayList<GoodsStandardValue> skuList;

    public int saleFlag;
    // -1 技师商品
    public int upperShelfType;
    public String dispatchingType;

    /** 派单详情 */
    /** 技师分单方式 */
    public String techDistributionType;
    /**
     * The First and Second values for technicians, like the promoter pair below, are strings that
     * sit next to their type field.
     */
    public String techDistributionFirst;
    public String techDistributionSecond;
    /** 提单员分单方式 */
    public String promoterDistributionType;
    public String promoterDistributionFirst;
    public String promoterDistributionSecond;

    /** 列表商品信息 */
    public String totalOrderNum;
    public String totalOrderAmt;
    public String totalOrderDistributionNum;
    public String totalOrderDistributionAmt;
    public String unreleaseNum;
    public String unpickupNum;

    /** 是否设置分成(商品分单推荐奖励) */
    public boolean isSetDistribution;
    public String recReward;
    /** 是否开启推荐奖励 */
    public boolean isOpenDistribution;
    /** 推荐奖励栏是否出现打折和原价图标 */
    public boolean isDiscount;
    /** 虚拟销量 */
    public int fictitiousSellNum;
    /** 技师提成规则是否启用 */
    public boolean isTechOpen;
    /** 提单员提成规则是否启用 */
    public boolean isPromoterOpen;
    /**
     * standard and sku are plain strings, kept beside the typed propertyList and skuList.
     */
    public String standard;
    public String sku;
    public String buyNumLimit;

}
