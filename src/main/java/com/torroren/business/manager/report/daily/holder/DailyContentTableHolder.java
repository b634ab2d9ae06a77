/*
 * Shows one content cell of the daily report table by writing the holder's inherited string item
 * into its title TextView.
 */
package com.torroren.business.manager.report.daily.holder;

import expandable.ChildHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

/**
 * 日报表
 * content
 */
public class DailyContentTableHolder extends ChildHolder<String> {

    @BindView(R.id.item_daily_report_content_tv_title)
    public TextView tvTitle;

    public DailyContentTableHolder(View view) {
        super(view);
    }

    @Override
    public void onBindData() {
        // Unlike the left-column holder, there is no fallback text for an empty item here.
        tvTitle.setText(item);
    }

}
