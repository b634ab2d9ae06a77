/*
 * Looks up the holder's name text and tick image by id and stores them in its fields; unbind later
 * clears them.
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

/**
 * 物流公司
 * */
public class ExpressListHolder_ViewBinding implements Unbinder {

    public ExpressListHolder target;

    @UiThread
    public ExpressListHolder_ViewBinding(ExpressListHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing from the row or belongs to a different
        // view type, so the layout must keep both ids.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shop_manager_tv_name, "field 'tvName'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_shop_manager_iv_select, "field 'ivSelect'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExpressListHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivSelect = null;
    }
}
