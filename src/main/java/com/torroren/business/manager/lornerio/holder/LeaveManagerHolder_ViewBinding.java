/*
 * Fills LeaveManagerHolder's seven view fields from the row view passed in and clears them in
 * unbind. target stays set until the one allowed unbind call.
 */
package com.torroren.business.manager.lornerio.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class LeaveManagerHolder_ViewBinding implements Unbinder {

    public LeaveManagerHolder target;

    @UiThread
    public LeaveManagerHolder_ViewBinding(LeaveManagerHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing from the row layout or the
        // view has the wrong class.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_tech_head, "field 'ivHead'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_text_pic, "field 'tvPic'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_tech_no, "field 'tvNo'", TextView.class);
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_tech_schedule, "field 'tvSchedule'", TextView.class);
        // viewLine is declared as a plain View, so findRequiredView is used and no class check is
        // made.
        target.viewLine = Utils.findRequiredView(source, R.id.item_ask_leave_tech_line, "field 'viewLine'");
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_tech_status, "field 'tvStatus'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_tech_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveManagerHolder target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's fields are nulled, so bindData cannot use them until a new binding fills
        // them.
        target.ivHead = null;
        target.tvPic = null;
        target.tvNo = null;
        target.tvSchedule = null;
        target.viewLine = null;
        target.tvStatus = null;
        target.space = null;
    }
}
