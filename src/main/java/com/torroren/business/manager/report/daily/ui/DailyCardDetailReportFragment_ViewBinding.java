/*
 * Binds the detail fragment's views and its filter click on top of the base pager binding, and
 * undoes both in unbind.
 */
package com.torroren.business.manager.report.daily.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadPagerFragment_ViewBinding;
import com.torroren.business.view.StartEndTimeView;

public class DailyCardDetailReportFragment_ViewBinding extends LoadPagerFragment_ViewBinding {

    /**
     * Kept only so unbind can release the fragment; null afterwards marks the binding as cleared.
     */
    public DailyCardDetailReportFragment target6;
    public View filterView;

    @UiThread
    public DailyCardDetailReportFragment_ViewBinding(DailyCardDetailReportFragment target, View view) {
        super(target, view);
        this.target6 = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all four views.
        target.ivArrow = Utils.findRequiredViewAsType(view, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(view, R.id.daily_report_card_detail_time, "field 'timeView'", StartEndTimeView.class);
        target.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_pager_empty, "field 'llEmpty'", LinearLayout.class);

        filterView = Utils.findRequiredView(view, R.id.report_ll_filter, "method 'onViewClicked'");
        // The debouncing listener drops clicks that arrive in quick succession, so one tap toggles
        // the picker only once.
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DailyCardDetailReportFragment target = target6;
        // Nulling target6 first makes a second unbind throw instead of clearing twice; the base
        // binding is released last, after this class's own views and listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target6 = null;

        target.ivArrow = null;
        target.tvTime = null;
        target.timeView = null;
        target.llEmpty = null;

        filterView.setOnClickListener(null);
        filterView = null;

        super.unbind();
    }

}
