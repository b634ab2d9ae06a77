/*
 * Wires the views of a SelfFragment's layout to its fields, sends clicks on five views to its
 * onViewClicked(View), and undoes both in unbind. The constructor finds every view by id under the
 * given source view and writes it straight into the fragment's fields. It also keeps the five
 * clickable views in this object's own fields so that unbind can detach their listeners. The
 * constructor must run before the fragment reads any bound field. unbind may run only once, and
 * afterwards all those fields are null again.
 */
package com.torroren.business.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof of a second call and
   * throws.
   */
  public SelfFragment target;

  public View tipView;

  public View infoView;

  public View openHostView;

  public View amountHostView;

  public View myShopHostView;

  @UiThread
  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that quotes the description string if the id is absent or
    // the view has another type, so a layout change breaks binding at once instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.self_tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.self_tv_shop_code, "field 'tvCode'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.self_tv_shop_sms_left, "field 'tvLeft'", TextView.class);
    // tvTip is both a bound field and a click source, so it is found once as a plain View, cast
    // for the field and kept in tipView for its listener.
    view = Utils.findRequiredView(source, R.id.self_tv_shop_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.self_tv_shop_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    // The debouncing listener drops taps that come in quick succession; every clickable view
    // passes the clicked view itself, so the single handler can tell the five apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.self_iv_logo, "field 'ivLogo'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.self_srl, "field 'srl'", SwipeRefreshLayout.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.self_iv_version, "field 'ivVersion'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.self_tv_amount, "field 'tvAmount'", TextView.class);
    target.tvMyShop = Utils.findRequiredViewAsType(source, R.id.self_tv_my_shop, "field 'tvMyShop'", TextView.class);
    target.rvHost = Utils.findRequiredViewAsType(source, R.id.self_rv_host, "field 'rvHost'", RecyclerView.class);
    // This view and the next three are bound only for their clicks, so they live only in this
    // object's fields.
    view = Utils.findRequiredView(source, R.id.self_rl_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_ll_open_host, "method 'onViewClicked'");
    openHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_ll_amount_host, "method 'onViewClicked'");
    amountHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_ll_my_shop_host, "method 'onViewClicked'");
    myShopHostView = view;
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
    SelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCode = null;
    target.tvLeft = null;
    target.tvTip = null;
    target.ivLogo = null;
    target.srl = null;
    target.ivVersion = null;
    target.tvAmount = null;
    target.tvMyShop = null;
    target.rvHost = null;

    // Removing the listeners releases the anonymous listeners, which capture the fragment, so the
    // views stop keeping it reachable.
    tipView.setOnClickListener(null);
    tipView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    openHostView.setOnClickListener(null);
    openHostView = null;
    amountHostView.setOnClickListener(null);
    amountHostView = null;
    myShopHostView.setOnClickListener(null);
    myShopHostView = null;
  }
}
