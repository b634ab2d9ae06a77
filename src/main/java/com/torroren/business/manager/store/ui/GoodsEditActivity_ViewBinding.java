/*
 * Binds the goods edit screen's views. It looks up each view by id inside a source view, stores it
 * in the matching field of the activity, and sends three of those views to the activity's
 * onViewClicked through debounced click listeners. The constructor must run after the layout
 * exists, because a required lookup throws when an id is absent or the view has the wrong type.
 * unbind undoes every assignment and detaches the three listeners, using the target and click-view
 * fields kept for that purpose.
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The bound activity stays in target until unbind clears it, and a null target marks the binding
 * as already released.
 */
public class GoodsEditActivity_ViewBinding implements Unbinder {
  public GoodsEditActivity target;

  /**
   * This view is kept only so unbind can remove its click listener; slCategory on the activity
   * refers to the same view.
   */
  public View categoryView;

  public View standardView;

  public View imageTextView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    // view is reused for the three clickable lookups. The plain View is fetched first so it can
    // take a listener, then castView checks its type for the typed field.
    View view;
    // Each description string names the field, and sometimes the method, in the exception
    // ButterKnife throws when the id is missing or the view has the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_add_scroll, "field 'scrollView'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.goods_add_title, "field 'llTitle'", AutoLinearLayout.class);
    target.weName = Utils.findRequiredViewAsType(source, R.id.goods_add_name, "field 'weName'", CustomWrapHeightEditLayout.class);
    target.miImage = Utils.findRequiredViewAsType(source, R.id.goods_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.goods_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_add_category, "field 'slCategory' and method 'onViewClicked'");
    target.slCategory = Utils.castView(view, R.id.goods_add_category, "field 'slCategory'", CustomSelectLayout.class);
    categoryView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which must tell the views apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_add_standard, "field 'slStandard' and method 'onViewClicked'");
    target.slStandard = Utils.castView(view, R.id.goods_add_standard, "field 'slStandard'", CustomSelectLayout.class);
    standardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.goods_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.goods_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    // line, line1 and space are looked up without a type check, so any View at these ids is
    // accepted.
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
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.goods_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.tbBottom = Utils.findRequiredViewAsType(source, R.id.goods_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is nulled so the clears below can still reach
    // the activity, and the null check makes a second call throw.
    GoodsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llTitle = null;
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
    target.tbBottom = null;

    // The anonymous listeners capture the activity, so they are removed from the kept views as
    // well as the fields being cleared.
    categoryView.setOnClickListener(null);
    categoryView = null;
    standardView.setOnClickListener(null);
    standardView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
  }
}
