/*
 * Shows one string cell of a report table and reports taps on it. onBindData puts item into
 * tvTitle. A click posts event code 163 through ResourceUtils.postEvent carrying groupPosition, so
 * the receiver gets the row's group index, not the string.
 */
package com.torroren.business.manager.report.tech.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import app.util.ResourceUtils;

import expandable.ChildHolder;

public class TechContentTableHolder extends ChildHolder<String> {

    @BindView(R.id.item_tech_report_content_tv_title)
    public TextView tvTitle;

    public TechContentTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onInit() {
        super.onInit();
        // 点击行时通知外部处理
        itemView.setOnClickListener(v -> ResourceUtils.postEvent(163, groupPosition));
    }

    @Override
    public void onBindData() {
        tvTitle.setText(item);
    }

}
