/*
 * Connects the detail report fragment to its layout. The constructor looks up each required view
 * by id, casts it, and stores it in the fragment's public fields. It also routes clicks on the
 * filter container to onViewClicked through a debouncing listener. unbind reverses this, clearing
 * the fragment fields and the listener before handing off to the superclass binding, and a second
 * unbind throws.
 */
package com.torroren.business.manager.report.project.ui;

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

public class ProductDetailReportFragment_ViewBinding extends LoadPagerFragment_ViewBinding {
    public ProductDetailReportFragment target;

    /**
     * Kept only so unbind can remove its click listener; this view is not stored on the fragment.
     */
    public View filterView;

    @UiThread
    public ProductDetailReportFragment_ViewBinding(final ProductDetailReportFragment target, View source) {
        // The superclass binds the base fragment's own views first.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.project_report_detail_time, "field 'timeView'", StartEndTimeView.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.project_report_detail_ll_sort, "field 'llSort'", LinearLayout.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.project_report_detail_iv_sort, "field 'ivSort'", ImageView.class);
        target.tvTech = Utils.findRequiredViewAsType(source, R.id.project_report_detail_tech_title, "field 'tvTech'", TextView.class);
        filterView = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailReportFragment target = this.target;
        // target doubles as the "still bound" flag and is nulled first, so a repeated unbind fails
        // immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.tvTime = null;
        target.timeView = null;
        target.llSort = null;
        target.ivSort = null;
        target.tvTech = null;

        filterView.setOnClickListener(null);
        filterView = null;

        // The superclass bindings are cleared last, after this class's fields.
        super.unbind();
    }
}
