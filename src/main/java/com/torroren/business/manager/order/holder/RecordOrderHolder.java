/*
 * Binds one date cell of a record picker. A positive date shows its number, coloured according to
 * the selection, today and isOver flags. A date of zero or below renders as a blank cell on the
 * app background.
 */
package com.torroren.business.manager.order.holder;

import android.view.View;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ResourceUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TimeItem;

import java.util.List;

public class RecordOrderHolder extends BaseViewHolder<TimeItem> {

    @BindView(R.id.item_record_order_tv_date)
    public TextView tvDate;
    @BindView(R.id.item_record_order_tv_today)
    public TextView tvToday;

    public RecordOrderHolder(View v) {
        super(v);
    }

    @Override
    public void bindData(List<TimeItem> data, int position, BaseAdapter2<TimeItem> adapter) {
        // Every view is reset first so that nothing from an earlier bind of this holder survives
        // into the new item.
        tvDate.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        tvDate.setTextColor(ResourceUtils.getColor(R.color.one_level));
        tvToday.setVisibility(View.GONE);
        tvToday.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvDate.setText("");
        if (item.date > 0) {
            // The empty string is prepended to turn the int into text.
            tvDate.setText("" + item.date);
            if (item.isSelected) {
                tvDate.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
                tvDate.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tvDate.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            }
            // isToday is checked before isOver, so a today cell never gets the four_level text
            // colour even when isOver is set.
            if (item.isToday) {
                tvToday.setVisibility(View.VISIBLE);
                if (item.isSelected) {
                    // The marker turns white only on the blue selected background. Otherwise it
                    // keeps the blue set during the reset.
                    tvToday.setTextColor(ResourceUtils.getColor(R.color.white));
                }
            } else if (item.isOver) {
                tvDate.setTextColor(ResourceUtils.getColor(R.color.four_level));
            }
        }
    }

}
