/*
 * Binds the title view of a PopListHolder by id, and unbind nulls it again so the holder stops
 * referencing it.
 */
package com.torroren.business.manager.product.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class PopListHolder_ViewBinding implements Unbinder {
    public PopListHolder target;

    @UiThread
    public PopListHolder_ViewBinding(PopListHolder target, View source) {
        this.target = target;

        // The field description string appears in the error raised when the id is missing or the
        // view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_pop_list_tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
