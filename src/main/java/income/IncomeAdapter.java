/*
 * Feeds IncomeList records to a BaseListAdapter, which keeps the list. Each row is inflated from
 * item_income_detail and bound by IncomeDetailHolder.
 */
package income;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.IncomeList;
import com.torroren.business.me.amount.holder.IncomeDetailHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 收支明细，分页
 */
public class IncomeAdapter extends BaseListAdapter<IncomeList> {

    public IncomeAdapter(List<IncomeList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<IncomeList> createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the list adds the row itself and the parent only supplies
        // layout parameters.
        return new IncomeDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_detail, parent, false));
    }
}
