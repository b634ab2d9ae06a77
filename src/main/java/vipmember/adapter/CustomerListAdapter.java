/*
 * Supplies item rows for a BaseListAdapter of VipMemberManager data, inflating item_customer_list
 * and binding each row through a CustomerListHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.vipmember.holder.CustomerListHolder;

import java.util.List;

public class CustomerListAdapter extends BaseListAdapter<VipMemberManager> {
    public CustomerListAdapter(List<VipMemberManager> data) {
        super(data);
    }

    /**
     * This overrides createItemHolder, the method BaseListAdapter declares, rather than
     * createHolder; viewType is not read.
     */
    @Override
    public BaseViewHolder<VipMemberManager> createItemHolder(ViewGroup parent, int viewType) {
        return new CustomerListHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_list, parent, false)
        );
    }
}
