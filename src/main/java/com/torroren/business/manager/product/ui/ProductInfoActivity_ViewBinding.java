/*
 * Connects ProductInfoActivity's view fields to the views in its layout, and sends clicks on the
 * category, standard and image-text rows to the activity's onViewClicked. The constructor looks up
 * each view by id, casts it and stores it on the activity. For the three clickable rows it also
 * keeps the view in a field here, so that unbind can later detach the listener. unbind is meant to
 * run once after binding; it clears the activity's view fields and those three listeners.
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
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

public class ProductInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public ProductInfoActivity target;

  /**
   * The category row is kept here only so unbind can remove its click listener; the activity holds
   * the same view as slCategory.
   */
  public View viewCategory;

  public View viewStandard;

  public View viewImageText;

  /**
   * Binds against the activity's window decor view, so every id must be found in the activity's
   * current content; call it after the layout has been set.
   */
  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception that names the field if the id is missing from
   * source or the view has another class. A layout change that drops or retypes one of these views
   * therefore breaks at binding time rather than later.
   */
  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.product_add_scroll, "field 'scrollView'", ScrollView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.product_add_tip, "field 'tvTip'", TextView.class);
    target.enNo = Utils.findRequiredViewAsType(source, R.id.product_add_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.product_add_name, "field 'elName'", CustomWrapHeightEditLayout.class);
    // Clickable rows are first fetched as plain Views and then cast into the typed field. This
    // lets the same view object also receive a listener and be remembered in viewCategory.
    view = Utils.findRequiredView(source, R.id.product_add_category, "field 'slCategory' and method 'onViewClicked'");
    target.slCategory = Utils.castView(view, R.id.product_add_category, "field 'slCategory'", CustomSelectLayout.class);
    viewCategory = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap acts once. All three
    // rows share onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_add_standard, "field 'slStandard' and method 'onViewClicked'");
    target.slStandard = Utils.castView(view, R.id.product_add_standard, "field 'slStandard'", CustomSelectLayout.class);
    viewStandard = view;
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
    // Divider and spacer views are bound as plain View, with no type check.
    target.line = Utils.findRequiredView(source, R.id.product_add_line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.product_add_line1, "field 'line1'");
    target.line3 = Utils.findRequiredView(source, R.id.product_add_line3, "field 'line3'");
    target.space = Utils.findRequiredView(source, R.id.product_add_space, "field 'space'");
    target.miImage = Utils.findRequiredViewAsType(source, R.id.product_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.product_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.product_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.product_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    viewImageText = view;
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
  }

  /**
   * Copies target into a local and nulls the field before clearing anything, so a second call
   * throws instead of touching a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's view references; any activity code that reads
    // them afterwards gets null.
    target.scrollView = null;
    target.tvTip = null;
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
    target.line3 = null;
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

    // Listeners are removed from the remembered views because each anonymous listener reaches the
    // activity through target.
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewStandard.setOnClickListener(null);
    viewStandard = null;
    viewImageText.setOnClickListener(null);
    viewImageText = null;
  }
}
