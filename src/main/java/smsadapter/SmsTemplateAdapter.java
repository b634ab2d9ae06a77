/*
 * Serves two kinds of list from one adapter and decides by what the list holds. When the first
 * element is a String, every row is a group row. Otherwise BaseListAdapter supplies the count and
 * the row types. createItemHolder then picks a holder by row type and casts it to the adapter's
 * element type.
 */
package smsadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.sms.holder.SmsTemplateListHolder;
import com.torroren.business.manager.sms.holder.TemplateOuterHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * Two lists use it: the template groups (names, TemplateOuterHolder rows, no footer) and the paged
 * custom templates (SmsTemplate, SmsTemplateListHolder rows with the load-more footer).
 */
public class SmsTemplateAdapter<T> extends BaseListAdapter<T> {

    public static final int TYPE_GROUP = 2;

    public SmsTemplateAdapter(List<T> items) {
        super(items);
    }

    /**
     * Only the first item is checked, so a list that starts with a String counts as a group list
     * whatever follows it. A null or empty list does not count as one.
     */
    public boolean isGroupList() {
        return items != null && !items.isEmpty() && items.get(0) instanceof String;
    }

    @Override
    public int getItemCount() {
        // A group list shows exactly its items, so 3 names give 3 rows, bypassing the base count.
        return isGroupList() ? items.size() : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every group row reports TYPE_GROUP (2), which is what createItemHolder tests for. Other
        // lists keep the base class's types.
        return isGroupList() ? TYPE_GROUP : super.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            // The double cast through a wildcard lets a holder of a concrete type be returned as
            // BaseViewHolder<T>. It relies on group lists holding names and other lists holding
            // what SmsTemplateListHolder binds.
            return (BaseViewHolder<T>) (BaseViewHolder<?>) new TemplateOuterHolder(
                    inflater.inflate(R.layout.item_template_outer, parent, false));
        }
        return (BaseViewHolder<T>) (BaseViewHolder<?>) new SmsTemplateListHolder(
                inflater.inflate(R.layout.item_template_list, parent, false));
    }
}
