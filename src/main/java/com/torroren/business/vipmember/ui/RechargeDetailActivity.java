/*
 * Displays one recharge record. createPresenter builds a RecordDetailPresenter from the launching
 * intent's extras. LoadActivity then delivers the loaded wrapper to onDataLoaded, which fills the
 * rows. The card type decides how the three middle rows are titled and what they hold. Shared rows
 * such as the shop, the time, the operator, the payment methods and the seller are filled for
 * every type.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RecordDetail;
import com.torroren.business.bean.RecordDetailWrapper;
import com.torroren.business.frame.LoadActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.PhoneCallClickListener;

import app.request.member.RecordDetailPresenter;

import app.util.FormatUtils;
import app.util.PrefsUtil;

/**
 * Shows one recharge record, loaded by RecordDetailPresenter and delivered to onDataLoaded.
 */
public class RechargeDetailActivity extends LoadActivity<RecordDetailPresenter, RecordDetailWrapper> {

    @BindView(R.id.recharge_detail_shop)
    public TextView tvShop;
    @BindView(R.id.recharge_detail_time)
    public TextView tvTime;
    @BindView(R.id.recharge_detail_person)
    public TextView tvPerson;
    @BindView(R.id.recharge_detail_call)
    public ImageView ivCall;
    @BindView(R.id.recharge_detail_charge_remark)
    public TextView tvChargeRemark;
    @BindView(R.id.recharge_detail_card)
    public TextView tvCard;
    @BindView(R.id.recharge_detail_discount_title)
    public TextView tvDiscountTitle;
    @BindView(R.id.recharge_detail_discount)
    public TextView tvDiscount;
    @BindView(R.id.recharge_detail_amount_title)
    public TextView tvAmountTitle;
    @BindView(R.id.recharge_detail_amount)
    public TextView tvAmount;
    @BindView(R.id.recharge_detail_reward_title)
    public TextView tvRewardTitle;
    @BindView(R.id.recharge_detail_reward)
    public TextView tvReward;
    @BindView(R.id.recharge_detail_reward_host)
    public AutoLinearLayout llRewardHost;
    @BindView(R.id.recharge_detail_limit_host)
    public AutoLinearLayout llLimitHost;
    @BindView(R.id.recharge_detail_limit)
    public TextView tvLimit;
    @BindView(R.id.recharge_detail_pay_type)
    public TextView tvPayType;
    @BindView(R.id.recharge_detail_tech_label)
    public TextView tvTechLabel;
    @BindView(R.id.recharge_detail_tech)
    public TextView tvTech;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_member_recharge_detail;
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("充值详情");
    }

    @Override
    public RecordDetailPresenter createPresenter() {
        Intent intent = getIntent();
        String recordId = intent.getStringExtra("id");
        // Missing type extras default to 0 and are passed to the presenter as the strings "0".
        int spendType = intent.getIntExtra("spend_type", 0);
        int spendSubType = intent.getIntExtra("spend_sub_type", 0);

        return new RecordDetailPresenter(recordId, String.valueOf(spendType), String.valueOf(spendSubType));
    }

    @Override
    public void onDataLoaded(RecordDetailWrapper wrapper) {
        // A missing wrapper or missing account detail closes the screen instead of showing empty
        // rows.
        if (wrapper == null || wrapper.accountDetail == null) {
            finish();
            return;
        }

        RecordDetail detail = wrapper.accountDetail;
        tvShop.setText(FormatUtils.nullToEmpty(detail.optShopName));
        tvTime.setText(FormatUtils.formatDateTimeMinute(Long.valueOf(detail.optTime)));

        String phone = FormatUtils.nullToEmpty(detail.optStaffPhone);
        String name = FormatUtils.nullToEmpty(detail.optStaffName);
        // With a phone number, the operator reads as name(phone); without one, the name alone is
        // shown and the call icon is hidden.
        if (!"".equals(phone)) {
            name += "(" + phone + ")";
        }
        tvPerson.setText(name);

        ivCall.setVisibility("".equals(phone) ? View.GONE : View.VISIBLE);
        ivCall.setOnClickListener(new PhoneCallClickListener(this, FormatUtils.nullToEmpty(detail.optStaffPhone)));

        tvChargeRemark.setText(FormatUtils.nullToEmpty(detail.memo));
        tvCard.setText(FormatUtils.nullToEmpty(detail.cardTypeName));
        String amount = "￥" + FormatUtils.trimTrailingZero(detail.price);

        // A null card type becomes "" and falls to default, which leaves the layout's own titles
        // and values.
        switch (FormatUtils.nullToEmpty(detail.cardType)) {
            case "CHARGE": {
                tvAmount.setText(amount);
                // A discount of exactly 1.0 means no discount. Otherwise the fraction is scaled:
                // 0.85 × 10 = 8.5, shown as "8.5折卡".
                if (detail.discount == 1.0) {
                    tvDiscount.setText("无折扣卡");
                } else {
                    tvDiscount.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(detail.discount * 10)) + "折卡");
                }
                tvReward.setText("￥" + FormatUtils.trimTrailingZero(detail.totalGivingAmt));

                break;
            }
            // For count-based cards, the rows are relabelled: the project, the number of times and
            // the paid price.
            case "TIMES": {
                tvDiscountTitle.setText("疗程卡项目");
                tvAmountTitle.setText("充值次数");
                tvRewardTitle.setText("充值金额");
                tvDiscount.setText(FormatUtils.nullToEmpty(detail.projectName));
                tvAmount.setText(FormatUtils.trimTrailingZero(detail.timesNum) + "次");
                tvReward.setText(amount);
                break;
            }
            case "DISCOUNT": {
                tvDiscountTitle.setText("卡  折  扣");
                tvAmountTitle.setText("办卡金额");
                tvDiscount.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(detail.discount * 10)) + "折卡");
                tvAmount.setText(amount);
                // Discount cards hide the reward row; the value is still set, but it is not
                // visible.
                llRewardHost.setVisibility(View.GONE);
                tvReward.setText(amount);
                break;
            }
            case "TERM": {
                tvDiscountTitle.setText("项        目");
                tvAmountTitle.setText("充值期限");
                tvRewardTitle.setText("充值金额");
                llLimitHost.setVisibility(View.VISIBLE);
                tvDiscount.setText(FormatUtils.nullToEmpty(detail.projectName));
                String days;
                // An effectiveDays value of -1 means no expiry and is shown as "永久有效"; an
                // unparsable value becomes 0 and is shown as days.
                if (FormatUtils.parseIntOrZero(detail.effectiveDays) != -1) {
                    days = FormatUtils.trimTrailingZero(detail.effectiveDays) + "天";
                } else {
                    days = "永久有效";
                }
                tvAmount.setText(days);
                tvReward.setText(amount);
                // When a usage limit is set, the daily cap is shown, for example "单日使用2次";
                // otherwise "不限制".
                tvLimit.setText(detail.isUseLimit ? ("单日使用" + FormatUtils.nullToEmpty(detail.useLimitTimes) + "次") : "不限制");
                break;
            }
            default:
                break;
        }

        tvPayType.setText(FormatUtils.payMethodsText(detail.payMethodList));
        tvTechLabel.setText("售卡" + PrefsUtil.getTechTitle());

        String saleTechName = FormatUtils.nullToEmpty(detail.saleTechName);
        if (!"".equals(saleTechName)) {
            // Wraps a non-empty seller name in parentheses after the staff number; when the name
            // is empty, only the number is shown.
            saleTechName = "(" + saleTechName + ")";
        }
        tvTech.setText(FormatUtils.nullToEmpty(detail.saleTechNo) + saleTechName);
    }
}
