/*
 * Shows the details of a cancelled member-card recharge. The presenter is built from intent
 * extras. When the loaded RecordDetailWrapper arrives, onDataLoaded fills the cancellation section
 * from accountDetail and the original-recharge section from origDetail. The card type of the
 * original record decides which titles and values the middle rows show. The @BindView fields must
 * be bound before onDataLoaded runs, because every branch writes to them.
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

public class RechargeBackDetailActivity extends LoadActivity<RecordDetailPresenter, RecordDetailWrapper> {

    /**
     * These fields are public so the separate binding class can assign them directly, and each id
     * must exist in activity_member_recharge_back_detail.
     */
    @BindView(R.id.recharge_back_detail_opt_shop)
    public TextView tvOptShop;
    @BindView(R.id.recharge_back_detail_opt_time)
    public TextView tvOptTime;
    @BindView(R.id.recharge_back_detail_opt_person)
    public TextView tvOptPerson;
    @BindView(R.id.recharge_back_detail_opt_call)
    public ImageView ivOptCall;
    @BindView(R.id.recharge_back_detail_opt_remark)
    public TextView tvOptRemark;
    @BindView(R.id.recharge_back_detail_card)
    public TextView tvCard;
    @BindView(R.id.recharge_back_detail_discount_title)
    public TextView tvDiscountTitle;
    @BindView(R.id.recharge_back_detail_discount)
    public TextView tvDiscount;
    @BindView(R.id.recharge_back_detail_amount_title)
    public TextView tvAmountTitle;
    @BindView(R.id.recharge_back_detail_amount)
    public TextView tvAmount;
    @BindView(R.id.recharge_back_detail_limit_host)
    public AutoLinearLayout llLimitHost;
    @BindView(R.id.recharge_back_detail_limit)
    public TextView tvLimit;
    @BindView(R.id.recharge_back_detail_reward_host)
    public AutoLinearLayout llRewardHost;
    @BindView(R.id.recharge_back_detail_reward_title)
    public TextView tvRewardTitle;
    @BindView(R.id.recharge_back_detail_reward)
    public TextView tvReward;
    @BindView(R.id.recharge_back_detail_pay_type)
    public TextView tvPayType;
    @BindView(R.id.recharge_back_detail_tech_label)
    public TextView tvTechLabel;
    @BindView(R.id.recharge_back_detail_tech)
    public TextView tvTech;
    @BindView(R.id.recharge_back_detail_charge_shop)
    public TextView tvChargeShop;
    @BindView(R.id.recharge_back_detail_charge_time)
    public TextView tvChargeTime;
    @BindView(R.id.recharge_back_detail_charge_person)
    public TextView tvChargePerson;
    @BindView(R.id.recharge_back_detail_charge_call)
    public ImageView ivChargeCall;
    @BindView(R.id.recharge_back_detail_charge_remark)
    public TextView tvChargeRemark;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_member_recharge_back_detail;
    }

    @Override
    public RecordDetailPresenter createPresenter() {
        // Missing extras fall back to a null id and spend types of 0. Both spend types reach the
        // presenter as strings, so 0 becomes "0" and 3 becomes "3".
        Intent i = getIntent();
        String id = i.getStringExtra("id");
        int spendType = i.getIntExtra("spend_type", 0);
        int spendSubType = i.getIntExtra("spend_sub_type", 0);
        return new RecordDetailPresenter(id, String.valueOf(spendType), String.valueOf(spendSubType));
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("充值撤销详情");
    }

    @Override
    public void onDataLoaded(RecordDetailWrapper wrapper) {
        // Both halves of the record are required; if either is missing, the screen closes instead
        // of showing part of a record.
        if (wrapper == null || wrapper.accountDetail == null || wrapper.origDetail == null) {
            finish();
            return;
        }
        // 撤销，撤销人，撤销人电话，撤销时间，撤销备注
        RecordDetail accountDetail = wrapper.accountDetail;
        RecordDetail origDetail = wrapper.origDetail;
        tvOptShop.setText(FormatUtils.nullToEmpty(accountDetail.optShopName));
        tvOptTime.setText(FormatUtils.formatDateTimeMinute(accountDetail.optTime));
        String optPhone = FormatUtils.nullToEmpty(accountDetail.optStaffPhone);
        String pOut;
        // With no phone, the call icon is hidden and nothing is appended after the name. Otherwise
        // the phone is appended in parentheses and the icon dials it, so name A with phone 123
        // shows as A(123).
        if ("".equals(optPhone)) {
            pOut = optPhone;
            ivOptCall.setVisibility(View.GONE);
        } else {
            pOut = "("  + optPhone + ")";
            ivOptCall.setVisibility(View.VISIBLE);
            ivOptCall.setOnClickListener(new PhoneCallClickListener(this, optPhone));
        }
        tvOptPerson.setText(FormatUtils.nullToEmpty(accountDetail.optStaffName) + pOut);
        tvOptRemark.setText((FormatUtils.nullToEmpty(accountDetail.memo)));
        // 原充值单据，充值详情
        tvCard.setText(FormatUtils.nullToEmpty(origDetail.cardTypeName));
        // The yuan-prefixed price is built once because every branch below reuses it in a
        // different row.
        String price = "￥" + FormatUtils.trimTrailingZero(origDetail.price);
        String cardType = FormatUtils.nullToEmpty(origDetail.cardType);
        // The layout's default row titles serve the CHARGE case, and the other cases rename them.
        // There is no default branch, so an unmatched or empty card type leaves the layout's
        // titles and values unchanged.
        switch (cardType) {
            case "CHARGE":
                // 充值卡
                tvAmount.setText(price);
                // Only a discount exactly equal to 1.0 counts as none. Any other value is
                // multiplied by ten before formatting, so 0.85 gives 8.5 and shows as 8.5折卡.
                if (origDetail.discount == 1.0) {
                    tvDiscount.setText("无折扣卡");
                } else {
                    tvDiscount.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(origDetail.discount * 10.0)) + "折卡");
                }
                tvReward.setText("￥" + FormatUtils.trimTrailingZero(origDetail.totalGivingAmt));
                break;
            case "TIMES":
                // 疗程卡，充值次数
                tvDiscountTitle.setText("疗程卡项目");
                tvAmountTitle.setText("充值次数");
                tvRewardTitle.setText("充值金额");
                tvDiscount.setText(FormatUtils.nullToEmpty(origDetail.projectName));
                tvAmount.setText(FormatUtils.trimTrailingZero(origDetail.timesNum) + "次");
                tvReward.setText(price);
                break;
            case "DISCOUNT":
                // 折扣卡，无赠送金额
                tvDiscountTitle.setText("卡  折  扣");
                tvAmountTitle.setText("办卡金额");
                tvDiscount.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(origDetail.discount * 10.0)) + "折卡");
                tvAmount.setText(price);
                // Hiding llRewardHost removes the whole reward row, including its title.
                llRewardHost.setVisibility(View.GONE);
                tvReward.setText(price);
                break;
            case "TERM":
                // 期限卡，充值期限，充值金额
                tvDiscountTitle.setText("项        目");
                tvAmountTitle.setText("充值期限");
                tvRewardTitle.setText("充值金额");
                // The limit row is made visible only in this branch; the other branches leave
                // whatever visibility the layout gives it.
                llLimitHost.setVisibility(View.VISIBLE);
                tvDiscount.setText(FormatUtils.nullToEmpty(origDetail.projectName));
                // A value that parses to -1 shows the permanent-validity text. Any other value is
                // shown as a day count, so 30 becomes 30天.
                tvAmount.setText(FormatUtils.parseIntOrZero(origDetail.effectiveDays) == -1 ? "永久有效" : FormatUtils.trimTrailingZero(origDetail.effectiveDays) + "天");
                tvReward.setText(price);
                // When isUseLimit is set, the daily count is shown, so 2 reads 单日使用2次; otherwise
                // 不限制 is shown.
                tvLimit.setText(origDetail.isUseLimit ? "单日使用" + (FormatUtils.nullToEmpty(origDetail.useLimitTimes)) + "次" : "不限制");
                break;
        }
        // 支付方式，售卡技师，备注
        tvPayType.setText(FormatUtils.payMethodsText(origDetail.payMethodList));
        // The label combines 售卡 with the stored tech title, so it follows whatever title PrefsUtil
        // returns.
        tvTechLabel.setText("售卡" + PrefsUtil.getTechTitle());
        String lm = FormatUtils.nullToEmpty(origDetail.saleTechName);
        // This follows the same pattern as the phone: the tech number comes first and the name
        // follows in parentheses, with the parentheses left out when the name is empty.
        lm = "".equals(lm) ? lm : "(" + lm + ")";
        tvTech.setText(FormatUtils.nullToEmpty(origDetail.saleTechNo) + lm);
        tvChargeRemark.setText(FormatUtils.nullToEmpty(origDetail.memo));
        // 单据归属
        tvChargeShop.setText(FormatUtils.nullToEmpty(origDetail.optShopName));
        tvChargeTime.setText(FormatUtils.formatDateTimeMinute(origDetail.optTime));
        // The original recharge's operator gets its own call icon, using the same rules as the
        // cancellation operator above.
        String chargePhone = FormatUtils.nullToEmpty(origDetail.optStaffPhone);
        String cP;
        if ("".equals(chargePhone)) {
            cP = chargePhone;
            ivChargeCall.setVisibility(View.GONE);
        } else {
            cP = "(" + chargePhone + ")";
            ivChargeCall.setVisibility(View.VISIBLE);
            ivChargeCall.setOnClickListener(new PhoneCallClickListener(this, chargePhone));
        }
        tvChargePerson.setText(FormatUtils.nullToEmpty(origDetail.optStaffName) + cP);
        tvChargeRemark.setText(FormatUtils.nullToEmpty(origDetail.memo));
    }
}
