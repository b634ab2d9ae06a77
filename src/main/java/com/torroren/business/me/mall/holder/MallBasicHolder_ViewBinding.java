/*
 * Assigns MallBasicHolder's seven view fields by looking up ids under the row's root view, and
 * clears them again in unbind. All lookups happen in the constructor, so the holder's own
 * constructor can use the fields only after this binding has run.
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

public class MallBasicHolder_ViewBinding implements Unbinder {

    public MallBasicHolder target;

    /**
     * Every lookup uses the given row view as its root, not the whole window.
     */
    @UiThread
    public MallBasicHolder_ViewBinding(MallBasicHolder target, View view) {
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing from the row layout or the view
        // is not of the stated class.
        target.ivIcon = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_iv, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_tv_price, "field 'tvPrice'", TextView.class);
        target.ivDecrease = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_iv_decrease, "field 'ivDecrease'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_tv_count, "field 'tvCount'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_iv_add, "field 'ivAdd'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(
                view, R.id.item_mall_basic_tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallBasicHolder target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so a repeat call fails the null check above
            // instead of nulling the fields again.
            this.target = null;
            target.ivIcon = null;
            target.tvTitle = null;
            target.tvPrice = null;
            target.ivDecrease = null;
            target.tvCount = null;
            target.ivAdd = null;
            // No listeners are removed here. Those set in the holder's constructor stay on the
            // views.
            target.tvTip = null;
        }
    }
}
