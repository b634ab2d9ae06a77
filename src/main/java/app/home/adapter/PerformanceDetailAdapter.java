/*
 * Turns a list of NameValueItem entries into rows drawn by PerformanceDetailHolder. The list is
 * kept by BaseAdapter2, and this subclass only inflates and wraps each row.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.NameValueItem;
import com.torroren.business.home.holder.PerformanceDetailHolder;

import java.util.List;

public class PerformanceDetailAdapter extends BaseAdapter2<NameValueItem> {

    public PerformanceDetailAdapter(List<NameValueItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<NameValueItem> createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false sizes the row from its own layout while
        // leaving the list to place it.
        return new PerformanceDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_performance_detail, parent, false));
    }
}
