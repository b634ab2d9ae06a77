/*
 * Wires ChooseAllTechGenderHolder's title and grid fields to views found by id in the item view,
 * and clears them again on unbind.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class ChooseAllTechGenderHolder_ViewBinding implements Unbinder {
    public ChooseAllTechGenderHolder holder;

    @UiThread
    public ChooseAllTechGenderHolder_ViewBinding(ChooseAllTechGenderHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails when the holder is created.
        holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.item_choose_tech_gender_tv_title, "field 'tvTitle'", CustomTextView.class);
        holder.rv = Utils.findRequiredViewAsType(view, R.id.item_choose_tech_gender_rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAllTechGenderHolder holder = this.holder;
        // unbind works once: holder is nulled below, so a second call reaches this check and
        // throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvTitle = null;
        holder.rv = null;
    }
}
