/*
 * Assigns MallChainBuyHolder's add and minus images and its count text by id under the row view,
 * and clears them in unbind. The lookup order does not matter, because each id is looked up on its
 * own.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallChainBuyHolder_ViewBinding implements Unbinder {

    public MallChainBuyHolder target;

    @UiThread
    public MallChainBuyHolder_ViewBinding(MallChainBuyHolder target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is of another class.
        target.ivAdd = Utils.findRequiredViewAsType(
                view, R.id.item_mall_buy_iv_add, "field 'ivAdd'", ImageView.class);
        target.ivDecrease = Utils.findRequiredViewAsType(
                view, R.id.item_mall_buy_iv_decrease, "field 'ivDecrease'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(
                view, R.id.item_mall_buy_tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallChainBuyHolder target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Only the field references are cleared. The click listeners set in the holder's init
            // stay on the views.
            this.target = null;
            target.ivAdd = null;
            target.ivDecrease = null;
            target.tvCount = null;
        }
    }
}
