/*
 * Shows the details of a validity-extension record. The presenter is built from the intent's id
 * and spend-type extras. onDataLoaded fills the operator, card type, extension length and remark
 * from the wrapper's accountDetail, and closes the screen when that record is missing.
 * DelayDetailActivity_ViewBinding attaches the views.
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
 * 延长有效期 详情
 * **/
public class DelayDetailActivity  extends LoadActivity<RecordDetailPresenter, RecordDetailWrapper> {

    @BindView(R.id.delay_detail_shop)
    public TextView tvShop;

    @BindView(R.id.delay_detail_time)
    public TextView tvTime;

    @BindView(R.id.delay_detail_person)
    public TextView tvPerson;

    @BindView(R.id.delay_detail_call)
    public ImageView ivCall;

    @BindView(R.id.delay_detail_type)
    public TextView tvType;

    @BindView(R.id.delay_detail_days)
    public TextView tvDays;

    @BindView(R.id.delay_detail_remark)
    public TextView tvRemark;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_member_delay_detail;
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("延长有效期详情");
    }

    @Override
    public RecordDetailPresenter createPresenter() {
        // Absent extras yield a null id and 0 for both types, passed on as "0".
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        int spendType = intent.getIntExtra("spend_type", 0);
        int spendSubType = intent.getIntExtra("spend_sub_type", 0);
        return new RecordDetailPresenter(id,
                String.valueOf(spendType), String.valueOf(spendSubType));
    }

    @Override
    public void onDataLoaded(RecordDetailWrapper wrapper) {
        if (wrapper == null || wrapper.accountDetail == null) {
            finish();
            return;
        }
        RecordDetail entity = wrapper.accountDetail;
        tvShop.setText(FormatUtils.nullToEmpty(entity.optShopName));
        tvTime.setText(FormatUtils.formatDateTimeMinute(entity.optTime));
        String call = FormatUtils.nullToEmpty(entity.optStaffPhone);
        // With no phone the call icon is hidden. Otherwise it dials the number, which is also
        // appended in parentheses after the staff name, so N with 1234 shows as N(1234).
        if ("".equals(call)) {
            ivCall.setVisibility(View.GONE);
        } else {
            ivCall.setVisibility(View.VISIBLE);
            ivCall.setOnClickListener(new PhoneCallClickListener(this, call));
            call = "(" + call + ")";
        }
        tvPerson.setText(FormatUtils.nullToEmpty(entity.optStaffName) + call);
        tvType.setText(FormatUtils.nullToEmpty(entity.cardTypeName));
        // timesNum is shown here as a number of days: FormatUtils trims its trailing zeros and "天"
        // is appended.
        tvDays.setText(FormatUtils.trimTrailingZero(entity.timesNum) + "天");
        tvRemark.setText(FormatUtils.nullToEmpty(entity.memo));
    }
}
