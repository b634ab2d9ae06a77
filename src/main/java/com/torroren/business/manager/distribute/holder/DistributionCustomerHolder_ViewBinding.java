/*
 * Connects the holder to its layout. The constructor finds each of the ten views by id inside
 * source and writes it into the matching public field, and unbind clears all ten fields plus the
 * link to the holder. The holder's bindData relies on these fields being set, so binding must come
 * first. Calling unbind a second time throws IllegalStateException.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DistributionCustomerHolder_ViewBinding implements Unbinder {
    public DistributionCustomerHolder target;

    @UiThread
    public DistributionCustomerHolder_ViewBinding(DistributionCustomerHolder target, View source) {
        this.target = target;

        // Every lookup is required. An id missing from the layout, or a view of a class other than
        // the one passed, fails here with the quoted field description instead of failing later in
        // bindData.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_phone, "field 'tvPhone'", TextView.class);
        target.tvLower = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_lower, "field 'tvLower'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_total, "field 'tvTotal'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_count, "field 'tvCount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_amount, "field 'tvAmount'", TextView.class);
        target.tvUpper = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_upper, "field 'tvUpper'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribution_customer_time, "field 'tvTime'", TextView.class);
        // space is used only for its visibility, so it is fetched as a plain View with no type
        // check.
        target.space = Utils.findRequiredView(source, R.id.item_distribution_customer_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is taken before target is nulled, so the clearing below still reaches the
        // holder. Nulling target marks the binding as cleared for any later call.
        DistributionCustomerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvLower = null;
        target.tvTotal = null;
        target.tvCount = null;
        target.tvAmount = null;
        target.tvUpper = null;
        target.tvTime = null;
        target.space = null;
    }
}
