/*
 * Fills one schedule cell in a list from a WorkManager item. It writes the date text, shows or
 * hides the leave marker, and sets the cell background from the item's schedule code. The three
 * view fields are public so that the matching _ViewBinding class can assign them.
 */
package com.torroren.business.manager.lornerio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.WorkManager;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class TechScheduleHolder extends BaseViewHolder<WorkManager> {

    @BindView(R.id.item_tech_schedule_date)
    public CustomTextView date;
    @BindView(R.id.item_tech_schedule_leave)
    public TextView leave;
    @BindView(R.id.item_tech_schedule_host)
    public AutoFrameLayout host;

    public TechScheduleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<WorkManager> datas, int position, BaseAdapter2<WorkManager> adapter) {
        // item is the holder's current WorkManager, inherited from BaseViewHolder; its date,
        // schedule and isOff fields drive everything below.
        date.setRawText(item.date);
        // The leave marker shows only for off days whose schedule is not 5. For example, isOff
        // true with schedule 0 shows it in blue, isOff true with schedule 3 shows it in the full
        // color, and schedule 5 hides it whatever isOff is.
        if (item.schedule != 5 && item.isOff) {
            leave.setVisibility(View.VISIBLE);
            leave.setTextColor(item.schedule == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.full));
        } else {
            leave.setVisibility(View.GONE);
        }
        // Each schedule code from -1 to 5 picks its own background color; -1 takes the app's plain
        // background color.
        switch (item.schedule) {
            case -1:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
                break;
            case 0:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.full));
                break;
            case 1:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.morning));
                break;
            case 2:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.noon));
                break;
            case 3:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.night));
                break;
            case 4:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.rest));
                break;
            case 5:
                host.setBackgroundColor(ResourceUtils.getColor(R.color.holiday));
                break;
            // Any other code leaves the background color as it already was.
            default:
                break;
        }
    }
}
