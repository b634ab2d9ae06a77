/*
 * Connects RefundGoodsHolder's five view fields to the views inside one row, and later releases
 * them. The constructor looks up each id inside source and stores the view in the holder's public
 * field. unbind drops its holder reference before nulling the fields, so a second unbind throws
 * IllegalStateException instead of running again.
 */
package com.torroren.business.manager.refund.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RefundGoodsHolder_ViewBinding implements Unbinder {
    public RefundGoodsHolder target;

    @UiThread
    public RefundGoodsHolder_ViewBinding(RefundGoodsHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent from source or the view has
        // another class. space is fetched as a plain View because it is only shown or hidden.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_refund_goods_list_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_refund_goods_list_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_refund_goods_list_count, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_refund_goods_list_price, "field 'tvPrice'", TextView.class);
        target.space = Utils.findRequiredView(source, R.id.item_store_order_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundGoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.space = null;
    }
}
