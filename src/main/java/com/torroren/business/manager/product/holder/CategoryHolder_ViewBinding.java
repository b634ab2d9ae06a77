/*
 * Connects a CategoryHolder to the views inside its row layout and later lets go of them. The
 * constructor fills the two view fields by id, and unbind clears them along with its own reference
 * to the holder.
 */
package com.torroren.business.manager.product.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CategoryHolder_ViewBinding implements Unbinder {
    public CategoryHolder target;

    @UiThread
    public CategoryHolder_ViewBinding(CategoryHolder target, View source) {
        this.target = target;

        target.itemCategoryTvName = Utils.findRequiredViewAsType(source, R.id.item_category_tv_name, "field 'itemCategoryTvName'", TextView.class);
        target.itemCategoryIvStatus = Utils.findRequiredViewAsType(source, R.id.item_category_iv_status, "field 'itemCategoryIvStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryHolder target = this.target;
        // A second unbind finds target already null and fails here, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCategoryTvName = null;
        target.itemCategoryIvStatus = null;
    }
}
