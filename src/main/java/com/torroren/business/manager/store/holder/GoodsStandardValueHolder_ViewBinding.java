/*
 * Binds the name, editable price, read-only price and stock views of a standard value row into
 * GoodsStandardValueHolder, and clears them on unbind. Both price views are bound, although
 * bindData shows only one of them at a time depending on mode.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GoodsStandardValueHolder_ViewBinding implements Unbinder {
    public GoodsStandardValueHolder target;

    @UiThread
    public GoodsStandardValueHolder_ViewBinding(GoodsStandardValueHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_value_name, "field 'tvName'", TextView.class);
        // The price and stock views must be EditText in the layout; otherwise the lookup throws
        // with the quoted field name.
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_value_price, "field 'etPrice'", EditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_value_tv_price, "field 'tvPrice'", TextView.class);
        target.etStock = Utils.findRequiredViewAsType(source, R.id.item_goods_standard_value_stock, "field 'etStock'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsStandardValueHolder target = this.target;
        // Unbinding twice throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.etPrice = null;
        target.tvPrice = null;
        target.etStock = null;
    }
}
