/*
 * Shows one plain string per list row by writing the holder's current item into a single text
 * view, passing it through FormatUtils.nullToEmpty first.
 */
package com.torroren.business.manager.sms.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class TemplateOuterHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_template_outer_value)
    public TextView tvValue;

    public TemplateOuterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        tvValue.setText(FormatUtils.nullToEmpty(item));
    }
}
