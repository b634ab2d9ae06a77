/*
 * Builds one row of a settings list by inflating a fixed layout into itself, binding its child
 * views with ButterKnife and configuring them from styleable attributes. Callers then change the
 * prompt or title text, or reveal the red point, through the setters.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ResourceUtils;

public class SettingItemView extends AutoRelativeLayout {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.tv_red_point)
    public TextView tvPoint;

    /**
     * This constructor neither inflates nor binds, so the view fields stay null, and the null
     * checks in the setters keep them from failing on such an instance.
     */
    public SettingItemView(Context context) {
        super(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.setting_item, this);
        ButterKnife.bind(this, view);

        view.setBackgroundColor(0xFFFFFFFF);

        // Attributes are read by styleable index: 4 gives the title, 1 its color, 2 the icon
        // resource, 0 the arrow flag and 3 the prompt.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        CharSequence title = typedArray.getText(4);
        int titleColor = typedArray.getColor(1, ResourceUtils.getColor(R.color.one_level));
        if (title != null) tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);

        int iconResId = typedArray.getResourceId(2, 0);
        // An unset icon reads as 0 and is hidden with GONE, so it takes no space.
        if (iconResId > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(iconResId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        boolean showArrow = typedArray.getBoolean(0, true);
        // The arrow shows unless the attribute is false, and hiding it uses INVISIBLE, which keeps
        // its space.
        ivArrow.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);

        CharSequence prompt = typedArray.getText(3);
        if (prompt != null) tvPrompt.setText(prompt);
        // Recycling must come after the last read from the TypedArray.
        typedArray.recycle();
    }

    public void init() {

    }

    public void setPrompt(String prompt) {
        if (tvPrompt != null) {
            tvPrompt.setText(prompt);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showRedPoint() {
        if (tvPoint != null) {
            tvPoint.setVisibility(View.VISIBLE);
        }
    }
}
