/*
 * Butter Knife view binding for FullRedPackageEditActivity. The constructor looks up each
 * annotated view under a source view and assigns it to the matching activity field. For the seven
 * clickable views it also installs a debouncing listener that forwards to onViewClicked, and keeps
 * the view here so unbind can detach that listener. unbind nulls every activity field and these
 * references, and may be called only once.
 */
package com.torroren.business.manager.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddOneItem;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FullRedPackageEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    public FullRedPackageEditActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove the listeners without looking
     * the views up again.
     */
    public View aoAddView;
    public View tvDescView;
    public View slEvaluateView;
    public View slTechView;
    public View slFirstView;
    public View slBuyView;
    public View tvDeleteView;

    @UiThread
    public FullRedPackageEditActivity_ViewBinding(FullRedPackageEditActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullRedPackageEditActivity_ViewBinding(final FullRedPackageEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type, so a layout mismatch shows up at bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.full_add_scroll, "field 'scrollView'", ScrollView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.full_add_items, "field 'rvItems'", RecyclerView.class);
        // view is reused for each clickable view: it is looked up, cast into its field, kept in
        // its holder and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.full_add_add, "field 'aoAdd' and method 'onViewClicked'");
        target.aoAdd = Utils.castView(view, R.id.full_add_add, "field 'aoAdd'", CustomAddOneItem.class);
        aoAddView = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap does not, for example, add two rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.euPeriod = Utils.findRequiredViewAsType(source, R.id.full_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
        target.stStart = Utils.findRequiredViewAsType(source, R.id.full_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
        target.stEnd = Utils.findRequiredViewAsType(source, R.id.full_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
        target.slDesc = Utils.findRequiredViewAsType(source, R.id.full_add_desc, "field 'slDesc'", CustomSelectLayout.class);
        target.rlDesc = Utils.findRequiredViewAsType(source, R.id.full_add_desc_host, "field 'rlDesc'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.full_add_tv_desc, "field 'tvDesc' and method 'onViewClicked'");
        target.tvDesc = Utils.castView(view, R.id.full_add_tv_desc, "field 'tvDesc'", TextView.class);
        tvDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelDesc = Utils.findRequiredViewAsType(source, R.id.full_add_label_desc, "field 'tvLabelDesc'", TextView.class);
        target.llSceneHost = Utils.findRequiredViewAsType(source, R.id.full_add_scene_host, "field 'llSceneHost'", AutoLinearLayout.class);
        // The four switches are bound the same way, and their clicks also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.full_add_evaluate_switch,
                "field 'slEvaluate' and method 'onViewClicked'");
        target.slEvaluate = Utils.castView(view, R.id.full_add_evaluate_switch,
                "field 'slEvaluate'", CustomWrapSwitchLayout.class);
        slEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_add_tech_switch,
                "field 'slTech' and method 'onViewClicked'");
        target.slTech = Utils.castView(view, R.id.full_add_tech_switch,
                "field 'slTech'", CustomWrapSwitchLayout.class);
        slTechView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_add_first_switch,
                "field 'slFirst' and method 'onViewClicked'");
        target.slFirst = Utils.castView(view, R.id.full_add_first_switch,
                "field 'slFirst'", CustomWrapSwitchLayout.class);
        slFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_add_buy_switch,
                "field 'slBuy' and method 'onViewClicked'");
        target.slBuy = Utils.castView(view, R.id.full_add_buy_switch,
                "field 'slBuy'", CustomWrapSwitchLayout.class);
        slBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button bars get no click binding here; the activity sets the bottom bar's listener
        // itself in onDataLoaded.
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.full_add_tb_submit, "field 'tbSubmit'",
                CustomTwoButtonLayout.class);
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.full_add_bottom_host, "field 'tbBottom'",
                CustomThreeButtonLayout.class);
        // Clicks on the delete text go through onViewClicked to deleteActivity.
        view = Utils.findRequiredView(source, R.id.full_add_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.full_add_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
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
        FullRedPackageEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first, so any repeated call hits the check above.
        this.target = null;

        target.scrollView = null;
        target.rvItems = null;
        target.aoAdd = null;
        target.euPeriod = null;
        target.stStart = null;
        target.stEnd = null;
        target.slDesc = null;
        target.rlDesc = null;
        target.tvDesc = null;
        target.tvLabelDesc = null;
        target.llSceneHost = null;
        target.slEvaluate = null;
        target.slTech = null;
        target.slFirst = null;
        target.slBuy = null;
        target.tbSubmit = null;
        target.tbBottom = null;
        target.tvDelete = null;

        // Removing each listener drops that anonymous listener's reference to target, and then the
        // view reference itself is released.
        aoAddView.setOnClickListener(null);
        aoAddView = null;
        tvDescView.setOnClickListener(null);
        tvDescView = null;
        slEvaluateView.setOnClickListener(null);
        slEvaluateView = null;
        slTechView.setOnClickListener(null);
        slTechView = null;
        slFirstView.setOnClickListener(null);
        slFirstView = null;
        slBuyView.setOnClickListener(null);
        slBuyView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
