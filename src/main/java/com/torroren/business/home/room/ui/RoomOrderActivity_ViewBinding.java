/*
 * Binds RoomOrderActivity's six annotated view fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor looks the views up from the activity window's
 * decor view. Each lookup fails if the view is missing or of another type, naming the quoted field
 * in the message. unbind may run only once: it nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.torroren.business.home.room.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RoomOrderActivity_ViewBinding implements Unbinder {
  public RoomOrderActivity target;

  @UiThread
  public RoomOrderActivity_ViewBinding(RoomOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomOrderActivity_ViewBinding(RoomOrderActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.room_order_select_project_tv_count, "field 'tvCount'", TextView.class);
    target.roomOrderRvProject = Utils.findRequiredViewAsType(source, R.id.room_order_rv_project, "field 'roomOrderRvProject'", RecyclerView.class);
    target.roomOrderRvProjectTech = Utils.findRequiredViewAsType(source, R.id.room_order_rv_project_tech, "field 'roomOrderRvProjectTech'", RecyclerView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.room_order_ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.room_order_tv_price, "field 'tvPrice'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.room_order_tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references means the activity no longer holds its views after unbinding.
    target.tvCount = null;
    target.roomOrderRvProject = null;
    target.roomOrderRvProjectTech = null;
    target.llSelect = null;
    target.tvPrice = null;
    target.tvCommit = null;
  }
}
