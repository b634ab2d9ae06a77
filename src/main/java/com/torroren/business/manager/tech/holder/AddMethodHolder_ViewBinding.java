/*
 * Looks up AddMethodHolder's title and picture views in the row view and assigns them to its
 * fields. unbind clears both fields and fails if the binding was already released.
 */
package com.torroren.business.manager.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AddMethodHolder_ViewBinding implements Unbinder {
  public AddMethodHolder target;

  @UiThread
  public AddMethodHolder_ViewBinding(AddMethodHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or if the view has a different type, so a
    // mismatched layout fails when the holder is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_add_method_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_add_method_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMethodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
  }
}
