/*
 * Connects the eight view fields of MallVersionItemHolder to views in a row layout and detaches
 * them again. The constructor must run before the holder touches those fields. unbind may run
 * once: it drops the target reference and nulls each field, so a second call throws.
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

public class MallVersionItemHolder_ViewBinding implements Unbinder {
    public MallVersionItemHolder target;

    @UiThread
    public MallVersionItemHolder_ViewBinding(MallVersionItemHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from the row or the view has
        // another type; the quoted string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_tv_basic_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_tv_basic_desc, "field 'tvDesc'", TextView.class);
        target.tvBasicPerMonth = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_tv_basic_per_month, "field 'tvBasicPerMonth'", TextView.class);
        target.tvBasicPerYear = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_tv_basic_per_year, "field 'tvBasicPerYear'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivRange = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_iv_range, "field 'ivRange'", ImageView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_tv_price_desc, "field 'tvPriceDesc'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.fragment_mall_version_tv_basic_buy, "field 'tvBuy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local first, so its fields can still be nulled after the
        // reference is dropped.
        MallVersionItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.tvBasicPerMonth = null;
        target.tvBasicPerYear = null;
        target.ivIcon = null;
        target.ivRange = null;
        target.tvPriceDesc = null;
        target.tvBuy = null;
    }

}
