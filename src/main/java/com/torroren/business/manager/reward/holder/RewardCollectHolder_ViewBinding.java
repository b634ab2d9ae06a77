/*
 * Connects a RewardCollectHolder to its row view. The constructor looks up the avatar, the badge
 * and four text views by id and stores them on the holder, and unbind clears all six along with
 * the target.
 */
package com.torroren.business.manager.reward.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RewardCollectHolder_ViewBinding implements Unbinder {

    public RewardCollectHolder target;

    @UiThread
    public RewardCollectHolder_ViewBinding(RewardCollectHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the expected class. A row
        // layout missing any of these views therefore fails as soon as the binding is created.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_reward_collect_pic, "field 'ivPic'", ImageView.class);
        target.tvBg = Utils.findRequiredViewAsType(source, R.id.item_reward_collect_bg, "field 'tvBg'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_reward_collect_no, "field 'tvNo'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_reward_collect_amount, "field 'tvAmount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_reward_collect_count, "field 'tvCount'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_reward_collect_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardCollectHolder target = this.target;
        // Guards against a second unbind: after the first call target is null, and this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvBg = null;
        target.tvNo = null;
        target.tvAmount = null;
        target.tvCount = null;
        target.tvNumber = null;
    }
}
