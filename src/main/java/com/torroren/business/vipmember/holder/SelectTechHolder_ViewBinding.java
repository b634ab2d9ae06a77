/*
 * Attaches a SelectTechHolder to its row layout. The constructor finds six views by ID and writes
 * them into the holder's public fields, and unbind clears them again so the holder stops
 * referencing the views.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;

public class SelectTechHolder_ViewBinding implements Unbinder {

    public SelectTechHolder target;

    @UiThread
    public SelectTechHolder_ViewBinding(SelectTechHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_vip_member_select_tech_head, "field 'ivPic'", ImageView.class);
        // tvPic is looked up as the custom ShapeTextView, so the layout must declare that type for
        // this ID, or the lookup fails.
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_vip_member_select_tech_text_pic, "field 'tvPic'", ShapeTextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_vip_member_select_tech_no, "field 'tvNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_vip_member_select_tech_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_vip_member_select_tech_count, "field 'tvCount'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_vip_member_select_tech_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTechHolder target = this.target;
        // Nulling target before the fields makes a repeated unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvPic = null;
        target.tvNo = null;
        target.tvName = null;
        target.tvCount = null;
        target.ivSelect = null;
    }
}
