/*
 * Sets the activity's lvLoad field from the view with id lv_load, and unbind clears it. The
 * one-argument constructor searches the whole window through its decor view. unbind throws if the
 * bindings were already cleared.
 */
package com.torroren.business.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class LoadListActivity_ViewBinding implements Unbinder {
    public LoadListActivity target;

    @UiThread
    public LoadListActivity_ViewBinding(LoadListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadListActivity_ViewBinding(LoadListActivity target, View source) {
        this.target = target;

        target.lvLoad = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'lvLoad'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvLoad = null;
    }
}
