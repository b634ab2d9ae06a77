/*
 * Adapts SendHistory records to BaseListAdapter, which holds the list. Only item rows are built
 * here, each an SmsHistoryHolder over item_sms_history; any other rows the base class adds are
 * built there.
 */
package smsadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.SendHistory;
import com.torroren.business.manager.sms.holder.SmsHistoryHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * Paged SMS send history, one SmsHistoryHolder row each.
 */
public class SendHistoryAdapter extends BaseListAdapter<SendHistory> {

    public SendHistoryAdapter(List<SendHistory> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<SendHistory> createItemHolder(ViewGroup parent, int viewType) {
        // The row view is inflated against the parent but not attached, so the parent's layout
        // params apply and the list attaches it.
        return new SmsHistoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sms_history, parent, false));
    }
}
