/*
 * Binds the picture and spacer fields of a DistributionProductHolder and releases them in unbind.
 * The spacer uses findRequiredView without a type because the field is a plain View. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DistributionProductHolder_ViewBinding implements Unbinder {

    public DistributionProductHolder target;

    @UiThread
    public DistributionProductHolder_ViewBinding(DistributionProductHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_product_pic, "field 'ivPic'", ImageView.class);
        target.space = Utils.findRequiredView(source, R.id.item_distribute_product_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.space = null;
    }
}
