/*
 * Binds MallExtraHolder's banner and list views by id from the given root view, and clears them
 * again in unbind. Nulling target makes unbind a one-shot call.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallExtraHolder_ViewBinding implements Unbinder {
  public MallExtraHolder target;

  @UiThread
  public MallExtraHolder_ViewBinding(MallExtraHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // rather than leaving a null field.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.item_mall_extra_banner, "field 'ivBanner'", ImageView.class);
    target.rvMall = Utils.findRequiredViewAsType(source, R.id.item_mall_extra_rv, "field 'rvMall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallExtraHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.rvMall = null;
  }
}
