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
 * The split (route) bill list: day summaries and their trades; viewType picks the wording of the
 * day rows (0 income and refunds, else settlements).
 */
public class BillRouteListAdapter extends BaseListAdapter<BillList> {

    /**
     * Handed to every BillListHolder: 0 words day rows as income and refunds, any other value as
     * settlements.
     */
    public final int viewType;

    public BillRouteListAdapter(List<BillList> items, int viewType) {
        super(items);
        this.viewType = viewType;
    }

    @Override
    public BaseViewHolder<BillList> createItemHolder(ViewGroup parent, int viewType) {
        return new BillListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list, parent, false), this.viewType);
    }
}
