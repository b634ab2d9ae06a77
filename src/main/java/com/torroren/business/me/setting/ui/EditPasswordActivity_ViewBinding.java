/*
 * Connects EditPasswordActivity to its layout. It finds the three password fields and the submit
 * button under a root view, stores the fields into the activity, and sends button clicks to
 * onViewClicked. unbind undoes all of this and can run once.
 */
package com.torroren.business.me.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  public EditPasswordActivity target;

  public View viewSubmit;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // When no root is given, the search starts at the activity window's decor view, which covers
    // the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with an error naming the field or method, if the id is missing
    // or has the wrong type. A layout mismatch therefore shows up at bind time rather than on the
    // first tap.
    target.etCurrent = Utils.findRequiredViewAsType(source, R.id.edit_psd_et_current, "field 'etCurrent'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.edit_psd_et_new, "field 'etNew'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.edit_psd_et_confirm, "field 'etConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_psd_bt_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrent = null;
    target.etNew = null;
    target.etConfirm = null;

    // The listener is removed before the reference is dropped, so the button stops calling into
    // the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
