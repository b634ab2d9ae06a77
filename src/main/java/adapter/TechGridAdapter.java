/*
 * Binds each TechInfo of the leave screen grid to its number, its name and a leave mark.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import model.TechInfo;

/**
 * The technicians of the leave screen: number and name; one on leave is marked.
 */
public class TechGridAdapter extends BaseListAdapter<TechInfo> {

    public TechGridAdapter(Context context, List<TechInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tech_grid;
    }

    /**
     * A leave flag of 1 shows "请假"; any other value leaves the state label empty.
     */
    @Override
    protected void bind(int position, TechInfo item, View row) {
        ((TextView) row.findViewById(R.id.item_tech_grid_no)).setText(item.getTechNo());
        ((TextView) row.findViewById(R.id.item_tech_grid_name)).setText(item.getTechName());
        ((TextView) row.findViewById(R.id.item_tech_grid_state)).setText(item.getLeaveFlag() == 1 ? "请假" : "");
    }
}
