/*
 * Hands a list of SmsTemplate items to BaseAdapter2 and builds each row as an
 * SmsTemplateListHolder over a newly inflated item_template_list view.
 */
package smsadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.manager.sms.holder.SmsTemplateListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * The templates of one template group, one SmsTemplateListHolder row each.
 */
public class SmsTemplateListAdapter extends BaseAdapter2<SmsTemplate> {

    public SmsTemplateListAdapter(List<SmsTemplate> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<SmsTemplate> createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the parent's layout params apply and
        // the list does the attaching.
        return new SmsTemplateListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template_list, parent, false));
    }
}
