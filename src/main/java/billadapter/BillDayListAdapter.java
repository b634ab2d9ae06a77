/*
 * Supplies the rows for one day's split trades. BaseListAdapter holds the list, and this class
 * builds a BillRouteDayListHolder per row from item_bill_route_day_list.
 */
package billadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BillList;
import com.torroren.business.home.bill.holder.BillRouteDayListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * One day's split (route) trades (BillRouteDayListFragment), each a BillRouteDayListHolder row.
 */
public class BillDayListAdapter extends BaseListAdapter<BillList> {

    public BillDayListAdapter(List<BillList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<BillList> createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so the list adds it itself.
        // viewType is ignored, so all rows share one holder type.
        return new BillRouteDayListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_route_day_list, parent, false));
    }
}
