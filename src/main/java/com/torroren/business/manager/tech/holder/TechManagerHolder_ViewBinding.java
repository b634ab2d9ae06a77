/*
 * Binds TechManagerHolder's eight views from a row view. Each lookup uses findRequiredViewAsType,
 * which checks that the view exists and has the expected type. unbind releases them once: it nulls
 * the target and every field, and a second call throws IllegalStateException.
 */
package com.torroren.business.manager.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class TechManagerHolder_ViewBinding implements Unbinder {
  public TechManagerHolder target;

  @UiThread
  public TechManagerHolder_ViewBinding(TechManagerHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_head, "field 'ivPic'", ImageView.class);
    target.ivHide = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_hide, "field 'ivHide'", ImageView.class);
    // The badge and the panel are typed to ShapeTextView and AutoLinearLayout. The row layout must
    // use those classes for these ids, or the type check fails when the holder is created.
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_text_pic, "field 'tvPic'", ShapeTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_no, "field 'tvNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_name, "field 'tvName'", TextView.class);
    target.llNotBind = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_not_bind, "field 'llNotBind'", AutoLinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_tech_manager_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechManagerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures any later unbind call hits the exception above
    // instead of clearing the fields again.
    this.target = null;

    target.ivPic = null;
    target.ivHide = null;
    target.tvPic = null;
    target.tvNo = null;
    target.tvName = null;
    target.llNotBind = null;
    target.tvSex = null;
    target.tvPhone = null;
  }
}
