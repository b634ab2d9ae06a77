/*
 * Connects an OptRemarkActivity to its layout. The constructor finds the content EditText and the
 * count TextView and stores them in the activity's fields. It also sends clicks on the bar_right
 * view to the activity's onViewClicked. unbind undoes each of these steps. The bar_right view is
 * kept in viewBarRight only so that unbind can remove its listener later.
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

public class OptRemarkActivity_ViewBinding implements Unbinder {
  public OptRemarkActivity target;

  public View viewBarRight;

  @UiThread
  public OptRemarkActivity_ViewBinding(OptRemarkActivity target) {
    // With only the activity given, lookups search the whole window from the decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptRemarkActivity_ViewBinding(final OptRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.me_feedback_content, "field 'etContent'", EditText.class);
    target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.me_feedback_count_tip, "field 'tvCountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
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
    OptRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a second unbind hits the exception above instead of
    // running twice.
    this.target = null;

    target.etContent = null;
    target.tvCountTip = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
