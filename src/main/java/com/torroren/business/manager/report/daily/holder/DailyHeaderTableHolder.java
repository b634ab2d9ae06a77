/*
 * Renders one header cell of the daily report table from a Column and turns taps on its rlDate
 * area into sort requests. onBindData writes the column name, the value, the value colour and the
 * sort icon. The listener that onInit attaches builds a TableSort from the current item and
 * position, wraps it in a Message2 and posts it on the default EventBus.
 */
package com.torroren.business.manager.report.daily.holder;

import expandable.HeaderHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.TableSort;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 日报表
 * header
 */
public class DailyHeaderTableHolder extends HeaderHolder<Column> {

    @BindView(R.id.item_daily_report_header_tv_title)
    public TextView tvTitle;
    @BindView(R.id.item_daily_report_header_tv_value)
    public TextView tvValue;
    @BindView(R.id.item_daily_report_header_iv_sort)
    public ImageView ivSort;
    @BindView(R.id.item_daily_report_header_ll_date)
    public LinearLayout rlDate;

    public DailyHeaderTableHolder(View view) {
        super(view);
    }

    @Override
    public void onInit() {
        super.onInit();
        rlDate.setOnClickListener(v -> {
            TableSort sort = new TableSort();
            // An unsorted (0) or up-icon (1) column asks for 2, and anything else asks for 1; a
            // cell showing the down icon therefore requests 1.
            sort.sort = (item.sort == 0 || item.sort == 1) ? 2 : 1;
            // Column 0 is posted by the left-top title cell, so the header at position 2 posts
            // column 3.
            sort.column = position + 1;
            // fall back to the default sort event
            Message2 message2 = new Message2(item.event > 0 ? item.event : 134);
            message2.setData(sort);
            EventBus.getDefault().post(message2);
        });
    }

    @Override
    public void onBindData() {
        tvTitle.setText(item.columnName);
        // Amount columns get a yuan-sign prefix, so a value of 120 shows as ￥120.
        tvValue.setText(item.isAmount ? "￥" + item.columnValue : item.columnValue);
        tvValue.setTextColor(ResourceUtils.getColor(item.isRed ? R.color.price : R.color.one_level));
        ivSort.setVisibility(item.hasSort ? View.VISIBLE : View.GONE);
        ivSort.setImageResource(item.sort == 0 ? R.mipmap.icon_sort_default
                : item.sort == 1 ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down);
    }

}
