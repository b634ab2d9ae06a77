/*
 * Binds the single RecyclerView of SmsTemplateListActivity. There are no click bindings, so
 * unbind() only nulls that field after guarding against a second call.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SmsTemplateListActivity_ViewBinding implements Unbinder {
  public SmsTemplateListActivity target;

  @UiThread
  public SmsTemplateListActivity_ViewBinding(SmsTemplateListActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsTemplateListActivity_ViewBinding(SmsTemplateListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.sms_template_inner_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsTemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
