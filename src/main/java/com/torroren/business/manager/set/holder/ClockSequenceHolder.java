package com.torroren.business.manager.set.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ClockTech;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class ClockSequenceHolder extends BaseViewHolder<ClockTech> {

    @BindView(R.id.item_clock_sequence_no)
    public TextView tvNo;
    @BindView(R.id.item_clock_sequence_schedule)
    public TextView tvSchedule;

    public ClockSequenceHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills the row from the inherited item field; the list and position arguments are not read. A
     * null tech number shows as empty text.
     */
    @Override
    public void bindData(List<ClockTech> item, int position, BaseAdapter2<ClockTech> adapter) {
        tvNo.setText(FormatUtils.nullToEmpty(this.item.techNo));
        // Schedules above 3 have no label to show
        if (this.item.schedule > 3) {
            tvSchedule.setVisibility(View.GONE);
        } else {
            // Both branches set visibility, so a row hidden for one item is shown again if this
            // holder is bound to another.
            tvSchedule.setVisibility(View.VISIBLE);
            tvSchedule.setText(FormatUtils.timeOfDayText(this.item.schedule));
        }
    }

}
