/*
 * Finds the thirteen views that WriteOffRecordHolder declares in an inflated record card and
 * assigns them to its fields; unbind later sets each of them back to null.
 */
package com.torroren.business.manager.writeoff.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class WriteOffRecordHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which makes a second unbind detectable.
     */
    public WriteOffRecordHolder target;

    @UiThread
    public WriteOffRecordHolder_ViewBinding(WriteOffRecordHolder target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing; the AsType variants also throw when the view
        // is not of the stated class.
        target.ivChannel = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_iv_channel, "field 'ivChannel'", ImageView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_tv_channel, "field 'tvChannel'", TextView.class);
        // verticalLine and space are looked up as plain Views with no class check, matching their
        // View field types.
        target.verticalLine = Utils.findRequiredView(source, R.id.item_write_off_record_vertical_line, "field 'verticalLine'");
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_time, "field 'tvTime'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_name, "field 'tvName'", CustomChainNameLayout.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_price, "field 'plPrice'", CustomPriceTwoLayout.class);
        // The toggle bar must be an AutoRelativeLayout, because the holder's field has that type.
        target.rlMoreHost = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_more_host, "field 'rlMoreHost'", AutoRelativeLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_total, "field 'tvTotal'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_down, "field 'ivDown'", ImageView.class);
        target.space = Utils.findRequiredView(source, R.id.item_write_off_record_space, "field 'space'");
        // The nested code list must be a RecyclerView, since the holder sets its adapter and
        // layout manager.
        target.list = Utils.findRequiredViewAsType(source, R.id.item_write_off_record_list, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteOffRecordHolder target = this.target;
        // Calling unbind again after this point throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the holder from keeping references to the card's views.
        target.ivChannel = null;
        target.tvChannel = null;
        target.verticalLine = null;
        target.tvType = null;
        target.tvTime = null;
        target.ivPic = null;
        target.tvName = null;
        target.plPrice = null;
        target.rlMoreHost = null;
        target.tvTotal = null;
        target.ivDown = null;
        target.space = null;
        target.list = null;
    }
}
