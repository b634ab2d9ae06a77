/*
 * Binds SerialCardProjectActivity's annotated view fields to the views in its layout and sends
 * clicks on the search bar and the empty layout to its onViewClicked. The one-argument constructor
 * looks the views up under the activity's window decor view. Each lookup uses the given id and
 * fails with the quoted field description if the view is missing or has the wrong type. unbind
 * clears the fields and both click listeners and may run only once.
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

public class SerialCardProjectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public SerialCardProjectActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    public View searchView;
    public View emptyView;

    @UiThread
    public SerialCardProjectActivity_ViewBinding(SerialCardProjectActivity target) {
        // The decor view holds the whole window content, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SerialCardProjectActivity_ViewBinding(final SerialCardProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not found; the description string names the field
        // and method in that failure message.
        view = Utils.findRequiredView(source, R.id.market_project_search, "field 'rlSearchHost' and method 'onViewClicked'");
        target.rlSearchHost = Utils.castView(view, R.id.market_project_search, "field 'rlSearchHost'", AutoRelativeLayout.class);
        searchView = view;
        // DebouncingOnClickListener passes a click on to doClick and ignores further clicks that
        // come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.market_project_search_tip, "field 'tvSearch'", TextView.class);
        target.llListHost = Utils.findRequiredViewAsType(source, R.id.market_project_list_host, "field 'llListHost'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.market_project_empty, "field 'elEmpty' and method 'onViewClicked'");
        target.elEmpty = Utils.castView(view, R.id.market_project_empty, "field 'elEmpty'", CustomEmptyLayout.class);
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.market_project_category, "field 'rvCategory'", RecyclerView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.market_project_list, "field 'lvList'", HaveHeaderListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SerialCardProjectActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlSearchHost = null;
        target.tvSearch = null;
        target.llListHost = null;
        target.elEmpty = null;
        target.rvCategory = null;
        target.lvList = null;

        // The listeners are removed so that the views no longer hold the activity through them.
        searchView.setOnClickListener(null);
        searchView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
