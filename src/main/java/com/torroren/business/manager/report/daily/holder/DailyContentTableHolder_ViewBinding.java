/*
 * Connects DailyContentTableHolder's tvTitle field to its layout view and releases it again: the
 * constructor looks the TextView up in the source view and stores it on the holder, and unbind
 * clears both the holder reference and that field.
 */
package com.torroren.business.manager.report.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DailyContentTableHolder_ViewBinding implements Unbinder {
    public DailyContentTableHolder target;

    @UiThread
    public DailyContentTableHolder_ViewBinding(DailyContentTableHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_report_content_tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyContentTableHolder target = this.target;
        // A second unbind call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
