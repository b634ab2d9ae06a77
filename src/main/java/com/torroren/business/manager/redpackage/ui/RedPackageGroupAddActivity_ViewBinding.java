/*
 * Connects RedPackageGroupAddActivity to its layout: the constructor looks up each view by ID,
 * stores it in the matching public field, and sets debounced click listeners on the tip and
 * description views that call onViewClicked. unbind reverses this by clearing the target, every
 * field and both listeners. It throws if called a second time.
 */
package com.torroren.business.manager.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomRateLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoOptionLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

public class RedPackageGroupAddActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind uses null as its already-cleared marker.
     */
    public RedPackageGroupAddActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View existTipView;
    public View descView;

    /**
     * Uses the activity window's decor view as the root to search for views.
     */
    @UiThread
    public RedPackageGroupAddActivity_ViewBinding(RedPackageGroupAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPackageGroupAddActivity_ViewBinding(final RedPackageGroupAddActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception that names the field if the ID is missing or
        // the view has the wrong type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_scroll, "field 'scrollView'", ScrollView.class); // scrollView
        // The description names both the field and the method, because this view backs tvExistTip
        // and also triggers onViewClicked.
        View existTip = Utils.findRequiredView(source, R.id.red_package_group_add_exist_tip, "field 'tvExistTip' and method 'onViewClicked'");
        target.tvExistTip = Utils.castView(existTip, R.id.red_package_group_add_exist_tip, "field 'tvExistTip'", TextView.class); // tvExistTip
        existTipView = existTip;
        // Debouncing filters rapid repeat clicks before they reach onViewClicked.
        existTip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.pcCount = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_people_count, "field 'pcCount'", CustomPeopleCount.class); // pcCount
        target.euPeriod = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_period, "field 'euPeriod'", CustomEditUnitLayout.class); // euPeriod
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class); // tbSubmit
        target.euAmount = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_amount, "field 'euAmount'", CustomWrapEditUnitLayout.class); // euAmount
        target.rlRate = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_rate, "field 'rlRate'", CustomRateLayout.class); // rlRate
        target.toUse = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_use, "field 'toUse'", CustomTwoOptionLayout.class); // toUse
        // Bound as a plain View with no cast, since the activity only toggles its visibility.
        target.line = Utils.findRequiredView(source, R.id.red_package_group_add_line, "field 'line'"); // line
        target.euLimit = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_limit, "field 'euLimit'", CustomWrapEditUnitLayout.class); // euLimit
        target.stStart = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class); // stStart
        target.stEnd = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class); // stEnd
        target.weCount = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_count, "field 'weCount'", CustomWrapEditLayout.class); // weCount
        // Same pattern as the tip: one lookup serves both the slDesc field and the click handler.
        View desc = Utils.findRequiredView(source, R.id.red_package_group_add_desc, "field 'slDesc' and method 'onViewClicked'");
        target.slDesc = Utils.castView(desc, R.id.red_package_group_add_desc, "field 'slDesc'", CustomSelectLayout.class); // slDesc
        descView = desc;
        desc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.slVirtual = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_virtual, "field 'slVirtual'", CustomSwitchLayout.class); // slVirtual
        target.slShow = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_show, "field 'slShow'", CustomSwitchLayout.class); // slShow
        target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.red_package_group_add_show_tip, "field 'tvShowTip'", TextView.class); // tvShowTip
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackageGroupAddActivity target = this.target;
        // A second unbind fails here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared first, so a later call hits the check above.
        this.target = null;

        target.scrollView = null; // scrollView
        target.tvExistTip = null; // tvExistTip

        target.pcCount = null; // pcCount
        target.euPeriod = null; // euPeriod
        target.tbSubmit = null; // tbSubmit
        target.euAmount = null; // euAmount
        target.rlRate = null; // rlRate
        target.toUse = null; // toUse
        target.line = null; // line
        target.euLimit = null; // euLimit
        target.stStart = null; // stStart
        target.stEnd = null; // stEnd
        target.weCount = null; // weCount
        target.slDesc = null; // slDesc
        target.slVirtual = null; // slVirtual
        target.slShow = null; // slShow
        target.tvShowTip = null; // tvShowTip

        // Removing the listeners drops their references to the activity held by the views.
        this.existTipView.setOnClickListener(null);
        this.existTipView = null;
        this.descView.setOnClickListener(null);
        this.descView = null;
    }
}
