/*
 * Binds MallExtraItemHolder's icon, title, price and description views by id from the root view,
 * and clears them in unbind. The target reference is nulled so that later binding calls can't
 * touch a released holder.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallExtraItemHolder_ViewBinding implements Unbinder {
  public MallExtraItemHolder target;

  @UiThread
  public MallExtraItemHolder_ViewBinding(MallExtraItemHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or has a different view type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.fragment_mall_extra_toker_iv, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mall_extra_tv_toker_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.fragment_mall_extra_tv_toker_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.fragment_mall_extra_tv_toker_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallExtraItemHolder target = this.target;
    // unbind can run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDesc = null;
  }
}
