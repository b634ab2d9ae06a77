/*
 * Binds the three view fields of FestivalCategoryHolder by id and clears them on unbind. Each
 * lookup throws if its id is absent from the row layout. A second unbind throws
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
import com.zhy.autolayout.AutoRelativeLayout;

public class FestivalCategoryHolder_ViewBinding implements Unbinder {

    public FestivalCategoryHolder holder;

    @UiThread
    public FestivalCategoryHolder_ViewBinding(FestivalCategoryHolder holder, View view) {
        this.holder = holder;

        holder.rlHost = Utils.findRequiredViewAsType(view, R.id.item_festival_category_host, "field 'rlHost'", AutoRelativeLayout.class);
        // The indicator line is fetched as a plain View with no type check, which matches the
        // holder's field type.
        holder.line = Utils.findRequiredView(view, R.id.item_festival_category_line, "field 'line'");
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_festival_category_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalCategoryHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the holder reference first is what makes a repeated unbind hit the check above.
        this.holder = null;

        holder.rlHost = null;
        holder.line = null;
        holder.tvName = null;
    }
}
