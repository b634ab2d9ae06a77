/*
 * Fills PayAmountHolder's four view fields from an item layout and clears them again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PayAmountHolder_ViewBinding implements Unbinder {
  public PayAmountHolder target;

  @UiThread
  public PayAmountHolder_ViewBinding(PayAmountHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted field name appears in the error.
    target.llChangeHost = Utils.findRequiredViewAsType(source, R.id.item_pay_amount_change_host, "field 'llChangeHost'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_pay_amount_title, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_pay_amount_left, "field 'tvLeft'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.item_pay_amount_value, "field 'etValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAmountHolder target = this.target;
    // A null target means unbind already ran. The field is cleared before the views, so a repeated
    // call is rejected at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChangeHost = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.etValue = null;
  }
}
