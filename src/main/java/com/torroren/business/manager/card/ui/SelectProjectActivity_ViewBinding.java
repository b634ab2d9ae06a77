/*
 * Binds SelectProjectActivity's view fields and click handler to views found under a root view,
 * which defaults to the window's decor view. Every lookup is a required one: Butter Knife's Utils
 * throws when the id is absent or the view has the wrong type, and the description string names
 * the field in that error. The select-all row and the empty layout both route clicks through
 * debounced listeners to onViewClicked, which branches on the view id. unbind reverses the binding
 * once, nulling the fields and detaching both listeners.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEmptyLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectProjectActivity_ViewBinding implements Unbinder {
    public SelectProjectActivity target;

    /**
     * Kept so that unbind can detach their click listeners after the target reference is gone.
     */
    public View allHostView;
    public View emptyView;

    @UiThread
    public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
        // Uses the whole window as the root, so every bound id must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectProjectActivity_ViewBinding(final SelectProjectActivity target, View source) {
        this.target = target;

        View view;
        target.etKey = Utils.findRequiredViewAsType(source, R.id.card_select_project_keyword, "field 'etKey'", EditText.class);
        target.line = Utils.findRequiredView(source, R.id.card_select_project_line, "field 'line'");
        target.rlTipHost = Utils.findRequiredViewAsType(source, R.id.card_select_project_tip_host, "field 'rlTipHost'", AutoRelativeLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.card_select_project_count, "field 'tvCount'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.card_select_project_tip, "field 'tvTip'", TextView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.card_select_project_iv_all, "field 'ivAll'", ImageView.class);
        // One lookup serves three purposes: it is cast into the field, kept for unbind, and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.card_select_project_all_host, "field 'llAllHost' and method 'onViewClicked'");
        target.llAllHost = Utils.castView(view, R.id.card_select_project_all_host, "field 'llAllHost'", AutoLinearLayout.class);
        allHostView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a double tap cannot toggle select-all twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.card_select_project_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.card_select_project_empty, "field 'elEmpty' and method 'onViewClicked'");
        target.elEmpty = Utils.castView(view, R.id.card_select_project_empty, "field 'elEmpty'", CustomEmptyLayout.class);
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llSearchEmptyHost = Utils.findRequiredViewAsType(source, R.id.card_select_project_search_empty_host, "field 'llSearchEmptyHost'", AutoLinearLayout.class);
        target.ivEmptyPic = Utils.findRequiredViewAsType(source, R.id.card_select_project_empty_pic, "field 'ivEmptyPic'", ImageView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.card_select_project_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectProjectActivity target = this.target;
        // A second unbind fails here. target is nulled before the fields, which marks the binding
        // as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKey = null;
        target.line = null;
        target.rlTipHost = null;
        target.tvCount = null;
        target.tvTip = null;
        target.ivAll = null;
        target.llAllHost = null;
        target.rvList = null;
        target.elEmpty = null;
        target.llSearchEmptyHost = null;
        target.ivEmptyPic = null;
        target.tvEmptyTip = null;

        // Detaching the listeners drops their references to the activity held by these views.
        allHostView.setOnClickListener(null);
        allHostView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;

    }
}
