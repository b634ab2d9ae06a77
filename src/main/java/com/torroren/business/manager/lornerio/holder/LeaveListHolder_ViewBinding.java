/*
 * Looks up each LeaveListHolder view by id under the given row view and stores it in the matching
 * public field; unbind nulls them all again. Each field's id and class must match the holder's
 * @BindView declarations, and the row layout must contain every id. Only the two-argument
 * constructor exists, so the caller must supply the row view.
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
import com.zhy.autolayout.AutoLinearLayout;

public class LeaveListHolder_ViewBinding implements Unbinder {

    public LeaveListHolder target;

    @UiThread
    public LeaveListHolder_ViewBinding(LeaveListHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
        // view is not of the requested class.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_head, "field 'ivHead'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_text_pic, "field 'tvPic'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_no, "field 'tvNo'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_end, "field 'tvEnd'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_period, "field 'tvPeriod'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_pass, "field 'tvPass'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_status, "field 'tvStatus'", TextView.class);
        target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_opt, "field 'tvOpt'", TextView.class);
        // llHost is checked against AutoLinearLayout, the field's declared type, not a plain
        // LinearLayout.
        target.llHost = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_host, "field 'llHost'", AutoLinearLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_right, "field 'ivRight'", ImageView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_list_refuse, "field 'tvRefuse'", TextView.class);

        target.tvComment = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_comment, "field 'tvComment'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveListHolder target = this.target;
        // A second call throws, since target is cleared right after this check, so each binding
        // can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views; they must be bound again
        // before bindData touches them.
        target.ivHead = null;
        target.tvPic = null;
        target.tvNo = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvPeriod = null;
        target.tvPass = null;
        target.tvStatus = null;
        target.tvOpt = null;
        target.llHost = null;
        target.ivRight = null;
        target.tvRefuse = null;

        target.tvComment = null;
        target.space = null;
    }
}
