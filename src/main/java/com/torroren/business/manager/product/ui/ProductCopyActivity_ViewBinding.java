/*
 * Connects ProductCopyActivity's view fields to the views in its layout and wires three selector
 * rows to its click handler, using the Butter Knife Unbinder pattern. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it on the target. The
 * category, standard and image-text rows are also kept here so their listeners can be removed
 * later. unbind() must come after construction and only once: it nulls the target's fields and
 * detaches the three listeners.
 */
package com.torroren.business.manager.product.ui;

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
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

/**
 * @desc 复制新增商品页面的视图绑定
 */
public class ProductCopyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released, which is how a second
   * unbind() is detected.
   */
  public ProductCopyActivity target;

  /**
   * Held here as well as in the target's typed fields because unbind() nulls those first yet still
   * needs these views to remove their click listeners.
   */
  public View categoryView;
  public View standardView;
  public View imageTextView;

  @UiThread
  public ProductCopyActivity_ViewBinding(ProductCopyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCopyActivity_ViewBinding(final ProductCopyActivity target, View source) {
    // Each required lookup throws, with its description string naming the field, when the id is
    // absent or the view has the wrong type, so the layout must contain every id used here.
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.product_add_scroll, "field 'scrollView'", ScrollView.class);
    target.enNo = Utils.findRequiredViewAsType(source, R.id.product_add_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.product_add_name, "field 'elName'", CustomWrapHeightEditLayout.class);
    View view;
    // Looked up as a plain View and then cast, because the same view is both the typed field and
    // the click source saved for unbind().
    view = Utils.findRequiredView(source, R.id.product_add_category, "field 'slCategory' and method 'onViewClicked'");
    target.slCategory = Utils.castView(view, R.id.product_add_category, "field 'slCategory'", CustomSelectLayout.class);
    categoryView = view;
    // The debouncing listener drops taps that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once; the passed view lets the handler
    // tell the three rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_add_standard, "field 'slStandard' and method 'onViewClicked'");
    target.slStandard = Utils.castView(view, R.id.product_add_standard, "field 'slStandard'", CustomSelectLayout.class);
    standardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.product_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.product_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    target.tvStockTip = Utils.findRequiredViewAsType(source, R.id.product_add_stock_tip, "field 'tvStockTip'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.product_add_line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.product_add_line1, "field 'line1'");
    target.space = Utils.findRequiredView(source, R.id.product_add_space, "field 'space'");
    target.miImage = Utils.findRequiredViewAsType(source, R.id.product_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.product_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.product_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.product_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSaleChannel = Utils.findRequiredViewAsType(source, R.id.product_add_sale_channel, "field 'cbSaleChannel'", CustomTwoCheckBox.class);
    target.line2 = Utils.findRequiredView(source, R.id.product_add_line2, "field 'line2'");
    target.utUpType = Utils.findRequiredViewAsType(source, R.id.product_add_up_type, "field 'utUpType'", CustomUpType.class);
    target.dmDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.product_add_delivery_method, "field 'dmDeliveryMethod'", CustomDeliveryMethod.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.product_add_seek, "field 'seek'", CustomSeekBar.class);
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.product_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.slDiscount = Utils.findRequiredViewAsType(source, R.id.product_add_discount, "field 'slDiscount'", CustomSwitchLayout.class);
    target.euReward = Utils.findRequiredViewAsType(source, R.id.product_add_reward, "field 'euReward'", CustomEditUnitLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.product_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProductCopyActivity target = this.target;
    // Reading the field into a local and clearing it before the work means a repeated call hits
    // this check and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.enNo = null;
    target.elName = null;
    target.slCategory = null;
    target.slStandard = null;
    target.euOriginalPrice = null;
    target.euPrice = null;
    target.euStock = null;
    target.tvStockTip = null;
    target.line = null;
    target.line1 = null;
    target.space = null;
    target.miImage = null;
    target.vlVideo = null;
    target.slImageText = null;
    target.cbSaleChannel = null;
    target.line2 = null;
    target.utUpType = null;
    target.dmDeliveryMethod = null;
    target.seek = null;
    target.lcLimit = null;
    target.slDiscount = null;
    target.euReward = null;
    target.tbSubmit = null;

    // The anonymous listeners capture the activity, so leaving them set would keep it reachable
    // from these views after unbinding.
    categoryView.setOnClickListener(null);
    categoryView = null;
    standardView.setOnClickListener(null);
    standardView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
  }
}
