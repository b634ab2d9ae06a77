/*
 * Connects DistributionEffectActivity to its layout. The constructor looks up each required view
 * under source, stores it in the matching public field of the activity and gives nine views a
 * click listener that forwards to onViewClicked. Those nine clickable views are also kept here so
 * unbind can detach their listeners. unbind reverses the work once: it nulls the activity fields,
 * removes the listeners and drops this object's references, and a second call throws.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoLabelLayout;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionEffectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  public DistributionEffectActivity target;

  /**
   * These clickable views are held so that unbind can clear their listeners. viewTypeHost through
   * viewTypeTech are the same objects stored in activity fields. The other five are referenced
   * only here.
   */
  public View viewTypeHost;

  public View viewTypeAll;

  public View viewTypeCustomer;

  public View viewTypeTech;

  public View viewLlDate;

  public View viewLlType;

  public View viewAmountHost;

  public View viewOrderHost;

  public View viewCommissionHost;

  @UiThread
  public DistributionEffectActivity_ViewBinding(DistributionEffectActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionEffectActivity_ViewBinding(final DistributionEffectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.distribution_effect_tab, "field 'tlTab'", CustomTwoLabelLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.distribution_effect_amount, "field 'tvAmount'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.distribution_effect_order, "field 'tvOrder'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.distribution_effect_commission, "field 'tvCommission'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.distribution_effect_tv_date, "field 'tvDate'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.distribution_effect_iv_date, "field 'ivDate'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.distribution_effect_tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.distribution_effect_iv_type, "field 'ivType'", ImageView.class);
    // A view that is both a field and a click target is found once and cast separately into the
    // field. The same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.distribution_effect_type_host, "field 'llTypeHost' and method 'onViewClicked'");
    target.llTypeHost = Utils.castView(view, R.id.distribution_effect_type_host, "field 'llTypeHost'", AutoLinearLayout.class);
    viewTypeHost = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the clicked
    // view. onViewClicked then tells the targets apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_type_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.distribution_effect_type_all, "field 'tvAll'", TextView.class);
    viewTypeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_type_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.distribution_effect_type_customer, "field 'tvCustomer'", TextView.class);
    viewTypeCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_type_tech, "field 'tvTech' and method 'onViewClicked'");
    target.tvTech = Utils.castView(view, R.id.distribution_effect_type_tech, "field 'tvTech'", TextView.class);
    viewTypeTech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeView = Utils.findRequiredViewAsType(source, R.id.distribution_effect_time, "field 'timeView'", StartEndTimeView.class);
    // These views are only click targets: they get a listener but are never written into the
    // activity.
    view = Utils.findRequiredView(source, R.id.distribution_effect_ll_date, "method 'onViewClicked'");
    viewLlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_ll_type, "method 'onViewClicked'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_amount_host, "method 'onViewClicked'");
    viewAmountHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_order_host, "method 'onViewClicked'");
    viewOrderHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_effect_commission_host, "method 'onViewClicked'");
    viewCommissionHost = view;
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
    // The field is copied to a local and cleared before anything else, so a second call sees null
    // and throws instead of touching the views again.
    DistributionEffectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the ivDate null checks in onViewClicked skip clicks that
    // arrive after unbinding.
    target.tlTab = null;
    target.tvAmount = null;
    target.tvOrder = null;
    target.tvCommission = null;
    target.tvDate = null;
    target.ivDate = null;
    target.tvType = null;
    target.ivType = null;
    target.llTypeHost = null;
    target.tvAll = null;
    target.tvCustomer = null;
    target.tvTech = null;
    target.timeView = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold a
    // handler that points back to the activity.
    viewTypeHost.setOnClickListener(null);
    viewTypeHost = null;
    viewTypeAll.setOnClickListener(null);
    viewTypeAll = null;
    viewTypeCustomer.setOnClickListener(null);
    viewTypeCustomer = null;
    viewTypeTech.setOnClickListener(null);
    viewTypeTech = null;
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewAmountHost.setOnClickListener(null);
    viewAmountHost = null;
    viewOrderHost.setOnClickListener(null);
    viewOrderHost = null;
    viewCommissionHost.setOnClickListener(null);
    viewCommissionHost = null;
  }
}
