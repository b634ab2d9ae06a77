/*
 * Shows one left-column row label of the daily report table by writing the inherited string item
 * into its title TextView.
 */
package com.torroren.business.manager.report.daily.holder;

import expandable.GroupHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

/**
 * 日报表
 * left
 */
public class DailyLeftTableHolder extends GroupHolder<String> {

    @BindView(R.id.item_daily_report_left_tv_title)
    public TextView tvTitle;

    public DailyLeftTableHolder(View view) {
        super(view);
    }

    @Override
    public void onBindData(int position) {
        // Null or empty labels show an em dash, so a row label is never blank.
        tvTitle.setText(TextUtils.isEmpty(item) ? "—" : item);
    }

}
