/*
 * Butter Knife binding for CardProlongPeriodActivity: it assigns the day field, remark row and
 * both date labels to the activity. It also attaches click listeners on the remark row and the
 * title bar's bar_right button that call onViewClicked. Both clickable views are kept in fields so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;

public class CardProlongPeriodActivity_ViewBinding implements Unbinder {
  public CardProlongPeriodActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  public View remarkView;
  public View barRightView;

  @UiThread
  public CardProlongPeriodActivity_ViewBinding(CardProlongPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardProlongPeriodActivity_ViewBinding(final CardProlongPeriodActivity target, View source) {
    this.target = target;

    target.etDays = Utils.findRequiredViewAsType(source, R.id.card_prolong_period_days, "field 'etDays'", EditText.class);
    View view;
    // The remark row is both a bound field and a click source, so it is found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.card_prolong_period_remark, "field 'slRemark' and method 'onViewClicked'");
    target.slRemark = Utils.castView(view, R.id.card_prolong_period_remark, "field 'slRemark'", CustomSelectLayout.class);
    remarkView = view;
    // The debouncing listener drops further clicks that arrive before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.card_prolong_period_before, "field 'tvBefore'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.card_prolong_period_after, "field 'tvAfter'", TextView.class);
    // bar_right belongs to the title bar but is looked up in the same root, so the title bar must
    // be inside the bound view tree.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardProlongPeriodActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDays = null;
    target.slRemark = null;
    target.tvBefore = null;
    target.tvAfter = null;

    // Listeners are removed so the views stop calling into the activity after unbind.
    remarkView.setOnClickListener(null);
    remarkView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
