/*
 * Fills the footer holder's three fields by looking up their ids under source, and unbind clears
 * them. Each lookup fails with an exception naming the field if the view is missing or has another
 * type.
 */
package com.torroren.business.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class LoadBottomHolder_ViewBinding implements Unbinder {
    public LoadBottomHolder target;

    @UiThread
    public LoadBottomHolder_ViewBinding(LoadBottomHolder target, View source) {
        this.target = target;

        target.pb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'pb'", ProgressBar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadBottomHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
        target.content = null;
        target.container = null;
    }
}
