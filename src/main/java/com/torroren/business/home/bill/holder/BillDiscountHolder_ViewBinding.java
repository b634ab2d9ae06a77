/*
 * Binds the single content view of a BillDiscountHolder by id when it is constructed and clears it
 * in unbind; a second unbind throws IllegalStateException.
 */
package com.torroren.business.home.bill.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTitleValueLayout;

public class BillDiscountHolder_ViewBinding implements Unbinder {
    public BillDiscountHolder target;

    @UiThread
    public BillDiscountHolder_ViewBinding(BillDiscountHolder target, View source) {
        this.target = target;

        // Fails with an error naming 'tvContent' if the id is absent from source or is not a
        // CustomTitleValueLayout.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_bill_discount_content, "field 'tvContent'", CustomTitleValueLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDiscountHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
