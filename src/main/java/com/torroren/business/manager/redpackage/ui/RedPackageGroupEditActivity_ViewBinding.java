/*
 * Connects RedPackageGroupEditActivity's annotated fields to views found under a source view,
 * routes clicks on the description and delete views to onViewClicked, and undoes all of this in
 * unbind. A constructor must run before the activity reads any bound field. unbind clears the
 * fields and both click listeners, and a second call throws.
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoOptionLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.CustomWrapHeightSelectLayout;

/**
 * One instance serves one activity; unbind clears target, and that is how a repeated unbind is
 * detected.
 */
public class RedPackageGroupEditActivity_ViewBinding implements Unbinder {
  public RedPackageGroupEditActivity target;

  /**
   * Kept so that unbind can still remove the click listener after it has nulled the target's own
   * field for this view.
   */
  public View viewWrapDesc;

  public View viewDelete;

  @UiThread
  public RedPackageGroupEditActivity_ViewBinding(RedPackageGroupEditActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageGroupEditActivity_ViewBinding(final RedPackageGroupEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, naming the field from the description
    // string; the AsType variants also check the view's class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_scroll, "field 'scrollView'", ScrollView.class);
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
    target.slDesc = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_desc, "field 'slDesc'", CustomSelectLayout.class);
    // Views that also have a click handler are found first as a plain View and then cast, so the
    // same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.red_package_group_add_wrap_desc, "field 'wslDesc' and method 'onViewClicked'");
    target.wslDesc = Utils.castView(view, R.id.red_package_group_add_wrap_desc, "field 'wslDesc'", CustomWrapHeightSelectLayout.class);
    viewWrapDesc = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The passed view's id selects the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.slVirtual = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_virtual, "field 'slVirtual'", CustomSwitchLayout.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.tbBottom = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.red_package_group_add_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.red_package_group_add_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageGroupEditActivity target = this.target;
    // A second call fails loudly instead of silently clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the activity must
    // not use them after this point.
    target.scrollView = null;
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
    target.wslDesc = null;
    target.slVirtual = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.tbSubmit = null;
    target.tbBottom = null;
    target.tvDelete = null;

    // Listeners are removed through the saved references, because target.wslDesc and
    // target.tvDelete are already null here.
    viewWrapDesc.setOnClickListener(null);
    viewWrapDesc = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
