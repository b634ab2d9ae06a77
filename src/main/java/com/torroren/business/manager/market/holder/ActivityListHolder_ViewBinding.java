/*
 * Fills the view fields of an ActivityListHolder from one list row's root view and nulls them
 * again on unbind. There are no click listeners here, so unbind only clears fields. The target
 * field doubles as the flag that unbind has already run.
 */
package com.torroren.business.manager.market.holder;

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
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Has only the two-argument constructor, so the caller must pass the row's item view as the root
 * to search.
 */
public class ActivityListHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind checks it to reject a second call.
     */
    public ActivityListHolder target;

    /**
     * Each lookup searches the subtree of source by id. A missing id, or a view of another class,
     * throws IllegalStateException with the quoted field name, and fields bound before the failure
     * stay assigned.
     */
    @UiThread
    public ActivityListHolder_ViewBinding(ActivityListHolder target, View source) {
        this.target = target;

        // Several fields use app-specific view classes, so the layout must hold exactly these
        // classes, or subclasses of them, at these ids.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_activity_list_name, "field 'tvName'", ActivityNameTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_activity_list_desc, "field 'tvDesc'", CustomTextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_activity_list_price, "field 'plPrice'", CustomPriceLayout.class);
        target.llDateHost = Utils.findRequiredViewAsType(source, R.id.item_activity_list_date_host, "field 'llDateHost'", AutoLinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_activity_list_count, "field 'tvCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_activity_list_date, "field 'tvDate'", FitTextView.class);
        target.llStockHost = Utils.findRequiredViewAsType(source, R.id.item_activity_list_stock_host, "field 'llStockHost'", AutoLinearLayout.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_activity_list_stock, "field 'tvStock'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_activity_list_sell, "field 'tvSell'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_activity_list_amount, "field 'tvAmount'", TextView.class);
        target.tvDistributeAmount = Utils.findRequiredViewAsType(source, R.id.item_activity_list_distribute_amount, "field 'tvDistributeAmount'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_activity_list_pic, "field 'ivPic'", ImageView.class);
        target.tvPicText = Utils.findRequiredViewAsType(source, R.id.item_activity_list_pic_text, "field 'tvPicText'", TextView.class);
        target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_activity_list_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
        target.llMoreHost = Utils.findRequiredViewAsType(source, R.id.item_activity_list_more_host, "field 'llMoreHost'", AutoLinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_activity_list_tv_more, "field 'tvMore'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_activity_list_iv_more, "field 'ivMore'", ImageView.class);
        target.tvDistributeSet = Utils.findRequiredViewAsType(source, R.id.item_activity_list_distribute_set, "field 'tvDistributeSet'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.item_activity_list_share, "field 'tvShare'", TextView.class);
        // The spacer is taken as a plain View with no class check.
        target.space = Utils.findRequiredView(source, R.id.item_activity_list_space, "field 'space'");
    }

    /**
     * Nulls the twenty holder fields that the constructor set; it does not touch the views
     * themselves, since no listeners were attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        ActivityListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of repeating the work.
        this.target = null;

        target.tvName = null;
        target.tvDesc = null;
        target.plPrice = null;
        target.llDateHost = null;
        target.tvCount = null;
        target.tvDate = null;
        target.llStockHost = null;
        target.tvStock = null;
        target.tvSell = null;
        target.tvAmount = null;
        target.tvDistributeAmount = null;
        target.ivPic = null;
        target.tvPicText = null;
        target.rlOptHost = null;
        target.llMoreHost = null;
        target.tvMore = null;
        target.ivMore = null;
        target.tvDistributeSet = null;
        target.tvShare = null;
        target.space = null;
    }
}
