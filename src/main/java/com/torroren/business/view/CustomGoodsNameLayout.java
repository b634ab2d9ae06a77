/*
 * Shows a goods name with an optional chain tag over its start. setGoodsName turns a null name or
 * status into empty text. It then uses the status to decide whether to show the tag.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoFrameLayout;

import app.util.FormatUtils;

/**
 * 商品名称显示
 */

public class CustomGoodsNameLayout extends AutoFrameLayout {

    public TextView chainView;
    public TextView contentView;

    public CustomGoodsNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_goods_name_layout, this, true);
        chainView = (TextView) findViewById(R.id.custom_goods_name_chain);
        contentView = (TextView) findViewById(R.id.custom_goods_name_content);
    }

    public void setGoodsName(String name, String status) {

        String statusStr = FormatUtils.nullToEmpty(status);
        String nameStr = FormatUtils.nullToEmpty(name);

        // Only the exact, case-sensitive status CHAIN shows the tag; chain in lower case hides it.
        if ("CHAIN".equals(statusStr)) {
            chainView.setVisibility(VISIBLE);
            // 前置空格为连锁标签留出位置
            contentView.setText("          " + nameStr);
        } else {
            // Hiding the tag also drops the leading spaces, so the name starts at the left edge.
            chainView.setVisibility(GONE);
            contentView.setText(nameStr);
        }

    }
}
