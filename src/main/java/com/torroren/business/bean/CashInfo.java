/*
 * Checkout data for one order: total price, pay method lists, discount and prefer lists, member
 * info, rounding, order info and the consumed items. The two flags mark order kind and group-buy
 * member verification.
 */
package com.torroren.business.bean;

import java.util.List;

public class CashInfo {
    public String totalPrice;

    public List<PayMethod> payMethodList;

    public List<PayMethod> payList;

    public List<Prefer> discountList;

    public MemberInfo memberInfo;

    //0,正常单子, 1,有不计提工资护肤品 2,没有提层,没有不计提护肤品
    public int orderNum;
    //是 团购已验证过会员信息 并且可以支持 现金 储值卡支付团购 true
    public boolean isMemberConsumeMsgVerify;

    public RoundingParam roundingParam;

    public List<Prefer> preferList;

    public List<Prefer> tablePreferList;

    public OrderInfo orderInfo;

    public List<ConsumeInfo> consumeList;
}
