/*
 * Connects TransferAdminActivity's views and clicks by resource id, then undoes that connection.
 * The constructor fills the activity's five view fields. It routes the get-code, receiver and
 * submit clicks through debouncing listeners to onViewClicked, keeping each clicked view so unbind
 * can detach it. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.torroren.business.me.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TransferAdminActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is what the guard in unbind checks.
     */
    public TransferAdminActivity target;

    /**
     * Held only so unbind can remove their listeners. The submit button has no activity field, so
     * viewSubmit is its only handle.
     */
    public View viewGetCode;
    public View viewPerson;
    public View viewSubmit;

    @UiThread
    public TransferAdminActivity_ViewBinding(TransferAdminActivity target) {
        // Uses the decor view as root, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferAdminActivity_ViewBinding(final TransferAdminActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.transfer_admin_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.transfer_admin_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.transfer_admin_code, "field 'etCode'", EditText.class);
        // Found once and then cast, so the same view fills tvGetCode and gets the click listener.
        view = Utils.findRequiredView(source, R.id.transfer_admin_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.transfer_admin_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transfer_admin_person, "field 'tv_person' and method 'onViewClicked'");
        target.tv_person = Utils.castView(view, R.id.transfer_admin_person, "field 'tv_person'", TextView.class);
        viewPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Submit is bound only for clicks and dispatched by id in onViewClicked.
        view = Utils.findRequiredView(source, R.id.transfer_admin_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TransferAdminActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the guard instead of running the
        // cleanup twice.
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tv_person = null;

        // Removing the listeners drops the views' references to the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewPerson.setOnClickListener(null);
        viewPerson = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
