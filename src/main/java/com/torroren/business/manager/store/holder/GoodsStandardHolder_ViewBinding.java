/*
 * Wires the four views of a goods-standard row into a GoodsStandardHolder and later releases them.
 * The constructor looks each view up by id inside the row and stores it in the holder's public
 * field. unbind clears those fields again, and it may run only once per binder.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.TagsLayout;

public class GoodsStandardHolder_ViewBinding implements Unbinder {
    public GoodsStandardHolder target;

    @UiThread
    public GoodsStandardHolder_ViewBinding(GoodsStandardHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the quoted field when the id is absent or the
        // view is of another class, so a layout mismatch shows up here rather than as a later
        // null.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_name, "field 'tvName'", TextView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_iv_delete, "field 'ivDel'", ImageView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_delete, "field 'tvDel'", TextView.class);
        target.tlHost = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_host, "field 'tlHost'", TagsLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsStandardHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivDel = null;
        target.tvDel = null;
        target.tlHost = null;
    }
}
