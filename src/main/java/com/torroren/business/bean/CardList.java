/*
 * Serializable category of cards: a type code, its display name, and the CardManager entries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardList implements Serializable {
    public String cardType;         // 大分类
    public String cardName;         // 大分类的名字
    public ArrayList<CardManager> dataList;
}
