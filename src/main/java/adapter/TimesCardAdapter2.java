package adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import model.TimesCardItem;

/**
 * The customer's times cards on the older confirm-pay screen: each card's project, with a check
 * for whether it pays for the order. A tap on a card turns it on or off and tells the listener
 * (the card's row as groupPosition; a card holds one project, so childPosition is 0).
 */
public class TimesCardAdapter2 extends BaseListAdapter<TimesCardItem> {

    public interface TimesCardClickListener {
        void onTimesCardClick(int groupPosition, int childPosition);
    }

    private TimesCardClickListener listener;

    public TimesCardAdapter2(Context context, List<TimesCardItem> items, TimesCardClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    public void setData(List<TimesCardItem> items, TimesCardClickListener listener) {
        this.listener = listener;
        setData(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_confirm_pay_times_card;
    }

    @Override
    protected void bind(final int position, final TimesCardItem item, View row) {
        ((TextView) row.findViewById(R.id.item_confirm_pay_times_card_name)).setText(item.getProjectName() + "次卡");
        ((CheckBox) row.findViewById(R.id.item_confirm_pay_times_card_check)).setChecked(item.isSelected());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
                if (listener != null) listener.onTimesCardClick(position, 0);
            }
        });
    }
}
