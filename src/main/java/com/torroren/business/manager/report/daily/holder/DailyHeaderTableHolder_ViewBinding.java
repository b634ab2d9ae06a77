/*
 * Connects the four view fields of DailyHeaderTableHolder to their layout views and releases them.
 * The constructor resolves each id inside the source view and casts the view to the field's type.
 * Unbind nulls the holder reference and then every bound field.
 */
package com.torroren.business.manager.report.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DailyHeaderTableHolder_ViewBinding implements Unbinder {
    public DailyHeaderTableHolder target;

    @UiThread
    public DailyHeaderTableHolder_ViewBinding(DailyHeaderTableHolder target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws when the id is absent from source or the view has
        // the wrong type, and its error message names the field from the description string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_report_header_tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_daily_report_header_tv_value, "field 'tvValue'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.item_daily_report_header_iv_sort, "field 'ivSort'", ImageView.class);
        target.rlDate = Utils.findRequiredViewAsType(source, R.id.item_daily_report_header_ll_date, "field 'rlDate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyHeaderTableHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw instead of silently
        // succeeding.
        this.target = null;

        target.tvTitle = null;
        target.tvValue = null;
        target.ivSort = null;
        target.rlDate = null;
    }
}
