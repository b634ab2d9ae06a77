/*
 * Groups gift items under one integer type.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardPresentSimple implements Serializable {

    public int type;
    public ArrayList<CardPresentDetail> list;

    public CardPresentSimple(int type,ArrayList<CardPresentDetail> list){
        this.type=type;
        this.list=list;

        // A null argument is replaced by an empty list, so list is never null after construction.
        if(list==null){
            this.list=new ArrayList<>();
        }
    }
}
