/*
 * Binds the discount row's name view and selection icon to the holder and clears them on unbind.
 * The holder's click listener uses ivSelect, so it must be bound before any click.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class PreferDialogHolder_ViewBinding implements Unbinder {
  public PreferDialogHolder target;

  @UiThread
  public PreferDialogHolder_ViewBinding(PreferDialogHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_prefer_tv_name, "field 'tvName'", CustomTextView.class);
    // ivSelect must be an ImageView under this id, or construction throws.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_prefer_iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferDialogHolder target = this.target;
    // A second unbind throws; target is nulled before both fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelect = null;
  }
}
