/*
 * Binds the tab fragment's headers and underlines, plus the header clicks, and clears them again
 * in unbind.
 */
package com.torroren.business.manager.report.daily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DailyCardReportFragment_ViewBinding implements Unbinder {

    public DailyCardReportFragment target;
    public View dayView;
    public View detailView;

    @UiThread
    public DailyCardReportFragment_ViewBinding(DailyCardReportFragment target, View view) {
        this.target = target;

        // Each header is both a field and a click target, so it is looked up once, cast to
        // TextView and kept as the listener's view; a missing or mistyped view throws.
        View view1 = Utils.findRequiredView(view, R.id.card_report_tv_day, "field 'tvDay' and method 'onViewClicked'");
        target.tvDay = Utils.castView(view1, R.id.card_report_tv_day, "field 'tvDay'", TextView.class);
        dayView = view1;
        // Both headers share onViewClicked, which tells them apart by id; the debouncing listener
        // drops rapid repeat clicks.
        dayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineDay = Utils.findRequiredView(view, R.id.card_report_line_day, "field 'lineDay'");

        View view2 = Utils.findRequiredView(view, R.id.card_report_tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view2, R.id.card_report_tv_detail, "field 'tvDetail'", TextView.class);
        detailView = view2;
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineDetail = Utils.findRequiredView(view, R.id.card_report_line_detail, "field 'lineDetail'");
    }

    /**
     * Subclasses that override this must call it. A second call throws because target is nulled
     * first, and removing the listeners stops the headers from calling back into the released
     * fragment.
     */
    @CallSuper
    @Override
    public void unbind() {
        DailyCardReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.lineDay = null;
        target.tvDetail = null;
        target.lineDetail = null;

        dayView.setOnClickListener(null);
        dayView = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }

}
