/*
 * Names a group of card templates that share one type.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardSample implements Serializable {

    public String name;//套卡名称
    public int type;//0:按次充值 1:储值充值 2:期限卡 3:折扣卡
    public ArrayList<CardManager> list;

    public CardSample(String name, int type, ArrayList<CardManager> list) {
        this.name = name;
        this.type = type;
        this.list = list;
        // Writes the group's type onto every card in the list, which changes the CardManager
        // objects passed in. A null list is kept as null.
        if (list != null) {
            for (CardManager cardManager : list) {
                cardManager.type = type;
            }
        }
    }
}
