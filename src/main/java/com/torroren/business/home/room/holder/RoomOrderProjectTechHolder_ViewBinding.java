/*
 * Connects the nine view fields of RoomOrderProjectTechHolder to the views of its row layout, and
 * releases them again. The constructor looks up each view by id under source and stores it in the
 * target's public field; unbind drops the target reference and nulls the same nine fields. A
 * binding is meant to be unbound at most once.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class RoomOrderProjectTechHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which is how a second unbind is detected.
     */
    public RoomOrderProjectTechHolder target;

    @UiThread
    public RoomOrderProjectTechHolder_ViewBinding(RoomOrderProjectTechHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails during construction if the id is not found under source or
        // the view is not of the given class, and the quoted field name is used in that error
        // message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_tv_name, "field 'tvName'", CustomTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_tv_price, "field 'tvPrice'", TextView.class);
        target.rvTech = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_rv_tech, "field 'rvTech'", RecyclerView.class);
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_rl, "field 'rlPic'", RelativeLayout.class);
        target.tvPicName = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_tv_pic_name, "field 'tvPicName'", CustomTextView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_iv_time, "field 'ivTime'", ImageView.class);
        target.ivHalf = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_iv_half, "field 'ivHalf'", ImageView.class);
        target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tech_iv_discount, "field 'ivDiscount'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOrderProjectTechHolder target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping references to the views once unbound.
        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.rvTech = null;
        target.rlPic = null;
        target.tvPicName = null;
        target.ivTime = null;
        target.ivHalf = null;
        target.ivDiscount = null;
    }
}
