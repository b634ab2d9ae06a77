/*
 * Lists PayMethod entries as rows, each filled by an OrderCashPayMethodHolder; the same element
 * type as CashPayAdapter, shown with a different holder and layout.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.home.order.holder.OrderCashPayMethodHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：结账列表中，付款方式item
 */

public class CashPayMethodAdapter extends BaseAdapter2<PayMethod> {

    public CashPayMethodAdapter(List<PayMethod> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<PayMethod> createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, which RecyclerView needs because it adds rows
        // itself.
        return new OrderCashPayMethodHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cash_pay_method, parent, false));
    }

}
