/*
 * A member's card or coupon: kind count, name, id, balance, end time, discount rules, daily and
 * total usage counts, remaining term, type and number, discount and gift item lists, and the
 * owner's member details.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 卡卷优惠包装类
 */

public class VipMemberCardList implements Serializable{

    public int totalKindNum; //优惠卡包含项目数
    public String cardName;//优惠卡名称

    public String cardId; //卡id
    public String cardBalance; //卡余额
    public long cardEndTime; //结束时间
    public boolean isExpired;

    //卡优惠
    public String discountSubjectProfiles; //折扣描述
    public String cardDiscount; //折扣
    public String toDayRemainTimes; //今天剩余次数
    public String totalSpendTimes; //总剩余次数
    public int timesLimitRule; //每天限制次数
    public int cardRestDay; //剩余期限
    public boolean isUseLimit; //启用范围

    public String cardType; //卡类型
    public String cardNo; //卡编号

    public String faceBlankUrl; //折扣类的背景地址
    public String projectName;
    public ArrayList<CardPresent> discountContentList; //折扣列表

    public boolean isSameDiscount;
    public boolean isAlreadyConsumed;
    public String remainGivePrice; //储值卡的赠送余额

    public ArrayList<CardPresent> giveSubjectList; //赠送项目list
    public ArrayList<CardPresentDetailSimple> cardProjectList;

    //会员信息
    public String memberId;
    /**
     * These member fields are filled per card by the VipMemberCard constructor, which writes the
     * same values to every card in its list.
     */
    public String memberNo;
    public String memberAvatar;
    public String memberName;
    public String memberPhone;
    public boolean isVerify;

    public String releaseRole;

}
