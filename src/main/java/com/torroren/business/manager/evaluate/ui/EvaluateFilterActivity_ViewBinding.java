/*
 * Binds the evaluation filter screen's views onto public fields of EvaluateFilterActivity and
 * sends clicks on ten views to its one onViewClicked handler. The one-argument constructor uses
 * the window's decor view as the root for every lookup. Each clickable view is also kept in a
 * field of this binder so that unbind can detach its listener later. unbind clears the activity's
 * fields and these references, and it works only once: a second call throws.
 */
package com.torroren.business.manager.evaluate.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoButtonLayout;

public class EvaluateFilterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  public EvaluateFilterActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener; the three *Host
   * views exist only here, with no activity field.
   */
  public View viewShopAll;

  public View viewShopMiddle;

  public View viewShopGood;

  public View viewTechAll;

  public View viewTechMiddle;

  public View viewTechGood;

  public View viewNotResponse;

  public View viewStartHost;

  public View viewEndHost;

  public View viewNotResponseHost;

  @UiThread
  public EvaluateFilterActivity_ViewBinding(EvaluateFilterActivity target) {
    // Searches the whole window, so every id below must be in the activity's current content, or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateFilterActivity_ViewBinding(final EvaluateFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it, throwing if the view is missing or of
    // another type; the quoted text names the field in that error.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.evaluate_filter_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.evaluate_filter_end, "field 'tvEnd'", TextView.class);
    // A single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.evaluate_filter_shop_all, "field 'tvShopAll' and method 'onViewClicked'");
    target.tvShopAll = Utils.castView(view, R.id.evaluate_filter_shop_all, "field 'tvShopAll'", TextView.class);
    viewShopAll = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled
    // and the main thread has run again, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked must tell the ten sources apart
        // by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_shop_middle, "field 'tvShopMiddle' and method 'onViewClicked'");
    target.tvShopMiddle = Utils.castView(view, R.id.evaluate_filter_shop_middle, "field 'tvShopMiddle'", TextView.class);
    viewShopMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_shop_good, "field 'tvShopGood' and method 'onViewClicked'");
    target.tvShopGood = Utils.castView(view, R.id.evaluate_filter_shop_good, "field 'tvShopGood'", TextView.class);
    viewShopGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tech title is only displayed, so it gets no listener.
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_filter_tech_title, "field 'tvTechTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_filter_tech_all, "field 'tvTechAll' and method 'onViewClicked'");
    target.tvTechAll = Utils.castView(view, R.id.evaluate_filter_tech_all, "field 'tvTechAll'", TextView.class);
    viewTechAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_tech_middle, "field 'tvTechMiddle' and method 'onViewClicked'");
    target.tvTechMiddle = Utils.castView(view, R.id.evaluate_filter_tech_middle, "field 'tvTechMiddle'", TextView.class);
    viewTechMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_tech_good, "field 'tvTechGood' and method 'onViewClicked'");
    target.tvTechGood = Utils.castView(view, R.id.evaluate_filter_tech_good, "field 'tvTechGood'", TextView.class);
    viewTechGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_not_response, "field 'ivNotResponse' and method 'onViewClicked'");
    // The not-response control is an ImageView, unlike the text options above.
    target.ivNotResponse = Utils.castView(view, R.id.evaluate_filter_not_response, "field 'ivNotResponse'", ImageView.class);
    viewNotResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two-button submit layout is bound as a field only; this binder wires no clicks to it.
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.evaluate_filter_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    // Host views are looked up for their clicks only, so the description names just the method and
    // no activity field is set.
    view = Utils.findRequiredView(source, R.id.evaluate_filter_start_host, "method 'onViewClicked'");
    viewStartHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_end_host, "method 'onViewClicked'");
    viewEndHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_filter_not_response_host, "method 'onViewClicked'");
    viewNotResponseHost = view;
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
    EvaluateFilterActivity target = this.target;
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.tvShopAll = null;
    target.tvShopMiddle = null;
    target.tvShopGood = null;
    target.tvTechTitle = null;
    target.tvTechAll = null;
    target.tvTechMiddle = null;
    target.tvTechGood = null;
    target.ivNotResponse = null;
    target.tbSubmit = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewShopAll.setOnClickListener(null);
    viewShopAll = null;
    viewShopMiddle.setOnClickListener(null);
    viewShopMiddle = null;
    viewShopGood.setOnClickListener(null);
    viewShopGood = null;
    viewTechAll.setOnClickListener(null);
    viewTechAll = null;
    viewTechMiddle.setOnClickListener(null);
    viewTechMiddle = null;
    viewTechGood.setOnClickListener(null);
    viewTechGood = null;
    viewNotResponse.setOnClickListener(null);
    viewNotResponse = null;
    viewStartHost.setOnClickListener(null);
    viewStartHost = null;
    viewEndHost.setOnClickListener(null);
    viewEndHost = null;
    viewNotResponseHost.setOnClickListener(null);
    viewNotResponseHost = null;
  }
}
