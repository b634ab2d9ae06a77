/*
 * Shows MarketCustomer items in item_market_customer rows through BaseListAdapter. Each bind sets
 * the nick, visit count, last visit, check state and avatar, and attaches a fresh click listener
 * to the call button that hands this row's phone to the selection listener. The listener is read
 * when a button is tapped, not when the row is bound, so setting it after the list is shown still
 * takes effect.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;
import model.MarketCustomer;

/**
 * The customers to market to: nick, visits, last visit, a call button, and a check for the chosen ones.
 */
public class CustomerListAdapter extends BaseListAdapter<MarketCustomer> {

    public CustomerListAdapter(Context context, List<MarketCustomer> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_market_customer;
    }

    /**
     * A lastTime of 0 or less leaves the last-visit text empty. The check box only shows
     * isSelected: nothing in this adapter writes a toggle back to the item.
     */
    @Override
    protected void bind(int position, MarketCustomer item, View row) {
        ((TextView) row.findViewById(R.id.item_market_customer_nick)).setText(item.getNick());
        ((TextView) row.findViewById(R.id.item_market_customer_count)).setText("消费" + item.getTotalCount() + "次");
        ((TextView) row.findViewById(R.id.item_market_customer_time)).setText(item.getLastTime() > 0 ? "最近消费 " + FormatUtils.formatDate(item.getLastTime()) : "");
        ((CheckBox) row.findViewById(R.id.item_market_customer_check)).setChecked(item.isSelected());
        ImageLoader.loadHeadImage(item.getAvatar(), (ImageView) row.findViewById(R.id.item_market_customer_avatar));
        // Captured per bind, so a recycled row's button calls the phone of the customer it now
        // shows.
        final String phone = item.getContactPhone();
        row.findViewById(R.id.item_market_customer_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (selectionListener != null) selectionListener.onCallPhone(phone);
            }
        });
    }

    /** Told when a customer's call button is tapped. */
    public interface SelectionListener {
        void onCallPhone(String phone);
    }

    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
