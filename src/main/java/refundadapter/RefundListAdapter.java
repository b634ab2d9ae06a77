/*
 * Gives its items to BaseListAdapter. For each item row, it inflates item_refund_list into a
 * RefundListHolder and ignores the view type, so every row uses the same layout.
 */
package refundadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RefundList;
import com.torroren.business.manager.refund.holder.RefundListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * Paged list of refund applications, one RefundListHolder row each.
 */
public class RefundListAdapter extends BaseListAdapter<RefundList> {

    public RefundListAdapter(List<RefundList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<RefundList> createItemHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent only supplies layout params, and the list
        // attaches the row itself.
        return new RefundListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_list, parent, false));
    }
}
