/*
 * Binds the view fields of a GoodsAddActivity to views looked up by id under a root view, and
 * sends clicks on the category, standard and image-text rows to the activity's onViewClicked. The
 * constructor fills the fields and attaches the listeners. Unbind reverses both: it nulls every
 * field it set and removes the three listeners. Unbind may be called only once per binding.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDeliveryMethod;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

public class GoodsAddActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. Unbind sets it to null, and that is how a
   * second unbind call is detected.
   */
  public GoodsAddActivity target;

  /**
   * The three clickable views are kept in fields so that unbind can remove their listeners, each
   * of which holds a reference to the activity.
   */
  public View viewCategory;

  public View viewStandard;

  public View viewImageText;

  @UiThread
  public GoodsAddActivity_ViewBinding(GoodsAddActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAddActivity_ViewBinding(final GoodsAddActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout missing any of these ids cannot be bound at all.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_add_scroll, "field 'scrollView'", ScrollView.class);
    target.weName = Utils.findRequiredViewAsType(source, R.id.goods_add_name, "field 'weName'", CustomWrapHeightEditLayout.class);
    target.miImage = Utils.findRequiredViewAsType(source, R.id.goods_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.goods_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    View view;
    // For a clickable row the view is looked up once and then cast, so one instance serves as both
    // the typed field and the listener host kept for unbind.
    view = Utils.findRequiredView(source, R.id.goods_add_category, "field 'slCategory' and method 'onViewClicked'");
    target.slCategory = Utils.castView(view, R.id.goods_add_category, "field 'slCategory'", CustomSelectLayout.class);
    viewCategory = view;
    // The debouncing listener drops rapid repeat taps before forwarding, so a quick double tap
    // reaches onViewClicked only once; all three rows share the same handler, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_add_standard, "field 'slStandard' and method 'onViewClicked'");
    target.slStandard = Utils.castView(view, R.id.goods_add_standard, "field 'slStandard'", CustomSelectLayout.class);
    viewStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.goods_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.goods_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    // line, line1 and space are bound as plain Views, so no type check is made on them.
    target.line = Utils.findRequiredView(source, R.id.goods_add_line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.goods_add_line1, "field 'line1'");
    target.tvStockTip = Utils.findRequiredViewAsType(source, R.id.goods_add_stock_tip, "field 'tvStockTip'", TextView.class);
    target.space = Utils.findRequiredView(source, R.id.goods_add_space, "field 'space'");
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.goods_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.utUpType = Utils.findRequiredViewAsType(source, R.id.goods_add_up_type, "field 'utUpType'", CustomUpType.class);
    target.dmDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.goods_add_delivery_method, "field 'dmDeliveryMethod'", CustomDeliveryMethod.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.goods_add_seek, "field 'seek'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.goods_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.goods_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    viewImageText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.goods_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAddActivity target = this.target;
    // Clearing target before the fields means a repeat call throws instead of working on an
    // activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.weName = null;
    target.miImage = null;
    target.vlVideo = null;
    target.slCategory = null;
    target.slStandard = null;
    target.euOriginalPrice = null;
    target.euPrice = null;
    target.euStock = null;
    target.line = null;
    target.line1 = null;
    target.tvStockTip = null;
    target.space = null;
    target.lcLimit = null;
    target.utUpType = null;
    target.dmDeliveryMethod = null;
    target.seek = null;
    target.slImageText = null;
    target.tbSubmit = null;

    // Removing the listeners drops their captured references to the activity; these three fields
    // are non-null here because the constructor set them.
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewStandard.setOnClickListener(null);
    viewStandard = null;
    viewImageText.setOnClickListener(null);
    viewImageText = null;
  }
}
