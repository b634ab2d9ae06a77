/*
 * Label-and-value row for showing a chosen item. It displays a label, an optional required mark,
 * the content or a hint, and a trailing icon, all set from XML attributes at construction and
 * changeable later through setLabel, setContent and setHint. This class sets no click listener of
 * its own. disable hides the icon, greys the content and calls setClickable(false).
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

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomSelectLayout extends AutoRelativeLayout {

    public TextView labelView;
    public TextView contentView;
    public ImageView iconView;

    public CustomSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_select_layout, this, true);
        labelView = (TextView) findViewById(R.id.custom_select_tv_label);
        TextView pointView = (TextView) findViewById(R.id.custom_select_tv_point);
        contentView = (TextView) findViewById(R.id.custom_select_tv_content);
        iconView = (ImageView) findViewById(R.id.custom_select_iv_to);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectLayout);
        if(a != null){
            String label = a.getString(1);
            // The label is always overwritten, with the nullToEmpty result when the attribute is
            // missing, whereas the hint and content below keep the layout's values unless a
            // non-empty attribute is given.
            labelView.setText(FormatUtils.nullToEmpty(label));
            boolean showPoint = a.getBoolean(2, true);
            pointView.setVisibility(showPoint ? View.VISIBLE : View.GONE);
            String hint = a.getString(0);
            if(!"".equals(FormatUtils.nullToEmpty(hint))){
                contentView.setHint(hint);
            }
            String content = a.getString(4);
            if(!"".equals(FormatUtils.nullToEmpty(content))){
                contentView.setText(content);
            }
            // The icon is visible by default, unless the attribute sets it to false.
            boolean showIcon = a.getBoolean(3, true);
            iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            a.recycle();
        }
    }

    public String getContent(){
        return contentView.getText().toString();
    }

    public void setLabel(String label){
        labelView.setText(FormatUtils.nullToEmpty(label));
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setHint(String hint){
        contentView.setHint(hint);
    }

    /**
     * The content is trimmed first, so whitespace-only content counts as empty.
     */
    public boolean isContentEmpty(){
        return "".equals(contentView.getText().toString().trim());
    }

    /**
     * INVISIBLE keeps the icon's space in the layout. setClickable(false) holds only until a later
     * setOnClickListener call, which makes a view clickable again.
     */
    public void disable(){
        iconView.setVisibility(INVISIBLE);
        contentView.setTextColor(ResourceUtils.getColor(R.color.three_level));
        setClickable(false);
    }

}
