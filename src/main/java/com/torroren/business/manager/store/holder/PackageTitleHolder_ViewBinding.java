/*
 * Binds the title text, underline and spacer of a package title row into PackageTitleHolder, and
 * clears them on unbind, which may run once.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class PackageTitleHolder_ViewBinding implements Unbinder {
    public PackageTitleHolder target;

    @UiThread
    public PackageTitleHolder_ViewBinding(PackageTitleHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_package_title_name, "field 'tvName'", TextView.class);
        // line and space are fetched as plain View, so only their presence is checked, not their
        // type. tvName must be a TextView.
        target.line = Utils.findRequiredView(source, R.id.item_package_title_line, "field 'line'");
        target.space = Utils.findRequiredView(source, R.id.item_package_title_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageTitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind throws at the check above.
        this.target = null;

        target.tvName = null;
        target.line = null;
        target.space = null;
    }
}
