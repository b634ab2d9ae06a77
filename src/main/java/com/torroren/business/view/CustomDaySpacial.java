/*
 * Shows a choice between a daytime option and an all-day option, each with its own editable
 * usage-period description. Clicking an option sets type (1 for daytime, 0 for all day), swaps the
 * selected icons and shows that option's description and tip. Clicking the description opens an
 * edit dialog whose result is stored for the current type only. Because the two description fields
 * keep each option's text, switching back and forth restores it. setSpecial loads a saved type and
 * text from outside, and showSpecialPrice turns the row into a label-only form.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.DialogLauncher;

public class CustomDaySpacial extends AutoLinearLayout implements View.OnClickListener {

    /**
     * Cast to Activity when the edit dialog opens, so the view must be created with an Activity
     * context.
     */
    public Context context;

    public ImageView dayIcon;
    public ImageView fullDayIcon;
    public CustomTextView desc;
    public TextView typeLabel;
    public CustomTextView labelDesc;
    public TextView tip;
    public View space;

    public AutoLinearLayout host;
    /**
     * Takes focus just before the edit dialog opens.
     */
    public EditText anchor;

    /**
     * 0 means all day and 1 means daytime, as set by onClick and setSpecial; it decides which
     * description field the dialog result goes into.
     */
    public int type = 0;
    /**
     * 0 shows the tip in daytime mode, and any other value shows the spacer instead. It is read
     * only when showDayMode runs, so setTipMode has to come before setSpecial or a click to take
     * effect.
     */
    public int tipMode = 0;

    /**
     * Used when an option is picked before any text has been loaded or edited for it.
     */
    public String dayDesc = "09:00-18:00可用，双休及节假日通用";
    public String fullDayDesc = "双休及节假日通用";

    public CustomDaySpacial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_day_special, this, true);
        dayIcon = (ImageView) findViewById(R.id.custom_day_special_iv_day);
        fullDayIcon = (ImageView) findViewById(R.id.custom_day_special_iv_full_day);
        typeLabel = (TextView) findViewById(R.id.custom_day_special_label_type);
        desc = (CustomTextView) findViewById(R.id.custom_day_special_desc);
        labelDesc = (CustomTextView) findViewById(R.id.custom_day_special_label_desc);
        tip = (TextView) findViewById(R.id.custom_day_special_tip);
        anchor = (EditText) findViewById(R.id.custom_day_special_anchor);
        host = (AutoLinearLayout) findViewById(R.id.custom_day_special_host);
        space = findViewById(R.id.custom_day_special_space);
        findViewById(R.id.custom_day_special_day_host).setOnClickListener(this);
        findViewById(R.id.custom_day_special_full_day_host).setOnClickListener(this);
        findViewById(R.id.custom_day_special_desc).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //白天特价
            case R.id.custom_day_special_day_host:
                type = 1;
                showDayMode();
                break;
            //全天通用
            case R.id.custom_day_special_full_day_host:
                type = 0;
                showFullDayMode();
                break;
            //使用时段说明
            case R.id.custom_day_special_desc :
                anchor.requestFocus();
                String string = desc.getText().toString();
                DialogLauncher.showEditOneThousandDialog((Activity) context, "使用时段说明", string, "请输入", (getDesc) -> {
                    // The result replaces only the field of the selected type, so the other option
                    // keeps its text.
                    if (type == 0) {
                        fullDayDesc = getDesc;
                    } else {
                        dayDesc = getDesc;
                    }
                    desc.setFormattedText(getDesc);
                });
                break;
        }
    }

    private void showDayMode() {
        dayIcon.setImageResource(R.mipmap.icon_single_selected);
        fullDayIcon.setImageResource(R.mipmap.icon_single_un_selected);
        desc.setFormattedText(dayDesc);
        if (tipMode == 0) {
            tip.setVisibility(VISIBLE);
            space.setVisibility(GONE);
        } else {
            tip.setVisibility(GONE);
            space.setVisibility(VISIBLE);
        }
    }

    /**
     * All-day mode always hides the tip and shows the spacer, whatever tipMode is.
     */
    private void showFullDayMode() {
        dayIcon.setImageResource(R.mipmap.icon_single_un_selected);
        fullDayIcon.setImageResource(R.mipmap.icon_single_selected);
        desc.setFormattedText(fullDayDesc);
        tip.setVisibility(GONE);
        space.setVisibility(VISIBLE);
    }

    /**
     * Hides the choice area and the editable description and shows the label views that setSpecial
     * fills; nothing in this class reverses it.
     */
    public void showSpecialPrice() {
        host.setVisibility(GONE);
        typeLabel.setVisibility(VISIBLE);
        desc.setVisibility(GONE);
        labelDesc.setVisibility(VISIBLE);
    }

    /**
     * Checks the displayed description, untrimmed, not the stored per-type fields.
     */
    public boolean isDescEmpty() {
        if ("".equals(getDesc())) {
            return true;
        }
        return false;
    }

    public String getDesc() {
        return desc.getText().toString();
    }

    public int getType() {
        return type;
    }

    public void setTipMode(int mode) {
        tipMode = mode;
    }

    /**
     * Writes the text into the editable view, the label view and the stored field of the given
     * type. Any type other than 0 is treated as daytime, so setSpecial(2, s) shows daytime mode
     * while getType returns 2.
     */
    public void setSpecial(int type, String desc) {
        this.type = type;
        this.desc.setFormattedText(desc);
        labelDesc.setFormattedText(desc);
        if (type == 0) {
            fullDayDesc = desc;
            showFullDayMode();
            typeLabel.setText("全天通用");
        } else {
            dayDesc = desc;
            showDayMode();
            typeLabel.setText("白天特价");
        }
    }

}
