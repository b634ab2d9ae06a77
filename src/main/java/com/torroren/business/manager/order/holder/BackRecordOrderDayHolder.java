/*
 * Binds one day cell of a calendar-style picker. It marks the day selectable only inside a window
 * that ends today, and colours the text and background by selection, selectability and an empty
 * label. It shows the today marker when the day's date equals the current date.
 */
package com.torroren.business.manager.order.holder;

import android.view.View;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BackRecordOrderDay;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BackRecordOrderDayHolder extends BaseViewHolder<BackRecordOrderDay> {

    @BindView(R.id.item_back_record_order_day_now)
    public TextView tvNow;
    @BindView(R.id.item_back_record_order_day_content)
    public TextView tvContent;
    @BindView(R.id.item_back_record_order_day_host)
    public AutoFrameLayout host;

    public BackRecordOrderDayHolder(View v) {
        super(v);
    }

    @Override
    public void bindData(List<BackRecordOrderDay> data, int position, BaseAdapter2<BackRecordOrderDay> adapter) {
        // now is the current time formatted and then parsed back by FormatUtils, so it keeps only
        // what that format keeps. The equality tests against item.date below depend on that.
        long now = FormatUtils.parseDate(FormatUtils.formatDate(new Date().getTime())).getTime();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        // Going back 364 days and counting both ends gives a 365-day window: today plus the 364
        // days before it.
        c.add(Calendar.DAY_OF_YEAR, -364);
        long morning = c.getTimeInMillis();
        // Only days within the last 365 days up to today can be selected
        item.canSelect = item.date <= now && item.date >= morning;

        String day = FormatUtils.nullToEmpty(item.day);
        tvContent.setText(day);
        if (item.isSelected) {
            tvContent.setTextColor(ResourceUtils.getColor(R.color.white));
            host.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            // On the blue selected background the today marker turns white. In a selected cell
            // that is not today, the marker is hidden by the visibility line below anyway.
            int color = now == item.date ? R.color.white : R.color.blue;
            tvNow.setTextColor(ResourceUtils.getColor(color));
        } else {
            int color = item.canSelect ? R.color.one_level : R.color.four_level;
            tvContent.setTextColor(ResourceUtils.getColor(color));
            // An empty day label gets the app background instead of white.
            int bg = "".equals(day) ? R.color.background_app : R.color.white;
            host.setBackgroundColor(ResourceUtils.getColor(bg));
            tvNow.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
        tvNow.setVisibility(now == item.date ? View.VISIBLE : View.GONE);
    }

}
