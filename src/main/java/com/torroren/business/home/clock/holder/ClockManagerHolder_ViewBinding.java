/*
 * Finds each view that ClockManagerHolder marks with @BindView in the row's root view and stores
 * it in the holder's matching public field. unbind reverses this by nulling every field. The
 * constructor must run before the holder's init or bindData reads those fields. The binding keeps
 * its target until unbind, which may run only once.
 */
package com.torroren.business.home.clock.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class ClockManagerHolder_ViewBinding implements Unbinder {

    /**
     * The target doubles as the "already unbound" flag: non-null means the views are still bound.
     */
    public ClockManagerHolder target;

    @UiThread
    public ClockManagerHolder_ViewBinding(ClockManagerHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent from the layout or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_no, "field 'tvNo'", CustomTextView.class);
        target.tvTurn = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_turn, "field 'tvTurn'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_point, "field 'tvPoint'", TextView.class);
        target.tvClock = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_clock, "field 'tvClock'", TextView.class);
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_schedule, "field 'tvSchedule'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_ll_state, "field 'llState'", AutoLinearLayout.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_room, "field 'tvRoom'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_status, "field 'tvStatus'", TextView.class);
        target.ivSub = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_iv_sub, "field 'ivSub'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_num, "field 'tvNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_iv_add, "field 'ivAdd'", ImageView.class);
        target.llNum = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_ll_num, "field 'llNum'", AutoLinearLayout.class);
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tv_avatar, "field 'tvAvatar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so the field can be nulled right away while the
        // views are still cleared through the local.
        ClockManagerHolder target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer refers to any of the row's views. Calling bindData or a
        // click handler now would dereference null fields.
        target.ivAvatar = null;
        target.tvNo = null;
        target.tvTurn = null;
        target.tvPoint = null;
        target.tvClock = null;
        target.tvSchedule = null;
        target.llState = null;
        target.tvRoom = null;
        target.tvStatus = null;
        target.ivSub = null;
        target.tvNum = null;
        target.ivAdd = null;
        target.llNum = null;
        target.tvAvatar = null;
    }
}
