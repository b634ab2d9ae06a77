/*
 * Shows a label with a row of tags. The constructor inflates the layout, reads the label text from
 * XML attributes and keeps references to the tag container, a tip text and an arrow icon. setTags
 * shows the tag container when the list has entries and rebuilds the tags each time; otherwise it
 * shows the tip. clearTags returns to the tip-only state. Each tag is a separately inflated item
 * view appended to the container.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import app.util.FormatUtils;

public class CustomTagLayout extends AutoRelativeLayout {

    /**
     * Kept so addTag can inflate each tag item.
     */
    public Context context;
    public TagsLayout tagsLayout;
    public TextView tipView;
    public ImageView goToIcon;

    public CustomTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.custom_tag_layout, this, true);
        TextView tagLabel = (TextView) findViewById(R.id.custom_tag_label);
        tagsLayout = (TagsLayout) findViewById(R.id.custom_tag_tags);
        tipView = (TextView) findViewById(R.id.custom_tag_tip);
        goToIcon = (ImageView) findViewById(R.id.custom_tag_go_to);

        // Index 0 of the styleable holds the label text. A missing attribute gives null, which is
        // shown as empty text.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTagLayout);
        if (attributes != null) {
            String labelText = attributes.getString(0);
            tagLabel.setText(FormatUtils.nullToEmpty(labelText));
            // Called only after the label is read, because the TypedArray can't be used once
            // recycled.
            attributes.recycle();
        }
    }

    public void setTags(ArrayList<String> tags) {
        // A null list and an empty list both count as having no tags, so the tip is shown instead.
        if (tags != null && tags.size() > 0) {
            // 有
            tipView.setVisibility(GONE);
            tagsLayout.setVisibility(VISIBLE);
            // 清空原有标签，防止重复添加
            tagsLayout.removeAllViews();
            // 添加新的tag
            for (String tagContent : tags) {
                addTag(tagContent);
            }
        } else {
            // 无
            tipView.setVisibility(VISIBLE);
            tagsLayout.setVisibility(GONE);
        }
    }

    /**
     * 清空已有标签
     */
    public void clearTags() {
        tipView.setVisibility(VISIBLE);
        tagsLayout.removeAllViews();
        tagsLayout.setVisibility(GONE);
    }

    /*
     * 隐藏前往指示图
     */
    public void hideGoTo() {
        goToIcon.setVisibility(INVISIBLE);
    }

    private void addTag(String content) {
        // Inflated without a parent, so the layout_ attributes on the item's root view are not
        // applied.
        View item = LayoutInflater.from(context).inflate(R.layout.item_tech_skill, null);
        TextView tagContent = (TextView) item.findViewById(R.id.item_tech_skill_content);
        tagContent.setText(content);
        tagsLayout.addView(item);
    }
}
