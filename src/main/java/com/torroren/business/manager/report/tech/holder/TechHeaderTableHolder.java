/*
 * Renders one sortable column header for the tech report table. Tapping the title posts a sort
 * request on the default EventBus, with the next state derived from item.sort. Binding also shows
 * a per-column prompt whose placement depends on the stored "reward_model" preference.
 */
package com.torroren.business.manager.report.tech.holder;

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

import expandable.HeaderHolder;

import de.greenrobot.event.EventBus;

public class TechHeaderTableHolder extends HeaderHolder<Column> {

    @BindView(R.id.item_tech_report_header_tv_title)
    public TextView tvTitle;
    @BindView(R.id.item_tech_report_header_tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.item_tech_report_header_tv_value)
    public TextView tvValue;
    @BindView(R.id.item_tech_report_header_iv_sort)
    public ImageView ivSort;
    // 标题点击排序
    @BindView(R.id.item_tech_report_header_ll_title)
    public LinearLayout rlDate;

    public TechHeaderTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onInit() {
        super.onInit();
        // 点击切换排序，列号从1开始
        rlDate.setOnClickListener(v -> {
            TableSort newSortBean = new TableSort();
            // 0 or 1 request 2, and anything else requests 1. The request is sent with the column
            // number (position plus one) and item.event, or 134 when item.event is not positive.
            newSortBean.sort = item.sort == 0 || item.sort == 1
                    ? 2 : 1;
            newSortBean.column = position + 1;
            // 发送排序事件
            Message2 message2 = new Message2(item.event > 0 ? item.event : 134);
            message2.setData(newSortBean);
            EventBus.getDefault().post(message2);
        });
    }

    @Override
    public void onBindData() {
        tvTitle.setText(item.columnName);
        // 是否金额类型
        tvValue.setText(item.isAmount ? "￥" + item.columnValue : item.columnValue);
        // Only sort values 0 and 1 have their own icons; every other value shows icon_sort_down.
        ivSort.setImageResource(item.sort == 0 ? R.mipmap.icon_sort_default
                : (item.sort == 1 ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down));
        // 列提示：原价或充值金额
        tvPrompt.setVisibility(View.VISIBLE);
        // The prompt is made visible first because the branches here only ever hide it, so a GONE
        // from an earlier bind would otherwise remain. With reward_model 0, the default when
        // unset, positions 1 and 2 show (原价) and 3 to 6 show (充值金额). In any other mode, positions
        // 2 to 5 show (充值金额). For example, position 2 reads (原价) in mode 0 but (充值金额) otherwise,
        // and position 0 never shows a prompt.
        if (PrefsUtil.getInt("reward_model", 0) == 0) {
            if (position == 1 || position == 2) {
                tvPrompt.setText("(原价)");
            } else if (position > 2 && position < 7) {
                tvPrompt.setText("(充值金额)");
            } else {
                tvPrompt.setVisibility(View.GONE);
            }
        } else {
            if (position > 1 && position < 6) {
                tvPrompt.setText("(充值金额)");
            } else {
                tvPrompt.setVisibility(View.GONE);
            }
        }
    }
}
