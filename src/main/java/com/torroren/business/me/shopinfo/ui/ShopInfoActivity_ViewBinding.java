/*
 * Looks up the shop-info screen's views under a layout root and stores them in the activity's
 * fields. It also routes clicks on five views to the activity's single onViewClicked handler, and
 * unbind undoes both. The constructors must run on the UI thread once the content view exists,
 * because each lookup fails when an id is absent. The five clicked views are kept in this object's
 * own fields so unbind can detach their listeners. unbind may run once; a second call throws.
 */
package com.torroren.business.me.shopinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ShopInfoActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind sets it to null; unbind uses that null to detect a repeated
   * call.
   */
  public ShopInfoActivity target;

  /**
   * Views that carry click listeners, kept here only so unbind can remove those listeners;
   * addressView and settleTimeHostView have no matching activity field.
   */
  public View businessView, fullDaySwitchView, serviceTimeHostView, addressView, settleTimeHostView;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.shop_info_et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.shop_info_et_tel, "field 'etTel'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_building, "field 'tvAddress'", TextView.class);
    target.etDoor = Utils.findRequiredViewAsType(source, R.id.shop_info_et_door, "field 'etDoor'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered locally, then given its listener.
    view = Utils.findRequiredView(source, R.id.shop_info_business, "field 'slBusiness' and method 'onViewClicked'");
    target.slBusiness = Utils.castView(view, R.id.shop_info_business, "field 'slBusiness'", CustomSelectLayout.class);
    businessView = view;
    // Every click target calls the same onViewClicked, which has to tell the sources apart by the
    // view passed in; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_iv_fullday_switch, "field 'ivFullDay' and method 'onViewClicked'");
    target.ivFullDay = Utils.castView(view, R.id.shop_info_iv_fullday_switch, "field 'ivFullDay'", ImageView.class);
    fullDaySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_info_service_time_host, "field 'llServiceTimeHost' and method 'onViewClicked'");
    target.llServiceTimeHost = Utils.castView(view, R.id.shop_info_service_time_host, "field 'llServiceTimeHost'", AutoLinearLayout.class);
    serviceTimeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_settle_time, "field 'tvSettleTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_tip, "field 'tvTip'", TextView.class);
    target.ilImage = Utils.findRequiredViewAsType(source, R.id.shop_info_image, "field 'ilImage'", CustomImageLayout.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.shop_info_video, "field 'vlVideo'", CustomVideoLayout.class);
    target.miEnv = Utils.findRequiredViewAsType(source, R.id.shop_info_env, "field 'miEnv'", CustomMultiImage.class);
    target.shopEg = Utils.findRequiredViewAsType(source, R.id.shop_info_eg, "field 'shopEg'", RecyclerView.class);
    target.etRecommender = Utils.findRequiredViewAsType(source, R.id.shop_info_et_recommender, "field 'etRecommender'", EditText.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.shop_info_iv_version, "field 'ivVersion'", ImageView.class);
    target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_dead_time, "field 'tvDeadTime'", TextView.class);
    target.tvRecommender = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_recommender, "field 'tvRecommender'", TextView.class);
    target.llExtra = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_extra_ll, "field 'llExtra'", LinearLayout.class);
    target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_extra_name, "field 'tvExtraName'", TextView.class);
    target.tvExtraDeadTime = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_extra_dead_time, "field 'tvExtraDeadTime'", TextView.class);
    // This view and the next are click targets only, with no activity field, so this binding holds
    // the only reference to them.
    view = Utils.findRequiredView(source, R.id.shop_info_ll_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_ll_settle_time_host, "method 'onViewClicked'");
    settleTimeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run on the main thread and only once, typically when the activity is destroyed;
   * afterwards the activity's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call trips the guard above instead of nulling fields
    // again.
    this.target = null;

    // Drops the activity's references to its views so they are no longer reachable through it.
    target.etName = null;
    target.etTel = null;
    target.tvAddress = null;
    target.etDoor = null;
    target.slBusiness = null;
    target.ivFullDay = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llServiceTimeHost = null;
    target.tvSettleTime = null;
    target.tvTip = null;
    target.ilImage = null;
    target.vlVideo = null;
    target.miEnv = null;
    target.shopEg = null;
    target.etRecommender = null;
    target.ivVersion = null;
    target.tvDeadTime = null;
    target.tvRecommender = null;
    target.llExtra = null;
    target.tvExtraName = null;
    target.tvExtraDeadTime = null;

    // Each anonymous listener captured the target activity, so detaching them keeps the views from
    // holding it and stops clicks from reaching it after unbind.
    businessView.setOnClickListener(null);
    businessView = null;
    fullDaySwitchView.setOnClickListener(null);
    fullDaySwitchView = null;
    serviceTimeHostView.setOnClickListener(null);
    serviceTimeHostView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    settleTimeHostView.setOnClickListener(null);
    settleTimeHostView = null;
  }
}
