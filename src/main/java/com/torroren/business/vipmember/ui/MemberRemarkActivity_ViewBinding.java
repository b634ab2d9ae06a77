/*
 * Binds MemberRemarkActivity's editor and counter fields to views under the given source view. It
 * also sets a debouncing listener on the title bar's right button that calls onViewClicked. unbind
 * clears the fields, detaches that listener, and can run only once.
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

public class MemberRemarkActivity_ViewBinding implements Unbinder {
  public MemberRemarkActivity target;

  /**
   * Kept only so that unbind can remove the right button's click listener.
   */
  public View barRightView;

  @UiThread
  public MemberRemarkActivity_ViewBinding(MemberRemarkActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRemarkActivity_ViewBinding(final MemberRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.me_feedback_content, "field 'etContent'", EditText.class);
    target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.me_feedback_count_tip, "field 'tvCountTip'", TextView.class);
    // The right button has no field of its own, and a missing bar_right view fails here with the
    // quoted method description.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView = view;
    // The debouncing listener drops a second click while the first is still being handled, which
    // limits duplicate save requests from a double tap.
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
    MemberRemarkActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCountTip = null;

    // The listener is removed so that the view no longer holds the anonymous listener and, through
    // it, the activity.
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
