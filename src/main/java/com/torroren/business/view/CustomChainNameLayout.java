/*
 * Shows a store name and adds a chain flag view when the store type is exactly "CHAIN".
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
 * 自定义控件：门店名称显示
 * 若为连锁门店则多显示一个标签
 */
public class CustomChainNameLayout extends AutoFrameLayout {

    public TextView content;
    public TextView flag;

    public CustomChainNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_chain_name_layout, this, true);
        // 初始化视图
        content = (TextView) findViewById(R.id.custom_chain_name_content);
        flag = (TextView) findViewById(R.id.custom_chain_name_flag);
    }

    /**
     * 设置门店名称
     */
    public void setChainInfo(String chainName, String storeType) {
        // Shortened by FormatUtils.ellipsizeFifteen before either branch, so both store kinds get
        // the same length handling.
        chainName = FormatUtils.ellipsizeFifteen(chainName);
        // nullToEmpty sends a null type to the ordinary branch; the comparison is case-sensitive.
        if ("CHAIN".equals(FormatUtils.nullToEmpty(storeType))) {
            // 连锁门店
            flag.setVisibility(VISIBLE);
            // The leading spaces shift the name only while the flag is shown; the other branch
            // sets the bare name.
            content.setText("          " + chainName);
        } else {
            // 普通门店
            flag.setVisibility(GONE);
            content.setText(chainName);
        }
    }

}
