/*
 * Looks up MarketGuideActivity's two bound view fields in its layout and nulls them again on
 * unbind.
 */
package com.torroren.business.manager.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoButtonLayout;

public class MarketGuideActivity_ViewBinding implements Unbinder {
    public MarketGuideActivity target;

    @UiThread
    public MarketGuideActivity_ViewBinding(MarketGuideActivity target) {
        // With no root view given, the lookup runs from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketGuideActivity_ViewBinding(MarketGuideActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.manager_market_guide_bg, "field 'ivBg'", ImageView.class);
        target.tbOpt = Utils.findRequiredViewAsType(source, R.id.manager_market_guide_opt, "field 'tbOpt'", CustomTwoButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketGuideActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tbOpt = null;
    }
}
