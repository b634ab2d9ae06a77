/*
 * Looks up the holder's two text views inside the given row view and assigns them to its public
 * fields, then nulls those fields on unbind. The constructor must run before unbind, and unbind
 * may run only once for each binding object.
 */
package com.torroren.business.manager.set.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ClockSequenceHolder_ViewBinding implements Unbinder {
    public ClockSequenceHolder target;

    @UiThread
    public ClockSequenceHolder_ViewBinding(ClockSequenceHolder target, View source) {
        this.target = target;

        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_clock_sequence_no, "field 'tvNo'", TextView.class);
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.item_clock_sequence_schedule, "field 'tvSchedule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockSequenceHolder target = this.target;
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvSchedule = null;
    }
}
