/*
 * Binds the search box and the technician list of SelectBookTechActivity by id, searching the
 * window's decor view, and clears both fields on unbind. A second unbind throws because target is
 * cleared on the first call. No listeners are attached here; the activity adds its own text
 * watcher and adapter.
 */
package com.torroren.business.home.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SelectBookTechActivity_ViewBinding implements Unbinder {
    public SelectBookTechActivity target;

    @UiThread
    public SelectBookTechActivity_ViewBinding(SelectBookTechActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBookTechActivity_ViewBinding(SelectBookTechActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has another type, so the activity's layout must
        // contain both views.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.rvTech = Utils.findRequiredViewAsType(source, R.id.select_tech_rv_tech, "field 'rvTech'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBookTechActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.rvTech = null;
    }
}
