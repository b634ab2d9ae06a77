/*
 * Connects SetVipMemberActivity's five switches to their views and routes clicks on the bar_right
 * view to onViewClicked. The button is kept in rightBarButton so unbind can remove its listener,
 * and the switches are cleared on the target. findRequiredViewAsType and findRequiredView fail
 * when an id is absent.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSwitchLayout;

public class SetVipMemberActivity_ViewBinding implements Unbinder {
    public SetVipMemberActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    public View rightBarButton;

    @UiThread
    public SetVipMemberActivity_ViewBinding(SetVipMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetVipMemberActivity_ViewBinding(final SetVipMemberActivity target, View view) {
        this.target = target;

        target.slAllow = Utils.findRequiredViewAsType(view, R.id.set_allow_close_msg_switch,
                "field 'slAllow'", CustomSwitchLayout.class);
        target.slListHide = Utils.findRequiredViewAsType(view, R.id.set_list_hide_phone_switch,
                "field 'slListHide'", CustomSwitchLayout.class);
        target.slDetailHide = Utils.findRequiredViewAsType(view,
                R.id.set_detail_hide_phone_switch, "field 'slDetailHide'",
                CustomSwitchLayout.class);
        target.slReserveHide = Utils.findRequiredViewAsType(view,
                R.id.set_reserve_hide_phone_switch, "field 'slReserveHide'",
                CustomSwitchLayout.class);
        target.slConsumeVerify = Utils.findRequiredViewAsType(view,
                R.id.set_consume_verify_switch, "field 'slConsumeVerify'",
                CustomSwitchLayout.class);
        // The view parameter is reused to hold the button once all switches have been looked up
        // from it; after this line it no longer refers to the root.
        view = Utils.findRequiredView(view, R.id.bar_right, "method 'onViewClicked'");
        rightBarButton = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the click
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetVipMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slAllow = null;
        target.slListHide = null;
        target.slDetailHide = null;
        target.slReserveHide = null;
        target.slConsumeVerify = null;

        // Removing the listener means the button no longer holds the anonymous class and, through
        // it, the activity.
        rightBarButton.setOnClickListener(null);
        rightBarButton = null;
    }
}
