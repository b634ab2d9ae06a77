/*
 * Connects DailyLeftTableHolder's tvTitle to the layout's TextView in the constructor, and unbind
 * drops both that field and the holder reference.
 */
package com.torroren.business.manager.report.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DailyLeftTableHolder_ViewBinding implements Unbinder {
    public DailyLeftTableHolder target;

    @UiThread
    public DailyLeftTableHolder_ViewBinding(DailyLeftTableHolder target, View source) {
        this.target = target;

        // Fails fast with an exception if the layout lacks this id or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_report_left_tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyLeftTableHolder target = this.target;
        // Only the first unbind succeeds; later calls throw above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
