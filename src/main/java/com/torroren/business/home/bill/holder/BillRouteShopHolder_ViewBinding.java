/*
 * Binds a route-shop bill row holder to its views: the constructor looks up the name, amount and
 * divider views under the given source view and stores them in the holder's fields, and unbind
 * clears those fields. ButterKnife's required lookups throw if a view is missing or has the wrong
 * type.
 */
package com.torroren.business.home.bill.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class BillRouteShopHolder_ViewBinding implements Unbinder {

    public BillRouteShopHolder target;

    @UiThread
    public BillRouteShopHolder_ViewBinding(BillRouteShopHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bill_route_shop_list_name, "field 'tvName'", CustomTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_bill_route_shop_list_amount, "field 'tvAmount'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.item_bill_route_shop_list_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BillRouteShopHolder target = this.target;
        // Unbinding is allowed only once: the target is nulled on the next line, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAmount = null;
        target.line = null;
    }
}
