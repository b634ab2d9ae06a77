/*
 * Rows of leave requests: technician number, period, type with an optional remark, and state. The
 * static helpers turn the raw fields into that text. A request counted in whole days shows dates;
 * a shorter one shows times.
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
 * The shop's leave requests: technician, period, type and review state.
 */
public class LorneRioAdapter extends BaseListAdapter<AskLeave> {

    public LorneRioAdapter(Context context, List<AskLeave> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lorne_rio;
    }

    @Override
    protected void bind(int position, AskLeave item, View row) {
        ((TextView) row.findViewById(R.id.item_lorne_rio_tech_no)).setText(item.getTechNo());
        ((TextView) row.findViewById(R.id.item_lorne_rio_period)).setText(period(item.getStartTime(), item.getEndTime(), item.getDays()));
        // An unknown type gives an empty string, so the row then shows just "类型：".
        String type = leaveType(item.getType());
        // A null description becomes empty, and an empty remark leaves out the second line.
        String remark = FormatUtils.nullToEmpty(item.getDescription());
        ((TextView) row.findViewById(R.id.item_lorne_rio_type)).setText("".equals(remark) ? "类型：" + type : "类型：" + type + "\n备注：" + remark);
        ((TextView) row.findViewById(R.id.item_lorne_rio_state)).setText(state(item));
    }

    /** Whole days show the dates and the day count, shorter leave the minutes and the hours. */
    static String period(long start, long end, int days) {
        if (days > 0) {
            // endTime is not used here; the last date is start plus days-1 whole days. For
            // example, 3 days from the 1st show the 1st to the 3rd and "3天".
            return FormatUtils.formatDate(start) + " ~ " + FormatUtils.formatDate(start + (days - 1) * 86400000L) + "  " + days + "天";
        }
        // Both ends are shown to the minute, then the span in milliseconds as hours by
        // formatHours.
        return FormatUtils.formatDateTimeMinute(start) + " ~ " + FormatUtils.formatDateTimeMinute(end) + "  " + FormatUtils.formatHours(end - start);
    }

    /** Cancelled first, then expired, then the review: 0 pending, 1 accepted, else refused. */
    static String state(AskLeave item) {
        if (item.getIsCanceled() == 1) return "已取消";
        // A cancelled request never reaches this line. An unreviewed one shows 已过期 when
        // expiredFlag is 1, else 待审核.
        if (item.getIsAccepted() == 0) return item.getExpiredFlag() == 1 ? "已过期" : "待审核";
        // Any reviewed value other than 1 shows 已拒绝.
        return item.getIsAccepted() == 1 ? "已通过" : "已拒绝";
    }

    /** 0 工休, 1 事假, 2 病假, 3 公休. */
    static String leaveType(int type) {
        switch (type) {
            case 0: return "工休";
            case 1: return "事假";
            case 2: return "病假";
            case 3: return "公休";
            // Types outside 0 to 3 give an empty string.
            default: return "";
        }
    }
}
