/*
 * Butter Knife binding for the write-off result screen. It looks up thirteen required views and
 * assigns them to the activity's fields. It attaches debouncing click listeners that forward the
 * back, continue and order buttons to onViewClicked. It keeps those three clicked views so that
 * unbind can later detach their listeners and clear every field.
 */
package com.torroren.business.manager.writeoff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class WriteOffSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  public WriteOffSuccessActivity target;

  /**
   * Clicked views are kept here because only they carry listeners that need removing.
   */
  public View viewBack;

  public View viewGoOn;

  public View viewOrder;

  @UiThread
  public WriteOffSuccessActivity_ViewBinding(WriteOffSuccessActivity target) {
    // Binds against the decor view, so ids can come from anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffSuccessActivity_ViewBinding(final WriteOffSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong view type, so a layout
    // change that drops one of these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.write_off_success_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.write_off_success_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.write_off_success_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.write_off_success_project_name, "field 'tvProjectName'", TextView.class);
    target.rlCustomerHost = Utils.findRequiredViewAsType(source, R.id.write_off_success_customer_host, "field 'rlCustomerHost'", AutoRelativeLayout.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.write_off_success_customer, "field 'tvCustomer'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.write_off_success_vip, "field 'ivVip'", ImageView.class);
    target.llConsumeHost = Utils.findRequiredViewAsType(source, R.id.write_off_success_consume_host, "field 'llConsumeHost'", AutoLinearLayout.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.write_off_success_consume, "field 'tvConsume'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.write_off_success_phone, "field 'tvPhone'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.write_off_success_count, "field 'tvCount'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.write_off_success_left, "field 'tvLeft'", TextView.class);
    // The back view is both a field (tvBack) and a click source, so it is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.write_off_success_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.write_off_success_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The continue and order views have no field on the activity; they are bound only for their
    // click listeners.
    view = Utils.findRequiredView(source, R.id.write_off_success_go_on, "method 'onViewClicked'");
    viewGoOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_off_success_order, "method 'onViewClicked'");
    viewOrder = view;
    // Like the others, this listener ignores rapid repeat taps, which keeps the order button from
    // starting the room list twice.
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
    WriteOffSuccessActivity target = this.target;
    // Calling unbind twice throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer references views after
    // unbinding.
    target.tvTitle = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvProjectName = null;
    target.rlCustomerHost = null;
    target.tvCustomer = null;
    target.ivVip = null;
    target.llConsumeHost = null;
    target.tvConsume = null;
    target.tvPhone = null;
    target.tvCount = null;
    target.tvLeft = null;
    target.tvBack = null;

    // Removing listeners breaks the view-to-activity reference held by each anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGoOn.setOnClickListener(null);
    viewGoOn = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
