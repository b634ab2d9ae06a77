/*
 * Connects RewardSetActivity's public view fields to the views in a layout tree. The constructor
 * looks up each id, checks it against the expected type and assigns it. unbind nulls every field
 * and clears target, so a second call throws IllegalStateException.
 */
package com.torroren.business.manager.reward.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomRangeTwoLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class RewardSetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
     */
    public RewardSetActivity target;

    @UiThread
    public RewardSetActivity_ViewBinding(RewardSetActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardSetActivity_ViewBinding(RewardSetActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when an id is missing or has the wrong type. The
        // quoted field name appears in that error.
        target.llHost = Utils.findRequiredViewAsType(source, R.id.reward_set_host, "field 'llHost'", AutoLinearLayout.class);
        target.slSwitch = Utils.findRequiredViewAsType(source, R.id.reward_set_switch, "field 'slSwitch'", CustomSwitchLayout.class);
        target.rlMode = Utils.findRequiredViewAsType(source, R.id.reward_set_mode, "field 'rlMode'", CustomTwoRadioLayout.class);
        target.llFixedHost = Utils.findRequiredViewAsType(source, R.id.reward_set_fixed_host, "field 'llFixedHost'", AutoLinearLayout.class);
        target.rvFixedList = Utils.findRequiredViewAsType(source, R.id.reward_set_fixed_list, "field 'rvFixedList'", RecyclerView.class);
        target.rlRandom = Utils.findRequiredViewAsType(source, R.id.reward_set_random, "field 'rlRandom'", CustomRangeTwoLayout.class);
        target.slCustom = Utils.findRequiredViewAsType(source, R.id.reward_set_custom, "field 'slCustom'", CustomSwitchLayout.class);
        target.rlCustom = Utils.findRequiredViewAsType(source, R.id.reward_set_range, "field 'rlCustom'", CustomRangeTwoLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.reward_set_tip, "field 'tvTip'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.reward_set_space, "field 'space'", Space.class);
        target.elGuide = Utils.findRequiredViewAsType(source, R.id.reward_set_guide, "field 'elGuide'", CustomWrapEditLayout.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.reward_set_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are nulled, so the null check above rejects any
        // repeated unbind.
        RewardSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHost = null;
        target.slSwitch = null;
        target.rlMode = null;
        target.llFixedHost = null;
        target.rvFixedList = null;
        target.rlRandom = null;
        target.slCustom = null;
        target.rlCustom = null;
        target.tvTip = null;
        target.space = null;
        target.elGuide = null;
        target.tbSubmit = null;
    }
}
