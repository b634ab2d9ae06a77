/*
 * Extends the LoadListActivity binding: the superclass binds its own views first, then this
 * binding adds the title text, the sort icon and a debounced click route from the sex-sort host to
 * onViewClicked. unbind() clears these fields and detaches the listener before calling
 * super.unbind(), so the parent's views are released last.
 */
package com.torroren.business.manager.tech.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class TechManagerActivity_ViewBinding extends LoadListActivity_ViewBinding {
    public TechManagerActivity target;

    /**
     * Kept only so unbind() can remove the listener; the sort host has no field in the activity.
     */
    public View sexHostView;

    @UiThread
    public TechManagerActivity_ViewBinding(TechManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechManagerActivity_ViewBinding(final TechManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tech_manager_title, "field 'tvTitle'", TextView.class);
        target.ivSexSort = Utils.findRequiredViewAsType(source, R.id.tech_manager_sex_sort, "field 'ivSexSort'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tech_manager_sex_host, "method 'onViewClicked'");
        sexHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TechManagerActivity target = this.target;
        // A repeated unbind() throws here, before the superclass binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSexSort = null;

        sexHostView.setOnClickListener(null);
        sexHostView = null;

        super.unbind();
    }
}
