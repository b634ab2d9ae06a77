/*
 * Finds the room name and capacity views by id under the source view and assigns them to a
 * SelectRoomHolder. unbind nulls both fields and may be called only once.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class SelectRoomHolder_ViewBinding implements Unbinder {
  public SelectRoomHolder target;

  @UiThread
  public SelectRoomHolder_ViewBinding(SelectRoomHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_book_room_name, "field 'tvName'", CustomTextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.item_book_room_capacity, "field 'tvCapacity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoomHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCapacity = null;
  }
}
