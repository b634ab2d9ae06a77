/*
 * Flags for where a card may be used, each 0 for no or 1 for yes.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardUseScope implements Serializable {

    public int isBuyOtherTypeCard; //0:否 1:是
    public int isReserveTech;//0:否 1:是
    public int isProjectBooking;//0:否 1:是
    public int isBuyMallGoods;//0:否 1:是
    public int isBuyActivityGoods;//0:否 1:是
    public int isBuyItem;//0:否 1:是
    public int isBuyActivityProject;//0:否 1:是

    /**
     * Default scope: buying other cards, reserving a tech, booking projects and buying mall goods
     * are on. Activity goods, items and activity projects are off.
     */
    public CardUseScope(){
        isBuyOtherTypeCard=1;
        isReserveTech=1;
        isProjectBooking=1;
        isBuyMallGoods=1;
        isBuyActivityGoods=0;
        isBuyItem=0;
        isBuyActivityProject=0;
    }

    /**
     * Narrower scope: only tech reservation and project booking are on.
     */
    public CardUseScope(int type){
        isBuyOtherTypeCard=0;
        isReserveTech=1;
        isProjectBooking=1;
        isBuyMallGoods=0;
        isBuyActivityGoods=0;
        isBuyItem=0;
        isBuyActivityProject=0;
    }
}
