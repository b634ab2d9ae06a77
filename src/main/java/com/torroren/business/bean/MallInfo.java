/*
 * Serializable purchase and order record for a paid service. It mixes price strings, int counts,
 * long timestamps and a status string that uses the codes listed beside it. buyList nests further
 * MallInfo entries of the same shape, and isSelected marks a choice in a list.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class MallInfo implements Serializable {
    public int smgNum;
    public String shopId;
    public List<MallInfo> buyList;
    public String description;
    public int serviceId;

    public String mid;

    public String serviceName;

    public int paymentType;

    /**
     * gmtPayment and gmtCreate are long timestamps, while money fields such as totalFee and
     * unitPrice are strings that must be parsed before any arithmetic.
     */
    public long gmtPayment;
    public String updateCreate;

    public String appTag;
    public String orderNo;
    public String outTradeNo;
    //订单状态：wait_buyer_pay-待支付;
    //trade_closed-交易关闭;trade_success-交易成功;trade_finished-交易完成
    public String status;

    public String buyer;
    public String unit;
    public String useScope;
    public String logo;
    public String unitPrice;
    public String subject;
    public String exceptContent;
    public String serviceType;
    public String orderLimit;
    public String memberLimit;
    public String chainId;
    public String containContent;
    public int num;

    public String perYearPrice;
    public String isDelete;
    public String body;
    public long gmtCreate;
    public String totalFee;
    public String priceUnit;
    public String perMonthPrice;

    public int number;

    public String isChain;
    public String perPrice;
    public int buyNum;
    public String totalPrice;
    public boolean isSelected; //是否选中
}
