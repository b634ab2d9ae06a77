package smsadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.SmsCustomer;
import com.torroren.business.manager.sms.holder.SmsCustomerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Customers an SMS can go to, one SmsCustomerHolder row each (the screen toggles their select flag).
 */
public class SmsCustomerAdapter extends BaseAdapter2<SmsCustomer> {

    public SmsCustomerAdapter(List<SmsCustomer> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<SmsCustomer> createHolder(ViewGroup parent, int viewType) {
        return new SmsCustomerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sms_customer, parent, false));
    }
}
