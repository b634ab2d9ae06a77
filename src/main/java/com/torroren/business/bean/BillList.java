package com.torroren.business.bean;

import java.io.Serializable;

public class BillList implements Serializable {
    public String date; // 自定义字段 ( 20:50 Format ) hh:mm
    /**
     * Primitive long, so a missing value reads as 0.
     */
    public long createTime; // ( 17889342359 Format )
    public String tradeId; // Activity 传入参数
    public String techTitle; // 技师头衔
    public String tradeTypeName; // 交易类型名称
    public String tradeAmt; // 交易金额
    public String tradeContent; // 交易描述
    public String tradeType; // 交易类型 ( 16 --> 能够查看流水详情 拼接 tradeId )
    public String orderId;
    public int incomeNum; // 进账数量
    public int refundNum; // 出账数量
    // 0 -- false; 1 -- true
    public boolean hasOrderDetail;
    /**
     * itemType is a String, so compare it with "0" or "1" as text, not as ints.
     */
    public String itemType; // 0 -- 交易条目; 1 -- 日期条目

    public int num;
}
