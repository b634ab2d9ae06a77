/*
 * Connects each view field of SnipingHeadHolder to its view in the item layout and clears those
 * fields again on unbind. The constructor has to run before the holder's init or bindData read any
 * field, since they are null until then.
 */
package com.torroren.business.manager.sniping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SnipingHeadHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    public SnipingHeadHolder target;

    @UiThread
    public SnipingHeadHolder_ViewBinding(SnipingHeadHolder target, View source) {
        this.target = target;

        // Each lookup searches source by id and checks the view's class; a missing id or another
        // class throws, naming the field in the message. This id and field list must stay in step
        // with the @BindView annotations in SnipingHeadHolder.
        target.llProjectHost = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_ll_project_host, "field 'llProjectHost'", AutoRelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_name, "field 'tvName'", ActivityNameTextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_price, "field 'plPrice'", CustomPriceLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_date, "field 'tvDate'", FitTextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_project_name, "field 'tvProjectName'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_stock, "field 'tvStock'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_sell, "field 'tvSell'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_pic, "field 'ivPic'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source,R.id.item_sniping_head_status,"field 'ivStatus'", ImageView.class);
        target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_board, "field 'rvBoard'", RecyclerView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_buy_count, "field 'tvBuyCount'", TextView.class);
        target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_sniping_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the view references are dropped.
        SnipingHeadHolder target = this.target;
        if (target == null) {
            // A second unbind on the same binding always ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference lets the item layout be collected even while the holder
        // object is still referenced.
        target.llProjectHost = null;
        target.tvName = null;
        target.plPrice = null;
        target.tvDate = null;
        target.tvProjectName = null;
        target.tvStock = null;
        target.tvSell = null;
        target.ivPic = null;
        target.ivStatus = null;
        target.rvBoard = null;
        target.tvBuyCount = null;
        target.llEmptyHost = null;
    }
}
