/*
 * Finds the three views of a schedule cell inside the given item view and stores them in the
 * holder's fields, then sets those fields back to null on unbind.
 */
package com.torroren.business.manager.lornerio.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoFrameLayout;

public class TechScheduleHolder_ViewBinding implements Unbinder {
    public TechScheduleHolder target;

    @UiThread
    public TechScheduleHolder_ViewBinding(TechScheduleHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that names the field if the id is missing or
        // the view has another type, so a layout mismatch shows up at bind time.
        target.date = Utils.findRequiredViewAsType(source, R.id.item_tech_schedule_date, "field 'date'", CustomTextView.class);
        target.leave = Utils.findRequiredViewAsType(source, R.id.item_tech_schedule_leave, "field 'leave'", TextView.class);
        target.host = Utils.findRequiredViewAsType(source, R.id.item_tech_schedule_host, "field 'host'", AutoFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechScheduleHolder target = this.target;
        // unbind may run only once; a second call throws because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.leave = null;
        target.host = null;
    }
}
