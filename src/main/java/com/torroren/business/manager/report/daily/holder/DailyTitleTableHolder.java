/*
 * Renders the left-top corner cell of the daily report table, showing only a sort icon derived
 * from the Column item, and posts a sort request when its rlDate area is tapped. The click builds
 * a TableSort for column 0, the index left free by DailyHeaderTableHolder, whose columns start at
 * position plus one. The request is sent on the default EventBus inside a Message2.
 */
package com.torroren.business.manager.report.daily.holder;

import expandable.TopHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.TableSort;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * 日报表
 * left-top
 */
public class DailyTitleTableHolder extends TopHolder<Column> {

    @BindView(R.id.item_daily_report_title_rl_date)
    public RelativeLayout rlDate;
    @BindView(R.id.item_daily_report_title_iv_sort)
    public ImageView ivSort;

    public boolean ascending = true;

    public DailyTitleTableHolder(View view) {
        super(view);
    }

    @Override
    public void onInit() {
        super.onInit();
        rlDate.setOnClickListener(v -> {
            ascending = !ascending;
            TableSort sort = new TableSort();
            // Same toggle as the header cells: a sort of 0 or 1 requests 2, and any other value
            // requests 1.
            sort.sort = (item.sort == 0 || item.sort == 1) ? 2 : 1;
            sort.column = 0;
            // fall back to the default sort event
            Message2 message2 = new Message2(item.event > 0 ? item.event : 134);
            message2.setData(sort);
            EventBus.getDefault().post(message2);
        });
    }

    @Override
    public void onBindData() {
        ivSort.setImageResource(item.sort == 0 ? R.mipmap.icon_sort_default
                : item.sort == 1 ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down);
    }

}
