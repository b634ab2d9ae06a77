/*
 * Assigns AddTechSuccessActivity's view fields and connects its two clickable views to
 * onViewClicked. The constructor finds each view in source by id. It keeps the two clickable views
 * in fields so unbind can detach their listeners. unbind can succeed only once; it nulls every
 * view field and removes both listeners.
 */
package com.torroren.business.manager.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AddTechSuccessActivity_ViewBinding implements Unbinder {
    public AddTechSuccessActivity target;

    public View oneDescView;
    public View shareView;

    @UiThread
    public AddTechSuccessActivity_ViewBinding(AddTechSuccessActivity activity) {
        // With no source view given, the activity's decor view is used, so every id is searched in
        // the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddTechSuccessActivity_ViewBinding(final AddTechSuccessActivity target, View source) {
        this.target = target;

        target.tvBind = Utils.findRequiredViewAsType(source, R.id.add_tech_success_bind, "field 'tvBind'", TextView.class);
        target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.add_tech_success_bind_tip, "field 'tvBindTip'", TextView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.add_tech_success_iv_step_one, "field 'ivOne'", ImageView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.add_tech_success_tv_step_one, "field 'tvOne'", TextView.class);
        target.vOneBackground = Utils.findRequiredView(source, R.id.add_tech_success_step_one_background, "field 'vOneBackground'");
        target.vOneForeground = Utils.findRequiredView(source, R.id.add_tech_success_step_one_foreground, "field 'vOneForeground'");
        target.tvOneTitle = Utils.findRequiredViewAsType(source, R.id.add_tech_success_step_one_title, "field 'tvOneTitle'", TextView.class);
        // The view is fetched untyped first, then cast, because the same view serves both a field
        // and a click method. The description therefore names both in any error.
        View oneDesc = Utils.findRequiredView(source, R.id.add_tech_success_step_one_desc, "field 'tvOneDesc' and method 'onViewClicked'");
        target.tvOneDesc = Utils.castView(oneDesc, R.id.add_tech_success_step_one_desc, "field 'tvOneDesc'", TextView.class);
        oneDescView = oneDesc;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
        // handled, so fast double taps reach onViewClicked only once.
        oneDescView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.add_tech_success_tv_step_two, "field 'tvTwo'", TextView.class);
        target.vTwoBackground = Utils.findRequiredView(source, R.id.add_tech_success_step_two_background, "field 'vTwoBackground'");
        target.vTwoForeground = Utils.findRequiredView(source, R.id.add_tech_success_step_two_foreground, "field 'vTwoForeground'");
        target.tvTwoTitle = Utils.findRequiredViewAsType(source, R.id.add_tech_success_step_two_title, "field 'tvTwoTitle'", TextView.class);
        View share = Utils.findRequiredView(source, R.id.add_tech_success_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(share, R.id.add_tech_success_share, "field 'tvShare'", TextView.class);
        // Like oneDescView, this view is kept so that unbind can remove its listener later.
        shareView = share;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddTechSuccessActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws rather than clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBind = null;
        target.tvBindTip = null;
        target.ivOne = null;
        target.tvOne = null;
        target.vOneBackground = null;
        target.vOneForeground = null;
        target.tvOneTitle = null;
        target.tvOneDesc = null;
        target.tvTwo = null;
        target.vTwoBackground = null;
        target.vTwoForeground = null;
        target.tvTwoTitle = null;
        target.tvShare = null;

        // The listeners are anonymous classes that hold target, so removing them stops the views
        // from keeping the activity reachable after unbind.
        oneDescView.setOnClickListener(null);
        oneDescView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
