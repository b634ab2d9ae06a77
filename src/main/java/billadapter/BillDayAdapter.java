/*
 * Supplies the rows for one day's trades. BaseListAdapter holds the list, and this class only
 * builds a BillDayListHolder per row from item_bill_day_list.
 */
package billadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BillList;
import com.torroren.business.home.bill.holder.BillDayListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * One day's trades of the shop (BillCheckDayListFragment), each a BillDayListHolder row.
 */
public class BillDayAdapter extends BaseListAdapter<BillList> {

    public BillDayAdapter(List<BillList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<BillList> createItemHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against parent for its layout params, but attachToRoot is false,
        // so the list attaches the row itself. viewType is ignored, so every row gets the same
        // holder.
        return new BillDayListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_day_list, parent, false));
    }
}
