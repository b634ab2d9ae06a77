/*
 * Assigns the eleven @BindView fields of MemberRechargeCardListHolder from the row view and clears
 * them again in unbind. Butterknife's lookups throw IllegalStateException when an ID is missing or
 * the view's class doesn't match, so the card list item layout must provide all eleven IDs. unbind
 * throws if the binding was already cleared.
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
import com.torroren.business.view.CustomTextView;

public class MemberRechargeCardListHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    public MemberRechargeCardListHolder target;

    @UiThread
    public MemberRechargeCardListHolder_ViewBinding(MemberRechargeCardListHolder target, View source) {
        // Stored before the lookups, so unbind can find the holder later.
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_pic, "field 'ivPic'", ImageView.class);
        target.tvChain = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_chain, "field 'tvChain'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_name, "field 'tvName'", CustomTextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_period, "field 'tvPeriod'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_label, "field 'tvLabel'", TextView.class);
        // tvPrice is bound from the ID ending in _left. Since the field name and the ID differ,
        // renaming either one means editing this line.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_left, "field 'tvPrice'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_info, "field 'tvInfo'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_desc, "field 'tvDesc'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_no, "field 'tvNo'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_member_recharge_card_list_select, "field 'ivSelect'", ImageView.class);
        // Looked up without a cast, so any View type at this ID is accepted.
        target.space = Utils.findRequiredView(source, R.id.item_member_recharge_card_list_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberRechargeCardListHolder target = this.target;
        // A second call sees target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor assigned, in the same order.
        target.ivPic = null;
        target.tvChain = null;
        target.tvName = null;
        target.tvPeriod = null;
        target.tvLabel = null;
        target.tvPrice = null;
        target.tvInfo = null;
        target.tvDesc = null;
        target.tvNo = null;
        target.ivSelect = null;
        target.space = null;
    }
}
