/*
 * A toggle made of an icon and a label, with its text, initial checked state and enabled flag
 * taken from styled attributes. When enabled, each tap flips checked and swaps the icon; when
 * disabled, no click handler is installed and the icon is drawn gray whatever the checked value
 * is. isChecked reports the field however it was last set.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.ResourceUtils;

/**
 * 多选选择按钮
 */
public class CustomCheckBox extends AutoLinearLayout {

    public ImageView icon;
    public CustomTextView label;

    public boolean checked;

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_check_box, this, true);
        // 获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox);
        if (array != null) {
            // 初始化视图
            icon = (ImageView) findViewById(R.id.custom_check_box_icon);
            // The views are looked up only inside this branch, so icon and label are assigned only
            // when the attribute array was obtained.
            label = (CustomTextView) findViewById(R.id.custom_check_box_label);
            label.setFormattedText(array.getString(1));
            // Index 2 defaults to true, so a box with no such attribute starts checked.
            checked = array.getBoolean(2, true);
            icon.setImageResource(checked ? R.mipmap.icon_multi_selected : R.mipmap.icon_multi_un_selected);
            // 处理禁用情况
            boolean enabled = array.getBoolean(0, true);
            if (!enabled) {
                applyDisabledStyle();
            } else {
                setOnClickListener(view -> {
                    checked = !checked;
                    icon.setImageResource(checked ? R.mipmap.icon_multi_selected : R.mipmap.icon_multi_un_selected);
                });
            }
            // 回收资源
            array.recycle();
        }
    }

    /**
     * 禁用：勾选+灰色
     */
    public void applyDisabledStyle() {
        icon.setImageResource(R.mipmap.icon_multi_selected_gray);
        label.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    /**
     * 设置勾选状态
     */
    public void setChecked(boolean checked) {
        // Works on a disabled box too, replacing its gray icon with the normal checked or
        // unchecked one.
        this.checked = checked;
        icon.setImageResource(checked ? R.mipmap.icon_multi_selected : R.mipmap.icon_multi_un_selected);
    }

    public boolean isChecked() {
        return checked;
    }
}
