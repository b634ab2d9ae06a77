/*
 * Assigns the rule fragment's fourteen view fields by looking each id up under the given root
 * view, and clears them again on unbind. It registers no listeners, because the fragment attaches
 * its own in onDataLoaded. The only constructor takes an explicit source view, so the caller
 * supplies the fragment's inflated root. Because target is nulled first, a second unbind throws
 * instead of clearing the fields twice.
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
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.torroren.business.view.CustomTwoRadioSimpleLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

public class DistributionCustomerRuleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; a null value means unbind has already run.
   */
  public DistributionCustomerRuleFragment target;

  @UiThread
  public DistributionCustomerRuleFragment_ViewBinding(DistributionCustomerRuleFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not an instance of the
    // given class, so the layout's view types must match these classes.
    target.slRecruit = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_recruit, "field 'slRecruit'", CustomSwitchLayout.class);
    target.trReview = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_review, "field 'trReview'", CustomTwoRadioLayout.class);
    target.slInvite = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_invite, "field 'slInvite'", CustomSwitchLayout.class);
    target.euInvitePeriod = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_invite_period, "field 'euInvitePeriod'", CustomWrapEditUnitLayout.class);
    target.slBuy = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_buy, "field 'slBuy'", CustomSwitchLayout.class);
    target.euBuyPeriod = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_buy_period, "field 'euBuyPeriod'", CustomWrapEditUnitLayout.class);
    target.cbSourceThree = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_source_three, "field 'cbSourceThree'", CustomCheckBox.class);
    target.cbSourceFour = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_source_four, "field 'cbSourceFour'", CustomCheckBox.class);
    target.trRebuild = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_rebuild, "field 'trRebuild'", CustomTwoRadioSimpleLayout.class);
    target.tvCustomerRebuildLabel = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_customer_rebuild_label, "field 'tvCustomerRebuildLabel'", TextView.class);
    target.trCustomerRebuild = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_customer_rebuild, "field 'trCustomerRebuild'", CustomTwoRadioSimpleLayout.class);
    target.tcGetChannel = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_get_channel, "field 'tcGetChannel'", CustomTwoCheckBox.class);
    target.euMin = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_min, "field 'euMin'", CustomWrapEditUnitLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.distribution_customer_rule_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCustomerRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails at the check above.
    this.target = null;

    // Nulling the fields lets the fragment instance outlive its views without holding references
    // to them.
    target.slRecruit = null;
    target.trReview = null;
    target.slInvite = null;
    target.euInvitePeriod = null;
    target.slBuy = null;
    target.euBuyPeriod = null;
    target.cbSourceThree = null;
    target.cbSourceFour = null;
    target.trRebuild = null;
    target.tvCustomerRebuildLabel = null;
    target.trCustomerRebuild = null;
    target.tcGetChannel = null;
    target.euMin = null;
    target.tvSubmit = null;
  }
}
