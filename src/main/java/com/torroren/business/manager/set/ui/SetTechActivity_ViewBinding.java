/*
 * Connects SetTechActivity's four view fields to the views with matching ids, searching either the
 * window decor view or the root it is given, and clears the fields in unbind.
 * findRequiredViewAsType fails when an id is missing or its view has another type.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomWrapEditLayout;

public class SetTechActivity_ViewBinding implements Unbinder {
    public SetTechActivity target;

    @UiThread
    public SetTechActivity_ViewBinding(SetTechActivity target) {
        // Uses the whole window as the default search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetTechActivity_ViewBinding(SetTechActivity target, View view) {
        this.target = target;

        // The quoted field name is used only in the failure message.
        target.elTitle = Utils.findRequiredViewAsType(view, R.id.set_tech_title,
                "field 'elTitle'", CustomWrapEditLayout.class);
        target.slPhone = Utils.findRequiredViewAsType(view, R.id.set_tech_show_phone,
                "field 'slPhone'", CustomSwitchLayout.class);
        target.slOrder = Utils.findRequiredViewAsType(view, R.id.set_tech_order,
                "field 'slOrder'", CustomSwitchLayout.class);
        target.slBook = Utils.findRequiredViewAsType(view, R.id.set_tech_book,
                "field 'slBook'", CustomSwitchLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTechActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elTitle = null;
        target.slPhone = null;
        target.slOrder = null;
        target.slBook = null;
    }
}
