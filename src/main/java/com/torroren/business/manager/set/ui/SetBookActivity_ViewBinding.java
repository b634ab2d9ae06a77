/*
 * Wires SetBookActivity's nine view fields to views found by id and nulls them again on unbind.
 * findRequiredViewAsType throws when an id is missing from the layout or its view has the wrong
 * type, so every id listed must be present in the activity's content layout.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SetBookActivity_ViewBinding implements Unbinder {
    public SetBookActivity target;

    @UiThread
    public SetBookActivity_ViewBinding(SetBookActivity target) {
        // Searches from the window's decor view, the root of the whole activity layout, so this
        // constructor must run after the content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetBookActivity_ViewBinding(SetBookActivity target, View source) {
        this.target = target;

        target.slVipPay = Utils.findRequiredViewAsType(source, R.id.set_book_vip_pay, "field 'slVipPay'", CustomSwitchLayout.class);
        target.slCustomerPay = Utils.findRequiredViewAsType(source, R.id.set_book_customer_pay, "field 'slCustomerPay'", CustomSwitchLayout.class);
        target.trPayAccept = Utils.findRequiredViewAsType(source, R.id.set_book_pay_accept, "field 'trPayAccept'", CustomTwoRadioLayout.class);
        target.trNotPayAccept = Utils.findRequiredViewAsType(source, R.id.set_book_not_pay_accept, "field 'trNotPayAccept'", CustomTwoRadioLayout.class);
        target.slSend = Utils.findRequiredViewAsType(source, R.id.set_book_send_switch, "field 'slSend'", CustomSwitchLayout.class);
        target.rlSendPhone = Utils.findRequiredViewAsType(source, R.id.set_book_send_phone_host, "field 'rlSendPhone'", AutoRelativeLayout.class);
        target.etSendPhone = Utils.findRequiredViewAsType(source, R.id.set_book_send_phone, "field 'etSendPhone'", CustomPhoneEdit.class);
        target.slLock = Utils.findRequiredViewAsType(source, R.id.set_book_lock_switch, "field 'slLock'", CustomSwitchLayout.class);
        target.tvLockTip = Utils.findRequiredViewAsType(source, R.id.set_book_lock_tip, "field 'tvLockTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetBookActivity target = this.target;
        // Unbinding twice throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so the title bar's submit listener,
        // which reads several of these fields through validatePhone and submitSettings, must not
        // run after unbind.
        target.slVipPay = null;
        target.slCustomerPay = null;
        target.trPayAccept = null;
        target.trNotPayAccept = null;
        target.slSend = null;
        target.rlSendPhone = null;
        target.etSendPhone = null;
        target.slLock = null;
        target.tvLockTip = null;
    }
}
