/*
 * Binds BillCheckDayActivity's bill board and two-label tab bar to views found under a root view,
 * and nulls them on unbind. The one-argument constructor searches the whole window. The required
 * lookups throw if either view is absent.
 */
package com.torroren.business.home.bill.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomBillBoardLayout;
import com.torroren.business.view.CustomTwoLabelLayout;

public class BillCheckDayActivity_ViewBinding implements Unbinder {

    public BillCheckDayActivity target;

    @UiThread
    public BillCheckDayActivity_ViewBinding(BillCheckDayActivity activity) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BillCheckDayActivity_ViewBinding(BillCheckDayActivity target, View source) {
        this.target = target;

        target.blBoard = Utils.findRequiredViewAsType(source, R.id.home_bill_day_board, "field 'blBoard'", CustomBillBoardLayout.class);
        target.tlBar = Utils.findRequiredViewAsType(source, R.id.home_bill_day_bar, "field 'tlBar'", CustomTwoLabelLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillCheckDayActivity target = this.target;
        // Unbind works once; the next line clears the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blBoard = null;
        target.tlBar = null;
    }
}
