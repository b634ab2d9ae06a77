/*
 * Lists withdrawal records page by page; the base adapter keeps the items, and each row is a
 * GetCashRecordHolder made from item_get_cash_record.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GetCashList;
import com.torroren.business.me.amount.holder.GetCashRecordHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 提现记录，分页
 */
public class GetCashRecordAdapter extends BaseListAdapter<GetCashList> {

    public GetCashRecordAdapter(List<GetCashList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<GetCashList> createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it, so it gets the parent's
        // layout params and the RecyclerView adds it itself.
        return new GetCashRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_cash_record, parent, false));
    }
}
