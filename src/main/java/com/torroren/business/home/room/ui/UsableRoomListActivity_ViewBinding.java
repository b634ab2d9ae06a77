/*
 * Binds the confirm row and its label in UsableRoomListActivity to views found in a view tree,
 * after the superclass has bound its own fields. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set.
 */
package com.torroren.business.home.room.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class UsableRoomListActivity_ViewBinding extends LoadListActivity_ViewBinding {
  public UsableRoomListActivity target;

  @UiThread
  public UsableRoomListActivity_ViewBinding(UsableRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsableRoomListActivity_ViewBinding(UsableRoomListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change surfaces here at bind time.
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.activity_usable_room_rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.activity_usable_room_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    UsableRoomListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws; the activity's own fields are
    // cleared before the superclass clears the ones it bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlConfirm = null;
    target.tvConfirm = null;

    super.unbind();
  }
}
