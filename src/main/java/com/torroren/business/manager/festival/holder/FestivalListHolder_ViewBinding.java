/*
 * Binds the five view fields of FestivalListHolder, covering the month header and the entry
 * layout, by id. Each lookup throws if its view is missing or has the wrong type. unbind clears
 * the fields again and may run only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class FestivalListHolder_ViewBinding implements Unbinder {

    public FestivalListHolder holder;

    @UiThread
    public FestivalListHolder_ViewBinding(FestivalListHolder holder, View view) {
        this.holder = holder;

        holder.tvMonth = Utils.findRequiredViewAsType(view, R.id.item_festival_list_month, "field 'tvMonth'", TextView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_festival_list_name, "field 'tvName'", TextView.class);
        holder.tvDay = Utils.findRequiredViewAsType(view, R.id.item_festival_list_day, "field 'tvDay'", TextView.class);
        holder.ivSelected = Utils.findRequiredViewAsType(view, R.id.item_festival_list_selected, "field 'ivSelected'", ImageView.class);
        holder.llHost = Utils.findRequiredViewAsType(view, R.id.item_festival_list_host, "field 'llHost'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalListHolder holder = this.holder;
        // A repeat unbind is refused with IllegalStateException because the holder reference was
        // already cleared.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped before the fields so that the state check above works on any
        // later call.
        this.holder = null;

        holder.tvMonth = null;
        holder.tvName = null;
        holder.tvDay = null;
        holder.ivSelected = null;
        holder.llHost = null;
    }
}
