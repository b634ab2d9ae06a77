/*
 * Assigns the tvDate and tvToday fields of RecordOrderHolder from its item layout by id, and
 * unbind sets both back to null.
 */
package com.torroren.business.manager.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RecordOrderHolder_ViewBinding implements Unbinder {
  public RecordOrderHolder target;

  @UiThread
  public RecordOrderHolder_ViewBinding(RecordOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_record_order_tv_date, "field 'tvDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.item_record_order_tv_today, "field 'tvToday'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordOrderHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvToday = null;
  }
}
