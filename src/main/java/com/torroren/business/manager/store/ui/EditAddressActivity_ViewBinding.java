/*
 * Butter Knife binding for EditAddressActivity. It looks up the four form layouts and assigns them
 * to the activity's fields, and unbind sets them back to null. The one-argument constructor binds
 * against the activity's window decor view, so it finds views anywhere in the content layout.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.torroren.business.view.CustomWrapHeightSelectLayout;

public class EditAddressActivity_ViewBinding implements Unbinder {

    private EditAddressActivity target;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Delegates to the two-argument constructor, using the whole window as the view tree to
        // search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the requested class, so a
        // layout mismatch fails at bind time.
        target.elName = Utils.findRequiredViewAsType(source, R.id.edit_address_name, "field 'elName'", CustomEditLayout.class);
        target.plPhone = Utils.findRequiredViewAsType(source, R.id.edit_address_phone, "field 'plPhone'", CustomPhoneLayout.class);
        target.slArea = Utils.findRequiredViewAsType(source, R.id.edit_address_area, "field 'slArea'", CustomWrapHeightSelectLayout.class);
        target.elNo = Utils.findRequiredViewAsType(source, R.id.edit_address_no, "field 'elNo'", CustomWrapHeightEditLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // Throws on a second unbind, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elName = null;
        target.plPhone = null;
        target.slArea = null;
        target.elNo = null;
    }
}
