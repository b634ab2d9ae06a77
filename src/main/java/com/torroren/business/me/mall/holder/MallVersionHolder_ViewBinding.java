/*
 * Binds MallVersionHolder's banner, detail image and version list by id from the root view, and
 * clears them in unbind. The holder uses rvVersion in its constructor, so it has to be bound
 * first.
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

public class MallVersionHolder_ViewBinding implements Unbinder {
  public MallVersionHolder target;

  @UiThread
  public MallVersionHolder_ViewBinding(MallVersionHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view type differs.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.item_mall_version_banner, "field 'ivBanner'", ImageView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_iv_detail, "field 'ivDetail'", ImageView.class);
    target.rvVersion = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_rv_version, "field 'rvVersion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallVersionHolder target = this.target;
    // Once cleared, any further unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.ivDetail = null;
    target.rvVersion = null;
  }
}
