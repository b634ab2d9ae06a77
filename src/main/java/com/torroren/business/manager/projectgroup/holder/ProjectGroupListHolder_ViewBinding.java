/*
 * Binds the list-item views of ProjectGroupListHolder with Butter Knife. The constructor looks up
 * each required view in the item's root view and stores it in a field on the holder. unbind()
 * nulls those same fields and drops the holder reference, so each binding can be unbound once
 * only.
 */
package com.torroren.business.manager.projectgroup.holder;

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

public class ProjectGroupListHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields get filled. unbind() sets this to null, which is how a second unbind is
     * detected.
     */
    public ProjectGroupListHolder target;

    @UiThread
    public ProjectGroupListHolder_ViewBinding(ProjectGroupListHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has the wrong type. The item layout must therefore contain every id below.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_name, "field 'tvName'", ActivityNameTextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_price, "field 'plPrice'", CustomPriceLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_count, "field 'tvCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_date, "field 'tvDate'", FitTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_amount, "field 'tvAmount'", TextView.class);
        target.tvDistributeAmount = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_distribute_amount, "field 'tvDistributeAmount'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_ready_pic, "field 'ivPic'", ImageView.class);
        // This is the only view looked up as a plain View, with no type check.
        target.space = Utils.findRequiredView(source, R.id.item_project_group_list_space, "field 'space'");

        target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_project_group_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);

        // These option buttons use market_order ids, so the item layout must include views with
        // those ids as well.
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.market_order_opt_finish, "field 'tvFinish'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_opt_copy, "field 'tvCopy'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.market_order_opt_share, "field 'tvShare'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectGroupListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that a later unbind call hits the check above and throws.
        this.target = null;

        // Every field set in the constructor is nulled here. A binding added above needs a
        // matching line here.
        target.tvName = null;
        target.plPrice = null;
        target.tvCount = null;
        target.tvDate = null;
        target.tvAmount = null;
        target.tvDistributeAmount = null;
        target.ivPic = null;
        target.space = null;

        target.rlOptHost = null;

        target.tvFinish = null;
        target.tvCopy = null;
        target.tvShare = null;
    }

}
