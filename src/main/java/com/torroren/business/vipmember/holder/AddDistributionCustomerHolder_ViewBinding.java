/*
 * Connects an AddDistributionCustomerHolder to its row view. The constructor looks up tvTitle and
 * ivPic by id, and unbind clears them afterwards.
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

public class AddDistributionCustomerHolder_ViewBinding implements Unbinder {
  public AddDistributionCustomerHolder target;

  @UiThread
  public AddDistributionCustomerHolder_ViewBinding(AddDistributionCustomerHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing from source or the view
    // is not of the requested class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_add_method_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_add_method_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDistributionCustomerHolder target = this.target;
    // The first unbind nulls target, so calling unbind twice on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
  }
}
