/*
 * Connects the two HealthLogPicHolder image views to views found by id in the cell and nulls them
 * on unbind.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class HealthLogPicHolder_ViewBinding implements Unbinder {

    public HealthLogPicHolder target;

    @UiThread
    public HealthLogPicHolder_ViewBinding(HealthLogPicHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if either id is missing or is not an ImageView.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.health_log_pic_img, "field 'ivImg'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.health_log_pic_play, "field 'ivPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthLogPicHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.ivPlay = null;
    }

}
