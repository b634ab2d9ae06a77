/*
 * Looks up HealthRemarkActivity's two text views by ID and routes clicks on bar_right to
 * onViewClicked, keeping that view so unbind can remove the listener.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class HealthRemarkActivity_ViewBinding implements Unbinder {
  public HealthRemarkActivity target;

  public View viewBarRight;

  @UiThread
  public HealthRemarkActivity_ViewBinding(HealthRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRemarkActivity_ViewBinding(final HealthRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.me_feedback_content, "field 'etContent'", EditText.class);
    target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.me_feedback_count_tip, "field 'tvCountTip'", TextView.class);
    // Stored in viewBarRight because the activity has no field for it and unbind needs it.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
    HealthRemarkActivity target = this.target;
    // Throws on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCountTip = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
