/*
 * Binds the views of the distribution manager screen from a layout root into fields of a
 * DistributionManagerActivity with ButterKnife, and detaches them again in unbind. The constructor
 * looks up each view by id and casts it to the field's type. For each clickable view it installs a
 * debouncing listener that forwards the click to the single target.onViewClicked, so the activity
 * must tell clicks apart by view id. Clickable views are also kept in this object's own fields,
 * because unbind needs them to remove the listeners, including views the activity has no field
 * for. Construct on the UI thread and call unbind at most once.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomRightTextLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DistributionManagerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null as its "already cleared" marker.
   */
  public DistributionManagerActivity target;

  /**
   * This field and the other view fields below exist only so unbind can remove each view's click
   * listener.
   */
  public View viewSummeryView;

  public View viewMonth;

  public View viewYesterday;

  public View viewToday;

  public View viewEmptySet;

  public View viewTech;

  public View viewCustomer;

  public View viewOther;

  public View viewSet;

  public View viewMemberApplyDeal;

  public View viewCashApplyDeal;

  public View viewIvTotal;

  public View viewIvCount;

  public View viewIvAmount;

  public View viewManagerView;

  @UiThread
  public DistributionManagerActivity_ViewBinding(DistributionManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException, quoting the
   * description string, when an id is absent. castView also throws when the view is not of the
   * requested class.
   */
  @UiThread
  public DistributionManagerActivity_ViewBinding(final DistributionManagerActivity target,
      View source) {
    this.target = target;

    // This one local is reused for every clickable view, so each view is copied into its own field
    // before the local is reassigned.
    View view;
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.distribution_manager_tech_title, "field 'tvTechTitle'", TextView.class);
    target.tvSetSummery = Utils.findRequiredViewAsType(source, R.id.distribution_manager_set_summery, "field 'tvSetSummery'", TextView.class);
    target.tvSetLeft = Utils.findRequiredViewAsType(source, R.id.distribution_manager_set_left, "field 'tvSetLeft'", TextView.class);
    target.rlMemberApply = Utils.findRequiredViewAsType(source, R.id.distribution_manager_member_apply, "field 'rlMemberApply'", AutoRelativeLayout.class);
    target.tvMemberApply = Utils.findRequiredViewAsType(source, R.id.distribution_manager_tv_member_apply, "field 'tvMemberApply'", TextView.class);
    target.rlCashApply = Utils.findRequiredViewAsType(source, R.id.distribution_manager_cash_apply, "field 'rlCashApply'", AutoRelativeLayout.class);
    target.tvCashApply = Utils.findRequiredViewAsType(source, R.id.distribution_manager_tv_cash_apply, "field 'tvCashApply'", TextView.class);
    target.llMatter = Utils.findRequiredViewAsType(source, R.id.distribution_manager_matter, "field 'llMatter'", AutoLinearLayout.class);
    target.llDataHost = Utils.findRequiredViewAsType(source, R.id.distribution_manager_data_host, "field 'llDataHost'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.distribution_manager_summery_view, "field 'tvSummeryView' and method 'onViewClicked'");
    target.tvSummeryView = Utils.castView(view, R.id.distribution_manager_summery_view, "field 'tvSummeryView'", CustomRightTextLayout.class);
    viewSummeryView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call this same method with the clicked view. For example, a tap on
        // the month label arrives with the view whose id is R.id.distribution_manager_month.
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.distribution_manager_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.distribution_manager_count, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.distribution_manager_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.distribution_manager_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.distribution_manager_month, "field 'tvMonth'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_yesterday, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = Utils.castView(view, R.id.distribution_manager_yesterday, "field 'tvYesterday'", TextView.class);
    viewYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_today, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.distribution_manager_today, "field 'tvToday'", TextView.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.distribution_manager_rank, "field 'rvRank'", RecyclerView.class);
    target.tvFilterTotal = Utils.findRequiredViewAsType(source, R.id.distribution_manager_filter_total, "field 'tvFilterTotal'", TextView.class);
    target.tvFilterCount = Utils.findRequiredViewAsType(source, R.id.distribution_manager_filter_count, "field 'tvFilterCount'", TextView.class);
    target.tvFilterAmount = Utils.findRequiredViewAsType(source, R.id.distribution_manager_filter_amount, "field 'tvFilterAmount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.distribution_manager_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.distribution_manager_empty_set, "field 'llEmptySet' and method 'onViewClicked'");
    target.llEmptySet = Utils.castView(view, R.id.distribution_manager_empty_set, "field 'llEmptySet'", AutoLinearLayout.class);
    viewEmptySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for click handling only. The activity gets no field for them,
    // so this object's field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.distribution_manager_tech, "method 'onViewClicked'");
    viewTech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_customer, "method 'onViewClicked'");
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_other, "method 'onViewClicked'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_member_apply_deal, "method 'onViewClicked'");
    viewMemberApplyDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_cash_apply_deal, "method 'onViewClicked'");
    viewCashApplyDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_iv_total, "method 'onViewClicked'");
    viewIvTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_iv_count, "method 'onViewClicked'");
    viewIvCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_iv_amount, "method 'onViewClicked'");
    viewIvAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_manager_view, "method 'onViewClicked'");
    viewManagerView = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled
    // just below.
    DistributionManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every one of the 22 fields the constructor assigned, so the activity holds no view
    // references after unbinding.
    target.tvTechTitle = null;
    target.tvSetSummery = null;
    target.tvSetLeft = null;
    target.rlMemberApply = null;
    target.tvMemberApply = null;
    target.rlCashApply = null;
    target.tvCashApply = null;
    target.llMatter = null;
    target.llDataHost = null;
    target.tvSummeryView = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.tvMonth = null;
    target.tvYesterday = null;
    target.tvToday = null;
    target.rvRank = null;
    target.tvFilterTotal = null;
    target.tvFilterCount = null;
    target.tvFilterAmount = null;
    target.llEmptyHost = null;
    target.llEmptySet = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so leaving them set would keep the activity reachable from its views.
    viewSummeryView.setOnClickListener(null);
    viewSummeryView = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewYesterday.setOnClickListener(null);
    viewYesterday = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewEmptySet.setOnClickListener(null);
    viewEmptySet = null;
    viewTech.setOnClickListener(null);
    viewTech = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewMemberApplyDeal.setOnClickListener(null);
    viewMemberApplyDeal = null;
    viewCashApplyDeal.setOnClickListener(null);
    viewCashApplyDeal = null;
    viewIvTotal.setOnClickListener(null);
    viewIvTotal = null;
    viewIvCount.setOnClickListener(null);
    viewIvCount = null;
    viewIvAmount.setOnClickListener(null);
    viewIvAmount = null;
    viewManagerView.setOnClickListener(null);
    viewManagerView = null;
  }
}
