/*
 * Connects the three view fields of BackRecordOrderDayHolder to views in its item layout, looked
 * up by id in the constructor. unbind sets those fields back to null and can succeed only once per
 * binding.
 */
package com.torroren.business.manager.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoFrameLayout;

public class BackRecordOrderDayHolder_ViewBinding implements Unbinder {
  public BackRecordOrderDayHolder target;

  @UiThread
  public BackRecordOrderDayHolder_ViewBinding(BackRecordOrderDayHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_back_record_order_day_content, "field 'tvContent'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.item_back_record_order_day_now, "field 'tvNow'", TextView.class);
    target.host = Utils.findRequiredViewAsType(source, R.id.item_back_record_order_day_host, "field 'host'", AutoFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BackRecordOrderDayHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvNow = null;
    target.host = null;
  }
}
