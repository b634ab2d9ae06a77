/*
 * Binds the manager screen's RecyclerView into rcList, and sets the field back to null on unbind.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class LorneRioManagerActivity_ViewBinding implements Unbinder {
    public LorneRioManagerActivity target;

    @UiThread
    public LorneRioManagerActivity_ViewBinding(LorneRioManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LorneRioManagerActivity_ViewBinding(LorneRioManagerActivity target, View source) {
        this.target = target;

        // Throws with an error naming rcList if the id is missing or the view is not a
        // RecyclerView.
        target.rcList = Utils.findRequiredViewAsType(source, R.id.ask_leave_manager_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LorneRioManagerActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
    }
}
