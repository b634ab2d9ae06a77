/*
 * Collapsible card group for member details: a card name and its card entries, each stamped with
 * the owning member's details on construction.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员详情页的一个折叠列表实体
 */

public class VipMemberCard implements Serializable {

    public String cardName;
    public ArrayList<VipMemberCardList> dataList;

    public VipMemberCard(String cardName, String memberId, String memberNo, String memberAvatar, String memberName,
                         String memberPhone, boolean isVerify, ArrayList<VipMemberCardList> dataList) {

        this.cardName = cardName;
        // Keeps the caller's list, not a copy, so the member fields written below show in the
        // caller's entries as well.
        this.dataList = dataList;

        // 把会员信息写入每张卡
        if (dataList != null) {
            for (VipMemberCardList manager : dataList) {
                manager.memberId = memberId;
                manager.memberNo = memberNo;
                manager.memberAvatar = memberAvatar;
                manager.memberName = memberName;
                manager.memberPhone = memberPhone;
                manager.isVerify = isVerify;
            }
        }

    }

}
