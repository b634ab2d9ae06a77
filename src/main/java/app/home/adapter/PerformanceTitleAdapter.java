/*
 * Turns a list of PerformanceTitle entries into rows drawn by PerformanceTitleHolder. The list is
 * kept by BaseAdapter2, and this subclass only inflates each row and wraps it in a holder.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.PerformanceTitle;
import com.torroren.business.home.holder.PerformanceTitleHolder;

import java.util.List;

public class PerformanceTitleAdapter extends BaseAdapter2<PerformanceTitle> {

    public PerformanceTitleAdapter(List<PerformanceTitle> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<PerformanceTitle> createHolder(ViewGroup parent, int viewType) {
        // This adapter inflates with no parent view, unlike the others here, so the item root's
        // layout attributes are not resolved against the list.
        return new PerformanceTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_performance_title, null));
    }
}
