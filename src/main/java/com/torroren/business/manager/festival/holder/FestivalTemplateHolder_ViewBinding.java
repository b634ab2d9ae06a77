/*
 * Binds the image, tick and Space fields of FestivalTemplateHolder by id and clears them on
 * unbind. Each lookup throws if its view is missing or has the wrong type, and the field name
 * appears in that error. A second unbind throws IllegalStateException.
 */
package com.torroren.business.manager.festival.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class FestivalTemplateHolder_ViewBinding implements Unbinder {

    public FestivalTemplateHolder holder;

    @UiThread
    public FestivalTemplateHolder_ViewBinding(FestivalTemplateHolder holder, View view) {
        this.holder = holder;

        holder.ivPic = Utils.findRequiredViewAsType(view, R.id.item_festival_template_pic, "field 'ivPic'", ImageView.class);
        holder.ivSelected = Utils.findRequiredViewAsType(view, R.id.item_festival_template_selected, "field 'ivSelected'", ImageView.class);
        holder.space = Utils.findRequiredViewAsType(view, R.id.item_festival_template_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalTemplateHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        // The holder reference is dropped before the fields so that any later unbind fails fast at
        // the null check.
        this.holder = null;

        holder.ivPic = null;
        holder.ivSelected = null;
        holder.space = null;
    }
}
