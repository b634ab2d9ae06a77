/*
 * Connects every view field of MemberHealthLogHolder to its view in the row layout and later
 * releases them. The constructor looks up each id in source and stores the result on the target.
 * unbind nulls those same fields, so it must follow construction and can succeed only once per
 * binding.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MemberHealthLogHolder_ViewBinding implements Unbinder {
    public MemberHealthLogHolder target;

    @UiThread
    public MemberHealthLogHolder_ViewBinding(MemberHealthLogHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view is not of the
        // given class; the quoted field name only labels that failure.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_health_log_head, "field 'ivHead'", ImageView.class);
        target.tvPicText = Utils.findRequiredViewAsType(source, R.id.item_health_log_text_pic, "field 'tvPicText'", ShapeTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_health_log_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_health_log_date, "field 'tvDate'", TextView.class);
        target.llContentHost = Utils.findRequiredViewAsType(source, R.id.item_health_log_content_host, "field 'llContentHost'", AutoLinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_health_log_content, "field 'tvContent'", TextView.class);
        target.flPicHost = Utils.findRequiredViewAsType(source, R.id.item_health_log_pics_host, "field 'flPicHost'", AutoFrameLayout.class);
        target.rvPics = Utils.findRequiredViewAsType(source, R.id.item_health_log_pics, "field 'rvPics'", RecyclerView.class);
        // vClick and space are declared as plain View, so they are looked up without a type check.
        target.vClick = Utils.findRequiredView(source, R.id.item_health_log_click, "field 'vClick'");
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_health_log_add, "field 'tvAdd'", TextView.class);
        target.space = Utils.findRequiredView(source, R.id.item_health_log_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberHealthLogHolder target = this.target;
        // A second unbind finds target already null and fails here, not silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that any later unbind call trips the check above.
        this.target = null;

        // Every field bound in the constructor is nulled here, so the holder stops referencing the
        // row's views.
        target.ivHead = null;
        target.tvPicText = null;
        target.tvName = null;
        target.tvDate = null;
        target.llContentHost = null;
        target.tvContent = null;
        target.flPicHost = null;
        target.rvPics = null;
        target.vClick = null;
        target.tvAdd = null;
        target.space = null;
    }

}
