/*
 * Binds the eleven view fields of DistributionTechDetailActivity to their views by id and clears
 * them on unbind. Unlike the list screen's binding, it implements Unbinder directly rather than
 * extending a base binding, so unbind has no parent to call.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomThreeLabelLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionTechDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null on unbind, which marks the bindings as cleared.
     */
    public DistributionTechDetailActivity activity;

    @UiThread
    public DistributionTechDetailActivity_ViewBinding(DistributionTechDetailActivity activity) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DistributionTechDetailActivity_ViewBinding(DistributionTechDetailActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws with the quoted field name if its id is missing or the view has
        // another type, so the layout must contain all eleven ids.
        activity.ivPic = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_pic, "field 'ivPic'", ImageView.class);
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_name, "field 'tvName'", TextView.class);
        activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_phone, "field 'tvPhone'", CustomTextView.class);
        activity.tvLower = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_lower, "field 'tvLower'", TextView.class);
        activity.flTab = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_tab, "field 'flTab'", CustomThreeLabelLayout.class);
        activity.llHost = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_host, "field 'llHost'", AutoLinearLayout.class);
        activity.tvTotal = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_total, "field 'tvTotal'", TextView.class);
        activity.tvCount = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_count, "field 'tvCount'", TextView.class);
        activity.tvAmount = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_amount, "field 'tvAmount'", TextView.class);
        activity.tvAvailable = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_available, "field 'tvAvailable'", TextView.class);
        // This is also the container id that switchTab adds the tab fragments to.
        activity.flContent = Utils.findRequiredViewAsType(source, R.id.distribution_tech_detail_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionTechDetailActivity target = activity;
        // Calling unbind a second time throws rather than silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulling each field drops the activity's references to the views; any use of them after
        // unbind sees null.
        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvLower = null;
        target.flTab = null;
        target.llHost = null;
        target.tvTotal = null;
        target.tvCount = null;
        target.tvAmount = null;
        target.tvAvailable = null;
        target.flContent = null;
    }
}
