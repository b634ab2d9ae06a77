/*
 * Connects an AddVipMemberHolder to its row view. The constructor fills tvTitle and ivPic by id,
 * and unbind nulls them again.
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

public class AddVipMemberHolder_ViewBinding implements Unbinder {
  public AddVipMemberHolder target;

  @UiThread
  public AddVipMemberHolder_ViewBinding(AddVipMemberHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the found view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_add_method_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_add_method_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVipMemberHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
  }
}
