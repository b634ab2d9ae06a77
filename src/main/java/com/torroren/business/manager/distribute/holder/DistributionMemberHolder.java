/*
 * Fills one row of a distribution-member list from a DistributionCustomer: avatar, name, phone,
 * counts and amounts, the superior, the inviter and the join time. The matching _ViewBinding class
 * assigns the view fields before bindData reads them. The superior and inviter lines share one
 * formatting rule: a TECH type appends PrefsUtil.getTechTitle() and the shop name, and any other
 * type appends a phone number.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;

import java.util.List;

import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.FormatUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class DistributionMemberHolder extends BaseViewHolder<DistributionCustomer> {

    @BindView(R.id.item_distribute_member_space)
    public View space;
    @BindView(R.id.item_distribute_member_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribute_member_name)
    public TextView tvName;
    @BindView(R.id.item_distribute_member_phone)
    public TextView tvPhone;
    @BindView(R.id.item_distribute_member_blow)
    public TextView tvBlow;
    @BindView(R.id.item_distribute_member_amount)
    public TextView tvAmount;
    @BindView(R.id.item_distribute_member_order)
    public TextView tvOrder;
    @BindView(R.id.item_distribute_member_commission)
    public TextView tvCommission;
    @BindView(R.id.item_distribute_member_upper)
    public TextView tvUpper;
    @BindView(R.id.item_distribute_member_invite)
    public TextView tvInvite;
    @BindView(R.id.item_distribute_member_time)
    public TextView tvTime;

    public DistributionMemberHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads the entry from the item field, which this class does not declare; the list, position
     * and adapter arguments are not used.
     */
    @Override
    public void bindData(List<DistributionCustomer> list, int position, BaseAdapter2<DistributionCustomer> adapter) {
        ImageLoader.loadDefaultImage(item.userAvatar, ivPic);
        tvName.setText(FormatUtils.nullToEmpty(item.userName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.contactPhone));
        // Each value passes through nullToEmpty, so a missing one leaves only its label and, for
        // the amounts, the currency sign.
        tvBlow.setText("下级数量：" + FormatUtils.nullToEmpty(item.lowerNum));
        tvAmount.setText("成交金额：￥" + FormatUtils.nullToEmpty(item.tradeAmt));
        tvOrder.setText("订单量：" + FormatUtils.nullToEmpty(item.orderNum));
        tvCommission.setText("佣金：￥" + FormatUtils.nullToEmpty(item.distributionAmt));

        String upper = FormatUtils.nullToEmpty(item.superUserName);
        String type = FormatUtils.nullToEmpty(item.superType);
        // An empty superType prints a dash even when a superior name is present.
        if ("".equals(type)) {
            tvUpper.setText("上级：" + "-");
        } else {
            // Example: name A, type TECH, shop S gives A, then the tech title, two spaces and S.
            // Name A with type SHOP and phone P gives A, two spaces and P.
            if ("TECH".equals(type)) {
                upper += (PrefsUtil.getTechTitle() + "  " + FormatUtils.nullToEmpty(item.superShopName));
            } else {
                upper += ("  " + FormatUtils.nullToEmpty(item.superUserPhone));
            }
            tvUpper.setText("上级：" + upper);
        }

        String invite = FormatUtils.nullToEmpty(item.inviteUserName);
        // type is reused here for the inviter, after the superior line has finished with it.
        type = FormatUtils.nullToEmpty(item.inviteType);
        // Unlike the apply holder, visibility follows inviteType, not the inviter name.
        tvInvite.setVisibility("".equals(type) ? View.GONE : View.VISIBLE);
        // The same rule as the superior line applies, but with no dash case, because an empty type
        // hides the line instead.
        if ("TECH".equals(type)) {
            invite += (PrefsUtil.getTechTitle() + "  " + FormatUtils.nullToEmpty(item.inviteShopName));
        } else {
            invite += ("  " + FormatUtils.nullToEmpty(item.inviteUserPhone));
        }
        tvInvite.setText("邀请人：" + invite);
        tvTime.setText("加入时间：" + FormatUtils.formatDateTimeMinute(item.createTime));
    }

}
