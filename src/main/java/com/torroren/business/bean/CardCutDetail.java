package com.torroren.business.bean;

import java.io.Serializable;

public class CardCutDetail implements Serializable {
    public String cardId;
    /**
     * cardType codes are Strings, while spendType is an int.
     */
    public String cardType; // 1 -- 次卡; 2 -- 疗程; 3 -- 美疗
    public String cardTypeName; // 次卡 2号卡 ...
    public int spendType; // 1 -- 赠送金ka
    public String effectiveDays; // 卡号有效期
    public String discount; // 折扣
    public String timesNum; // 剩余或者消耗的次数
    /**
     * Amounts and counts here are text, so parse them before arithmetic.
     */
    public String totalGivingAmt; // 赢送总额

    public String payName; // 消费方式 ( 金ka 点卡 支付宝 ... )
    public String projectName; // 消费项目名字
    public String price; // 消费单价
    public String orderId; // 订单
    public String optShopName; // 操作门店名字
    public String optStaffName; // 操作技师名字
    public String optStaffPhone; // 操作技师手机
    /**
     * optTime is a primitive long, so an unset time reads as 0.
     */
    public long optTime;
    public String memo; // 消费备注

    public String recordId; // 消费 recordId
    public String relatedId;

    public String saleTechName; // 销售技师
    public String saleTechNo;   // 销售技师 no
    public String saleTechPhone;
    public String optShopPhone;
}
