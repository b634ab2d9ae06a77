/*
 * Binds SelectGoodsActivity's six view fields from a root view and sends clicks on the select-all
 * row to onViewClicked, after LoadListActivity_ViewBinding has made its own bindings. Each view is
 * found by id through Utils, which fails if a view is missing or of the wrong type. unbind clears
 * those fields and the click listener, then the base bindings; a second call throws
 * IllegalStateException.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectGoodsActivity_ViewBinding extends LoadListActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  public SelectGoodsActivity target3;

  /**
   * Kept so unbind can remove the click listener from the select-all row.
   */
  public View allHostView;

  @UiThread
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    // The window's decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    super(target, source);

    this.target3 = target;

    target.etKey = Utils.findRequiredViewAsType(source, R.id.card_select_goods_keyword, "field 'etKey'", EditText.class);
    target.rlTipHost = Utils.findRequiredViewAsType(source, R.id.card_select_goods_tip_host, "field 'rlTipHost'", AutoRelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.card_select_goods_count, "field 'tvCount'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.card_select_goods_tip, "field 'tvTip'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.card_select_goods_iv_all, "field 'ivAll'", ImageView.class);
    // The row is looked up once and used both for the llAllHost field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.card_select_goods_all_host, "field 'llAllHost' and method 'onViewClicked'");
    target.llAllHost = Utils.castView(view, R.id.card_select_goods_all_host, "field 'llAllHost'", AutoLinearLayout.class);
    allHostView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap toggles
    // select-all once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectGoodsActivity target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.etKey = null;
    target.rlTipHost = null;
    target.tvCount = null;
    target.tvTip = null;
    target.ivAll = null;
    target.llAllHost = null;

    // Removing the listener drops the target reference held by the anonymous listener.
    allHostView.setOnClickListener(null);
    allHostView = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
