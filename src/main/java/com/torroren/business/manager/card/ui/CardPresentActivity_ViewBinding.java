/*
 * Attaches CardPresentActivity's list and add-item fields to their views, and routes add-item taps
 * to onViewClicked. unbind reverses this by clearing those fields and the click listener.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddOneItem;

public class CardPresentActivity_ViewBinding implements Unbinder {
    public CardPresentActivity target;

    public View sourceView;

    @UiThread
    public CardPresentActivity_ViewBinding(CardPresentActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardPresentActivity_ViewBinding(final CardPresentActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.card_present_list, "field 'rvList'", RecyclerView.class);
        // One lookup serves both the tvAdd field and the click binding; the view is kept in
        // sourceView so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.card_present_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.card_present_add, "field 'tvAdd'", CustomAddOneItem.class);
        sourceView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one tap opens
        // one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CardPresentActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvAdd = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
