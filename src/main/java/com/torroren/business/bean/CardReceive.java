/*
 * Holds how a card's cash gifts are received: gift amounts, the list of random gift amounts, and
 * two way codes.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardReceive implements Serializable {

    public String totalGivingAmt;//累计礼金 默认是 ""
    public String firstGivingAmt;//首次领取随机礼金 默认是 ""
    public String totalGivingNum;//累计赠送数量 默认是 ""
    public String perGivingAmt;//每次领取随机礼金 默认是 ""
    public ArrayList<String> givingAmtList; //随机礼金金额
    public int givingWay;//赠送方式：0-到店首次领取，1-累计礼金到店领取，2-累计礼金账户
    public int perGivingWay;//每次领取方式：0-每次单独赠送，1-累计赠送到会员账户

    public CardReceive() {
        setToDefault();
    }

    /**
     * Sets the strings to empty and both ways to 0. An existing amount list is cleared in place,
     * so any other holder of that same list also sees it emptied.
     */
    public void setToDefault() {
        totalGivingAmt = "";
        firstGivingAmt = "";
        totalGivingNum = "";
        perGivingAmt = "";
        if (givingAmtList != null) {
            givingAmtList.clear();
        } else {
            givingAmtList = new ArrayList<>();
        }
        givingWay = 0;
        perGivingWay = 0;
    }
}
