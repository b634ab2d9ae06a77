/*
 * Binds the eight views of the own-room merge holder by id onto its fields, and sets every one
 * back to null on unbind.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MergeCashSelfHolder_ViewBinding implements Unbinder {
    public MergeCashSelfHolder target;

    @UiThread
    public MergeCashSelfHolder_ViewBinding(MergeCashSelfHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source. All views except viewLine are also
        // checked against the field's type; viewLine is taken as a plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.item_merge_cash_line, "field 'viewLine'");
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_tv_member_name, "field 'tvMemberName'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_iv_vip, "field 'ivVip'", ImageView.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_tv_consume, "field 'tvConsume'", TextView.class);
        target.llConsume = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_ll_consume, "field 'llConsume'", AutoLinearLayout.class);
        target.llMember = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_ll_member, "field 'llMember'", AutoLinearLayout.class);
        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_rv_room, "field 'rvRoom'", RecyclerView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MergeCashSelfHolder target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null before
        // clearing the eight fields; subclasses that override it must call super.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.tvMemberName = null;
        target.ivVip = null;
        target.tvConsume = null;
        target.llConsume = null;
        target.llMember = null;
        target.rvRoom = null;
        target.tvPhone = null;
    }
}
