/*
 * Connects TechNotJoinActivity's search field, list and empty view to the views with matching ids,
 * searching either the window decor view or the root it is given. unbind clears those fields
 * again. findRequiredViewAsType fails at bind time when an id is missing or its view has another
 * type.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSearchEmptyLayout;

public class TechNotJoinActivity_ViewBinding implements Unbinder {
    public TechNotJoinActivity target;

    @UiThread
    public TechNotJoinActivity_ViewBinding(TechNotJoinActivity target) {
        // Defaults the search root to the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechNotJoinActivity_ViewBinding(TechNotJoinActivity target, View view) {
        this.target = target;

        target.etKey = Utils.findRequiredViewAsType(view, R.id.search_et,
                "field 'etKey'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.tech_project_search_list,
                "field 'rvList'", RecyclerView.class);
        target.elEmpty = Utils.findRequiredViewAsType(view, R.id.tech_project_search_empty,
                "field 'elEmpty'", CustomSearchEmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechNotJoinActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKey = null;
        target.rvList = null;
        target.elEmpty = null;
    }
}
