/*
 * Links the title TextView and the nested RecyclerView of ChooseBookTechGenderHolder to views in
 * its item layout, and clears both again in unbind.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseBookTechGenderHolder_ViewBinding implements Unbinder {
    public ChooseBookTechGenderHolder target;

    @UiThread
    public ChooseBookTechGenderHolder_ViewBinding(ChooseBookTechGenderHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class fails here, with the field name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_gender_tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_gender_rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBookTechGenderHolder target = this.target;
        // target is cleared before the fields, so unbind works once and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rv = null;
    }
}
