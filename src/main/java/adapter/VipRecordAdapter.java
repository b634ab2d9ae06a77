/*
 * Binds each VipRecord to an item_vip_record row. spendType is used both to sign the amount and,
 * when the record has no project name, to label the row through typeText.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;
import app.util.NumberFormatUtil;
import bean.VipRecord;

/**
 * A member's card records: what (charge, spend, ...), amount, balance and time.
 */
public class VipRecordAdapter extends BaseListAdapter<VipRecord> {

    public VipRecordAdapter(Context context, List<VipRecord> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip_record;
    }

    /**
     * Only spendType 0 gets +; every other type, known or not, gets -. The name falls back to
     * typeText when the project name is null or empty.
     */
    @Override
    protected void bind(int position, VipRecord item, View row) {
        ((TextView) row.findViewById(R.id.item_vip_record_name)).setText(item.getProjectName() == null || item.getProjectName().length() == 0 ? typeText(item.getSpendType()) : item.getProjectName());
        ((TextView) row.findViewById(R.id.item_vip_record_amount)).setText((item.getSpendType() == 0 ? "+" : "-") + "￥" + NumberFormatUtil.formatPrice(item.getSpendPrice()));
        ((TextView) row.findViewById(R.id.item_vip_record_balance)).setText("余额￥" + NumberFormatUtil.formatPrice(item.getBalance()));
        ((TextView) row.findViewById(R.id.item_vip_record_time)).setText(FormatUtils.formatDateTimeMinute(item.getCreateTime()));
    }

    public void setData(Context context, List<VipRecord> items) {
        setData(items);
    }

    /** 0 充值, 1 消费, 2 扣款, 3 退卡. */
    private static String typeText(int spendType) {
        // Unknown types give an empty label, so a record with no project name and an unknown type
        // shows a blank name.
        switch (spendType) {
            case 0: return "充值";
            case 1: return "消费";
            case 2: return "扣款";
            case 3: return "退卡";
            default: return "";
        }
    }
}
