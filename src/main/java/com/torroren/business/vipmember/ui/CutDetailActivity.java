/*
 * Shows the details of one deduction record. The presenter is built from the intent's id and
 * spend-type extras, and onDataLoaded fills the page from the wrapper's accountDetail, closing the
 * screen if it is missing. The record's cardType chooses one of two displays. A member card shows
 * its discount and a money amount; a package card retitles the page and shows a project with a
 * count of uses. CutDetailActivity_ViewBinding attaches the views.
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

import app.util.PrefsUtil;
import app.util.FormatUtils;

/**
 * 扣款 扣除记录
 * */
public class CutDetailActivity extends LoadActivity<RecordDetailPresenter, RecordDetailWrapper> {

    /**
     * tvShop through tvRemark show the operation itself; the remaining views describe the card
     * charged, and only package cards rewrite tvTitle and the two title views.
     */
    @BindView(R.id.cut_detail_shop)
    public TextView tvShop;

    @BindView(R.id.cut_detail_datetime)
    public TextView tvTime;

    @BindView(R.id.cut_detail_person)
    public TextView tvPerson;

    @BindView(R.id.cut_detail_call)
    public ImageView ivCall;

    @BindView(R.id.cut_detail_remark)
    public TextView tvRemark;

    @BindView(R.id.cut_detail_title)
    public TextView tvTitle;

    @BindView(R.id.cut_detail_type)
    public TextView tvType;

    @BindView(R.id.cut_detail_discount_title)
    public TextView tvDiscountTitle;

    @BindView(R.id.cut_detail_discount)
    public TextView tvDiscount;

    @BindView(R.id.cut_detail_amount_title)
    public TextView tvAmountTitle;

    @BindView(R.id.cut_detail_amount)
    public TextView tvAmount;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_member_cut_detail;
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("扣款详情");
    }

    @Override
    public RecordDetailPresenter createPresenter() {
        // Absent extras give a null id and 0 for each type, which reaches the presenter as "0".
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        int spendType = intent.getIntExtra("spend_type", 0);
        int spendSubType = intent.getIntExtra("spend_sub_type", 0);
        return new RecordDetailPresenter(id,
                String.valueOf(spendType), String.valueOf(spendSubType));
    }

    @Override
    public void onDataLoaded(RecordDetailWrapper wrapper) {
        // Only accountDetail is needed here, unlike the revocation screen, which also requires
        // origDetail.
        if (wrapper == null || wrapper.accountDetail == null) {
            finish();
            return;
        }
        RecordDetail entity = wrapper.accountDetail;
        tvShop.setText(FormatUtils.nullToEmpty(entity.optShopName));
        tvTime.setText(FormatUtils.formatDateTimeMinute(entity.optTime));
        String call = FormatUtils.nullToEmpty(entity.optStaffPhone);
        // An empty phone hides the call icon. Otherwise the icon dials the number and the staff
        // name is followed by it in parentheses, so name N with phone 1234 becomes N(1234).
        if ("".equals(call)) {
            ivCall.setVisibility(View.GONE);
        } else {
            ivCall.setVisibility(View.VISIBLE);
            ivCall.setOnClickListener(new PhoneCallClickListener(this, call));
            call = "(" + call + ")";
        }
        tvPerson.setText(FormatUtils.nullToEmpty(entity.optStaffName) + call);
        tvRemark.setText(FormatUtils.nullToEmpty(entity.memo));
        String orderId = FormatUtils.nullToEmpty(entity.orderId);
        if (!"".equals(orderId) && !"0".equals(orderId)) {
            // result is not used
            PrefsUtil.getShopId().equals(FormatUtils.nullToEmpty(entity.shopId));
        }
        // A cardType of 0 is a member card, shown as a discount label plus "卡" and a ￥ amount; any
        // other value is a package card, shown as the project and the number of uses.
        if (FormatUtils.parseIntOrZero(FormatUtils.nullToEmpty(entity.cardType)) == 0) {
            // 会员卡扣除
            String discount = FormatUtils.discountLabel("" + entity.discount);
            tvDiscount.setText(discount + "卡");
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(entity.price));
        } else {
            // 套餐卡扣除
            titleBar.setTitle("扣除详情");
            tvTitle.setText("扣除信息");
            tvDiscountTitle.setText("卡  项  目");
            tvAmountTitle.setText("扣除次数");
            tvDiscount.setText(FormatUtils.nullToEmpty(entity.projectName));
            tvAmount.setText(FormatUtils.trimTrailingZero(entity.timesNum) + "次");
        }
        // The card type name is shown for both kinds of card.
        tvType.setText(FormatUtils.nullToEmpty(entity.cardTypeName));
    }
}
