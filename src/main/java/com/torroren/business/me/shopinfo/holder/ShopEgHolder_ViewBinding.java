/*
 * Attaches ShopEgHolder's single image field to the view with id item_shop_eg_pic under the given
 * root, and unbind clears it again. Unbinding works once: target is nulled before the field, so a
 * repeated call throws IllegalStateException.
 */
package com.torroren.business.me.shopinfo.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ShopEgHolder_ViewBinding implements Unbinder {
    public ShopEgHolder target;

    @UiThread
    public ShopEgHolder_ViewBinding(ShopEgHolder target, View source) {
        this.target = target;

        // Throws if the layout has no such view or the view is not an ImageView.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_shop_eg_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopEgHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
    }
}
