/*
 * Renders one card in a card list: its cover image, name, validity and price. It also shows a
 * label, a headline and a description built from the item's amounts and counts, chosen by the card
 * type index. Because the row is reused, bindData first resets the visibility of the description,
 * limit and headline, and each type branch then overrides them. The host activity decides the
 * extras: CardManagerActivity gets a share button that posts event 36 with the package id, and
 * CardSelectActivity gets a selection icon with the gift line hidden.
 */
package com.torroren.business.manager.card.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.manager.activitycard.ui.CardSelectActivity;
import com.torroren.business.manager.card.ui.CardManagerActivity;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 次卡管理 Holder
 */

public class CardManagerHolder extends BaseViewHolder<CardManager> {

    @BindView(R.id.item_card_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_list_open)
    public TextView tvOpen;
    @BindView(R.id.item_card_list_name)
    public CustomTextView tvName;
    @BindView(R.id.item_card_list_chain)
    public TextView tvChain;
    @BindView(R.id.item_card_list_period)
    public TextView tvPeriod;
    @BindView(R.id.item_card_list_price)
    public TextView tvPrice;
    @BindView(R.id.item_card_list_label)
    public TextView tvLabel;
    @BindView(R.id.item_card_list_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_list_desc)
    public TextView tvDesc;
    @BindView(R.id.item_card_list_limit)
    public TextView tvLimit;

    @BindView(R.id.item_card_list_present)
    public CustomTextView tvPresent;
    @BindView(R.id.item_card_list_space)
    public View space;

    @BindView(R.id.item_card_list_share_shadow)
    public View shareShadow;
    @BindView(R.id.item_card_list_share_host)
    public AutoRelativeLayout rlShareHost;

    @BindView(R.id.item_card_list_select)
    public ImageView ivSelect;

    public CardManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardManager> items, int position, BaseAdapter2<CardManager> adapter) {
        // 图片
        ImageLoader.with(ivPic.getContext()).load(item.faceBlankUrl).into(ivPic);
        // The open tag is hidden only when showWay is 0; any other value shows it.
        tvOpen.setVisibility(item.showWay == 0 ? View.GONE : View.VISIBLE);
        tvChain.setVisibility("CHAIN".equals(item.releaseRole) ? View.VISIBLE : View.GONE); // 连锁标志
        tvName.setFormattedText(FormatUtils.ellipsizeTen(item.packageName));
        tvPeriod.setText(FormatUtils.validityText(item.isPermanentEffective, item.effectiveDays));
        tvPrice.setText(FormatUtils.trimTrailingZero(item.packagePrice));

        // 优惠描述
        tvDesc.setVisibility(View.VISIBLE);
        // These defaults are restored on every bind; only the unlimited-use branch shows the limit
        // line again.
        tvLimit.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
        switch (FormatUtils.cardTypeIndex(item.cardType)) {
            case 0: // 充值卡
                tvLabel.setText("充 ￥");
                // The gift amount is parsed to a number and turned back into text, so both
                // branches below print it through the same trailing-zero trimming.
                double givingPrice = FormatUtils.parseDoubleOrZero(item.totalGivingAmt);
                String gift = FormatUtils.trimTrailingZero(givingPrice + "");
                // Discount recharge cards use their own discount as the headline and show the gift
                // only when it is above zero.
                if (item.isDiscount) {
                    tvInfo.setText(FormatUtils.trimTrailingZero(item.cardDiscount) + "折卡");
                    tvDesc.setVisibility(givingPrice > 0 ? View.VISIBLE : View.GONE);
                    tvDesc.setText("送￥" + gift);
                } else {
                    if (givingPrice > 0) {
                        double price = FormatUtils.parseDoubleOrZero(item.packagePrice);
                        tvInfo.setText("送￥" + gift);
                        // The effective discount is the paid share of the total value times 10: a
                        // price of 100 with a gift of 25 gives 10 × 100 / 125 = 8, i.e. 8折.
                        String discount = FormatUtils.formatOneDecimal(10 * price / (price + givingPrice));
                        tvDesc.setText("(相当于" + FormatUtils.trimTrailingZero(discount) + "折)");
                        tvDesc.setVisibility(View.VISIBLE);
                    } else {
                        // No gift means an empty headline and no description.
                        tvInfo.setText("");
                        tvDesc.setVisibility(View.GONE);
                    }
                }
                break;
            case 3: // 不限次
                tvLabel.setText("￥");
                tvInfo.setText("");
                String subject = FormatUtils.nullToEmpty(item.projectName);
                // Without a single project name, the description summarises the project choice: 5
                // projects with 3 optional shows 项目5选3, while equal counts of 5 show 共5个项目.
                if ("".equals(subject)) {
                    if (item.totalKindNum == item.optionalKindNum) {
                        tvDesc.setText("共" + item.totalKindNum + "个项目");
                    } else {
                        tvDesc.setText("项目" + item.totalKindNum + "选" + item.optionalKindNum);
                    }
                } else {
                    tvDesc.setText(subject);
                }
                // The unlimited-use line adds the daily cap only when isUseLimit is set.
                tvLimit.setVisibility(View.VISIBLE);
                tvLimit.setText(item.isUseLimit ?
                        "不限次 | 每天最多" + item.useLimitTimes + "次" : "不限次");
                break;
            case 1: // 次卡
                tvLabel.setText("￥");
                String des = FormatUtils.nullToEmpty(item.projectName);
                if ("".equals(des)) {
                    if (item.totalKindNum == item.optionalKindNum) {
                        tvDesc.setText("共" + item.totalKindNum + "个项目");
                    } else {
                        tvDesc.setText("项目" + item.totalKindNum + "选" + item.optionalKindNum);
                    }
                } else {
                    tvDesc.setText(des);
                }
                // 次数计价
                if (item.timesLimitRule == 1) {
                    // Under rule 1 the headline gives the total count, and with a project name it
                    // also gives the per-use price, e.g. 10次 (￥30/次).
                    String info = "共" + item.totalTimesNum + "次";
                    if (!"".equals(des)) {
                        info = item.totalTimesNum + "次 (￥" + FormatUtils.trimTrailingZero(item.perTimesPrice) + "/次)";
                    }
                    tvInfo.setText(info);
                    tvInfo.setVisibility(View.VISIBLE);
                } else {
                    // Under any other rule, the per-use headline appears only for a card with one
                    // project and is hidden otherwise.
                    if (item.totalKindNum == 1) {
                        tvInfo.setVisibility(View.VISIBLE);
                        tvInfo.setText(item.totalTimesNum + "次 (￥" + FormatUtils.trimTrailingZero(item.perTimesPrice) + "/次)");
                    } else {
                        tvInfo.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:// 折扣
                tvLabel.setText("￥");
                // The 起 suffix marks cards whose subjects do not all share one discount.
                String label = FormatUtils.trimTrailingZero(item.cardDiscount) + "折";
                if (!item.isSameDiscount) {
                    label = label + "起";
                }
                tvInfo.setText(label);
                tvDesc.setText(FormatUtils.nullToEmpty(item.discountSubjectProfiles));
                break;
        }
        // 赠送
        tvPresent.setText(item.giveSubjectProfiles);
        // 末项间距
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        // 分享
        Context context = itemView.getContext();
        // The share controls are set only inside CardManagerActivity; a showWay above 1 hides both
        // the overlay and the button.
        if (context instanceof CardManagerActivity) {
            shareShadow.setVisibility(item.showWay > 1 ? View.GONE : View.VISIBLE);
            rlShareHost.setVisibility(item.showWay > 1 ? View.GONE : View.VISIBLE);
            rlShareHost.setOnClickListener(v -> ResourceUtils.postEvent(36, item.packageId));
        }

        if (context instanceof CardSelectActivity) {
            ivSelect.setVisibility(View.VISIBLE);
            // The icon mirrors item.isSelected, and the gift text is hidden on this screen.
            ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_un_selected);
            tvPresent.setVisibility(View.GONE);
        }
    }
}
