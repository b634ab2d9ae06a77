/*
 * Connects an AddDistributionHolder to its row view. The constructor fills tvTitle and ivPic by
 * id, and unbind clears them once the row is released.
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

public class AddDistributionHolder_ViewBinding implements Unbinder {
  public AddDistributionHolder target;

  @UiThread
  public AddDistributionHolder_ViewBinding(AddDistributionHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the quoted field, when source lacks the id or holds a view of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_add_method_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_add_method_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDistributionHolder target = this.target;
    // unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
  }
}
