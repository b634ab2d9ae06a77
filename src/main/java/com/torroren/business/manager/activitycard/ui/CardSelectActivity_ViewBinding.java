/*
 * Binds CardSelectActivity's card list RecyclerView by id, using the window decor view as root
 * unless another is given, and clears it in unbind.
 */
package com.torroren.business.manager.activitycard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardSelectActivity_ViewBinding implements Unbinder {
  public CardSelectActivity target;

  @UiThread
  public CardSelectActivity_ViewBinding(CardSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSelectActivity_ViewBinding(CardSelectActivity target, View source) {
    this.target = target;

    target.rvCardList = Utils.findRequiredViewAsType(source, R.id.card_select_list, "field 'rvCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCardList = null;
  }
}
