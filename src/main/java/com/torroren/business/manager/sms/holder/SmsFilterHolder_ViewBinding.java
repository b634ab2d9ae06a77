/*
 * Binds SmsFilterHolder's content TextView from the row view with a type-checked lookup, and nulls
 * it on unbind. target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.torroren.business.manager.sms.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

/**
 * 短信筛选条件
 */

public class SmsFilterHolder_ViewBinding implements Unbinder {
  public SmsFilterHolder target;

  @UiThread
  public SmsFilterHolder_ViewBinding(SmsFilterHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_sms_filter_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsFilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
