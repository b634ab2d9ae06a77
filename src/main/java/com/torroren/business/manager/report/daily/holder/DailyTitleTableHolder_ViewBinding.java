/*
 * Connects DailyTitleTableHolder's rlDate and ivSort fields to their layout views in the
 * constructor, and unbind releases the holder reference and both fields.
 */
package com.torroren.business.manager.report.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DailyTitleTableHolder_ViewBinding implements Unbinder {
    public DailyTitleTableHolder target;

    @UiThread
    public DailyTitleTableHolder_ViewBinding(DailyTitleTableHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source and the view to be of the given class,
        // otherwise binding throws.
        target.rlDate = Utils.findRequiredViewAsType(source, R.id.item_daily_report_title_rl_date, "field 'rlDate'", RelativeLayout.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.item_daily_report_title_iv_sort, "field 'ivSort'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyTitleTableHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the check above.
        this.target = null;

        target.rlDate = null;
        target.ivSort = null;
    }
}
