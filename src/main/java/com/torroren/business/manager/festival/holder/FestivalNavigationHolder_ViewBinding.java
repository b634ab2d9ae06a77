/*
 * Binds the image and name fields of FestivalNavigationHolder by id and clears them on unbind.
 * Each lookup throws if the view is missing or has the wrong type. unbind may run only once per
 * binding, and a second call throws IllegalStateException.
 */
package com.torroren.business.manager.festival.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class FestivalNavigationHolder_ViewBinding implements Unbinder {

    public FestivalNavigationHolder holder;

    @UiThread
    public FestivalNavigationHolder_ViewBinding(FestivalNavigationHolder holder, View view) {
        this.holder = holder;

        holder.ivPic = Utils.findRequiredViewAsType(view, R.id.item_festival_type_pic, "field 'ivPic'", ImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_festival_type_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalNavigationHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference first marks the binding as spent before the fields are released.
        this.holder = null;

        holder.ivPic = null;
        holder.tvName = null;
    }
}
