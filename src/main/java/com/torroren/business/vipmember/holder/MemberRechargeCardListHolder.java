/*
 * Fills one row of a member card list from a VipMemberCardList item: card image, chain marker,
 * name, balance, remaining validity days, physical card number, discount label, and a check mark
 * when the card is the selected one. The selected card ID is fixed when the holder is constructed,
 * and bindData compares every item against it. The @BindView fields are filled by
 * MemberRechargeCardListHolder_ViewBinding before bindData reads them. The last row in the list
 * also shows a bottom spacer.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ImageLoader;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MemberRechargeCardListHolder extends BaseViewHolder<VipMemberCardList> {

    @BindView(R.id.item_member_recharge_card_list_pic)
    public ImageView ivPic;

    @BindView(R.id.item_member_recharge_card_list_chain)
    public TextView tvChain;

    @BindView(R.id.item_member_recharge_card_list_name)
    public CustomTextView tvName;

    @BindView(R.id.item_member_recharge_card_list_period)
    public TextView tvPeriod;

    @BindView(R.id.item_member_recharge_card_list_label)
    public TextView tvLabel;

    @BindView(R.id.item_member_recharge_card_list_left)
    public TextView tvPrice;

    @BindView(R.id.item_member_recharge_card_list_info)
    public TextView tvInfo;

    @BindView(R.id.item_member_recharge_card_list_desc)
    public TextView tvDesc;

    @BindView(R.id.item_member_recharge_card_list_no)
    public TextView tvNo;

    @BindView(R.id.item_member_recharge_card_list_select)
    public ImageView ivSelect;

    @BindView(R.id.item_member_recharge_card_list_space)
    public View space;

    /**
     * The card ID that gets the check mark. Only rows whose cardId equals it show ivSelect.
     */
    public String selectedCardId;

    /**
     * The ID passed here must be non-null, because bindData calls equals on it for every row.
     */
    public MemberRechargeCardListHolder(View itemView, String selectedCardId) {
        super(itemView);
        this.selectedCardId = selectedCardId;
    }

    @Override
    public void bindData(List<VipMemberCardList> items, int position, BaseAdapter2<VipMemberCardList> adapter) {
        ImageLoader.with(ivPic.getContext()).load(item.faceBlankUrl).into(ivPic);
        // 连锁会员卡
        tvChain.setVisibility("CHAIN".equals(item.releaseRole) ? View.VISIBLE : View.GONE);
        // 会员卡标题
        tvName.setFormattedText(item.cardName);
        // 余额标签
        tvLabel.setText("余额 ￥");
        // 余额
        tvPrice.setText(FormatUtils.trimTrailingZero(item.cardBalance));
        // 有效期
        tvPeriod.setText(item.cardRestDay == -1 ? "" : "有效期 " + item.cardRestDay + "天");
        // 实体卡号
        String no = FormatUtils.nullToEmpty(item.cardNo);
        // The prefix is added only when the number is non-empty after nullToEmpty. A card without
        // a number therefore leaves tvNo as an empty string rather than a bare label.
        if (!"".equals(no)) {
            no = "实体卡号：" + no;
        }
        tvNo.setText(no);
        // 卡描述
        if (FormatUtils.parseDoubleOrZero(item.cardDiscount) < 10) {
            // A cardDiscount below 10 counts as a discount. For example, "8.5" parses to 8.5,
            // which is below 10, so the label is shown; "10" parses to 10, which is not below 10,
            // so the label is hidden.
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(FormatUtils.trimTrailingZero(item.cardDiscount) + "折卡");
        } else {
            // Hiding the label on this branch matters for recycled rows: a row that last showed a
            // discount card would otherwise keep the old label.
            tvDesc.setVisibility(View.GONE);
        }
        // 选中状态
        ivSelect.setVisibility(selectedCardId.equals(item.cardId) ? View.VISIBLE : View.GONE);
        // 最后一张展示底部的空白高度
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
