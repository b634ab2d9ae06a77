/*
 * Shows the details of a revoked deduction. The presenter is built from the launching intent's id
 * and spend-type extras, and onDataLoaded fills two panels from the returned wrapper: one for the
 * revocation itself (accountDetail) and one for the original deduction it undid (origDetail). Both
 * records must be present, or the screen closes. The original record's cardType picks one of two
 * layouts. A member card shows a discount and a money amount; a package card retitles the screen
 * and relabels fields to show a project and a count of uses. CutBackDetailActivity_ViewBinding
 * fills the view fields.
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

import app.call.PhoneCallClickListener;

import app.request.member.RecordDetailPresenter;

import app.util.FormatUtils;

/**
 * 扣费撤销 详情
 * */
public class CutBackDetailActivity extends LoadActivity<RecordDetailPresenter, RecordDetailWrapper> {

    /**
     * The views from tvOptShop to tvOptRemark show who revoked the deduction, where and when, all
     * read from wrapper.accountDetail.
     */
    @BindView(R.id.cut_back_detail_opt_shop)
    public TextView tvOptShop;

    @BindView(R.id.cut_back_detail_opt_datetime)
    public TextView tvOptTime;

    @BindView(R.id.cut_back_detail_opt_person)
    public TextView tvOptPerson;

    @BindView(R.id.cut_back_detail_opt_call)
    public ImageView ivOptCall;

    @BindView(R.id.cut_back_detail_opt_remark)
    public TextView tvOptRemark;

    @BindView(R.id.cut_back_detail_type)
    public TextView tvType;

    @BindView(R.id.cut_back_detail_view)
    public TextView tvView;

    @BindView(R.id.cut_back_detail_discount)
    public TextView tvDiscount;

    @BindView(R.id.cut_back_detail_amount)
    public TextView tvAmount;

    /**
     * The views from tvCutShop to tvCutRemark show the original deduction, read from
     * wrapper.origDetail.
     */
    @BindView(R.id.cut_back_detail_cut_shop)
    public TextView tvCutShop;

    @BindView(R.id.cut_back_detail_cut_time)
    public TextView tvCutTime;

    @BindView(R.id.cut_back_detail_cut_person)
    public TextView tvCutPerson;

    @BindView(R.id.cut_back_detail_cut_call)
    public ImageView ivCutCall;

    @BindView(R.id.cut_back_detail_cut_remark)
    public TextView tvCutRemark;

    /**
     * tvTitle and the label views below keep their layout text for member cards; only the
     * package-card branch of onDataLoaded rewrites them.
     */
    @BindView(R.id.cut_back_detail_title)
    public TextView tvTitle;

    @BindView(R.id.cut_back_detail_discount_title)
    public TextView tvDiscountLabel;

    @BindView(R.id.cut_back_detail_amount_title)
    public TextView tvAmountLabel;

    @BindView(R.id.cut_back_detail_cut_shop_title)
    public TextView tvShopLabel;

    @BindView(R.id.cut_back_detail_cut_time_title)
    public TextView tvTimeLabel;

    @BindView(R.id.cut_back_detail_cut_person_title)
    public TextView tvPersonLabel;

    @BindView(R.id.cut_back_detail_cut_remark_title)
    public TextView tvRemarkLabel;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_member_cut_back_detail;
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("扣款撤销详情");
    }

    @Override
    public RecordDetailPresenter createPresenter() {
        // Missing extras fall back to a null id and 0 for both types, so an absent spend_type
        // reaches the presenter as the string "0", while a spend_type of 3 reaches it as "3".
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        int spendType = intent.getIntExtra("spend_type", 0);
        int spendSubType = intent.getIntExtra("spend_sub_type", 0);
        return new RecordDetailPresenter(id,
                String.valueOf(spendType), String.valueOf(spendSubType));
    }

    @Override
    public void onDataLoaded(RecordDetailWrapper wrapper) {
        // Both panels below are filled unconditionally, so both records are required; if either is
        // missing the activity finishes instead of showing a half-empty page.
        if (wrapper == null
                || wrapper.accountDetail == null
                || wrapper.origDetail == null) {
            finish();
            return;
        }
        // 1.撤销操作信息
        RecordDetail opt = wrapper.accountDetail;
        tvOptShop.setText(FormatUtils.nullToEmpty(opt.optShopName));
        tvOptTime.setText(FormatUtils.formatDateTimeMinute(opt.optTime));
        String optCall = FormatUtils.nullToEmpty(opt.optStaffPhone);
        // An empty phone hides the call icon and adds nothing to the name. Otherwise the icon
        // dials the raw number and the name gets it in parentheses, so a name N with phone 1234
        // shows as N(1234).
        if ("".equals(optCall)) {
            ivOptCall.setVisibility(View.GONE);
        } else {
            ivOptCall.setVisibility(View.VISIBLE);
            ivOptCall.setOnClickListener(new PhoneCallClickListener(this, optCall));
            optCall = "(" + optCall + ")";
        }
        tvOptPerson.setText(FormatUtils.nullToEmpty(opt.optStaffName) + optCall);
        tvOptRemark.setText(FormatUtils.nullToEmpty(opt.memo));
        // 2.原始扣款详情
        RecordDetail ori = wrapper.origDetail;
        // The card type comes from the original deduction, not the revocation: 0 means a member
        // card, shown as discount and price, and any other number means a package card, shown as
        // project and use count.
        if (FormatUtils.parseIntOrZero(FormatUtils.nullToEmpty(ori.cardType)) == 0) {
            // 会员卡扣费
            String discount = FormatUtils.discountLabel("" + ori.discount);
            tvDiscount.setText(discount + "卡");
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(ori.price));
        } else {
            // 套餐卡扣除
            titleBar.setTitle("扣除撤销详情");
            tvTitle.setText("扣除信息");
            tvDiscountLabel.setText("卡  项  目");
            tvAmountLabel.setText("扣除次数");
            tvDiscount.setText(ori.projectName);
            tvAmount.setText(FormatUtils.trimTrailingZero(ori.timesNum) + "次");
            tvShopLabel.setText("扣除店铺");
            tvTimeLabel.setText("扣除时间");
            tvPersonLabel.setText("扣除人员");
            tvRemarkLabel.setText("扣除备注");
        }
        // The fields from here on are filled the same way for both card types.
        tvType.setText(FormatUtils.nullToEmpty(ori.cardTypeName));
        tvCutShop.setText(FormatUtils.nullToEmpty(ori.optShopName));
        tvCutTime.setText(FormatUtils.formatDateTimeMinute(ori.optTime));
        // The same phone handling as in the revocation panel, applied to the original operator and
        // the second call icon.
        String oriCall = FormatUtils.nullToEmpty(ori.optStaffPhone);
        if ("".equals(oriCall)) {
            ivCutCall.setVisibility(View.GONE);
        } else {
            ivCutCall.setVisibility(View.VISIBLE);
            ivCutCall.setOnClickListener(new PhoneCallClickListener(this, oriCall));
            oriCall = "(" + oriCall + ")";
        }
        tvCutPerson.setText(FormatUtils.nullToEmpty(ori.optStaffName) + oriCall);
        tvCutRemark.setText(FormatUtils.nullToEmpty(ori.memo));
    }

}
