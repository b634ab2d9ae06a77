/*
 * Binds the card select screen's label bar, list and empty layout by id into the activity's fields
 * and clears them on unbind. The one-argument constructor looks the views up under the activity's
 * window decor view.
 */
package com.torroren.business.manager.festival.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFourLabelLayout;
import com.torroren.business.view.CustomNoDataLayout;

public class FestivalCardSelectActivity_ViewBinding implements Unbinder {
  public FestivalCardSelectActivity target;

  @UiThread
  public FestivalCardSelectActivity_ViewBinding(FestivalCardSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalCardSelectActivity_ViewBinding(FestivalCardSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.flType = Utils.findRequiredViewAsType(source, R.id.festival_card_select_type, "field 'flType'", CustomFourLabelLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.festival_card_select_list, "field 'rvList'", RecyclerView.class);
    target.nlEmpty = Utils.findRequiredViewAsType(source, R.id.festival_card_select_empty, "field 'nlEmpty'", CustomNoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalCardSelectActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flType = null;
    target.rvList = null;
    target.nlEmpty = null;
  }
}
