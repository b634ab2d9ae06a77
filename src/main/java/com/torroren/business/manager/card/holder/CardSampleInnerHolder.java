/*
 * Renders one card template tile in a sample grid. Name, validity and price are set for every
 * item; a switch on item.type then fills the label, info and description. Type 0 shows a gift
 * amount with a discount rate or its equivalent, 1 a project count and times, 2 a discount rate
 * and the subjects it covers, and 3 the projects and a daily use limit. Types outside 0 to 3 leave
 * those three views as the previous bind set them.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.view.CardBackgroundLayout;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardSampleInnerHolder extends BaseViewHolder<CardManager> {

    @BindView(R.id.item_card_sample_inner_bg)
    public CardBackgroundLayout blBg;
    @BindView(R.id.item_card_sample_inner_name)
    public TextView tvName;
    @BindView(R.id.item_card_sample_inner_period)
    public TextView tvPeriod;
    @BindView(R.id.item_card_sample_inner_label)
    public TextView tvLabel;
    @BindView(R.id.item_card_sample_inner_price)
    public TextView tvPrice;
    @BindView(R.id.item_card_sample_inner_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_sample_inner_desc)
    public TextView tvDesc;
    @BindView(R.id.item_card_sample_inner_present)
    public TextView tvPresent;

    public CardSampleInnerHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<CardManager> items, int position, BaseAdapter2<CardManager> adapter) {
        blBg.showPicOrColorAlpha(item.type, "", 12);
        tvName.setText(FormatUtils.ellipsizeSix(item.packageName));
        tvPeriod.setText(FormatUtils.validityText(item.isPermanentEffective, item.effectiveDays));
        tvPrice.setText(FormatUtils.trimTrailingZero(item.packagePrice));
        switch (item.type) {
            case 0:
                tvLabel.setText("充 ￥");
                // totalGivingAmt is parsed so the > 0 tests compare numbers. It is then turned
                // back into a string the Java way, so 25 becomes "25.0" before trimTrailingZero.
                double present = FormatUtils.parseDoubleOrZero(item.totalGivingAmt);
                String strPresent = FormatUtils.trimTrailingZero("" + present);
                if (item.isDiscount) {  // 折扣
                    tvInfo.setText(FormatUtils.trimTrailingZero(item.cardDiscount) + "折卡");
                    // For a discount card the gift line is shown only when the gift is positive,
                    // though its text is set either way.
                    tvDesc.setVisibility(present > 0 ? View.VISIBLE : View.GONE);
                    tvDesc.setText("送￥" + strPresent);
                } else {
                    if (present > 0) {
                        double priceD = FormatUtils.parseDoubleOrZero(item.packagePrice);
                        tvInfo.setText("送￥" + strPresent);
                        // The equivalent discount is 10 × price / (price + gift). For price 100
                        // and gift 25 that is 10 × 100 / 125 = 8.0. The present > 0 guard keeps
                        // the gift in the denominator positive.
                        String strMin = FormatUtils.formatOneDecimal(10.0d * priceD / (priceD + present));
                        tvDesc.setText("(相当于" + FormatUtils.trimTrailingZero(strMin) + "折)");
                        tvDesc.setVisibility(View.VISIBLE);
                    } else {
                        // With no discount and no gift, info is blanked and desc hidden.
                        tvInfo.setText("");
                        tvDesc.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                tvLabel.setText("￥");
                String projectName = FormatUtils.nullToEmpty(item.projectName);
                // Without a project name, equal total and optional counts show just the total.
                // Otherwise, for 5 total and 3 optional, desc reads "项目5选3".
                if ("".equals(projectName)) {
                    if (item.totalKindNum == item.optionalKindNum) {
                        tvDesc.setText("共" + item.totalKindNum + "个项目");
                    } else {
                        tvDesc.setText("项目" + item.totalKindNum + "选" + item.optionalKindNum);
                    }
                } else {
                    tvDesc.setText(projectName);
                }
                // Times are shown only when timesLimitRule is 1. A named project adds the per-time
                // price; otherwise the line is just the total.
                if (item.timesLimitRule == 1) {
                    String totalTimes = "共" + item.totalTimesNum + "次";
                    if (!"".equals(projectName)) {
                        totalTimes = item.totalTimesNum + "次 (￥" + FormatUtils.trimTrailingZero(item.perTimesPrice) + "/次)";
                    }
                    tvInfo.setText(totalTimes);
                    tvInfo.setVisibility(View.VISIBLE);
                } else {
                    tvInfo.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvLabel.setText("￥");
                String cardDiscount = FormatUtils.trimTrailingZero(item.cardDiscount) + "折";
                // "起" is appended unless isSameDiscount is set.
                tvInfo.setText(item.isSameDiscount ? cardDiscount : cardDiscount + "起");
                tvDesc.setText(FormatUtils.nullToEmpty(item.discountSubjectProfiles));
                break;
            case 3:
                tvLabel.setText("￥");
                String projectName1 = FormatUtils.nullToEmpty(item.projectName);
                if ("".equals(projectName1)) {
                    // Unlike type 1, this case puts the project choice in tvInfo, and blanks it
                    // when the total equals the optional count.
                    if (item.totalKindNum == item.optionalKindNum) {
                        tvInfo.setText("");
                    } else {
                        tvInfo.setText("项目" + item.totalKindNum + "选" + item.optionalKindNum);
                    }
                } else {
                    tvInfo.setText(projectName1);
                }
                // desc shows the daily cap only when isUseLimit is set.
                tvDesc.setText(item.isUseLimit ? "每天最多" + item.useLimitTimes + "次" : "不限次");
                break;
        }
    }

}
