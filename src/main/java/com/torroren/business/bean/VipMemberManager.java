/*
 * Member profile: shop, identity, contact, member type, creation times, gender, source id and
 * display text, birthday, binding and message flags, memo, search key, consumption totals and card
 * balances.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VipMemberManager implements Serializable {

    public String shopId;
    public String shopName;
    public String memberId;
    public String memberNo;
    public String memberName;
    public String memberPhone;
    public String memberAvatar;
    public String memberType; //N/X/Z
    /**
     * createTime, memberCreateTime and lastConsumeTime are boxed Long and can be null, unlike the
     * int counters.
     */
    public Long createTime;
    public int memberGender;
    public String source; //来源，单个id
    public String sourceStr; //来源，显示汉字
    public String birthDay;
    public Long memberCreateTime;
    public boolean isBind;
    public String memo;
    public boolean isMsg;
    public String searchKey; //搜索关键字
    public int totalConsumeNum; //总消费次数
    public ArrayList<CardLeft> cardList;
    public String consumeAmt;

    public Long lastConsumeTime;
    public String totalConsumePrice;
    public int consumeTimes;
    public boolean isChargeCardDebt;
}
