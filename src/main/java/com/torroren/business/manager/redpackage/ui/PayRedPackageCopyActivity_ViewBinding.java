/*
 * Looks up the views of a PayRedPackageCopyActivity by id through ButterKnife's helper calls,
 * stores them in the activity's fields, and sends clicks on the tip label to the activity's
 * onViewClicked. The two-argument constructor does all the work, and the one-argument form
 * searches the window's decor view. unbind clears those fields and the listener, and a second call
 * throws, so it must run once after construction.
 */
package com.torroren.business.manager.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomRangeLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class PayRedPackageCopyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as already cleared.
   */
  public PayRedPackageCopyActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.tvTip has been nulled.
   */
  public View tipView;

  @UiThread
  public PayRedPackageCopyActivity_ViewBinding(PayRedPackageCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRedPackageCopyActivity_ViewBinding(final PayRedPackageCopyActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id, naming both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.pay_add_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.pay_add_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRange = Utils.findRequiredViewAsType(source, R.id.pay_add_range, "field 'rlRange'", CustomRangeLayout.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.pay_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.pay_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.pay_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.pay_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRedPackageCopyActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null tipView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.rlRange = null;
    target.euPeriod = null;
    target.stStart = null;
    target.stEnd = null;
    target.tbSubmit = null;

    // Detaching the listener stops the anonymous class from keeping target reachable through the
    // view.
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
