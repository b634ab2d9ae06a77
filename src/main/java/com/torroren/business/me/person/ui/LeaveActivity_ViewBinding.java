/*
 * Connects LeaveActivity to its layout. The constructor finds the name, phone, code and get-code
 * views by id under a root view, which by default is the window's decor view, and assigns them to
 * the activity's fields. Clicks on the get-code and submit views go to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners once and throws if it is called
 * again.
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
import com.torroren.business.view.CustomLabelLayout;

public class LeaveActivity_ViewBinding implements Unbinder {
    public LeaveActivity target;

    public View viewGetCode;
    public View viewSubmit;

    @UiThread
    public LeaveActivity_ViewBinding(LeaveActivity target) {
        // Uses the whole window as the search root, so the ids must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws, naming the field, if the id is missing or the view is not a
        // CustomLabelLayout.
        target.llName = Utils.findRequiredViewAsType(source, R.id.leave_name, "field 'llName'", CustomLabelLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.leave_phone, "field 'llPhone'", CustomLabelLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.leave_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.leave_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.leave_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit view exists only here and in its listener, so it is stored for unbind.
        view = Utils.findRequiredView(source, R.id.leave_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llName = null;
        target.llPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
