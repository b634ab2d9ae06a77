/*
 * Turns a list of Prefer entries into rows drawn by OrderPayInfoSpecifyPreferHolder. BaseAdapter2
 * keeps the list, and this subclass only supplies holders.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.home.order.holder.OrderPayInfoSpecifyPreferHolder;

import java.util.List;

public class SpecifyPreferAdapter extends BaseAdapter2<Prefer> {

    public SpecifyPreferAdapter(List<Prefer> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<Prefer> createHolder(ViewGroup parent, int viewType) {
        // This takes the same Prefer type as PreferDialogAdapter and TitlePreferAdapter; only the
        // layout and holder chosen here differ.
        return new OrderPayInfoSpecifyPreferHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_info_specify_prefer, parent, false));
    }
}
