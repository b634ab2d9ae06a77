/*
 * Connects ChooseProductCategoryHolder's name, badge, row layout and line fields to views looked
 * up by id, and releases them in unbind.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseProductCategoryHolder_ViewBinding implements Unbinder {
    public ChooseProductCategoryHolder holder;

    @UiThread
    public ChooseProductCategoryHolder_ViewBinding(ChooseProductCategoryHolder holder, View view) {
        this.holder = holder;
        holder.itemChooseProjectCategoryTvName = Utils.findRequiredViewAsType(view, R.id.item_choose_project_category_tv_name, "field 'itemChooseProjectCategoryTvName'", TextView.class);
        holder.itemChooseProjectCategoryTvPrompt = Utils.findRequiredViewAsType(view, R.id.item_choose_project_category_tv_prompt, "field 'itemChooseProjectCategoryTvPrompt'", TextView.class);
        holder.rlCategory = Utils.findRequiredViewAsType(view, R.id.item_choose_project_category_rl, "field 'rlCategory'", RelativeLayout.class);
        // The line is kept as a plain View, so the untyped findRequiredView is enough; it still
        // throws if the id is missing.
        holder.line = Utils.findRequiredView(view, R.id.item_choose_project_category_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProductCategoryHolder holder = this.holder;
        // unbind may be called once; holder is nulled on the first call, so a repeat throws here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Once these are null, bindData would fail on this holder, so it must not be bound after
        // unbind.
        holder.itemChooseProjectCategoryTvName = null;
        holder.itemChooseProjectCategoryTvPrompt = null;
        holder.rlCategory = null;
        holder.line = null;
    }
}
