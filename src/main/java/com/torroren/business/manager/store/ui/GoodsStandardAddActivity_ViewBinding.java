/*
 * Assigns GoodsStandardAddActivity's name field and tag host from views found by id under a root,
 * which defaults to the window's decor view, and clears them again in unbind.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.TagsLayout;

public class GoodsStandardAddActivity_ViewBinding implements Unbinder {

    public GoodsStandardAddActivity target;

    @UiThread
    public GoodsStandardAddActivity_ViewBinding(GoodsStandardAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsStandardAddActivity_ViewBinding(GoodsStandardAddActivity target, View view) {
        this.target = target;

        // A missing id or wrong view type fails here, before initData uses these fields.
        target.elName = Utils.findRequiredViewAsType(view, R.id.goods_standard_add_name, "field 'elName'", CustomEditLayout.class);
        target.tlHost = Utils.findRequiredViewAsType(view, R.id.goods_standard_add_value_host, "field 'tlHost'", TagsLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsStandardAddActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elName = null;
        target.tlHost = null;
    }
}
