package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Receipt data for one recharge or upgrade. Amounts, counts and discounts are kept as strings, not
 * numbers.
 */
public class CardRechargeDetail implements Serializable {

    public String recordId;//支付记录编号
    public String cardId;//本次充值/升级的卡号
    public String price;//充值金额
    public String timesNum;//充值次数
    public String cardTypeName;//卡类型名称
    public String cardType;//卡类型
    public String discount;//获得时的卡折扣率
    public boolean isUseLimit;//此卡是否限制使用次数
    public String useLimitTimes; //限制使用次数

    public String payName;//支付名称-方式 现金、微信、支付宝
    public String saleTechNo;//营销员工号
    public String saleTechName;//营销员工名
    public String saleTechPhone;//营销员登记手机号
    public long optTime; //操作时间

    public String voucherId;//原始单号

    public String orderId;//单号
    public String payId;//收银记录编号

    public String memo;//本次会员充值收款赠送说明
    public String projectName; //本次充值方式 类型

    public String optShopName;//充值门店名称
    public String optShopPhone;//门店联系方式
    public String optStaffName;//操作人
    public String optStaffPhone;//操作人联系方式
    public String effectiveDays;//有效天数
    public String totalGivingAmt; //累计礼金

    /**
     * payMethodList is null until set; check it before iterating.
     */
    public ArrayList<PayMethod> payMethodList; // 支付方式列表

}
