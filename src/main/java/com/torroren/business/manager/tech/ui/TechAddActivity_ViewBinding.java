/*
 * Connects TechAddActivity's view fields to the layout and routes six clickable views to its
 * onViewClicked. The constructor looks up each id under the given root view and assigns plain
 * fields directly. For a clickable view it also keeps the view in a field and attaches a
 * debouncing listener. unbind nulls every target field and detaches those listeners, and it may
 * run only once, since it clears target and throws on a second call.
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

public class TechAddActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public TechAddActivity target;

    /**
     * These six views are kept only so unbind can detach their click listeners.
     */
    public View viewSex;
    public View viewCategory;
    public View viewTitle;
    public View viewProject;
    public View viewDescribe;
    public View viewSkill;

    @UiThread
    public TechAddActivity_ViewBinding(TechAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechAddActivity_ViewBinding(final TechAddActivity target, View source) {
        this.target = target;

        View view;
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tech_add_base_title, "field 'tvBaseTitle'", TextView.class);
        target.etNo = Utils.findRequiredViewAsType(source, R.id.tech_add_no, "field 'etNo'", EditText.class);
        // One lookup serves both the field cast and the listener, and the description names both
        // uses.
        view = Utils.findRequiredView(source, R.id.tech_add_sex, "field 'slSex' and method 'onViewClicked'");
        target.slSex = Utils.castView(view, R.id.tech_add_sex, "field 'slSex'", CustomSelectLayout.class);
        viewSex = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has
        // re-enabled it, so a fast double tap opens one dialog or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.slName = Utils.findRequiredViewAsType(source, R.id.tech_add_name, "field 'slName'", CustomEditLayout.class);
        target.plPhone = Utils.findRequiredViewAsType(source, R.id.tech_add_phone, "field 'plPhone'", CustomPhoneLayout.class);
        view = Utils.findRequiredView(source, R.id.tech_add_category, "field 'slCategory' and method 'onViewClicked'");
        target.slCategory = Utils.castView(view, R.id.tech_add_category, "field 'slCategory'", CustomSelectLayout.class);
        viewCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tech_add_title, "field 'slTitle' and method 'onViewClicked'");
        target.slTitle = Utils.castView(view, R.id.tech_add_title, "field 'slTitle'", CustomSelectLayout.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tech_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.tech_add_project, "field 'slProject'", CustomSelectLayout.class);
        viewProject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tech_add_detail_title, "field 'tvDetailTitle'", TextView.class);
        target.ilImage = Utils.findRequiredViewAsType(source, R.id.tech_add_image, "field 'ilImage'", CustomImageLayout.class);
        target.vlVideo = Utils.findRequiredViewAsType(source, R.id.tech_add_video, "field 'vlVideo'", CustomVideoLayout.class);
        view = Utils.findRequiredView(source, R.id.tech_add_describe, "field 'slDescribe' and method 'onViewClicked'");
        target.slDescribe = Utils.castView(view, R.id.tech_add_describe, "field 'slDescribe'", CustomSelectLayout.class);
        viewDescribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // etAnchor is bound without a listener; onViewClicked moves focus to it before the
        // description dialog opens.
        target.etAnchor = Utils.findRequiredViewAsType(source, R.id.tech_add_et_anchor, "field 'etAnchor'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tech_add_skill, "field 'tlSkill' and method 'onViewClicked'");
        target.tlSkill = Utils.castView(view, R.id.tech_add_skill, "field 'tlSkill'", CustomTagLayout.class);
        viewSkill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvParamTitle = Utils.findRequiredViewAsType(source, R.id.tech_add_param_title, "field 'tvParamTitle'", TextView.class);
        target.seek = Utils.findRequiredViewAsType(source, R.id.tech_add_seek, "field 'seek'", CustomSeekBar.class);
        target.slShow = Utils.findRequiredViewAsType(source, R.id.tech_add_show, "field 'slShow'", CustomSwitchLayout.class);
        target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.tech_add_bind_tip, "field 'tvBindTip'", TextView.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.tech_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second call find null and throw.
        TechAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they aren't held after unbinding.
        target.tvBaseTitle = null;
        target.etNo = null;
        target.slSex = null;
        target.slName = null;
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
        target.tvBindTip = null;
        target.tbSubmit = null;

        // Listeners are removed before their view fields are dropped, since afterwards these views
        // could no longer be reached from here.
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewCategory.setOnClickListener(null);
        viewCategory = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewProject.setOnClickListener(null);
        viewProject = null;
        viewDescribe.setOnClickListener(null);
        viewDescribe = null;
        viewSkill.setOnClickListener(null);
        viewSkill = null;
    }
}
