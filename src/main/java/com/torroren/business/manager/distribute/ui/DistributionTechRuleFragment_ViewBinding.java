/*
 * Connects a DistributionTechRuleFragment's widget fields to the views inside a given root view,
 * and releases them again. The constructor looks up each required view by resource id and casts it
 * to the field's type. A layout that lacks any of these ids, or holds a different view class
 * there, therefore fails at construction rather than at first use. unbind clears the target
 * reference and then nulls every field it set, and it can succeed only once per binding.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomCheckBox;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoRadioSimpleLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

public class DistributionTechRuleFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public DistributionTechRuleFragment target;

    @UiThread
    public DistributionTechRuleFragment_ViewBinding(DistributionTechRuleFragment target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the id is missing or the type
        // does not match, so it should keep matching the field name.
        target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_invite_title, "field 'tvInviteTitle'", TextView.class);
        target.slInvite = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_invite, "field 'slInvite'", CustomSwitchLayout.class);
        target.euInvitePeriod = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_invite_period, "field 'euInvitePeriod'", CustomWrapEditUnitLayout.class);
        target.slBuy = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_buy, "field 'slBuy'", CustomSwitchLayout.class);
        target.euBuyPeriod = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_buy_period, "field 'euBuyPeriod'", CustomWrapEditUnitLayout.class);
        target.tvSourceTitle = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_source_title, "field 'tvSourceTitle'", TextView.class);
        target.cbSourceThree = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_source_three, "field 'cbSourceThree'", CustomCheckBox.class);
        target.cbSourceFour = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_source_four, "field 'cbSourceFour'", CustomCheckBox.class);
        target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_bind_title, "field 'tvBindTitle'", TextView.class);
        target.rlRebuild = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_rebuild, "field 'rlRebuild'", CustomTwoRadioSimpleLayout.class);
        target.tvCustomerRebuildTitle = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_customer_rebuild_label, "field 'tvCustomerRebuildTitle'", TextView.class);
        target.rlCustomerRebuild = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_customer_rebuild, "field 'rlCustomerRebuild'", CustomTwoRadioSimpleLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.distribution_tech_rule_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the nulling below can still reach the
        // fragment.
        DistributionTechRuleFragment target = this.target;
        // A repeated call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the fragment no longer keeps its released view hierarchy
        // reachable.
        target.tvInviteTitle = null;
        target.slInvite = null;
        target.euInvitePeriod = null;
        target.slBuy = null;
        target.euBuyPeriod = null;
        target.tvSourceTitle = null;
        target.cbSourceThree = null;
        target.cbSourceFour = null;
        target.tvBindTitle = null;
        target.rlRebuild = null;
        target.tvCustomerRebuildTitle = null;
        target.rlCustomerRebuild = null;
        target.tvSubmit = null;
    }
}
