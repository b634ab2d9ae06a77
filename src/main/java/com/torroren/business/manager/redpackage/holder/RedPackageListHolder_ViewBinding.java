/*
 * Connects each bound view field of RedPackageListHolder to its view in the row layout and later
 * clears those references. The constructor looks up every id in `source`, casts it to the field's
 * type and assigns it to the target. unbind nulls the target reference first and then each view
 * field, so a later call can detect that bindings are already gone. Every lookup is required, so a
 * layout without one of these ids fails while binding instead of leaving a null field.
 */
package com.torroren.business.manager.redpackage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class RedPackageListHolder_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect repeated
     * calls.
     */
    public RedPackageListHolder target;

    @UiThread
    public RedPackageListHolder_ViewBinding(RedPackageListHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from `source` or the view isn't of the given
        // class; the quoted field name goes into that error message.
        target.ivType = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_iv_type, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_tv_type, "field 'tvType'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_count, "field 'tvCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_date, "field 'tvDate'", FitTextView.class);
        target.llGroupHost = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_group_host, "field 'llGroupHost'", AutoLinearLayout.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_group_num, "field 'tvGroupNum'", TextView.class);
        target.tvUnGroupNum = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_un_group_num, "field 'tvUnGroupNum'", TextView.class);
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_get, "field 'tvGet'", TextView.class);
        target.tvConsumeCount = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_consume_count, "field 'tvConsumeCount'", TextView.class);
        target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_consume_amount, "field 'tvConsumeAmount'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_red_package_list_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.market_order_opt_finish, "field 'tvFinish'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_opt_copy, "field 'tvCopy'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.market_order_opt_share, "field 'tvShare'", TextView.class);
        // `space` is stored as a plain View, so only a presence check is done, with no type cast.
        target.space = Utils.findRequiredView(source, R.id.item_red_package_list_space, "field 'space'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RedPackageListHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a failure while nulling them still counts
        // as unbound.
        this.target = null;

        // Dropping every view reference lets the row's views be collected even while the holder
        // object itself lives on.
        target.ivType = null;
        target.tvType = null;
        target.tvCount = null;
        target.tvDate = null;
        target.llGroupHost = null;
        target.tvGroupNum = null;
        target.tvUnGroupNum = null;
        target.tvGet = null;
        target.tvConsumeCount = null;
        target.tvConsumeAmount = null;
        target.tvOrderAmount = null;
        target.tvFinish = null;
        target.tvCopy = null;
        target.tvShare = null;
        target.space = null;
    }
}
