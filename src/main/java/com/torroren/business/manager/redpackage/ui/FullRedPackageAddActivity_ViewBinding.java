/*
 * Binds the activity's views by id and sends clicks on three of them to onViewClicked, then undoes
 * this in unbind. The two-argument constructor looks up each required view in source, casts it to
 * the field's type and assigns it to the target. The one-argument constructor uses the window's
 * decor view as the source. Each clickable view is kept in its own field so unbind can remove its
 * listener. A second call to unbind throws IllegalStateException.
 */
package com.torroren.business.manager.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddOneItem;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class FullRedPackageAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  public FullRedPackageAddActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View viewFullAddTip;

  public View viewFullAddAdd;

  public View viewFullAddDesc;

  @UiThread
  public FullRedPackageAddActivity_ViewBinding(FullRedPackageAddActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullRedPackageAddActivity_ViewBinding(final FullRedPackageAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is absent or has another type, so the layout must contain
    // every id bound here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.full_add_scroll, "field 'scrollView'", ScrollView.class);
    // The description names both the field and the click method, for use in lookup error messages.
    view = Utils.findRequiredView(source, R.id.full_add_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.full_add_tip, "field 'tvTip'", TextView.class);
    viewFullAddTip = view;
    // The debouncing listener filters out repeated clicks in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseTip = Utils.findRequiredViewAsType(source, R.id.full_add_use_tip, "field 'tvUseTip'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.full_add_items, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.full_add_add, "field 'aoAdd' and method 'onViewClicked'");
    target.aoAdd = Utils.castView(view, R.id.full_add_add, "field 'aoAdd'", CustomAddOneItem.class);
    viewFullAddAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.full_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.full_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.full_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
    view = Utils.findRequiredView(source, R.id.full_add_desc, "field 'slDesc' and method 'onViewClicked'");
    target.slDesc = Utils.castView(view, R.id.full_add_desc, "field 'slDesc'", CustomSelectLayout.class);
    viewFullAddDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.full_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.llSceneHost = Utils.findRequiredViewAsType(source, R.id.full_add_scene_host, "field 'llSceneHost'", AutoLinearLayout.class);
    target.slEvaluate = Utils.findRequiredViewAsType(source, R.id.full_add_evaluate_switch, "field 'slEvaluate'", CustomWrapSwitchLayout.class);
    target.slTech = Utils.findRequiredViewAsType(source, R.id.full_add_tech_switch, "field 'slTech'", CustomWrapSwitchLayout.class);
    target.slFirst = Utils.findRequiredViewAsType(source, R.id.full_add_first_switch, "field 'slFirst'", CustomWrapSwitchLayout.class);
    target.slBuy = Utils.findRequiredViewAsType(source, R.id.full_add_buy_switch, "field 'slBuy'", CustomWrapSwitchLayout.class);
  }

  /**
   * The target is cleared before the fields, so a repeated call fails on the null check rather
   * than half-running.
   */
  @Override
  @CallSuper
  public void unbind() {
    FullRedPackageAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvTip = null;
    target.tvUseTip = null;
    target.rvItems = null;
    target.aoAdd = null;
    target.euPeriod = null;
    target.stStart = null;
    target.stEnd = null;
    target.slDesc = null;
    target.tbSubmit = null;
    target.llSceneHost = null;
    target.slEvaluate = null;
    target.slTech = null;
    target.slFirst = null;
    target.slBuy = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    viewFullAddTip.setOnClickListener(null);
    viewFullAddTip = null;
    viewFullAddAdd.setOnClickListener(null);
    viewFullAddAdd = null;
    viewFullAddDesc.setOnClickListener(null);
    viewFullAddDesc = null;
  }
}
