/*
 * Connects each view field of RedPackageGroupCopyActivity to its view in the layout and routes
 * clicks on the conflict tip and description row to onViewClicked. The single-argument constructor
 * uses the window's decor view as the root for the lookups. unbind reverses the work by nulling
 * every field and detaching both click listeners. The quoted strings name the field and method
 * that ButterKnife reports when a lookup or cast fails.
 */
package com.torroren.business.manager.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomRateLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoOptionLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

public class RedPackageGroupCopyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null marks the bindings as already released.
   */
  public RedPackageGroupCopyActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  public View existTipView;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  public View descView;

  @UiThread
  public RedPackageGroupCopyActivity_ViewBinding(RedPackageGroupCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageGroupCopyActivity_ViewBinding(final RedPackageGroupCopyActivity target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_scroll, "field 'scrollView'", ScrollView.class);
    // One lookup serves both the tvExistTip field and the click binding, so the same view is cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.red_package_group_add_exist_tip, "field 'tvExistTip' and method 'onViewClicked'");
    target.tvExistTip = Utils.castView(view, R.id.red_package_group_add_exist_tip, "field 'tvExistTip'", TextView.class);
    existTipView = view;
    // ButterKnife's debouncing listener, which ignores rapid repeated taps before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.euAmount = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_amount, "field 'euAmount'", CustomWrapEditUnitLayout.class);
    target.pcCount = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_people_count, "field 'pcCount'", CustomPeopleCount.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.rlRate = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_rate, "field 'rlRate'", CustomRateLayout.class);
    target.toUse = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_use, "field 'toUse'", CustomTwoOptionLayout.class);
    target.line = Utils.findRequiredView(source, R.id.red_package_group_add_line, "field 'line'");
    target.euLimit = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_limit, "field 'euLimit'", CustomWrapEditUnitLayout.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
    target.weCount = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_count, "field 'weCount'", CustomWrapEditLayout.class);
    // As with the tip, the description row is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.red_package_group_add_desc, "field 'slDesc' and method 'onViewClicked'");
    target.slDesc = Utils.castView(view, R.id.red_package_group_add_desc, "field 'slDesc'", CustomSelectLayout.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slVirtual = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_virtual, "field 'slVirtual'", CustomSwitchLayout.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageGroupCopyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scrollView = null;
    target.tvExistTip = null;
    target.euAmount = null;
    target.pcCount = null;
    target.euPeriod = null;
    target.rlRate = null;
    target.toUse = null;
    target.line = null;
    target.euLimit = null;
    target.stStart = null;
    target.stEnd = null;
    target.weCount = null;
    target.slDesc = null;
    target.slVirtual = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.tbSubmit = null;

    existTipView.setOnClickListener(null);
    existTipView = null;
    descView.setOnClickListener(null);
    descView = null;
  }
}
