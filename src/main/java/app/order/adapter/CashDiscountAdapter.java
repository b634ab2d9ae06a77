/*
 * Lists Prefer entries as rows, each filled by an OrderCashDiscountHolder; the constructor hands
 * the list straight to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.home.order.holder.OrderCashDiscountHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：结账界面手动优惠Adapter
 */

public class CashDiscountAdapter extends BaseAdapter2<Prefer> {


    public CashDiscountAdapter(List<Prefer> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<Prefer> createHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params without attaching the view, since
        // RecyclerView attaches each row itself.
        return new OrderCashDiscountHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_discount, parent, false));
    }

}
