/*
 * Connects a RewardAmountHolder to its row view. The constructor looks up the amount field, add
 * button and remove button by id and stores them on the holder, and unbind clears them again.
 */
package com.torroren.business.manager.reward.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RewardAmountHolder_ViewBinding implements Unbinder {

    public RewardAmountHolder target;

    @UiThread
    public RewardAmountHolder_ViewBinding(RewardAmountHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.item_reward_amount_content, "field 'etContent'", EditText.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_reward_amount_add, "field 'tvAdd'", TextView.class);
        target.ivSub = Utils.findRequiredViewAsType(source, R.id.item_reward_amount_sub, "field 'ivSub'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardAmountHolder target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvAdd = null;
        target.ivSub = null;
    }
}
