/*
 * Binds srlList of a LoadPagerFragment to the LoadRecycleView with id R.id.srl_load under the
 * given root, which showPageData passes as frameLayout, and nulls it on unbind.
 */
package com.torroren.business.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.LoadRecycleView;

public class LoadPagerFragment_ViewBinding implements Unbinder {
    public LoadPagerFragment target;

    @UiThread
    public LoadPagerFragment_ViewBinding(LoadPagerFragment target, View source) {
        this.target = target;
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_load, "field 'srlList'", LoadRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadPagerFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.srlList = null;
        this.target = null;
    }
}
