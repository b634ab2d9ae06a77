/*
 * Looks up the views of a PayRedPackageEditActivity by id, stores them in the activity's fields,
 * and sends clicks on the delete label to the activity's onViewClicked. Both constructors reach
 * the same binding, and the one-argument form searches the window's decor view. The delete label
 * is the only view given a click listener here. unbind nulls all seven fields and detaches that
 * listener, and it throws on a second call, so it runs once per binding.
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class PayRedPackageEditActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, and a null value then marks the bindings as cleared.
   */
  public PayRedPackageEditActivity target;

  /**
   * Kept so the listener can be detached in unbind after target.tvDelete is nulled.
   */
  public View deleteView;

  @UiThread
  public PayRedPackageEditActivity_ViewBinding(PayRedPackageEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRedPackageEditActivity_ViewBinding(final PayRedPackageEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description if the layout lacks the id or the view has a
    // different type.
    target.rlRange = Utils.findRequiredViewAsType(source, R.id.pay_add_range, "field 'rlRange'", CustomRangeLayout.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.pay_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.pay_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.pay_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.pay_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.tbBottom = Utils.findRequiredViewAsType(source, R.id.pay_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_add_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.pay_add_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRedPackageEditActivity target = this.target;
    // Prevents a second unbind from reaching the already nulled deleteView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRange = null;
    target.euPeriod = null;
    target.stStart = null;
    target.stEnd = null;
    target.tbSubmit = null;
    target.tbBottom = null;
    target.tvDelete = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
