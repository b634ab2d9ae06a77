/*
 * Binds each AskLeave request to three labels. The period, type name and review state text come
 * from LorneRioAdapter's static helpers, so both adapters format them the same way.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;
import bean.AskLeave;

/**
 * One technician's leave requests: period, type and review state.
 */
public class TechLorneRioAdapter extends BaseListAdapter<AskLeave> {

    public TechLorneRioAdapter(Context context, List<AskLeave> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tech_lorne_rio;
    }

    /**
     * The period text is built from the start time, the end time and the day count together.
     */
    @Override
    protected void bind(int position, AskLeave item, View row) {
        ((TextView) row.findViewById(R.id.item_tech_lorne_rio_period)).setText(
                LorneRioAdapter.period(item.getStartTime(), item.getEndTime(), item.getDays()));
        String type = LorneRioAdapter.leaveType(item.getType());
        // A null description becomes empty, and the "备注" line is added under the type only when a
        // remark is left.
        String remark = FormatUtils.nullToEmpty(item.getDescription());
        ((TextView) row.findViewById(R.id.item_tech_lorne_rio_type)).setText("".equals(remark) ? "类型：" + type : "类型：" + type + "\n备注：" + remark);
        ((TextView) row.findViewById(R.id.item_tech_lorne_rio_state)).setText(LorneRioAdapter.state(item));
    }
}
