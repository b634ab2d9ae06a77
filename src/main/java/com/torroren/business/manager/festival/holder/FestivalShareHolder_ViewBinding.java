/*
 * Binds the icon and label fields of FestivalShareHolder by id and clears them on unbind. The
 * style field is not touched here; it comes from the holder's constructor. Each lookup throws if
 * its view is missing or has the wrong type.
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

public class FestivalShareHolder_ViewBinding implements Unbinder {

    public FestivalShareHolder holder;

    @UiThread
    public FestivalShareHolder_ViewBinding(FestivalShareHolder holder, View view) {
        this.holder = holder;

        holder.ivPic = Utils.findRequiredViewAsType(view, R.id.item_festival_share_pic, "field 'ivPic'", ImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_festival_share_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalShareHolder holder = this.holder;
        // A second unbind throws because the holder reference was cleared on the first.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;

        holder.ivPic = null;
        holder.tvName = null;
    }
}
