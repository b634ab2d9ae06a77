/*
 * Finds the four view fields of EvaluateProjectHolder by resource id in a row view. unbind clears
 * the holder reference first and then nulls each field.
 */
package com.torroren.business.manager.evaluate.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EvaluateProjectHolder_ViewBinding implements Unbinder {

    public EvaluateProjectHolder target;

    @UiThread
    public EvaluateProjectHolder_ViewBinding(EvaluateProjectHolder target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing from source or the found view does not
        // match the given class; the quoted name is used only for that message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_evaluate_project_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_evaluate_project_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_evaluate_project_price, "field 'tvPrice'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_evaluate_project_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateProjectHolder target = this.target;
        // Guards against calling unbind twice: target is null after the first call, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.space = null;
    }
}
