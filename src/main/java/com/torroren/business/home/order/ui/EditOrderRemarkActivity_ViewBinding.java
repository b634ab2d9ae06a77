/*
 * Binds the remark activity's two views by id into its etRemark and tvPrompt fields, and clears
 * them again on unbind. The one-argument constructor searches the whole window decor view, while
 * the two-argument one accepts any root view. Each bound field must be set before the activity
 * reads it, and unbind may run only once.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EditOrderRemarkActivity_ViewBinding implements Unbinder {
  public EditOrderRemarkActivity target;

  @UiThread
  public EditOrderRemarkActivity_ViewBinding(EditOrderRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderRemarkActivity_ViewBinding(EditOrderRemarkActivity target, View source) {
    this.target = target;

    target.etRemark = Utils.findRequiredViewAsType(source, R.id.order_remark_et_remark, "field 'etRemark'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.order_remark_tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrderRemarkActivity target = this.target;
    // A second unbind finds target already null and throws, so double unbinding fails loudly
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvPrompt = null;
  }
}
