/*
 * Shows one column header of the tech project report table and turns a tap on it into a sort
 * request. The tap posts a Message2 carrying a TableSort on the default EventBus. This holder
 * never changes item.sort itself, so the sort icon only changes when the column is bound again
 * with new data.
 */
package com.torroren.business.manager.report.tech.holder;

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

import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

public class TechProjectHeaderTableHolder extends HeaderHolder<Column> {

    @BindView(R.id.item_tech_report_header_tv_title)
    public TextView tvTitle;
    @BindView(R.id.item_tech_report_header_tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.item_tech_report_header_tv_value)
    public TextView tvValue;
    @BindView(R.id.item_tech_report_header_iv_sort)
    public ImageView ivSort;
    @BindView(R.id.item_tech_report_header_ll_title)
    public LinearLayout rlDate;

    public TechProjectHeaderTableHolder(View view) {
        super(view);
    }

    @Override
    public void onInit() {
        super.onInit();
        rlDate.setOnClickListener(v -> {
            TableSort sort = new TableSort();
            // A column that is unsorted (0) or has sort 1 asks for 2, and any other value asks for
            // 1. Example: a header at position 2 with sort 1 posts sort 2 for column 3, because
            // columns are numbered from 1 here.
            sort.sort = (item.sort == 0 || item.sort == 1) ? 2 : 1;
            sort.column = position + 1;
            // A column without its own positive event code falls back to event 134.
            int event = item.event > 0 ? item.event : 134;
            Message2 message = new Message2(event);
            message.setData(sort);
            EventBus.getDefault().post(message);
        });
    }

    @Override
    public void onBindData() {
        tvTitle.setText(item.columnName);
        tvValue.setText(item.isAmount ? "￥" + item.columnValue : item.columnValue);
        // Icon per sort value: 0 shows the default icon, 1 shows up, and any other value shows
        // down.
        ivSort.setImageResource(item.sort == 0 ? R.mipmap.icon_sort_default : item.sort == 1 ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down);
        tvPrompt.setVisibility(View.VISIBLE);
        // The prompt label appears only on the first column, and only while the stored
        // reward_model preference is 0, which is also the value used when it is unset.
        int reward = PrefsUtil.getInt("reward_model", 0);
        if (position == 0 && reward == 0) {
            tvPrompt.setText("(原价)");
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
    }
}
