/*
 * Finds the three view fields of EvaluatePicHolder by id in a cell view, and nulls them on unbind.
 */
package com.torroren.business.manager.evaluate.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EvaluatePicHolder_ViewBinding implements Unbinder {

    public EvaluatePicHolder target;

    @UiThread
    public EvaluatePicHolder_ViewBinding(EvaluatePicHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the given class. The quoted
        // field name appears only in that error.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_group_pic_head, "field 'ivPic'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.item_group_pic_play, "field 'ivPlay'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_group_pic_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluatePicHolder target = this.target;
        // A second call to unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.ivPlay = null;
        target.tvTotal = null;
    }
}
