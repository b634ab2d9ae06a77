/*
 * Binds a BillShopListHolder's name text and divider line to the views found under a source view,
 * and nulls both fields on unbind. The required lookups throw if either view is missing.
 */
package com.torroren.business.home.bill.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class BillShopListHolder_ViewBinding implements Unbinder {

    public BillShopListHolder target;

    @UiThread
    public BillShopListHolder_ViewBinding(BillShopListHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bill_shop_list_name, "field 'tvName'", CustomTextView.class);
        target.line = Utils.findRequiredView(source, R.id.item_bill_shop_list_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BillShopListHolder target = this.target;
        // Only one unbind per binding: the target is cleared just below, so a repeat call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.line = null;
    }
}
