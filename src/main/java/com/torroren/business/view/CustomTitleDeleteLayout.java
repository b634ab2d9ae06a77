/*
 * Title row with a delete area. The constructor inflates the layout and makes the delete host, not
 * the whole row, the click target. Every click on it reaches the listener as onDelete. setTitle
 * shows null as empty text, and hideDelete removes the delete area from the layout.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CustomTitleDeleteLayout extends AutoRelativeLayout implements View.OnClickListener {

    public interface DeleteListener {
        void onDelete();
    }

    public CustomTextView label;
    public AutoLinearLayout deleteHost;
    public DeleteListener listener;
    
    public CustomTitleDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_title_delete_layout, this, true);
        label = (CustomTextView) findViewById(R.id.custom_title_delete_label);
        deleteHost = (AutoLinearLayout) findViewById(R.id.custom_title_delete_host);
        // deleteHost is the only view registered here, so onClick needs no id check.
        deleteHost.setOnClickListener(this);
    }
    
    public void setTitle(String title) {
        label.setFormattedText(title);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDelete();
        }
    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    // 不再显示删除按钮
    public void hideDelete() {
        // GONE rather than INVISIBLE, so the host no longer takes up space and can no longer be
        // clicked.
        deleteHost.setVisibility(GONE);
    }
}
