/*
 * Shows one name/value pair in a performance grid cell.
 */
package com.torroren.business.home.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.NameValueItem;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class PerformanceDetailHolder extends BaseViewHolder<NameValueItem> {


    @BindView(R.id.item_performance_detail_tv_name)
    public TextView tvName;
    @BindView(R.id.item_performance_detail_tv_value)
    public TextView tvValue;


    public PerformanceDetailHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(List<NameValueItem> items, int position, BaseAdapter2<NameValueItem> adapter) {
        // A null item clears both texts, so a reused cell doesn't keep the previous pair.
        if (item != null) {
            tvName.setText(item.name);
            tvValue.setText(item.value);
        } else {
            tvName.setText(null);
            tvValue.setText(null);
        }
    }
}
