/*
 * Binds the add screen's views to its public fields and routes clicks on the tip to
 * `onViewClicked`. `unbind` nulls those fields and the click listener, and throws if called a
 * second time.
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

public class PayRedPackageAddActivity_ViewBinding implements Unbinder {
  public PayRedPackageAddActivity target;

  public View tipView;

  @UiThread
  public PayRedPackageAddActivity_ViewBinding(PayRedPackageAddActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRedPackageAddActivity_ViewBinding(final PayRedPackageAddActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with the quoted description if the layout lacks the id, so a
    // renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.pay_add_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.pay_add_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap finishes
    // the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    PayRedPackageAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing `target` first makes a repeated `unbind` hit the exception above.
    this.target = null;

    target.tvTip = null;
    target.rlRange = null;
    target.euPeriod = null;
    target.stStart = null;
    target.stEnd = null;
    target.tbSubmit = null;

    // The view reference is kept only so its listener can be removed here.
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
