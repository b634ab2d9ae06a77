/*
 * Binds the single title field of FestivalNameHolder by id and clears it on unbind. The lookup
 * throws if the view is missing or is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.torroren.business.manager.festival.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class FestivalNameHolder_ViewBinding implements Unbinder {

    public FestivalNameHolder holder;

    @UiThread
    public FestivalNameHolder_ViewBinding(FestivalNameHolder holder, View view) {
        this.holder = holder;

        holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.item_festival_name_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalNameHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        // The holder reference is cleared before the field so that a repeat call fails the null
        // check.
        this.holder = null;

        holder.tvTitle = null;
    }
}
