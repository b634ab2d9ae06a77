/*
 * Lists WriteOff items, handing every holder it creates the order code given at construction along
 * with its inflated row.
 */
package app.market.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOff;
import com.torroren.business.home.market.holder.MarketOrderCodeHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MarketOrderCodeAdapter extends BaseAdapter2<WriteOff> {

    /**
     * Read each time createHolder runs, so reassigning it affects only holders created afterwards.
     */
    public String orderCode;

    public MarketOrderCodeAdapter(List<WriteOff> items, String orderCode) {
        super(items);
        this.orderCode = orderCode;
    }

    @Override
    public BaseViewHolder<WriteOff> createHolder(ViewGroup parent, int viewType) {
        return new MarketOrderCodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_order_code, parent, false), orderCode);
    }
}
