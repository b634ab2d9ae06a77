/*
 * Binds RoomManagerActivity's two sort-icon views and routes clicks on the category and count
 * header areas to onViewClicked, after the base activity's views are bound. unbind clears these
 * references and detaches the listeners, then lets the base class unbind its own. It must be
 * called only once.
 */
package com.torroren.business.manager.room.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class RoomManagerActivity_ViewBinding extends LoadListActivity_ViewBinding {

    public RoomManagerActivity target;
    public View typeHostView;

    public View countHostView;

    @UiThread
    public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
        // Uses the window's decor view as the root, so any view in the activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
        // The base class binds its views first, before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        target.ivCategorySort = Utils.findRequiredViewAsType(source, R.id.room_manager_category_sort, "field 'ivCategorySort'", ImageView.class);
        target.ivCountSort = Utils.findRequiredViewAsType(source, R.id.room_manager_count_sort, "field 'ivCountSort'", ImageView.class);
        // Each header view is kept so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.room_manager_type_host, "method 'onViewClicked'");
        typeHostView = view;
        // Butter Knife's debouncing listener ignores clicks that arrive too quickly one after
        // another, so a sort is not toggled twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_manager_count_host, "method 'onViewClicked'");
        countHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RoomManagerActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCategorySort = null;
        target.ivCountSort = null;

        typeHostView.setOnClickListener(null);
        typeHostView = null;
        countHostView.setOnClickListener(null);
        countHostView = null;

        // The parent's bindings are released after this class's own.
        super.unbind();
    }
}
