/*
 * Connects the seven view fields of CampaignSearchHolder to the row's child views by id, and
 * releases them later. The constructor looks up each id with ButterKnife's findRequiredViewAsType,
 * which throws if the view is missing or has the wrong type and names the field in its message.
 * unbind reverses the lookup and may run only once per binding.
 */
package com.torroren.business.manager.festival.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPriceLayout;

public class CampaignSearchHolder_ViewBinding implements Unbinder {

    public CampaignSearchHolder holder;

    @UiThread
    public CampaignSearchHolder_ViewBinding(CampaignSearchHolder holder, View view) {
        this.holder = holder;

        holder.ivPic = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_head, "field 'ivPic'", ImageView.class);
        holder.tvPicType = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_pic_type, "field 'tvPicType'", TextView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_name, "field 'tvName'", TextView.class);
        holder.plPrice = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_price, "field 'plPrice'", CustomPriceLayout.class);
        holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_desc, "field 'tvDesc'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_date, "field 'tvDate'", TextView.class);
        holder.ivSelected = Utils.findRequiredViewAsType(view, R.id.item_campaign_list_select, "field 'ivSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CampaignSearchHolder holder = this.holder;
        // A second unbind finds the holder already null and fails with IllegalStateException
        // instead of silently succeeding.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        // The holder reference is cleared before the fields, which marks this binding as used up;
        // nulling each field afterwards stops the holder from keeping the row's views alive.
        this.holder = null;

        holder.ivPic = null;
        holder.tvPicType = null;
        holder.tvName = null;
        holder.plPrice = null;
        holder.tvDesc = null;
        holder.tvDate = null;
        holder.ivSelected = null;
    }
}
