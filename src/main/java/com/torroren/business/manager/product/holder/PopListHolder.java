/*
 * Displays one plain string per row of a popup list, writing it into the title view with null
 * shown as an empty string.
 */
package com.torroren.business.manager.product.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class PopListHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_pop_list_tv_title)
    public TextView tvTitle;

    public PopListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // item is the inherited current value; items and position are not read here.
        tvTitle.setText(FormatUtils.nullToEmpty(item));
    }
}
