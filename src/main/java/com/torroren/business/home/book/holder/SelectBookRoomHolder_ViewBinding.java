/*
 * Binds a SelectBookRoomHolder's category label, usable-room list and merged-category text to the
 * views with matching ids under the given source view, and clears them on unbind. Views must be
 * bound before the holder reads these fields, and unbind can succeed only once.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class SelectBookRoomHolder_ViewBinding implements Unbinder {
    public SelectBookRoomHolder target;

    @UiThread
    public SelectBookRoomHolder_ViewBinding(SelectBookRoomHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not the
        // given class; the quoted field name goes into that error message.
        target.itemTvRoomCategory = Utils.findRequiredViewAsType(source, R.id.item_tv_room_category, "field 'itemTvRoomCategory'", CustomTextView.class);
        target.itemRvUsableRoom = Utils.findRequiredViewAsType(source, R.id.item_rv_usable_room, "field 'itemRvUsableRoom'", RecyclerView.class);
        target.tvCategoryMerge = Utils.findRequiredViewAsType(source, R.id.item_tv_room_category_merge, "field 'tvCategoryMerge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBookRoomHolder target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTvRoomCategory = null;
        target.itemRvUsableRoom = null;
        target.tvCategoryMerge = null;
    }
}
