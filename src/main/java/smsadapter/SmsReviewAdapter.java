/*
 * Adapts SmsTemplate records to BaseListAdapter, which holds the list. Only item rows are built
 * here, each an SmsReviewHolder over item_sms_review; any other rows the base class adds are built
 * there.
 */
package smsadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.manager.sms.holder.SmsReviewHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * Paged custom templates with their review status, one SmsReviewHolder row each.
 */
public class SmsReviewAdapter extends BaseListAdapter<SmsTemplate> {

    public SmsReviewAdapter(List<SmsTemplate> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<SmsTemplate> createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so the parent's layout params
        // apply and the list attaches it.
        return new SmsReviewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sms_review, parent, false));
    }
}
