/*
 * Connects GoodsHeadHolder to its layout. The constructor looks up every view by id, type-checks
 * it, stores it in the holder's fields, and routes clicks on the distribution and share hosts to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the two listeners, and
 * it may run only once per binding.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomDistributeValueLayout;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsHeadHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which checks it to reject a second call.
   */
  public GoodsHeadHolder target;
  /**
   * The raw click views are kept so that unbind can remove the listeners set on them.
   */
  public View distributeView;
  public View shareView;

  @UiThread
  public GoodsHeadHolder_ViewBinding(final GoodsHeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.llInfoHost = Utils.findRequiredViewAsType(source, R.id.item_goods_head_ll_info_host, "field 'llInfoHost'", AutoRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_goods_head_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_head_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_goods_head_date, "field 'tvDate'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_goods_head_stock, "field 'tvStock'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_goods_head_sell, "field 'tvSell'", TextView.class);
    target.rlTech = Utils.findRequiredViewAsType(source, R.id.item_goods_head_tech_host, "field 'rlTech'", AutoRelativeLayout.class);
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_head_tech_title, "field 'tvTechTitle'", TextView.class);
    target.dvTech = Utils.findRequiredViewAsType(source, R.id.item_goods_head_tech_value, "field 'dvTech'", CustomDistributeValueLayout.class);
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.item_goods_head_customer_host, "field 'rlCustomer'", AutoRelativeLayout.class);
    target.dvCustomer = Utils.findRequiredViewAsType(source, R.id.item_goods_head_customer_value, "field 'dvCustomer'", CustomDistributeValueLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_goods_head_pic, "field 'ivPic'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_goods_head_status, "field 'ivStatus'", ImageView.class);
    // The view is fetched once and used twice: as the field, after castView checks its type, and
    // as the click target.
    View view = Utils.findRequiredView(source, R.id.item_goods_head_distribute_host, "field 'llDistributeHost' and method 'onViewClicked'");
    target.llDistributeHost = Utils.castView(view, R.id.item_goods_head_distribute_host, "field 'llDistributeHost'", AutoLinearLayout.class);
    distributeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
    // handled, so a rapid double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistributeSet = Utils.findRequiredViewAsType(source, R.id.item_goods_head_distribute, "field 'tvDistributeSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_goods_head_share_host, "field 'llShareHost' and method 'onViewClicked'");
    target.llShareHost = Utils.castView(view, R.id.item_goods_head_share_host, "field 'llShareHost'", AutoLinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_goods_head_board, "field 'rvBoard'", RecyclerView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.item_goods_head_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_goods_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.llInfoHost = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvDate = null;
    target.tvStock = null;
    target.tvSell = null;
    target.rlTech = null;
    target.tvTechTitle = null;
    target.dvTech = null;
    target.rlCustomer = null;
    target.dvCustomer = null;
    target.ivPic = null;
    target.ivStatus = null;
    target.llDistributeHost = null;
    target.tvDistributeSet = null;
    target.llShareHost = null;
    target.rvBoard = null;
    target.tvBuyCount = null;
    target.llEmptyHost = null;

    // Detaching the listeners stops the views from holding on to this binding and its target.
    distributeView.setOnClickListener(null);
    distributeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
