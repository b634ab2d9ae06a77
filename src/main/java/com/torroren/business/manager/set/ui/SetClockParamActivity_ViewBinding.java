/*
 * Connects SetClockParamActivity's view fields and click handler to a layout. The constructors
 * look up each required view by id, cast it to the field's type and assign it into the activity,
 * then attach a debouncing listener that forwards clicks to onViewClicked. The fifteen clickable
 * rows are also kept in this class's own View fields so that unbind can detach their listeners
 * later. unbind clears the activity's fields and those references; a second call throws because
 * target is already null.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomClockRadioLayout;
import com.torroren.business.view.CustomWrapSelectLayout;

/**
 * 排钟设置
 */
public class SetClockParamActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is what marks the bindings
     * as cleared.
     */
    public SetClockParamActivity target;
    /**
     * Each *View field keeps the raw clickable view so unbind can remove its listener after the
     * activity's typed field has already been nulled.
     */
    public View rlTypeOneView;
    public View rlTypeTwoView;
    public View rlTypeThreeView;
    public View slNotJoinView;
    public View rlResetOneView;
    public View rlResetTwoView;
    public View rlPointOneView;
    public View rlPointTwoView;
    public View rlAddOneView;
    public View rlAddTwoView;
    public View rlAddThreeView;
    public View rlAddFourView;
    public View rlBackOneView;
    public View rlBackTwoView;
    public View rlBackThreeView;

    /**
     * Uses the activity window's decor view as the search root, so the content layout must already
     * be set or the required lookups fail.
     */
    @UiThread
    public SetClockParamActivity_ViewBinding(SetClockParamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetClockParamActivity_ViewBinding(final SetClockParamActivity target, View source) {
        this.target = target;
        // tvTitle is bound for display only, so it gets no listener and no stored *View field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.clock_param_type_title, "field 'tvTitle'", TextView.class);
        // The description string names the field and method so that a missing id produces a
        // readable error.
        View rlTypeOne = Utils.findRequiredView(source, R.id.clock_param_type_one, "field 'rlTypeOne' and method 'onViewClicked'");
        // castView checks the found view against CustomClockRadioLayout before it is stored in the
        // typed field.
        target.rlTypeOne = Utils.castView(rlTypeOne, R.id.clock_param_type_one, "field 'rlTypeOne'", CustomClockRadioLayout.class);
        rlTypeOneView = rlTypeOne;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
        // onViewClicked once; every row forwards to the same handler, which switches on the view
        // id.
        rlTypeOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlTypeTwo = Utils.findRequiredView(source, R.id.clock_param_type_two, "field 'rlTypeTwo' and method 'onViewClicked'");
        target.rlTypeTwo = Utils.castView(rlTypeTwo, R.id.clock_param_type_two, "field 'rlTypeTwo'", CustomClockRadioLayout.class);
        rlTypeTwoView = rlTypeTwo;
        rlTypeTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlTypeThree = Utils.findRequiredView(source, R.id.clock_param_type_three, "field 'rlTypeThree' and method 'onViewClicked'");
        target.rlTypeThree = Utils.castView(rlTypeThree, R.id.clock_param_type_three, "field 'rlTypeThree'", CustomClockRadioLayout.class);
        rlTypeThreeView = rlTypeThree;
        rlTypeThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The not-join row is a CustomWrapSelectLayout, unlike the radio rows around it, and its
        // click opens the tech picker.
        View slNotJoin = Utils.findRequiredView(source, R.id.clock_param_not_join, "field 'slNotJoin' and method 'onViewClicked'");
        target.slNotJoin = Utils.castView(slNotJoin, R.id.clock_param_not_join, "field 'slNotJoin'", CustomWrapSelectLayout.class);
        slNotJoinView = slNotJoin;
        slNotJoin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reset rows follow the same find, cast, keep, listen sequence as the type rows.
        View rlResetOne = Utils.findRequiredView(source, R.id.clock_param_reset_one, "field 'rlResetOne' and method 'onViewClicked'");
        target.rlResetOne = Utils.castView(rlResetOne, R.id.clock_param_reset_one, "field 'rlResetOne'", CustomClockRadioLayout.class);
        rlResetOneView = rlResetOne;
        rlResetOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlResetTwo = Utils.findRequiredView(source, R.id.clock_param_reset_two, "field 'rlResetTwo' and method 'onViewClicked'");
        target.rlResetTwo = Utils.castView(rlResetTwo, R.id.clock_param_reset_two, "field 'rlResetTwo'", CustomClockRadioLayout.class);
        rlResetTwoView = rlResetTwo;
        rlResetTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Point-order rows, same sequence.
        View rlPointOne = Utils.findRequiredView(source, R.id.clock_param_point_one, "field 'rlPointOne' and method 'onViewClicked'");
        target.rlPointOne = Utils.castView(rlPointOne, R.id.clock_param_point_one, "field 'rlPointOne'", CustomClockRadioLayout.class);
        rlPointOneView = rlPointOne;
        rlPointOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlPointTwo = Utils.findRequiredView(source, R.id.clock_param_point_two, "field 'rlPointTwo' and method 'onViewClicked'");
        target.rlPointTwo = Utils.castView(rlPointTwo, R.id.clock_param_point_two, "field 'rlPointTwo'", CustomClockRadioLayout.class);
        rlPointTwoView = rlPointTwo;
        rlPointTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Four add-rule rows, same sequence; their ids must match the cases in onViewClicked or
        // clicks do nothing.
        View rlAddOne = Utils.findRequiredView(source, R.id.clock_param_add_one, "field 'rlAddOne' and method 'onViewClicked'");
        target.rlAddOne = Utils.castView(rlAddOne, R.id.clock_param_add_one, "field 'rlAddOne'", CustomClockRadioLayout.class);
        rlAddOneView = rlAddOne;
        rlAddOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlAddTwo = Utils.findRequiredView(source, R.id.clock_param_add_two, "field 'rlAddTwo' and method 'onViewClicked'");
        target.rlAddTwo = Utils.castView(rlAddTwo, R.id.clock_param_add_two, "field 'rlAddTwo'", CustomClockRadioLayout.class);
        rlAddTwoView = rlAddTwo;
        rlAddTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlAddThree = Utils.findRequiredView(source, R.id.clock_param_add_three, "field 'rlAddThree' and method 'onViewClicked'");
        target.rlAddThree = Utils.castView(rlAddThree, R.id.clock_param_add_three, "field 'rlAddThree'", CustomClockRadioLayout.class);
        rlAddThreeView = rlAddThree;
        rlAddThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlAddFour = Utils.findRequiredView(source, R.id.clock_param_add_four, "field 'rlAddFour' and method 'onViewClicked'");
        target.rlAddFour = Utils.castView(rlAddFour, R.id.clock_param_add_four, "field 'rlAddFour'", CustomClockRadioLayout.class);
        rlAddFourView = rlAddFour;
        rlAddFour.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back-order rows, same sequence.
        View rlBackOne = Utils.findRequiredView(source, R.id.clock_param_back_one, "field 'rlBackOne' and method 'onViewClicked'");
        target.rlBackOne = Utils.castView(rlBackOne, R.id.clock_param_back_one, "field 'rlBackOne'", CustomClockRadioLayout.class);
        rlBackOneView = rlBackOne;
        rlBackOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlBackTwo = Utils.findRequiredView(source, R.id.clock_param_back_two, "field 'rlBackTwo' and method 'onViewClicked'");
        target.rlBackTwo = Utils.castView(rlBackTwo, R.id.clock_param_back_two, "field 'rlBackTwo'", CustomClockRadioLayout.class);
        rlBackTwoView = rlBackTwo;
        rlBackTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last row, whose minute field takes part in submit validation.
        View rlBackThree = Utils.findRequiredView(source, R.id.clock_param_back_three, "field 'rlBackThree' and method 'onViewClicked'");
        target.rlBackThree = Utils.castView(rlBackThree, R.id.clock_param_back_three, "field 'rlBackThree'", CustomClockRadioLayout.class);
        rlBackThreeView = rlBackThree;
        rlBackThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the bindings in a fixed order: guard against repeat calls, drop target, null the
     * activity's view fields, then detach listeners through the stored views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SetClockParamActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so a later call always trips the guard above.
        this.target = null;
        // After this the activity no longer holds its views, and any later use of these fields,
        // for example in onViewClicked, would hit null.
        target.tvTitle = null;
        target.rlTypeOne = null;
        target.rlTypeTwo = null;
        target.rlTypeThree = null;
        target.slNotJoin = null;
        target.rlResetOne = null;
        target.rlResetTwo = null;
        target.rlPointOne = null;
        target.rlPointTwo = null;
        target.rlAddOne = null;
        target.rlAddTwo = null;
        target.rlAddThree = null;
        target.rlAddFour = null;
        target.rlBackOne = null;
        target.rlBackTwo = null;
        target.rlBackThree = null;
        // Listeners are removed through the stored views because the activity's typed fields were
        // nulled just above.
        rlTypeOneView.setOnClickListener(null);
        rlTypeOneView = null;
        rlTypeTwoView.setOnClickListener(null);
        rlTypeTwoView = null;
        rlTypeThreeView.setOnClickListener(null);
        rlTypeThreeView = null;
        slNotJoinView.setOnClickListener(null);
        slNotJoinView = null;
        rlResetOneView.setOnClickListener(null);
        rlResetOneView = null;
        rlResetTwoView.setOnClickListener(null);
        rlResetTwoView = null;
        rlPointOneView.setOnClickListener(null);
        rlPointOneView = null;
        rlPointTwoView.setOnClickListener(null);
        rlPointTwoView = null;
        rlAddOneView.setOnClickListener(null);
        rlAddOneView = null;
        rlAddTwoView.setOnClickListener(null);
        rlAddTwoView = null;
        rlAddThreeView.setOnClickListener(null);
        rlAddThreeView = null;
        rlAddFourView.setOnClickListener(null);
        rlAddFourView = null;
        rlBackOneView.setOnClickListener(null);
        rlBackOneView = null;
        rlBackTwoView.setOnClickListener(null);
        rlBackTwoView = null;
        rlBackThreeView.setOnClickListener(null);
        rlBackThreeView = null;
    }
}
