/*
 * Turns a list of PayMethod entries into rows drawn by OrderPayInfoSpecifyMethodHolder.
 * BaseAdapter2 keeps the list, and this subclass only creates each row's holder.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.home.order.holder.OrderPayInfoSpecifyMethodHolder;

import java.util.List;

public class SpecifyPayMethodAdapter extends BaseAdapter2<PayMethod> {

    public SpecifyPayMethodAdapter(List<PayMethod> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<PayMethod> createHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only, and attachToRoot false leaves adding the
        // row to the list.
        return new OrderPayInfoSpecifyMethodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_info_specify_method, parent, false));
    }
}
