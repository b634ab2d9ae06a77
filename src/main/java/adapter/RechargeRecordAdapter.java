/*
 * Binds a ChargeRecord to each row, with two layouts of text chosen by the record's type and a
 * check box mirroring its selection flag.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;
import bean.ChargeRecord;

/**
 * The charge records of a card that can be deleted: amount, reward (or times), time, and a check for the chosen ones.
 */
public class RechargeRecordAdapter extends BaseListAdapter<ChargeRecord> {

    public RechargeRecordAdapter(Context context, List<ChargeRecord> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_record;
    }

    /**
     * Type 1 is a times record: the first label shows the project and count, such as "X 5次", and
     * the second shows the plain amount. Any other type shows "充值￥" plus the amount and "赠送￥" plus
     * the reward. The check box is set from isSelected on every bind.
     */
    @Override
    protected void bind(int position, ChargeRecord item, View row) {
        ((TextView) row.findViewById(R.id.item_recharge_record_name)).setText(item.getType() == 1 ? item.getProjectName() + " " + item.getTimesNum() + "次" : "充值￥" + item.getAmount());
        ((TextView) row.findViewById(R.id.item_recharge_record_reward)).setText(item.getType() == 1 ? "￥" + item.getAmount() : "赠送￥" + item.getReward());
        ((TextView) row.findViewById(R.id.item_recharge_record_time)).setText(FormatUtils.formatDateTimeMinute(item.getChargeTime()));
        ((CheckBox) row.findViewById(R.id.item_recharge_record_check)).setChecked(item.isSelected());
    }
}
