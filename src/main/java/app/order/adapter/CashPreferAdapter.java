/*
 * Lists Prefer entries through OrderCashPreferHolder rows. While binding, it keeps hold of the
 * holder showing the entry whose preferId is 1, so that refreshPreferHolder can later have that
 * row restore its discount text.
 */
package app.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.home.order.holder.OrderCashPreferHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：结账列表中，优惠方式item
 */

public class CashPreferAdapter extends BaseAdapter2<Prefer> {

    public Object tag;
    /**
     * Set only in onBindViewHolder; null until a row with preferId 1 is bound, and replaced each
     * time such a row is bound again.
     */
    public BaseViewHolder preferHolder;


    public CashPreferAdapter(List<Prefer> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<Prefer> createHolder(ViewGroup parent, int viewType) {
        return new OrderCashPreferHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_prefer, parent, false));
    }

    /**
     * Does nothing unless a holder for preferId 1 has been bound.
     */
    public void refreshPreferHolder() {
        if (preferHolder instanceof OrderCashPreferHolder) {
            ((OrderCashPreferHolder) preferHolder).restoreDiscountText();
        }
    }


    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 记住优惠ID为1的item的holder
        if (items.get(position).preferId == 1) {
            // Stored only after the base class has bound it.
            preferHolder = (BaseViewHolder) holder;
        }
    }
}
