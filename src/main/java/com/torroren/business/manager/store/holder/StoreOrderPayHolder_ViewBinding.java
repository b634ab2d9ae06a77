/*
 * Butter Knife binding for StoreOrderPayHolder. The constructor looks up the row's two text views
 * inside the given item view and stores them on the holder. unbind clears them again. A binding
 * can be cleared only once, because the second call finds target already null and throws.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class StoreOrderPayHolder_ViewBinding implements Unbinder {

    private StoreOrderPayHolder target;

    @UiThread
    public StoreOrderPayHolder_ViewBinding(StoreOrderPayHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the layout lacks this
        // id or the view is not a TextView.
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_store_order_pay_name, "field 'tvCustomer'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_store_order_pay_value, "field 'tvValue'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreOrderPayHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call hit the already-cleared check above.
        this.target = null;

        target.tvCustomer = null;
        target.tvValue = null;
    }
}
