/*
 * Groups a host View, its TextView and one GoodsStandardSection in a single object; the
 * constructor stores all three references as given.
 */
package com.torroren.business.bean;

import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

// 设置属性值
public class CardGoodsStandardSection implements Serializable {
    public View host;
    public TextView textView;
    public GoodsStandardSection data;

    public CardGoodsStandardSection(View host, TextView textView, GoodsStandardSection data) {
        this.host = host;
        this.textView = textView;
        this.data = data;
    }
}
