/*
 * Assigns ChooseAllTechHolder's five view fields from the item view by id and resets them to null
 * in unbind, after which the holder must not be bound again.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class ChooseAllTechHolder_ViewBinding implements Unbinder {
    public ChooseAllTechHolder holder;

    @UiThread
    public ChooseAllTechHolder_ViewBinding(ChooseAllTechHolder holder, View view) {
        this.holder = holder;
        // Each lookup checks both presence and class and throws naming the field if either fails,
        // so a changed layout breaks at holder creation.
        holder.ivAvatar = Utils.findRequiredViewAsType(view, R.id.item_choose_all_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
        holder.ivChoose = Utils.findRequiredViewAsType(view, R.id.item_choose_all_tech_iv_choose, "field 'ivChoose'", ImageView.class);
        holder.tvNo = Utils.findRequiredViewAsType(view, R.id.item_choose_all_tech_tv_no, "field 'tvNo'", CustomTextView.class);
        holder.rlAvatar = Utils.findRequiredViewAsType(view, R.id.item_choose_all_tech_rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_choose_all_tech_tv_avatar_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAllTechHolder holder = this.holder;
        // Guards against a second unbind: holder was already set to null by the first call.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling the fields drops the holder's references to the views; bindData reads ivAvatar,
        // tvName, tvNo and ivChoose, so it cannot run after this.
        holder.ivAvatar = null;
        holder.ivChoose = null;
        holder.tvNo = null;
        holder.rlAvatar = null;
        holder.tvName = null;
    }
}
