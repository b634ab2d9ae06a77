/*
 * Shows a member avatar as either an image or a text badge. setHead picks one by whether the head
 * URL is empty, makes just one of the two views visible, and fills it from the URL or from the
 * name.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;
import app.util.ImageLoader;

/**
 * 自定义会员头像布局
 *
 */
public class CustomVipMemberHeadLayout extends AutoLinearLayout {

    public ImageView picView;
    public ShapeTextView textPicView;

    public CustomVipMemberHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_vip_member_head, this, true);
        picView = (ImageView) findViewById(R.id.custom_vip_member_head_pic);
        textPicView = (ShapeTextView) findViewById(R.id.custom_vip_member_head_text_pic);
    }

    public void setHead(String head, String name) {
        String headUrl = FormatUtils.nullToEmpty(head);
        // Both branches set both visibilities, so a repeated setHead on the same view switches
        // cleanly between image and text.
        if ("".equals(headUrl)) {
            picView.setVisibility(GONE);
            textPicView.setVisibility(VISIBLE);
            textPicView.setText(FormatUtils.wrapAtHalf(name));
        } else {
            picView.setVisibility(VISIBLE);
            textPicView.setVisibility(GONE);
            ImageLoader.loadHeadImage(headUrl, picView);
        }
    }

}
