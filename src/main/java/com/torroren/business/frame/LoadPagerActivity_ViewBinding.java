/*
 * Binds srlList of a LoadPagerActivity to the LoadRecycleView with id R.id.srl_load, and clears it
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches a given root, as when showPageData binds rootLayout. findRequiredViewAsType fails if
 * the id is absent or the view has another type.
 */
package com.torroren.business.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.LoadRecycleView;

public class LoadPagerActivity_ViewBinding implements Unbinder {
    public LoadPagerActivity target;

    @UiThread
    public LoadPagerActivity_ViewBinding(LoadPagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadPagerActivity_ViewBinding(LoadPagerActivity target, View source) {
        this.target = target;

        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_load, "field 'srlList'", LoadRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadPagerActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.srlList = null;

        this.target = null;
    }
}
