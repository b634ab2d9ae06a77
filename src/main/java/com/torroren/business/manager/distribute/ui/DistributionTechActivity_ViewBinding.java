/*
 * Connects DistributionTechActivity's banner and tip fields to their views and clears them again,
 * on top of the bindings LoadPagerActivity_ViewBinding handles for the base screen.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadPagerActivity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class DistributionTechActivity_ViewBinding extends LoadPagerActivity_ViewBinding {
    public DistributionTechActivity activity;

    @UiThread
    public DistributionTechActivity_ViewBinding(DistributionTechActivity activity) {
        // Without an explicit root, views are searched for under the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DistributionTechActivity_ViewBinding(DistributionTechActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        activity.rlBanner = Utils.findRequiredViewAsType(source, R.id.distribution_tech_banner, "field 'rlBanner'", AutoRelativeLayout.class);
        activity.tvTip = Utils.findRequiredViewAsType(source, R.id.distribution_tech_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DistributionTechActivity target = activity;
        // A second unbind throws instead of clearing twice; this class nulls its own two fields
        // before the base class clears its fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.rlBanner = null;
        target.tvTip = null;

        super.unbind();
    }
}
