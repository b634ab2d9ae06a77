/*
 * Binds TechInfoActivity's layout views into the activity's fields and sends clicks on ten views
 * to its single onViewClicked handler. The constructor looks up each view by ID. A view that has
 * both a field and a handler is looked up once as a plain View, cast into the field, and kept in a
 * holder field here. unbind() then clears the activity's fields and, through the holder fields,
 * detaches every listener. A second unbind() call throws instead of running twice.
 */
package com.torroren.business.manager.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Butter Knife binder for one activity instance; the stored target is non-null from construction
 * until the first unbind().
 */
public class TechInfoActivity_ViewBinding implements Unbinder {
    public TechInfoActivity target;

    /**
     * Holder fields for the clickable views, kept only so unbind() can remove their listeners.
     * bar_right has no activity field, so barRightView is its only reference.
     */
    public View sexView;
    public View categoryView;
    public View titleView;
    public View projectView;
    public View describeView;
    public View skillView;
    public View showView;
    public View bindHostView;
    public View deleteView;
    public View barRightView;

    @UiThread
    public TechInfoActivity_ViewBinding(TechInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechInfoActivity_ViewBinding(final TechInfoActivity target, View source) {
        // The target is stored before any lookups so that unbind() can later find the activity
        // whose fields it must clear.
        this.target = target;

        // The quoted description is used only to build the error message if the view is missing or
        // has the wrong type.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tech_add_base_title, "field 'tvBaseTitle'", TextView.class);
        target.etNo = Utils.findRequiredViewAsType(source, R.id.tech_add_no, "field 'etNo'", EditText.class);
        // One lookup serves both the field and the click handler; castView checks that the found
        // view really is a CustomSelectLayout before assigning it.
        View view = Utils.findRequiredView(source, R.id.tech_add_sex, "field 'slSex' and method 'onViewClicked'");
        target.slSex = Utils.castView(view, R.id.tech_add_sex, "field 'slSex'", CustomSelectLayout.class);
        sexView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound listener calls the same method, so onViewClicked must branch on
                // v.getId() to tell these views apart.
                target.onViewClicked(v);
            }
        });
        target.elName = Utils.findRequiredViewAsType(source, R.id.tech_add_name, "field 'elName'", CustomEditLayout.class);
        target.plPhone = Utils.findRequiredViewAsType(source, R.id.tech_add_phone, "field 'plPhone'", CustomPhoneLayout.class);
        view = Utils.findRequiredView(source, R.id.tech_add_category, "field 'slCategory' and method 'onViewClicked'");
        target.slCategory = Utils.castView(view, R.id.tech_add_category, "field 'slCategory'", CustomSelectLayout.class);
        categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tech_add_title, "field 'slTitle' and method 'onViewClicked'");
        target.slTitle = Utils.castView(view, R.id.tech_add_title, "field 'slTitle'", CustomSelectLayout.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tech_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.tech_add_project, "field 'slProject'", CustomSelectLayout.class);
        projectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tech_add_detail_title, "field 'tvDetailTitle'", TextView.class);
        target.ilImage = Utils.findRequiredViewAsType(source, R.id.tech_add_image, "field 'ilImage'", CustomImageLayout.class);
        target.vlVideo = Utils.findRequiredViewAsType(source, R.id.tech_add_video, "field 'vlVideo'", CustomVideoLayout.class);
        view = Utils.findRequiredView(source, R.id.tech_add_describe, "field 'slDescribe' and method 'onViewClicked'");
        target.slDescribe = Utils.castView(view, R.id.tech_add_describe, "field 'slDescribe'", CustomSelectLayout.class);
        describeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAnchor = Utils.findRequiredViewAsType(source, R.id.tech_add_et_anchor, "field 'etAnchor'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tech_add_skill, "field 'tlSkill' and method 'onViewClicked'");
        target.tlSkill = Utils.castView(view, R.id.tech_add_skill, "field 'tlSkill'", CustomTagLayout.class);
        skillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvParamTitle = Utils.findRequiredViewAsType(source, R.id.tech_add_param_title, "field 'tvParamTitle'", TextView.class);
        // seek, like the other views bound without a handler here, gets no listener and therefore
        // needs no holder field.
        target.seek = Utils.findRequiredViewAsType(source, R.id.tech_add_seek, "field 'seek'", CustomSeekBar.class);
        view = Utils.findRequiredView(source, R.id.tech_add_show, "field 'slShow' and method 'onViewClicked'");
        target.slShow = Utils.castView(view, R.id.tech_add_show, "field 'slShow'", CustomSwitchLayout.class);
        showView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tech_add_bind_host, "field 'rlBindHost' and method 'onViewClicked'");
        target.rlBindHost = Utils.castView(view, R.id.tech_add_bind_host, "field 'rlBindHost'", AutoRelativeLayout.class);
        bindHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // space is bound as a plain View, so no type check or cast is done.
        target.space = Utils.findRequiredView(source, R.id.tech_add_space, "field 'space'");
        view = Utils.findRequiredView(source, R.id.tech_add_tv_delete, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tech_add_tv_delete, "field 'tvDel'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.tech_add_bind_tip, "field 'tvBindTip'", TextView.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.tech_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        // This view only gets a handler; it is not assigned to any activity field, so its
        // reference lives only in barRightView.
        view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind() must call this implementation so that these fields and
     * listeners are also cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        TechInfoActivity target = this.target;
        // A second unbind() on the same binder fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later step throws, this binder no longer
        // refers to the activity.
        this.target = null;

        // Nulling the fields lets the activity drop its view references once the views are
        // released. It also means any later use of these fields in the activity gets null.
        target.tvBaseTitle = null;
        target.etNo = null;
        target.slSex = null;
        target.elName = null;
        target.plPhone = null;
        target.slCategory = null;
        target.slTitle = null;
        target.slProject = null;
        target.tvDetailTitle = null;
        target.ilImage = null;
        target.vlVideo = null;
        target.slDescribe = null;
        target.etAnchor = null;
        target.tlSkill = null;
        target.tvParamTitle = null;
        target.seek = null;
        target.slShow = null;
        target.rlBindHost = null;
        target.space = null;
        target.tvDel = null;
        target.tvBindTip = null;
        target.tbSubmit = null;

        // The anonymous listeners capture the target, so they are detached from every holder view.
        // Without this, the views would keep the activity reachable after unbinding.
        sexView.setOnClickListener(null);
        sexView = null;
        categoryView.setOnClickListener(null);
        categoryView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        projectView.setOnClickListener(null);
        projectView = null;
        describeView.setOnClickListener(null);
        describeView = null;
        skillView.setOnClickListener(null);
        skillView = null;
        showView.setOnClickListener(null);
        showView = null;
        bindHostView.setOnClickListener(null);
        bindHostView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
    }
}
