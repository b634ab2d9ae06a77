/*
 * Connects each view field of SnipingListHolder to its view in the row layout and clears those
 * fields on unbind. The constructor has to run before bindData reads any field, since they are
 * null until then.
 */
package com.torroren.business.manager.sniping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SnipingListHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    public SnipingListHolder target;

    @UiThread
    public SnipingListHolder_ViewBinding(SnipingListHolder target, View source) {
        this.target = target;

        // Each lookup searches source by id and checks the view's class; a missing id or another
        // class throws, naming the field in the message. This list must match the @BindView fields
        // in SnipingListHolder.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_name, "field 'tvName'", ActivityNameTextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_price, "field 'plPrice'", CustomPriceLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_date, "field 'tvDate'", FitTextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_stock, "field 'tvStock'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_sell, "field 'tvSell'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_amount, "field 'tvOrderCount'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_distribute_amount, "field 'tvOrderAmount'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_sniping_list_pic, "field 'ivPic'", ImageView.class);
        // The spacer is a plain View, so it is looked up without a class check.
        target.space = Utils.findRequiredView(source, R.id.item_sniping_list_space, "field 'space'");

        // The action bar and its three buttons are required too, so a row layout without them
        // fails here rather than in bindData.
        target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_sniping_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.market_order_opt_finish, "field 'tvFinish'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_opt_copy, "field 'tvCopy'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.market_order_opt_share, "field 'tvShare'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the view references are dropped.
        SnipingListHolder target = this.target;
        if (target == null) {
            // A second unbind on the same binding always ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference lets the row layout be collected even while the holder
        // object is still referenced.
        target.tvName = null;
        target.plPrice = null;
        target.tvDate = null;
        target.tvStock = null;
        target.tvSell = null;
        target.tvOrderCount = null;
        target.tvOrderAmount = null;
        target.ivPic = null;
        target.space = null;
        target.rlOptHost = null;
        target.tvFinish = null;
        target.tvCopy = null;
        target.tvShare = null;
    }
}
