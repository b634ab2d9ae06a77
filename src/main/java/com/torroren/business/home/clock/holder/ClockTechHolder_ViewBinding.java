/*
 * Looks up the two views that ClockTechHolder binds by id and assigns them to its fields, and
 * unbind clears both fields along with the target.
 */
package com.torroren.business.home.clock.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomClockLayout;

public class ClockTechHolder_ViewBinding implements Unbinder {

    public ClockTechHolder target;

    @UiThread
    public ClockTechHolder_ViewBinding(ClockTechHolder target, View source) {
        this.target = target;
        target.clTech = Utils.findRequiredViewAsType(source, R.id.item_clock_tech_tech, "field 'clTech'", CustomClockLayout.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_clock_tech_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockTechHolder target = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, bindData on this holder would dereference null fields.
        target.clTech = null;
        target.space = null;
    }
}
