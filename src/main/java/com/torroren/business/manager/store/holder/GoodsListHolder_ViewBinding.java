/*
 * Looks up the five views of a goods row by id and stores them in GoodsListHolder. unbind nulls
 * them again and throws IllegalStateException if it is called a second time.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GoodsListHolder_ViewBinding implements Unbinder {
  public GoodsListHolder target;

  @UiThread
  public GoodsListHolder_ViewBinding(GoodsListHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted
    // string names the field in that message.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_goods_list_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_goods_list_name, "field 'tvName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_list_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsStandard = Utils.findRequiredViewAsType(source, R.id.item_goods_list_standard, "field 'tvGoodsStandard'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.item_goods_list_count, "field 'tvGoodsCount'", TextView.class);
    // space is a plain View, so findRequiredView is enough and no type check is needed.
    target.space = Utils.findRequiredView(source, R.id.item_goods_list_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.ivGoodsPic = null;
    target.tvName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsStandard = null;
    target.tvGoodsCount = null;
    target.space = null;
  }
}
