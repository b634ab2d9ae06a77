/*
 * Connects a RewardDetailHolder to its row view. The constructor looks up both layouts, the day
 * and single-reward text views and the divider by id and stores them on the holder. unbind nulls
 * them all along with its own target.
 */
package com.torroren.business.manager.reward.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RewardDetailHolder_ViewBinding implements Unbinder {

    public RewardDetailHolder target;

    @UiThread
    public RewardDetailHolder_ViewBinding(RewardDetailHolder target, View source) {
        this.target = target;

        // The layouts are checked against the AutoLinearLayout and AutoRelativeLayout classes, so
        // changing a container type in the row layout makes this lookup throw.
        target.llHost = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_host, "field 'llHost'", AutoLinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_date, "field 'tvDate'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_count, "field 'tvCount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_amount, "field 'tvAmount'", TextView.class);
        target.rlInnerHost = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_inner_host, "field 'rlInnerHost'", AutoRelativeLayout.class);
        target.tvInnerCustomer = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_inner_customer, "field 'tvInnerCustomer'", TextView.class);
        target.tvInnerTime = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_inner_time, "field 'tvInnerTime'", TextView.class);
        target.tvInnerAmount = Utils.findRequiredViewAsType(source, R.id.item_reward_detail_inner_amount, "field 'tvInnerAmount'", TextView.class);
        // The divider is only needed as a plain View, so it is looked up without a type check.
        target.bottomLine = Utils.findRequiredView(source, R.id.item_reward_detail_bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardDetailHolder target = this.target;
        // The target is cleared before the fields, and a second unbind throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHost = null;
        target.tvDate = null;
        target.tvCount = null;
        target.tvAmount = null;
        target.rlInnerHost = null;
        target.tvInnerCustomer = null;
        target.tvInnerTime = null;
        target.tvInnerAmount = null;
        target.bottomLine = null;
    }
}
