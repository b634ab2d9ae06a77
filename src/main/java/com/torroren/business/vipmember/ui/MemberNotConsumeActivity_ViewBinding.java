/*
 * Binds MemberNotConsumeActivity's list and button-bar fields to the views with matching ids under
 * the given source view. unbind clears both fields and throws if it is called a second time. No
 * click listeners are set here, because the button bar is wired in initData.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoButtonLayout;

public class MemberNotConsumeActivity_ViewBinding implements Unbinder {
  public MemberNotConsumeActivity target;

  @UiThread
  public MemberNotConsumeActivity_ViewBinding(MemberNotConsumeActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberNotConsumeActivity_ViewBinding(MemberNotConsumeActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.member_not_consume_list, "field 'rvList'", RecyclerView.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.member_not_consume_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberNotConsumeActivity target = this.target;
    // Clearing the target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tbSubmit = null;
  }
}
