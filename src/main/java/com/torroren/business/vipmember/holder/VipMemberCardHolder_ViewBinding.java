/*
 * Wires a VipMemberCardHolder to its layout. The constructor fills the holder's three view fields
 * by ID, and unbind resets them to null and refuses a second call.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class VipMemberCardHolder_ViewBinding implements Unbinder {

    public VipMemberCardHolder target;

    @UiThread
    public VipMemberCardHolder_ViewBinding(VipMemberCardHolder target, View source) {
        this.target = target;

        // space is fetched with findRequiredView, without a type check, since the field is a plain
        // View.
        target.space = Utils.findRequiredView(source, R.id.item_vip_member_card_space, "field 'space'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_title, "field 'tvTitle'", CustomTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_inner, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMemberCardHolder target = this.target;
        // A cleared target means unbind already ran, so the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space = null;
        target.tvTitle = null;
        target.rvList = null;
    }
}
