/*
 * Fills one row of the member list from a VipMemberManager. ButterKnife injects the holder's views
 * through the companion binding class, and bindData then reads the bound item to set the avatar,
 * gender icon, name, phone, ID, consumption summary, debt marker and card balances. Optional views
 * are hidden when their data is absent. The not-bound banner can appear only when the row lives
 * inside VipMemberManagerActivity.
 */
package com.torroren.business.vipmember.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardLeft;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.view.CustomVipMemberHeadLayout;
import com.torroren.business.vipmember.ui.VipMemberManagerActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 会员列表holder
 */
public class VipMemberListHolder extends BaseViewHolder<VipMemberManager> {

    @BindView(R.id.item_vip_member_list_head)
    public CustomVipMemberHeadLayout hlHead;
    @BindView(R.id.item_vip_member_list_sex)
    public ImageView ivSex;
    @BindView(R.id.item_vip_member_list_name)
    public TextView tvName;
    @BindView(R.id.item_vip_member_list_not_bind)
    public AutoLinearLayout llNotBind;
    @BindView(R.id.item_vip_member_list_phone)
    public TextView tvPhone;
    @BindView(R.id.item_vip_member_list_no)
    public TextView tvNo;
    @BindView(R.id.item_vip_member_list_consume)
    public TextView tvConsume;
    @BindView(R.id.item_vip_member_list_left)
    public TextView tvLeft;
    @BindView(R.id.item_vip_member_list_debt)
    public TextView tvDebt;

    /**
     * Taken from the item view in the constructor; its type decides whether the not-bound banner
     * is offered.
     */
    public Context context;

    public VipMemberListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<VipMemberManager> data, int position, BaseAdapter2<VipMemberManager> adapter) {

        // The member number serves twice: it is passed to the head layout together with the
        // avatar, and it is reused below for the ID line.
        String name = FormatUtils.nullToEmpty(item.memberNo);
        hlHead.setHead(item.memberAvatar, name);

        // Only 0 (female icon) and 1 (male icon) show the icon; any other value, such as 2, hides
        // it.
        ivSex.setVisibility(item.memberGender == 0 || item.memberGender == 1 ? View.VISIBLE : View.GONE);
        if(item.memberGender == 0) {
            ivSex.setImageResource(R.mipmap.icon_female);
        }else if(item.memberGender == 1) {
            ivSex.setImageResource(R.mipmap.icon_male);
        }

        String memberName = FormatUtils.nullToEmpty(item.memberName);
        // An empty name hides the label entirely, so GONE removes it from the layout instead of
        // leaving a blank slot.
        tvName.setVisibility("".equals(memberName) ? View.GONE : View.VISIBLE);
        tvName.setText(FormatUtils.ellipsizeTen(memberName));

        // Set in both directions on every bind, so a holder bound again for another member does
        // not keep the earlier debt marker.
        tvDebt.setVisibility(item.isChargeCardDebt ? View.VISIBLE : View.GONE);

        // The banner and its click handler exist only when hosted by VipMemberManagerActivity;
        // elsewhere the banner stays hidden. A click posts event code 157 through ResourceUtils.
        if(context instanceof VipMemberManagerActivity) {
            llNotBind.setVisibility(item.isBind ? View.GONE : View.VISIBLE);
            llNotBind.setOnClickListener(v -> ResourceUtils.postEvent(157));
        }else{
            llNotBind.setVisibility(View.GONE);
        }

        String phone = FormatUtils.nullToEmpty(item.memberPhone);
        tvPhone.setVisibility("".equals(phone) ? View.GONE : View.VISIBLE);
        tvPhone.setText(phone);

        tvNo.setText("ID：" + name);

        // The placeholder text needs both a non-positive parsed price and a non-positive count. A
        // price of "0" with 2 visits still takes the else branch and ends in "/2次".
        if(FormatUtils.parseDoubleOrZero(item.totalConsumePrice) <= 0 && item.totalConsumeNum <= 0) {
            tvConsume.setText("暂未消费");
        }else{
            tvConsume.setText("消费：￥" + FormatUtils.trimTrailingZero(item.totalConsumePrice)
                    + "/" + item.totalConsumeNum + "次");
        }

        // A null or empty card list shows the no-card text. Otherwise each card becomes one
        // name：value line. Cards A with value 5 and B with value 3 give "A：5\nB：3" once the
        // trailing newline is dropped.
        if(item.cardList != null && item.cardList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for(CardLeft cardLeft : item.cardList) {
                builder.append(cardLeft.cardName).append("：")
                        .append(cardLeft.cardValue).append('\n');
            }
            if(builder.length() > 0) {
                // 去掉最后一个"\n"
                builder.deleteCharAt(builder.length() - 1);
            }
            tvLeft.setText(builder.toString());
        }else{
            tvLeft.setText("无可用卡");
        }

    }

}
