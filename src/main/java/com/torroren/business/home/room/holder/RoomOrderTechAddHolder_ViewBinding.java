/*
 * Looks up the two views of RoomOrderTechAddHolder, the add icon and its label, from the row
 * layout into the holder's fields, and nulls them again on unbind. A second unbind throws
 * IllegalStateException because target is already null by then.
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

public class RoomOrderTechAddHolder_ViewBinding implements Unbinder {
    public RoomOrderTechAddHolder target;

    @UiThread
    public RoomOrderTechAddHolder_ViewBinding(RoomOrderTechAddHolder target, View source) {
        this.target = target;

        // Construction fails if either id is missing from source or names a view of another class.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_iv_add, "field 'ivAdd'", ImageView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_tv_add, "field 'tvAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOrderTechAddHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above catches any later call.
        this.target = null;

        target.ivAdd = null;
        target.tvAdd = null;
    }
}
