/*
 * Wires MallActivity's tab views. It finds the two tab labels and their underline views in the
 * given root, sends clicks on either label to onViewClicked, and on unbind nulls those fields and
 * removes the listeners. The one-argument constructor binds against the activity window's decor
 * view, so the layout must already be set or the required lookups fail.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallActivity_ViewBinding implements Unbinder {
    public MallActivity target;

    /**
     * These are kept so unbind can still remove the click listeners after the activity's own
     * fields are nulled.
     */
    public View versionView;
    public View extraView;

    @UiThread
    public MallActivity_ViewBinding(MallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallActivity_ViewBinding(final MallActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_mall_tv_version, "field 'tvVersion' and method 'onViewClicked'");
        target.tvVersion = Utils.castView(view, R.id.activity_mall_tv_version, "field 'tvVersion'", TextView.class);
        versionView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another
        // one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineVersion = Utils.findRequiredView(source, R.id.activity_mall_line_version, "field 'lineVersion'");
        view = Utils.findRequiredView(source, R.id.activity_mall_tv_extra, "field 'tvExtra' and method 'onViewClicked'");
        target.tvExtra = Utils.castView(view, R.id.activity_mall_tv_extra, "field 'tvExtra'", TextView.class);
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineExtra = Utils.findRequiredView(source, R.id.activity_mall_line_extra, "field 'lineExtra'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MallActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.lineVersion = null;
        target.tvExtra = null;
        target.lineExtra = null;

        versionView.setOnClickListener(null);
        versionView = null;
        extraView.setOnClickListener(null);
        extraView = null;
    }

}
