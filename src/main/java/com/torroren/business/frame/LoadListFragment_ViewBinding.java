/*
 * Sets the fragment's lvLoad field from the view with id lv_load under source, failing if that
 * view is missing or is not a RecyclerView. unbind sets the field back to null and throws on a
 * second call.
 */
package com.torroren.business.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class LoadListFragment_ViewBinding implements Unbinder {
    public LoadListFragment target;

    @UiThread
    public LoadListFragment_ViewBinding(LoadListFragment target, View source) {
        this.target = target;

        target.lvLoad = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'lvLoad'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvLoad = null;
    }
}
