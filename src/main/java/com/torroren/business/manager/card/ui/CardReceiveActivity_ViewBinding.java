/*
 * ButterKnife view binding for CardReceiveActivity. The constructor looks up each view by id in
 * the given root and stores it in the activity's matching field, and unbind clears those fields
 * again. The fields must not be private, since they are assigned directly from this class. Each id
 * must exist in the layout with a matching view type, and a binding can be unbound only once.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CardReceiveActivity_ViewBinding implements Unbinder {
  public CardReceiveActivity target;

  @UiThread
  public CardReceiveActivity_ViewBinding(CardReceiveActivity target) {
    // Uses the window's decor view as the lookup root, so it must be created after the activity's
    // content view is set or the lookups will not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardReceiveActivity_ViewBinding(CardReceiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted field name goes into its error message.
    target.trMode = Utils.findRequiredViewAsType(source, R.id.card_receive_mode, "field 'trMode'", CustomTwoRadioLayout.class);
    target.euAmount = Utils.findRequiredViewAsType(source, R.id.card_receive_amount, "field 'euAmount'", CustomEditUnitLayout.class);
    target.llHost = Utils.findRequiredViewAsType(source, R.id.card_receive_host, "field 'llHost'", AutoLinearLayout.class);
    target.euFirstAmount = Utils.findRequiredViewAsType(source, R.id.card_receive_first_amount, "field 'euFirstAmount'", CustomEditUnitLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.card_receive_left, "field 'tvLeft'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.card_receive_month_count, "field 'etCount'", EditText.class);
    target.llMonthHost = Utils.findRequiredViewAsType(source, R.id.card_receive_month_host, "field 'llMonthHost'", AutoLinearLayout.class);
    target.trMonthMode = Utils.findRequiredViewAsType(source, R.id.card_receive_month_mode, "field 'trMonthMode'", CustomTwoRadioLayout.class);
    target.euAverage = Utils.findRequiredViewAsType(source, R.id.card_receive_month_average, "field 'euAverage'", CustomWrapEditUnitLayout.class);
    target.rlMonthsHost = Utils.findRequiredViewAsType(source, R.id.card_receive_months_host, "field 'rlMonthsHost'", AutoRelativeLayout.class);
    target.rvMonths = Utils.findRequiredViewAsType(source, R.id.card_receive_months, "field 'rvMonths'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.card_receive_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardReceiveActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as cleared before the fields are nulled.
    this.target = null;

    target.trMode = null;
    target.euAmount = null;
    target.llHost = null;
    target.euFirstAmount = null;
    target.tvLeft = null;
    target.etCount = null;
    target.llMonthHost = null;
    target.trMonthMode = null;
    target.euAverage = null;
    target.rlMonthsHost = null;
    target.rvMonths = null;
    target.tvTip = null;
  }
}
