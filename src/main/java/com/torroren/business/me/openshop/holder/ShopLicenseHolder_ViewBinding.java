/*
 * Fills ShopLicenseHolder's three view fields from the row view by id and clears them again in
 * unbind. Each lookup fails if the id is missing or the view has the wrong type. The constructor
 * must run before bindData, and unbind may run only once.
 */
package com.torroren.business.me.openshop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ShopLicenseHolder_ViewBinding implements Unbinder {
    public ShopLicenseHolder target;

    @UiThread
    public ShopLicenseHolder_ViewBinding(ShopLicenseHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shop_license_tv_name, "field 'tvName'", TextView.class);
        target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.item_shop_license_tv_dead_time, "field 'tvDeadTime'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_shop_license_iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopLicenseHolder target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDeadTime = null;
        target.ivSelect = null;
    }
}
