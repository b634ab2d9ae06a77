/*
 * Member detail: the member's profile plus card entries split into discount, times, stored-value,
 * term-limited and invalid card lists.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员卡详细的实体
 */

public class VipMemberDetail implements Serializable{

    public VipMemberManager shopMemberInfo; //会员详情
    public ArrayList<VipMemberCardList> discountCardList; //折扣卡列表
    public ArrayList<VipMemberCardList> timesCardList; //剩余次数卡列表
    public ArrayList<VipMemberCardList> chargeCardList; //储值卡列表
    public ArrayList<VipMemberCardList> termCardList; //期限卡列表
    public ArrayList<VipMemberCardList> invalidCardList; //失效卡列表

}
