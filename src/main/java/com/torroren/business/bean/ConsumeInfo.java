package com.torroren.business.bean;

import java.util.List;

/**
 * One consumed item on a bill. Prices, amounts and counts are strings, while preferId and the item
 * ids are ints.
 */
public class ConsumeInfo {

    public int consumeId;//消费项Id
    public int preferId;//优惠Id
    public String consumeName;//名称
    public String consumePrice;//标价
    public String consumeDuring;//耗时
    public String consumeDiscount;//折扣
    public String discountAmt;//优惠金额
    public String consumeNum;//数量
    public String consumeAmt;//金额
    public String consumeType;//类型
    public String propertiesName;//规格
    public String roomName;//房间号码
    public String selectType;//技师选牌方式
    public String techName;//技师名字
    public String techNo;

    public int projectOrGoodsId;//消费项目Id、商品Id
    public int parentProjectId;//父项目Id

    public boolean isHasTcard;//是否有套卡
    public boolean isReservePay;//是否预约付款
    public boolean isDiscount;//是否折扣
    public boolean isTimescard;

    public List<Prefer> preferList;//消费优惠券
}
