/*
 * Connects the twelve HealthLogHolder view fields to views found by id in the card and nulls them
 * all on unbind. vClick is found as a plain View, while the others are looked up with their field
 * types, including ShapeTextView, RecyclerView and the AutoLayout containers.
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

public class HealthLogHolder_ViewBinding implements Unbinder {

    public HealthLogHolder target;

    @UiThread
    public HealthLogHolder_ViewBinding(HealthLogHolder target, View source) {
        // target is kept so that unbind can later null the same holder's fields.
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // another type, so the layout must hold all twelve ids.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_health_log_head, "field 'ivHead'", ImageView.class);
        target.tvPicText = Utils.findRequiredViewAsType(source, R.id.item_health_log_text_pic, "field 'tvPicText'", ShapeTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_health_log_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_health_log_date, "field 'tvDate'", TextView.class);
        target.llContentHost = Utils.findRequiredViewAsType(source, R.id.item_health_log_content_host, "field 'llContentHost'", AutoLinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_health_log_content, "field 'tvContent'", TextView.class);
        target.flPicHost = Utils.findRequiredViewAsType(source, R.id.item_health_log_pics_host, "field 'flPicHost'", AutoFrameLayout.class);
        target.rvPics = Utils.findRequiredViewAsType(source, R.id.item_health_log_pics, "field 'rvPics'", RecyclerView.class);
        // This is a plain lookup with no type check, which matches the View type of vClick.
        target.vClick = Utils.findRequiredView(source, R.id.item_health_log_click, "field 'vClick'");
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_health_log_add, "field 'tvAdd'", TextView.class);
        target.llMoreHost = Utils.findRequiredViewAsType(source, R.id.item_health_log_more_host, "field 'llMoreHost'", AutoLinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_health_log_more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthLogHolder target = this.target;
        // Unbinding twice throws. target is cleared first, then all twelve fields, so the holder
        // releases its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.llMoreHost = null;
        target.tvMore = null;
    }

}
