/*
 * Binds the phone, code and get-code views of ForgetPasswordActivity and sends clicks on the
 * get-code and next views to its onViewClicked(View), which branches on the view id. The
 * one-argument constructor binds against the window's decor view, so the content view must already
 * be set. unbind nulls the fields, detaches both listeners and throws if it is called again.
 */
package com.torroren.business.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  public ForgetPasswordActivity target;

  public View getCodeView;

  public View nextView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'etPhone'", CustomPhoneEdit.class);
    // tvGetCode is both a field and a click source, so it is found once as a View, cast for the
    // field and kept in getCodeView for unbinding.
    view = Utils.findRequiredView(source, R.id.forget_tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.forget_tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'etCode'", EditText.class);
    // The next view is bound only for its click, so only nextView holds it.
    view = Utils.findRequiredView(source, R.id.forget_tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Clearing the listeners releases the anonymous listeners that capture the Activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
