/*
 * Assigns the four views of ChangePhoneFirstStepActivity from its layout and clears them on
 * unbind. Unlike the bind-phone bindings it attaches no click listeners, because the activity sets
 * its own listeners on tvGetCode and tvNext in initData.
 */
package com.torroren.business.me.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChangePhoneFirstStepActivity_ViewBinding implements Unbinder {
    public ChangePhoneFirstStepActivity target;

    @UiThread
    public ChangePhoneFirstStepActivity_ViewBinding(ChangePhoneFirstStepActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneFirstStepActivity_ViewBinding(ChangePhoneFirstStepActivity target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_first_tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.change_phone_first_et_code, "field 'etCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.change_phone_first_tv_get_code, "field 'tvGetCode'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.change_phone_first_tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneFirstStepActivity target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvNext = null;
    }
}
