/*
 * Binds MarketProjectSearchActivity's search field, result list and empty layout by id from the
 * activity's decor view or a given root, storing them in its fields; unbind clears them and throws
 * if called twice. No listeners are attached here, because the activity sets up its own item
 * clicks and text watching.
 */
package com.torroren.business.manager.selectproject.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSearchEmptyLayout;

public class MarketProjectSearchActivity_ViewBinding implements Unbinder {

    public MarketProjectSearchActivity target;


    @UiThread
    public MarketProjectSearchActivity_ViewBinding(MarketProjectSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketProjectSearchActivity_ViewBinding(MarketProjectSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view there has another
        // type.
        target.etKey = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etKey'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.tech_project_search_list, "field 'rvList'", RecyclerView.class);
        target.elEmpty = Utils.findRequiredViewAsType(source, R.id.tech_project_search_empty, "field 'elEmpty'", CustomSearchEmptyLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MarketProjectSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etKey = null;
        target.rvList = null;
        target.elEmpty = null;

    }

}
