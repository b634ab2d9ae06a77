/*
 * Binds one ClockTech into a CustomClockLayout and shows a Space under the item only when the item
 * sits in the last row of a three-per-row grid.
 */
package com.torroren.business.home.clock.holder;

import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.view.CustomClockLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ClockTechHolder extends BaseViewHolder<ClockTech> {

    @BindView(R.id.item_clock_tech_tech)
    public CustomClockLayout clTech;

    @BindView(R.id.item_clock_tech_space)
    public Space space;

    public ClockTechHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ClockTech> items, int position, BaseAdapter2<ClockTech> adapter) {
        clTech.bindTech(item);
        int size = items.size();
        // For example, with size 7, row is 2 and mod is 1, so only position 6 shows the space.
        // With size 6, mod is 0, so positions 3 to 5 show it.
        int row = size / 3;
        int mod = size % 3;
        // 仅最后一行显示间隔
        if (mod == 0) {
            space.setVisibility(position >= size - 3 ? View.VISIBLE : View.GONE);
        } else {
            space.setVisibility(position >= (row * 3) ? View.VISIBLE : View.GONE);
        }
    }
}
