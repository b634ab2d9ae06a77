/*
 * Puts the `card_types` label bar into `CardManagerActivity.cardTypes` and clears it on `unbind`.
 * The activity-only constructor searches the window's decor view, so the layout must already be
 * set. A second `unbind` throws IllegalStateException.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFourLabelLayout;

public class CardManagerActivity_ViewBinding implements Unbinder {
    public CardManagerActivity target;

    @UiThread
    public CardManagerActivity_ViewBinding(CardManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardManagerActivity_ViewBinding(CardManagerActivity target, View source) {
        this.target = target;

        // Throws if `card_types` is absent or is not a CustomFourLabelLayout.
        target.cardTypes = Utils.findRequiredViewAsType(source, R.id.card_types, "field 'cardTypes'", CustomFourLabelLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so a repeated call fails at the null check.
        this.target = null;

        target.cardTypes = null;
    }
}
