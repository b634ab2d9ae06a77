/*
 * Binds the name and indicator-line fields of SectionHolder by id and clears them on unbind. The
 * line is fetched as a plain View without a type check. Any missing id throws during construction.
 */
package com.torroren.business.manager.festival.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SectionHolder_ViewBinding implements Unbinder {

    public SectionHolder holder;

    @UiThread
    public SectionHolder_ViewBinding(SectionHolder holder, View view) {
        this.holder = holder;

        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_multi_section_name, "field 'tvName'", TextView.class);
        holder.line = Utils.findRequiredView(view, R.id.item_multi_section_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionHolder holder = this.holder;
        // Calling unbind twice throws IllegalStateException, since the first call leaves holder
        // null.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;

        holder.tvName = null;
        holder.line = null;
    }
}
