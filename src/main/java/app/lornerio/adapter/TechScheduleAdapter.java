/*
 * Shows WorkManager items as rows, each new holder wrapping a view inflated from
 * item_attendance_tech_schedule.
 */
package app.lornerio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.WorkManager;
import com.torroren.business.manager.lornerio.holder.TechScheduleHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 排班情况
 */
public class TechScheduleAdapter extends BaseAdapter2<WorkManager> {

    public TechScheduleAdapter(List<WorkManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<WorkManager> createHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context and leaves the row unattached because attachToRoot
        // is false.
        return new TechScheduleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_tech_schedule, parent, false));
    }
}
