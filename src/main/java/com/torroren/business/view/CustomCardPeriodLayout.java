/*
 * A card-type validity picker with two choices, permanent or a typed period, that keeps the
 * forever flag in step with which of the input box or the read-only label is visible. Taps go
 * through onClick, which updates the flag, swaps the visible controls and reports 0 or 1 to a
 * PeriodListener. setValue sets the same state from code without notifying anyone. lockInput stops
 * further taps and shows the label, which carries the text from setValue, in place of the box;
 * getValue reads whatever the box currently holds.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 自定义控件：卡种类有效期选择
 */
public class CustomCardPeriodLayout extends AutoRelativeLayout implements View.OnClickListener {

    public TextView title;
    public CustomRadioLayout foreverOption;
    public AutoLinearLayout valueHost;
    public ImageView icon;
    public TextView valueLabel;
    public EditText valueInput;

    /**
     * Starts true, but the views are not switched to the permanent look until setValue runs or the
     * permanent option is tapped.
     */
    public boolean forever = true;

    public PeriodListener listener;

    public CustomCardPeriodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_card_period_layout, this, true);
        // 初始化视图
        title = (TextView) findViewById(R.id.custom_card_period_title);
        foreverOption = (CustomRadioLayout) findViewById(R.id.custom_card_period_forever);
        foreverOption.setOnClickListener(this);
        valueHost = (AutoLinearLayout) findViewById(R.id.custom_card_period_value_host);
        valueHost.setOnClickListener(this);
        icon = (ImageView) findViewById(R.id.custom_card_period_icon);
        valueInput = (EditText) findViewById(R.id.custom_card_period_value);
        TextView label = (TextView) findViewById(R.id.custom_card_period_label);
        valueLabel = (TextView) findViewById(R.id.custom_card_period_value_label);
        // 获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCardPeriodLayout);
        if (array != null) {
            // 设置标签文本
            String ts = FormatUtils.nullToEmpty(array.getString(0));
            // Only a non-empty attribute at index 0 replaces the label text from the layout; a
            // missing attribute becomes "" through nullToEmpty and is ignored.
            if (!"".equals(ts)) label.setText(ts);
            // 回收资源
            array.recycle();
        }
    }

    /**
     * 设置界面：永久
     */
    private void selectForever() {
        foreverOption.setChecked(true);
        // The icon marks the period option, so it is drawn unselected while permanent is chosen.
        icon.setImageResource(R.mipmap.icon_single_un_selected);
        valueInput.setVisibility(GONE);
        valueLabel.setVisibility(VISIBLE);
    }

    /**
     * 设置界面：有限
     */
    private void selectValue() {
        foreverOption.setChecked(false);
        icon.setImageResource(R.mipmap.icon_single_selected);
        valueInput.setVisibility(VISIBLE);
        valueLabel.setVisibility(GONE);
    }

    public void setTitle(String ts) {
        title.setText(ts);
    }

    public boolean isForever() {
        return forever;
    }

    /**
     * 锁定：不可选择有效期
     */
    public void lockInput() {
        // Clearing clickability on both hosts stops onClick from running, so neither the flag nor
        // the listener can change afterwards.
        foreverOption.setClickable(false);
        valueHost.setClickable(false);
        // Shows the label, which holds the text written by setValue, instead of the editable box.
        valueInput.setVisibility(GONE);
        valueLabel.setVisibility(VISIBLE);
    }

    /**
     * 回调选项编号（0-1）
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Stays -1 for any id not handled below, which suppresses the callback.
        int value = -1;
        switch (viewId) {
            case R.id.custom_card_period_forever:
                forever = true;
                selectForever();
                // Both text views are cleared, so getValue returns "" once permanent is chosen.
                valueInput.setText("");
                valueLabel.setText("");
                value = 0;
                break;
            case R.id.custom_card_period_value_host:
                forever = false;
                selectValue();
                // Focus and keyboard go straight to the box that was just revealed.
                ResourceUtils.showKeyboard(valueInput);
                value = 1;
                break;
        }
        if (listener != null && value != -1) {
            listener.onPeriodSelected(value);
        }
    }

    /**
     * 设置初始界面（forever：永久；value：有限期）
     */
    public void setValue(boolean forever, String value) {
        this.forever = forever;
        if (this.forever) {
            selectForever();
            valueInput.setText("");
            valueLabel.setText("");
        } else {
            selectValue();
            // A null value shows an empty period; the same text goes into both the box and the
            // label so lockInput can display it.
            String ts = FormatUtils.nullToEmpty(value);
            valueInput.setText(ts);
            valueLabel.setText(ts);
        }
    }

    /**
     * 添加有效期输入框的输入监听事件
     */
    public void addTextWatcher(TextWatcher watcher) {
        valueInput.addTextChangedListener(watcher);
    }

    /**
     * 添加监听器
     */
    public void setListener(PeriodListener listener) {
        this.listener = listener;
    }

    /**
     * 监听器接口
     */
    public interface PeriodListener {
        void onPeriodSelected(int type);
    }

    /**
     * 获取有效期输入的数值
     */
    public String getValue(){
        // Returns the raw box text, possibly empty; it is neither parsed nor checked against the
        // forever flag.
        return valueInput.getText().toString();
    }
}
