/*
 * Connects TechLorneRioActivity's views by id to its public fields and routes taps on seven of
 * them to onViewClicked. The two-argument constructor does all the work from a given root view,
 * and the one-argument form uses the activity window's decor view as that root. unbind undoes the
 * constructor by nulling the activity's view fields and detaching the listeners, so the activity
 * must not touch those views afterwards.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

/**
 * Binds the views and click handlers of TechLorneRioActivity. It also keeps each clickable view so
 * unbind can detach its listener.
 */
public class TechLorneRioActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the bindings as released.
     */
    public TechLorneRioActivity target;

    /**
     * These seven views are kept only so unbind can remove their listeners; submitView has no
     * matching field on the activity.
     */
    public View shiView;
    public View bingView;
    public View gongView;
    public View fullDayView;
    public View startView;
    public View endView;
    public View submitView;

    @UiThread
    public TechLorneRioActivity_ViewBinding(TechLorneRioActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechLorneRioActivity_ViewBinding(final TechLorneRioActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description names
        // the field and method for that error; castView checks that the view has the field's type.
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ask_leave_tv_shi, "field 'tvShi' and method 'onViewClicked'");
        target.tvShi = Utils.castView(view, R.id.ask_leave_tv_shi, "field 'tvShi'", TextView.class);
        shiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ask_leave_tv_bing, "field 'tvBing' and method 'onViewClicked'");
        target.tvBing = Utils.castView(view, R.id.ask_leave_tv_bing, "field 'tvBing'", TextView.class);
        bingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ask_leave_tv_gong, "field 'tvGong' and method 'onViewClicked'");
        target.tvGong = Utils.castView(view, R.id.ask_leave_tv_gong, "field 'tvGong'", TextView.class);
        gongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ask_leave_btn_is_full_day, "field 'ivIsFullDay' and method 'onViewClicked'");
        target.ivIsFullDay = Utils.castView(view, R.id.ask_leave_btn_is_full_day, "field 'ivIsFullDay'", ImageView.class);
        fullDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ask_leave_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.ask_leave_start, "field 'tvStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ask_leave_tv_end, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = Utils.castView(view, R.id.ask_leave_tv_end, "field 'tvEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views have no click handler, so they are found and typed in one step and are
        // not kept here.
        target.etComment = Utils.findRequiredViewAsType(source, R.id.ask_leave_et_comment, "field 'etComment'", EditText.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.ask_leave_tv_tip, "field 'tvTip'", TextView.class);
        // The submit button only gets a listener, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ask_leave_tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TechLorneRioActivity target = this.target;
        // A second unbind throws instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShi = null;
        target.tvBing = null;
        target.tvGong = null;
        target.ivIsFullDay = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.etComment = null;
        target.tvTip = null;

        // Removing each listener also drops the anonymous listener's reference to the activity
        // held through target.
        shiView.setOnClickListener(null);
        shiView = null;
        bingView.setOnClickListener(null);
        bingView = null;
        gongView.setOnClickListener(null);
        gongView = null;
        fullDayView.setOnClickListener(null);
        fullDayView = null;
        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
