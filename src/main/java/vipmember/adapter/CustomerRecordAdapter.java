/*
 * Supplies rows for CustomerRecord items from item_customer_record, handing both holderType and
 * holderKey to each CustomerRecordHolder it creates.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CustomerRecord;
import com.torroren.business.vipmember.holder.CustomerRecordHolder;

import java.util.List;

public class CustomerRecordAdapter extends BaseAdapter2<CustomerRecord> {
    /**
     * Both fields are public and are read when a holder is created; rows already built keep the
     * values they were given.
     */
    public int holderType;
    public String holderKey;

    public CustomerRecordAdapter(List<CustomerRecord> data,int holderType  , String holderKey) {
        super(data);
        this.holderType = holderType;
        this.holderKey = holderKey;
    }

    /**
     * viewType is ignored.
     */
    @Override
    public BaseViewHolder<CustomerRecord> createHolder(ViewGroup parent, int viewType) {
        return new CustomerRecordHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_record, parent, false)
                , holderType, holderKey
        );
    }
}
