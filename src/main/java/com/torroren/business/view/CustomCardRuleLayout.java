/*
 * Two mutually exclusive rule boxes whose selection is held as an index, 0 for the first box and 1
 * for the second. A tap on either host updates selectedIndex, recolors both boxes through
 * selectFirst or selectSecond, then reports the index to a RuleListener; setSelectedIndex does the
 * same recoloring from code without a callback. disableClicks and hideSecondHost let callers fix
 * the choice or offer only the first box. All five texts come from styled attributes read once in
 * the constructor.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.ResourceUtils;

/**
 * 自定义控件：扣卡规则选择
 */
public class CustomCardRuleLayout extends AutoLinearLayout implements View.OnClickListener {

    public AutoLinearLayout firstHost;
    public CustomTextView firstLabel;
    public CustomTextView firstDesc;
    public AutoLinearLayout secondHost;
    public CustomTextView secondLabel;
    public CustomTextView secondDesc;

    // 选中序号（0或1）
    public int selectedIndex = 0;

    public RuleListener listener;

    public CustomCardRuleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_card_rule_layout, this, true);
        // 初始化视图
        CustomTextView title = (CustomTextView) findViewById(R.id.custom_card_rule_title);
        // The constructor applies no selection colors, so both boxes keep their layout styling
        // until setSelectedIndex or a tap, although selectedIndex already reads 0.
        firstHost = (AutoLinearLayout) findViewById(R.id.custom_card_rule_first_host);
        firstHost.setOnClickListener(this);
        firstLabel = (CustomTextView) findViewById(R.id.custom_card_rule_first_label);
        firstDesc = (CustomTextView) findViewById(R.id.custom_card_rule_first_desc);
        secondHost = (AutoLinearLayout) findViewById(R.id.custom_card_rule_second_host);
        secondHost.setOnClickListener(this);
        secondLabel = (CustomTextView) findViewById(R.id.custom_card_rule_second_label);
        secondDesc = (CustomTextView) findViewById(R.id.custom_card_rule_second_desc);
        // 获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCardRuleLayout);
        // Attribute indices map as 4 title, 1 first label, 0 first description, 3 second label, 2
        // second description.
        if (array != null) {
            // 设置标签文本
            title.setFormattedText(array.getString(4));
            firstLabel.setFormattedText(array.getString(1));
            firstDesc.setFormattedText(array.getString(0));
            secondLabel.setFormattedText(array.getString(3));
            secondDesc.setFormattedText(array.getString(2));
            // 回收资源
            array.recycle();
        }
    }

    /**
     * 更改界面：选中第一类
     */
    private void selectFirst() {
        // Each select method sets all six views, so switching never leaves colors from the
        // previous choice behind.
        firstHost.setBackgroundResource(R.drawable.shape_round_blue_line_6);
        firstLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
        firstDesc.setTextColor(ResourceUtils.getColor(R.color.blue));
        secondHost.setBackgroundResource(R.drawable.shape_round_gray_line_6);
        secondLabel.setTextColor(ResourceUtils.getColor(R.color.one_level));
        secondDesc.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    /**
     * 更改界面：选中第二类
     */
    private void selectSecond() {
        firstHost.setBackgroundResource(R.drawable.shape_round_gray_line_6);
        firstLabel.setTextColor(ResourceUtils.getColor(R.color.one_level));
        firstDesc.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondHost.setBackgroundResource(R.drawable.shape_round_blue_line_6);
        secondLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
        secondDesc.setTextColor(ResourceUtils.getColor(R.color.blue));
    }

    /**
     * 设置界面：初始选择（0-第一类；其他-第二类）
     */
    public void setSelectedIndex(int index) {
        // Stores the argument as given while drawing any non-zero value as the second box;
        // setSelectedIndex(5) shows the second box but getSelectedIndex returns 5 until the next
        // tap.
        selectedIndex = index;
        if (index == 0) {
            selectFirst();
        } else {
            selectSecond();
        }
    }

    /**
     * 锁定：不可切换选择
     */
    public void disableClicks() {
        // Stops onClick from firing, so the index and colors set last stay fixed.
        firstHost.setClickable(false);
        secondHost.setClickable(false);
    }

    /**
     * 隐藏第二类
     */
    public void hideSecondHost() {
        // INVISIBLE keeps the box's space in the row, so the first box does not move.
        secondHost.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.custom_card_rule_first_host:
                selectedIndex = 0;
                selectFirst();
                break;
            case R.id.custom_card_rule_second_host:
                selectedIndex = 1;
                selectSecond();
                break;
        }
        // 参数选项接口回调
        if (listener != null) {
            // Fires after the recolor on every tap, including a tap on the box that is already
            // selected.
            listener.onRuleSelected(selectedIndex);
        }
    }

    /**
     * 获取选中的策略
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 设置监听器
     */
    public void setListener(RuleListener listener) {
        this.listener = listener;
    }

    /**
     * 监听器接口
     */
    public interface RuleListener {
        void onRuleSelected(int type);
    }
}
