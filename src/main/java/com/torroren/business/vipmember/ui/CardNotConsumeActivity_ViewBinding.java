/*
 * Butter Knife binding for CardNotConsumeActivity: it finds the tip, list and button bar by id
 * under the given root and assigns them to the activity, and unbind sets them back to null.
 * Nothing here registers listeners; the activity wires the buttons itself.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoButtonLayout;

public class CardNotConsumeActivity_ViewBinding implements Unbinder {
  public CardNotConsumeActivity target;

  @UiThread
  public CardNotConsumeActivity_ViewBinding(CardNotConsumeActivity target) {
    // Searches the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardNotConsumeActivity_ViewBinding(CardNotConsumeActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or has another view type.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.member_not_consume_tip, "field 'tvTip'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.member_not_consume_list, "field 'rvList'", RecyclerView.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.member_not_consume_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardNotConsumeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.rvList = null;
    target.tbSubmit = null;
  }
}
