/*
 * Connects AnalysisActivity's rvAnalysis field to its RecyclerView and clears it again on unbind.
 * target is non-null only between binding and the first unbind call.
 */
package com.torroren.business.manager.analysis.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
    public AnalysisActivity target;

    @UiThread
    public AnalysisActivity_ViewBinding(AnalysisActivity target) {
        // With only the Activity given, the view lookup starts at its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnalysisActivity_ViewBinding(AnalysisActivity target, View source) {
        this.target = target;

        target.rvAnalysis = Utils.findRequiredViewAsType(source, R.id.management_rv_analysis, "field 'rvAnalysis'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisActivity target = this.target;
        // unbind may run once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAnalysis = null;
    }
}
