/*
 * Binds CardDiscountActivity's list and add view from a root view and routes clicks on the add
 * view to onViewClicked through a debouncing listener. unbind reverses this by clearing the fields
 * and the listener and fails if called twice.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddOneItem;

public class CardDiscountActivity_ViewBinding implements Unbinder {
  public CardDiscountActivity target;

  public View view2131296696;

  @UiThread
  public CardDiscountActivity_ViewBinding(CardDiscountActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDiscountActivity_ViewBinding(final CardDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.card_present_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_present_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.card_present_add, "field 'tvAdd'", CustomAddOneItem.class);
    // Kept so unbind can detach the click listener from the same view.
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDiscountActivity target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvAdd = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
