/*
 * Shows a list of CheckoutManager items, each row being a CheckoutOrderHolder around an
 * item_checkout_order view.
 */
package app.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.home.checkout.holder.CheckoutOrderHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class CheckoutOrderAdapter extends BaseListAdapter<CheckoutManager> {

    public CheckoutOrderAdapter(List<CheckoutManager> mList) {
        super(mList);
    }

    @Override
    public BaseViewHolder<CheckoutManager> createItemHolder(ViewGroup parent, int position) {
        // Every position gets the same holder type; the view is inflated against the parent for
        // its layout params but not attached to it.
        return new CheckoutOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_order, parent, false));
    }

}
