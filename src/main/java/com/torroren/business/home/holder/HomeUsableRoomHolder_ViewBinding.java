/*
 * ButterKnife Unbinder that fills the four view fields of a HomeUsableRoomHolder from its item
 * view by id, and nulls them again on unbind.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class HomeUsableRoomHolder_ViewBinding implements Unbinder {
  public HomeUsableRoomHolder target;

  @UiThread
  public HomeUsableRoomHolder_ViewBinding(HomeUsableRoomHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or names a view of
    // another type, so a layout mismatch fails here at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_home_usable_room_name, "field 'tvName'", TextView.class);
    target.itemHomeUsableRoomCapacity = Utils.findRequiredViewAsType(source, R.id.item_home_usable_room_capacity, "field 'itemHomeUsableRoomCapacity'", TextView.class);
    target.ivRoomCleaning = Utils.findRequiredViewAsType(source, R.id.item_home_iv_usable_room_cleaning, "field 'ivRoomCleaning'", ImageView.class);
    target.rlRoom = Utils.findRequiredViewAsType(source, R.id.item_home_usable_room_rl, "field 'rlRoom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUsableRoomHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.itemHomeUsableRoomCapacity = null;
    target.ivRoomCleaning = null;
    target.rlRoom = null;
  }
}
