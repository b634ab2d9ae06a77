/*
 * Connects SetRewardActivity's six view fields to the views with matching ids, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the root it is given. findRequiredViewAsType fails when a required id
 * is missing or its view has another type. unbind nulls the fields and the stored target, so this
 * object no longer refers to the activity's views.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SetRewardActivity_ViewBinding implements Unbinder {
    public SetRewardActivity target;

    @UiThread
    public SetRewardActivity_ViewBinding(SetRewardActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetRewardActivity_ViewBinding(SetRewardActivity target, View view) {
        this.target = target;

        // The quoted field name only appears in the error text when the lookup fails.
        target.trCalc = Utils.findRequiredViewAsType(view, R.id.set_reward_calc,
                "field 'trCalc'", CustomTwoRadioLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(view, R.id.set_reward_calc_tip,
                "field 'tvTip'", TextView.class);
        target.slType = Utils.findRequiredViewAsType(view, R.id.set_reward_type_switch,
                "field 'slType'", CustomSwitchLayout.class);
        target.llHost = Utils.findRequiredViewAsType(view, R.id.set_reward_host,
                "field 'llHost'", AutoLinearLayout.class);
        target.etBeginPosition = Utils.findRequiredViewAsType(view,
                R.id.set_reward_begin_position, "field 'etBeginPosition'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(view, R.id.set_reward_amount,
                "field 'etAmount'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetRewardActivity target = this.target;
        // A second unbind call throws instead of doing nothing, because the first call clears
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trCalc = null;
        target.tvTip = null;
        target.slType = null;
        target.llHost = null;
        target.etBeginPosition = null;
        target.etAmount = null;
    }
}
