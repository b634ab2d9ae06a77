/*
 * Finds the four cell views of TechGroupHolder by id and assigns them to its fields, failing if a
 * view is missing or of the wrong type. unbind clears those fields and may run only once.
 */
package com.torroren.business.manager.schedule.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;

public class TechGroupHolder_ViewBinding implements Unbinder {

    public TechGroupHolder target;

    @UiThread
    public TechGroupHolder_ViewBinding(TechGroupHolder target, View source) {

        this.target = target;

        // Each lookup requires the view to exist with the given type; the string names the field
        // in the error message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_tech_group_head, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_tech_group_pic_text, "field 'tvPic'", ShapeTextView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.item_tech_group_del, "field 'ivDel'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_tech_group_no, "field 'tvNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechGroupHolder target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvPic = null;
        target.ivDel = null;
        target.tvNo = null;
    }
}
