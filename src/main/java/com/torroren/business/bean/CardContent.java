/*
 * Serializable pairing of an integer content type code with a list of CardPresentDetailSimple
 * items.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Campaign 添加到购物车的产品 ---- 仅支持 "单个项目" 或者 "单个卡"
 */
public class CardContent implements Serializable {

    public int type; // 0 --- 项目 1 --- 卡

    public ArrayList<CardPresentDetailSimple> list;

    public CardContent(int type, ArrayList<CardPresentDetailSimple> list) {
        this.type = type;
        this.list = list;
        // A null argument is swapped for an empty list, so list is never null right after
        // construction.
        if (list == null) {
            this.list = new ArrayList<>();
        }
    }
}
