/*
 * Renders one sortable column header and turns a tap on its title into a sort request posted on
 * the default EventBus. The requested state is derived from the column's current item.sort, and
 * the icon shows that same value. The holder never changes item.sort itself, so the icon changes
 * only after the receiver updates the Column and the header is bound again.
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

import expandable.HeaderHolder;

import de.greenrobot.event.EventBus;

public class TechDistributionHeaderHolder extends HeaderHolder<Column> {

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

    public TechDistributionHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onInit() {
        super.onInit();
        // 点击切换排序，列号从1开始
        rlDate.setOnClickListener(v -> {
            TableSort newSortBean = new TableSort();
            // 0 or 1 become 2, and any other value becomes 1. For example, sort 0 requests 2,
            // which binds as icon_sort_down, and a second tap then requests 1.
            newSortBean.sort = item.sort == 0 || item.sort == 1
                    ? 2 : 1;
            // Header index 0 is sent as column 1, index 3 as column 4.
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
        // Only 0 and 1 map to their own icons; every other value shows icon_sort_down.
        ivSort.setImageResource(item.sort == 0 ? R.mipmap.icon_sort_default
                : (item.sort == 1 ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down));
        // 不显示列提示
        tvPrompt.setVisibility(View.GONE);
    }
}
