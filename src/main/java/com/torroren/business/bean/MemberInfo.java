/*
 * Aggregates one member's account: base info, one vip card, and lists of serial, period and time
 * cards, plus CardLeft and VipMemberCardList lists. Missing lists are null.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberInfo implements Serializable {

    public VipMemberManager shopMemberInfo;
    public List<MemberSerialCard> shopCcardList;
    public List<MemberPeriodCard> shopDcardList;
    public List<MemberTimeCard> shopTcardList;
    public MemberVipCard shopMcard;
    public ArrayList<CardLeft> cardList;
    public ArrayList<VipMemberCardList> chargeCardList;

}
