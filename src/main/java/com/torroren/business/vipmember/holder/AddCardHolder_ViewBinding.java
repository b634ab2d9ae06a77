/*
 * Connects an AddCardHolder to its row view: the constructor fills tvTitle and ivPic by id, and
 * unbind later clears both fields again.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AddCardHolder_ViewBinding implements Unbinder {
  public AddCardHolder target;

  @UiThread
  public AddCardHolder_ViewBinding(AddCardHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field in its message, if the id is absent
    // from source or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_add_method_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_add_method_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardHolder target = this.target;
    // Only one unbind per binding; the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
  }
}
