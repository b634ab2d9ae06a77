package ce;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import adapter.BaseListAdapter;
import app.event.Message2;
import app.util.FormatUtils;
import ch.VipCardRecord;
import de.greenrobot.event.EventBus;

/**
 * The records of a card that can be revoked (charges, deductions or refunds): time, amount,
 * reward or times left. Only the chosen record (the newest one that may be revoked) has the
 * revoke button; it posts event 3020 with the operate case ((card type - 1) * 3 + operation - 1)
 * and the record.
 */
public class VipCardRecordAdapter extends BaseListAdapter<VipCardRecord> {

    private final int type;

    public VipCardRecordAdapter(Context context, int type, List<VipCardRecord> items) {
        super(context, items);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip_card_record;
    }

    @Override
    protected void bind(int position, final VipCardRecord item, View row) {
        ((TextView) row.findViewById(R.id.item_vip_card_record_time)).setText(FormatUtils.formatDateTimeMinute(item.getTime()));
        ((TextView) row.findViewById(R.id.item_vip_card_record_price)).setText("￥" + item.getPrice());
        String detail;
        if (item.getCardType() == 2) {
            detail = item.getOptType() == 1 ? item.getTimes() + "次" : "剩余" + item.getRemainNum() + "次";
        } else {
            detail = item.getOptType() == 1 ? "赠送￥" + item.getReward() : "折扣" + item.getDiscount();
        }
        ((TextView) row.findViewById(R.id.item_vip_card_record_detail)).setText(detail);
        View revoke = row.findViewById(R.id.item_vip_card_record_revoke);
        revoke.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message2 event = new Message2(3020, (item.getCardType() - 1) * 3 + item.getOptType() - 1);
                event.setData(item);
                EventBus.getDefault().post(event);
            }
        });
    }
}
