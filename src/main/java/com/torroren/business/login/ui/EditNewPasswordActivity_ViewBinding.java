/*
 * Binds the two password fields of EditNewPasswordActivity and sends clicks on the submit view to
 * its no-argument onViewClicked. The one-argument constructor binds against the window's decor
 * view, so it can run only after the content view is set. unbind clears the fields and the submit
 * listener, and it throws on a second call.
 */
package com.torroren.business.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EditNewPasswordActivity_ViewBinding implements Unbinder {
  public EditNewPasswordActivity target;

  public View submitView;

  @UiThread
  public EditNewPasswordActivity_ViewBinding(EditNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNewPasswordActivity_ViewBinding(final EditNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.edit_password_password, "field 'etPassword'", EditText.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.edit_password_repeat_password, "field 'etRepeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_password_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etRepeatPassword = null;

    // Detaching the listener releases the anonymous listener that holds the Activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
