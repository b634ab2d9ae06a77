/*
 * Binds the name text and stock EditText of a stock row into GoodsStockHolder, and clears both on
 * unbind, which may be called only once per binder.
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

public class GoodsStockHolder_ViewBinding implements Unbinder {
    public GoodsStockHolder target;

    @UiThread
    public GoodsStockHolder_ViewBinding(GoodsStockHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_goods_stock_name, "field 'tvName'", TextView.class);
        // Throws with the quoted field name if the id is missing or the view is not an EditText.
        target.etValue = Utils.findRequiredViewAsType(source, R.id.item_goods_stock_value, "field 'etValue'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsStockHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a second unbind fail at the check above.
        this.target = null;

        target.tvName = null;
        target.etValue = null;
    }
}
