/*
 * Connects the five view fields of RoomOrderTechHolder to the views of its row layout by id, and
 * nulls them again on unbind. Calling unbind a second time throws IllegalStateException, because
 * target is cleared the first time.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class RoomOrderTechHolder_ViewBinding implements Unbinder {
    public RoomOrderTechHolder target;

    @UiThread
    public RoomOrderTechHolder_ViewBinding(RoomOrderTechHolder target, View source) {
        this.target = target;

        // Each lookup is independent of the others, so their order does not matter; any missing id
        // or wrong view class makes construction fail.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_room_order_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvClockStatus = Utils.findRequiredViewAsType(source, R.id.item_room_order_tech_tv_clock_status, "field 'tvClockStatus'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.item_room_order_tech_iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_room_order_tech_tv_code, "field 'tvCode'", CustomTextView.class);
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.item_room_order_tech_tv_avatar, "field 'tvAvatar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOrderTechHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the check above.
        this.target = null;

        // Nulling all five fields drops the holder's references to the row's views.
        target.ivAvatar = null;
        target.tvClockStatus = null;
        target.ivDelete = null;
        target.tvCode = null;
        target.tvAvatar = null;
    }
}
