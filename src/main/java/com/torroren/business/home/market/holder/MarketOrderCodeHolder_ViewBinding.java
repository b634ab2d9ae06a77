/*
 * Binds the order code row's views into a MarketOrderCodeHolder and releases them again through
 * ButterKnife's Unbinder. The constructor fills the holder's fields from source by id, and unbind
 * clears the target and nulls those fields, throwing if it is called twice.
 */
package com.torroren.business.home.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MarketOrderCodeHolder_ViewBinding implements Unbinder {
    public MarketOrderCodeHolder target;

    @UiThread
    public MarketOrderCodeHolder_ViewBinding(MarketOrderCodeHolder target, View source) {
        this.target = target;

        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_market_order_code_no, "field 'tvNo'", TextView.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.item_market_order_code_view, "field 'llView'", AutoLinearLayout.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.item_market_order_code_other, "field 'tvOther'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_market_order_code_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_market_order_code_time, "field 'tvTime'", TextView.class);
        // The divider is looked up without a cast because the holder keeps it as a plain View; the
        // lookup still throws if the id is absent from source.
        target.line = Utils.findRequiredView(source, R.id.item_market_order_code_line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketOrderCodeHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind on this binding fails fast instead of
        // nulling an already released holder.
        this.target = null;

        target.tvNo = null;
        target.llView = null;
        target.tvOther = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.line = null;
    }
}
