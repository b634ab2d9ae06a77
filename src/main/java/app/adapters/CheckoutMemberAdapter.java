/*
 * Shows a list of CheckoutManager entries, handing the list to BaseListAdapter and building every
 * row as a CheckoutMemberHolder over the item_checkout_member layout.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.home.checkout.holder.CheckoutMemberHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class CheckoutMemberAdapter extends BaseListAdapter<CheckoutManager> {

    public CheckoutMemberAdapter(List<CheckoutManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<CheckoutManager> createItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout; attachToRoot false resolves layout
        // params against parent without adding the view to it.
        return new CheckoutMemberHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_member, parent, false));
    }
}
