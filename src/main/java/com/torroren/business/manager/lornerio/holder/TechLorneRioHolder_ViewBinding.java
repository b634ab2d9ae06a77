/*
 * Attaches TechLorneRioHolder's seven view fields to views found under the given row view and
 * releases them in unbind. The ids must match the holder's @BindView declarations and exist in the
 * row layout.
 */
package com.torroren.business.manager.lornerio.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechLorneRioHolder_ViewBinding implements Unbinder {

    public TechLorneRioHolder target;

    @UiThread
    public TechLorneRioHolder_ViewBinding(TechLorneRioHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // class.
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_end, "field 'tvEnd'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_period, "field 'tvPeriod'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_status, "field 'tvStatus'", TextView.class);
        target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_opt, "field 'tvOpt'", TextView.class);
        // tvRemark is bound to the item_ask_leave_comment id, so the field name and the id differ.
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_comment, "field 'tvRemark'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_ask_leave_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechLorneRioHolder target = this.target;
        // unbind works once; a repeated call throws because target is nulled right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's fields stay null until they are bound again.
        target.tvStart = null;
        target.tvEnd = null;
        target.tvPeriod = null;
        target.tvStatus = null;
        target.tvOpt = null;
        target.tvRemark = null;
        target.space = null;
    }
}
