/*
 * Binds the name text and tag host of a standard list row into GoodsStandardListHolder's fields,
 * and clears them on unbind. The constructor must run before bindData uses those fields.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.TagsLayout;

public class GoodsStandardListHolder_ViewBinding implements Unbinder {
    public GoodsStandardListHolder target;

    @UiThread
    public GoodsStandardListHolder_ViewBinding(GoodsStandardListHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name when the id is missing or the view has another type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_list_name, "field 'tvName'", TextView.class);
        target.tlHost = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_list_host, "field 'tlHost'", TagsLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsStandardListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind hit the check above and throw.
        this.target = null;

        target.tvName = null;
        target.tlHost = null;
    }
}
