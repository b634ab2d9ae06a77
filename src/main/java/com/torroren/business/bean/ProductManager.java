package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductManager implements Serializable {
	/** 服务端返回数据相关字段 */
	public String goodsId; // 商品id
	public String goodsName; // 商品名称
	public String goodsLogo; // 商品图片
	public String goodsNo; // 商品编号
	public String properties; // 商品规格类别
	public String goodsPrice; // 商品售价
	public int goodsNum; // 商品数量
	public String totalPrice; // 商品总价
	public String totalInventory; // 总库存
	public String recReward; // 有商品推荐时的提成
	public int techId; // 有商品推荐时的技师id
	public String techNo; // 有商品推荐时的技师工号
	/**
	 * releaseRole is text, so compare strings such as "-1" and "0"; any other value means a shop
	 * release.
	 */
	public String releaseRole; // 发布角色，-1：总店发布，0：品牌发布，非0：店铺发布
	public String orderGoodsId; // 对应的订单id
	public ArrayList<GoodsStandardValue> skuList; // 规格详情
	public ArrayList<GoodsStandard> propertyList; // 规格目录
	public String payStatus; // 付款状态

	/** 逻辑需要相关字段 */
	public boolean isDiscount; // 是否打折(商品能打折,增加挂靠优惠券(二级分类)用到)
	/**
	 * These fields hold local state and are serialized along with the server fields above.
	 */
	public boolean isOnsale; // 是否在售
	public String headerName; // Sticky用-首字母
	public String searchKey;
	public String categoryName;
	public int categoryId;
	public boolean isOpen;
	public boolean isSelected;
	public String propertiesName; // 选规格名称
}
