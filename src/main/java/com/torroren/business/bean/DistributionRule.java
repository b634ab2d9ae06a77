/*
 * Distribution rule settings. Some switches are ints using 0 and 1, others are booleans, and the
 * expiry days and minimum withdrawal amount are strings. Each field must therefore be read and
 * written in its own type.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionRule implements Serializable {

    public int promoterRecruit; // 是否内部招聘员工;0不允许，1允许
    public int promoterReview; // 是否一审:0否，1是
    public boolean isDescendantBuy; // 下级用户购买逻辑
    public boolean isIncomePromoterBuy; // 我的下级推广员购买，是否纳入上级推广员业绩
    public boolean isIncomeOtherDescendantBuy; // 非我的下级推广员购买，是否纳入上级推广员业绩
    public boolean isDescendantInvite; // 下级（代理商/推广员）绑定上级推广员逻辑
    public int relationPromoter; // 推广员关系过期时间
    public String buyExpireDay; // 下级用户购买的分销关系过期时间
    public String inviteExpireDay; // 邀请关系的有效期
    public int relationExpire; // 关系过期设置
    public boolean isCashWechatWallet; // 是否开启提现方式：微信零钱
    public boolean isCashBankCard; // 是否开启提现方式：银行卡
    public String lowestCashAmt; // 最低提现金额，单位：元

}
