/*
 * Connects GoodsContentHolder's twelve view fields to views looked up by id in the row, using the
 * same ids as GoodsBuyListHolder's binding. unbind sets those fields to null and forgets the
 * holder.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 购买名单
 * */
public class GoodsContentHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields this binding fills; unbind resets it to null.
     */
    public GoodsContentHolder target;

    @UiThread
    public GoodsContentHolder_ViewBinding(GoodsContentHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is not in the row or the view's class differs
        // from the one named; the quoted field name only labels that error.
        target.llHost = Utils.findRequiredViewAsType(source, R.id.item_goods_content_host, "field 'llHost'", AutoLinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_goods_content_time, "field 'tvTime'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_goods_content_no, "field 'tvNo'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_goods_content_pic, "field 'ivPic'", ImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_goods_content_customer, "field 'tvCustomer'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_goods_content_phone, "field 'tvPhone'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.item_goods_content_buy, "field 'tvBuy'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.item_goods_content_call, "field 'ivCall'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_goods_content_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_goods_content_amount, "field 'tvAmount'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_goods_content_space, "field 'space'", Space.class);
        // The expand host is wired for every row, even though only some rows show it; bindData
        // toggles its visibility by position.
        target.llMoreHost = Utils.findRequiredViewAsType(source, R.id.item_goods_content_more_host, "field 'llMoreHost'", AutoLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsContentHolder target = this.target;
        // A binding can be released only once; the second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the holder is null, so the holder must not be bound
        // again.
        target.llHost = null;
        target.tvTime = null;
        target.tvNo = null;
        target.ivPic = null;
        target.tvCustomer = null;
        target.tvPhone = null;
        target.tvBuy = null;
        target.ivCall = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.space = null;
        target.llMoreHost = null;
    }
}
