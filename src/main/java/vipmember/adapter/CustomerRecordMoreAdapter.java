/*
 * Supplies item rows for a BaseListAdapter of CustomerRecord data, inflating
 * item_customer_record_more and binding each through a CustomerRecordMoreHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.CustomerRecord;
import com.torroren.business.vipmember.holder.CustomerRecordMoreHolder;

import java.util.List;

public class CustomerRecordMoreAdapter extends BaseListAdapter<CustomerRecord> {
    public CustomerRecordMoreAdapter(List<CustomerRecord> data) {
        super(data);
    }

    /**
     * CustomerRecordAdapter handles the same data type, but this adapter passes no holderType or
     * holderKey to its holder.
     */
    @Override
    public BaseViewHolder<CustomerRecord> createItemHolder(ViewGroup parent, int viewType) {
        return new CustomerRecordMoreHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_record_more, parent, false)
        );
    }
}
