/*
 * Wires MarketProjectActivity's views. The constructor finds each required view under the
 * activity's decor view or a given root, stores it in the activity's fields, and sends clicks on
 * the search bar and the empty layout to onViewClicked. It keeps its own references to those two
 * clickable views so that unbind can remove their listeners after clearing the activity's fields.
 * Binding must happen before the activity uses any view field, and unbind may run only once.
 */
package com.torroren.business.manager.selectproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEmptyLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MarketProjectActivity_ViewBinding implements Unbinder {

    public MarketProjectActivity target;

    /**
     * Kept only so that unbind can detach the click listeners; both are null after unbind.
     */
    public View searchView;
    public View emptyView;

    @UiThread
    public MarketProjectActivity_ViewBinding(MarketProjectActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketProjectActivity_ViewBinding(MarketProjectActivity target, View source) {
        this.target = target;

        View view;
        // The error text names both the field and the click method, because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.market_project_search, "field 'rlSearchHost' and method 'onViewClicked'");
        target.rlSearchHost = Utils.castView(view, R.id.market_project_search, "field 'rlSearchHost'", AutoRelativeLayout.class);
        searchView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.market_project_search_tip, "field 'tvSearch'", TextView.class);
        target.llListHost = Utils.findRequiredViewAsType(source, R.id.market_project_list_host, "field 'llListHost'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.market_project_empty, "field 'elEmpty' and method 'onViewClicked'");
        target.elEmpty = Utils.castView(view, R.id.market_project_empty, "field 'elEmpty'", CustomEmptyLayout.class);
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.market_project_category, "field 'rvCategory'", RecyclerView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.market_project_list, "field 'lvList'", HaveHeaderListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MarketProjectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlSearchHost = null;
        target.tvSearch = null;
        target.llListHost = null;
        target.elEmpty = null;
        target.rvCategory = null;
        target.lvList = null;

        // The listeners are removed after the activity's fields are cleared, which works because
        // the saved view references are still held here.
        searchView.setOnClickListener(null);
        searchView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;

    }

}
