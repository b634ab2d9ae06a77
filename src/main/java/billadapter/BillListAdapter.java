package billadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BillList;
import com.torroren.business.home.bill.holder.BillListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * The shop's bill list (BillCheckListFragment): day summaries and their trades, worded for income
 * and refunds (view type 0).
 */
public class BillListAdapter extends BaseListAdapter<BillList> {

    public BillListAdapter(List<BillList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<BillList> createItemHolder(ViewGroup parent, int viewType) {
        return new BillListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list, parent, false), 0);
    }
}
