/*
 * Binds ChooseTechGenderHolder's title and grid views from the source view and clears them on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class ChooseTechGenderHolder_ViewBinding implements Unbinder {
  public ChooseTechGenderHolder target;

  @UiThread
  public ChooseTechGenderHolder_ViewBinding(ChooseTechGenderHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_gender_tv_title, "field 'tvTitle'", CustomTextView.class);
    // rv must resolve to a RecyclerView, since the holder sets its adapter, layout manager and
    // divider in its constructor.
    target.rv = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_gender_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTechGenderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
