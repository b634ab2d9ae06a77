/*
 * Looks up the three views EditNurseLogActivity needs by ID, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EditNurseLogActivity_ViewBinding implements Unbinder {
  public EditNurseLogActivity target;

  @UiThread
  public EditNurseLogActivity_ViewBinding(EditNurseLogActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNurseLogActivity_ViewBinding(EditNurseLogActivity target, View source) {
    this.target = target;

    // Each lookup takes the ID, a description used in the error when the view is missing, and the
    // expected view class.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edit_nurse_log_content, "field 'etContent'", EditText.class);
    target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.edit_nurse_log_tip, "field 'tvCountTip'", TextView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.edit_nurse_log_pics, "field 'rvPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNurseLogActivity target = this.target;
    // A second unbind throws because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCountTip = null;
    target.rvPics = null;
  }
}
