/*
 * Lists PayMethod entries as rows, each filled by an OrderCashPayHolder; the list goes straight to
 * BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.home.order.holder.OrderCashPayHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：收款Adapter
 */
public class CashPayAdapter extends BaseAdapter2<PayMethod> {

    public CashPayAdapter(List<PayMethod> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<PayMethod> createHolder(ViewGroup parent, int viewType) {
        // The false argument keeps the inflated row unattached so RecyclerView can add it itself.
        return new OrderCashPayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_pay, parent, false));
    }

}
