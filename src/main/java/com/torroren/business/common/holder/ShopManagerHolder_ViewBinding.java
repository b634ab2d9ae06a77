/*
 * Lets ButterKnife fill ShopManagerHolder's two view fields from the row view and clear them
 * again. The constructor looks up each id in the given view. findRequiredViewAsType fails, naming
 * the quoted field, when an id is missing or its view has the wrong type.
 */
package com.torroren.business.common.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class ShopManagerHolder_ViewBinding implements Unbinder {
  public ShopManagerHolder target;

  @UiThread
  public ShopManagerHolder_ViewBinding(ShopManagerHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shop_manager_tv_name, "field 'tvName'", CustomTextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_shop_manager_iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerHolder target = this.target;
    // Unbinding is allowed once: target is nulled first, so a second call finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelect = null;
  }
}
