/*
 * Binds the search screen's annotated fields to its layout views: the text box, the result list
 * and the empty layout. Each is looked up by id and checked for type, with the window decor view
 * as the default source. No listeners are set, so unbind only sets the three fields to null and
 * throws if it is called a second time.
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

public class SerialCardProjectSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    public SerialCardProjectSearchActivity target;

    @UiThread
    public SerialCardProjectSearchActivity_ViewBinding(SerialCardProjectSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SerialCardProjectSearchActivity_ViewBinding(SerialCardProjectSearchActivity target, View source) {
        this.target = target;

        target.etKey = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etKey'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.tech_project_search_list, "field 'rvList'", RecyclerView.class);
        target.elEmpty = Utils.findRequiredViewAsType(source, R.id.tech_project_search_empty, "field 'elEmpty'", CustomSearchEmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SerialCardProjectSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etKey = null;
        target.rvList = null;
        target.elEmpty = null;
    }
}
