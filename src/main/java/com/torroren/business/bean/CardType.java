/*
 * A card type name and code. isSelected starts false because the constructor does not set it.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardType implements Serializable {

    public String cardName;//卡类型名称
    public String cardType;//卡类型

    public boolean isSelected;//是否选中

    public CardType(String cardName,String cardType){
        this.cardName=cardName;
        this.cardType=cardType;
    }
}
