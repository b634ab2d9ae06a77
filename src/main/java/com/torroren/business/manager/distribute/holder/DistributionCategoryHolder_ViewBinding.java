/*
 * Finds the holder's four views by id inside a source view and stores them in the holder's public
 * fields; unbind later clears those fields. The constructor has to run before the holder's
 * bindData reads its fields, and unbind may run only once.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DistributionCategoryHolder_ViewBinding implements Unbinder {
    public DistributionCategoryHolder target;

    @UiThread
    public DistributionCategoryHolder_ViewBinding(DistributionCategoryHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not of the given class, fails here with the quoted field
        // description. The line needs only a plain View, so it is found without a type check.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_prompt, "field 'tvCount'", TextView.class);
        target.rlHost = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_rl, "field 'rlHost'", RelativeLayout.class);
        target.line = Utils.findRequiredView(source, R.id.item_choose_project_category_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionCategoryHolder target = this.target;
        // The first call nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvCount = null;
        target.rlHost = null;
        target.line = null;
    }
}
