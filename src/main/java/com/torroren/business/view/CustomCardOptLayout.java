/*
 * Inflates nine option buttons into itself and turns a tap on any of them into one integer code
 * for whoever registered an OptionListener. The constructor makes this view the click handler of
 * every button, and onClick maps the tapped view's id to a code from 0 to 8 and forwards it.
 * Nothing is remembered between taps, and taps made before setListener is called are dropped, not
 * queued.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 会员卡操作选项布局
 */
public class CustomCardOptLayout extends AutoRelativeLayout implements View.OnClickListener {

    public TextView cutButton;
    public TextView rechargeButton;
    public TextView upButton;
    public TextView cutBackButton;
    public TextView rechargeBackButton;
    public TextView extendButton;
    public TextView bindButton;
    public TextView deleteButton;
    public TextView cancelButton;

    /**
     * Null until setListener runs; onClick checks for null, so the layout works with no listener
     * at all.
     */
    public OptionListener listener;

    public CustomCardOptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_card_opt_layout, this, true);
        // 初始化视图
        cutButton = (TextView) findViewById(R.id.custom_card_opt_cut);
        // Each button uses this layout as its click handler, so onClick must map every id
        // registered here; the eight calls below follow the same pattern.
        cutButton.setOnClickListener(this);
        rechargeButton = (TextView) findViewById(R.id.custom_card_opt_recharge);
        rechargeButton.setOnClickListener(this);
        upButton = (TextView) findViewById(R.id.custom_card_opt_up);
        upButton.setOnClickListener(this);
        cutBackButton = (TextView) findViewById(R.id.custom_card_opt_cut_back);
        cutBackButton.setOnClickListener(this);
        rechargeBackButton = (TextView) findViewById(R.id.custom_card_opt_recharge_back);
        rechargeBackButton.setOnClickListener(this);
        extendButton = (TextView) findViewById(R.id.custom_card_opt_extend);
        extendButton.setOnClickListener(this);
        bindButton = (TextView) findViewById(R.id.custom_card_opt_bind);
        bindButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.custom_card_opt_delete);
        deleteButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.custom_card_opt_cancel);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 设置监听器
     */
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * 监听器接口
     */
    public interface OptionListener {
        /**
         * Codes follow the order the buttons are found in the constructor: cut 0, recharge 1, up
         * 2, cut back 3, recharge back 4, extend 5, bind 6, delete 7, cancel 8.
         */
        void onOptionSelected(int option);
    }

    /**
     * 回调选项编号（0-8）
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Starts at 0, so an id outside the switch would report the same code as the cut button;
        // only the nine buttons above are registered here, and each of their ids has a case.
        int value = 0;
        switch (viewId) {
            case R.id.custom_card_opt_cut:
                value = 0;
                break;
            case R.id.custom_card_opt_recharge:
                value = 1;
                break;
            case R.id.custom_card_opt_up:
                value = 2;
                break;
            case R.id.custom_card_opt_cut_back:
                value = 3;
                break;
            case R.id.custom_card_opt_recharge_back:
                value = 4;
                break;
            case R.id.custom_card_opt_extend:
                value = 5;
                break;
            case R.id.custom_card_opt_bind:
                value = 6;
                break;
            case R.id.custom_card_opt_delete:
                value = 7;
                break;
            case R.id.custom_card_opt_cancel:
                value = 8;
                break;
        }
        // Calling setListener(null) turns callbacks off again.
        if (listener != null) {
            listener.onOptionSelected(value);
        }
    }

}
