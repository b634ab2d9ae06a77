/*
 * Finds the four view fields of EvaluateTechHolder by resource id in a row view, and nulls them
 * when unbind is called.
 */
package com.torroren.business.manager.evaluate.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EvaluateTechHolder_ViewBinding implements Unbinder {

    public EvaluateTechHolder target;

    @UiThread
    public EvaluateTechHolder_ViewBinding(EvaluateTechHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing in source or the view is not of the given class.
        // The quoted field name serves only that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_evaluate_tech_pic, "field 'ivHead'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_evaluate_tech_no, "field 'tvNo'", TextView.class);
        target.rbScore = Utils.findRequiredViewAsType(source, R.id.item_evaluate_tech_score, "field 'rbScore'", RatingBar.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_evaluate_tech_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateTechHolder target = this.target;
        // target is null after the first unbind, so calling unbind again throws. The reference is
        // cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvNo = null;
        target.rbScore = null;
        target.space = null;
    }
}
