package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMember;

import java.util.List;

import app.util.ImageLoader;
import util.TechTitleUtil;
import util.TextUtil;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * One row of a distribution member: lower count, trade amount, order count, commission, the upper
 * member, the inviter and the join time.
 */
public class DistributionMemberHolder extends BaseViewHolder<DistributionMember> {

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

    @Override
    public void bindData(List<DistributionMember> list, int position, BaseAdapter2<DistributionMember> adapter) {
        ImageLoader.load(item.userAvatar, ivPic);
        tvName.setText(TextUtil.toText(item.userName));
        tvPhone.setText(TextUtil.toText(item.contactPhone));
        tvBlow.setText("下级数量：" + TextUtil.toText(item.lowerNum));
        tvAmount.setText("成交金额：￥" + TextUtil.toText(item.tradeAmt));
        tvOrder.setText("订单量：" + TextUtil.toText(item.orderNum));
        tvCommission.setText("佣金：￥" + TextUtil.toText(item.distributionAmt));

        // The upper line shows "-" when superType is empty. For TECH, the tech title and shop name
        // follow the name. Any other type appends the phone instead.
        String upper = TextUtil.formatName(item.superUserName);
        String type = TextUtil.toText(item.superType);
        if ("".equals(type)) {
            tvUpper.setText("上级：" + "-");
        } else {
            if ("TECH".equals(type)) {
                upper += (TechTitleUtil.getTitle() + "  " + TextUtil.toText(item.superShopName));
            } else {
                upper += ("  " + TextUtil.toText(item.superUserPhone));
            }
            tvUpper.setText("上级：" + upper);
        }

        // The type variable is reused here and now holds inviteType.
        String invite = TextUtil.formatName(item.inviteUserName);
        type = TextUtil.toText(item.inviteType);
        // Unlike the upper line, the inviter line is hidden outright when inviteType is empty. Its
        // text is still built, with the phone suffix.
        tvInvite.setVisibility("".equals(type) ? View.GONE : View.VISIBLE);
        // Same TECH-versus-other choice as the upper line: shop name for TECH, phone otherwise.
        if ("TECH".equals(type)) {
            invite += (TechTitleUtil.getTitle() + "  " + TextUtil.toText(item.inviteShopName));
        } else {
            invite += ("  " + TextUtil.toText(item.inviteUserPhone));
        }
        tvInvite.setText("邀请人：" + invite);
        tvTime.setText("加入时间：" + TextUtil.formatTime(item.createTime));
    }

}
