/*
 * Shows a project name and turns on a tag view when the type is exactly "CHAIN". A null name or
 * type counts as empty.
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
 * description:项目名称控件，连锁项目显示标记
 */
public class CustomProjectNameLayout extends AutoFrameLayout {
    public TextView chainTag;
    public TextView nameContent;

    public CustomProjectNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_project_name_layout, this, true);
        chainTag = (TextView) findViewById(R.id.custom_project_name_chain);
        nameContent = (TextView) findViewById(R.id.custom_project_name_content);
    }

    public void setProjectName(String name, String projectType) {
        String temp = FormatUtils.nullToEmpty(name);
        String type = FormatUtils.nullToEmpty(projectType);
        if ("CHAIN".equals(type)) {
            chainTag.setVisibility(VISIBLE);
            // The frame layout stacks the tag and the name on top of each other, so the leading
            // spaces keep the start of the name clear of the tag.
            nameContent.setText("         " + temp);
        } else {
            // Any type other than "CHAIN", including empty, hides the tag and shows the name
            // without padding.
            chainTag.setVisibility(GONE);
            nameContent.setText(temp);
        }
    }
}
