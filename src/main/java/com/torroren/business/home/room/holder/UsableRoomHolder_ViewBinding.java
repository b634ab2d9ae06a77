/*
 * Looks up the category header, the room grid and the merge label of UsableRoomHolder from the row
 * layout into its fields, and nulls all three again on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class UsableRoomHolder_ViewBinding implements Unbinder {
    public UsableRoomHolder target;

    @UiThread
    public UsableRoomHolder_ViewBinding(UsableRoomHolder target, View source) {
        this.target = target;

        // Construction fails if any of the three ids is missing under source or names a view of
        // another class.
        target.itemTvRoomCategory = Utils.findRequiredViewAsType(source, R.id.item_tv_room_category, "field 'itemTvRoomCategory'", TextView.class);
        target.itemRvUsableRoom = Utils.findRequiredViewAsType(source, R.id.item_rv_usable_room, "field 'itemRvUsableRoom'", RecyclerView.class);
        target.tvCategoryMerge = Utils.findRequiredViewAsType(source, R.id.item_tv_room_category_merge, "field 'tvCategoryMerge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsableRoomHolder target = this.target;
        // Guards against a repeated unbind, since the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTvRoomCategory = null;
        target.itemRvUsableRoom = null;
        target.tvCategoryMerge = null;
    }
}
