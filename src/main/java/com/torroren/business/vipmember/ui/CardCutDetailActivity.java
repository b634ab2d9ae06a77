/*
 * Shows one card deduction record and lets the user revoke it with an optional remark.
 * createPresenter reads the record id from the launching Intent and hands it to the presenter,
 * whose loaded result arrives in onDataLoaded and fills the screen. submitCut later sends the same
 * id with the remark text to revokeCardDeduct. The Intent's integer "type" chooses between
 * money-deduction wording (0) and count-deduction wording (any other value). Leaving through the
 * title bar or the back key goes through confirmExit.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardCut;
import com.torroren.business.bean.CardCutDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomSelectLayout;

import app.vipmember.VipMemberApi;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.call.PhoneCallClickListener;
import app.request.member.CardCutPresenterImpl;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.concurrent.TimeUnit;

public class CardCutDetailActivity extends LoadActivity<CardCutPresenterImpl, CardCut> {

    @BindView(R.id.card_cut_detail_shop_title)
    public TextView tvShopTitle;
    @BindView(R.id.card_cut_detail_shop)
    public TextView tvShop;
    @BindView(R.id.card_cut_detail_time_title)
    public TextView tvTimeTitle;
    @BindView(R.id.card_cut_detail_time)
    public TextView tvTime;
    @BindView(R.id.card_cut_detail_person_title)
    public TextView tvPersonTitle;
    @BindView(R.id.card_cut_detail_person)
    public TextView tvPerson;
    @BindView(R.id.card_cut_detail_call)
    public ImageView ivCall;
    @BindView(R.id.card_cut_detail_cut_remark_title)
    public TextView tvCutRemarkTitle;
    @BindView(R.id.card_cut_detail_cut_remark)
    public TextView tvCutRemark;
    @BindView(R.id.card_cut_detail_title)
    public TextView tvTitle;
    @BindView(R.id.card_cut_detail_type)
    public TextView tvType;
    @BindView(R.id.card_cut_detail_discount_title)
    public TextView tvDiscountTitle;
    @BindView(R.id.card_cut_detail_discount)
    public TextView tvDiscount;
    @BindView(R.id.card_cut_detail_amount_title)
    public TextView tvAmountTitle;
    @BindView(R.id.card_cut_detail_amount)
    public TextView tvAmount;
    @BindView(R.id.card_cut_detail_remark)
    public CustomSelectLayout slRemark;

    /**
     * Set in createPresenter and read again by submitCut, so a revoke request relies on
     * createPresenter having run first.
     */
    public String detailId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_card_cut_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // The title-bar back button follows the same rule as the hardware back key in onKeyDown.
        // Only STATE_CONTENT can need a confirmation.
        initTitleBar("扣款撤销").setLeftClickListener(view -> {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
        });
    }

    @Override
    public CardCutPresenterImpl createPresenter() {
        detailId = getIntent().getStringExtra("id");
        return new CardCutPresenterImpl(detailId);
    }

    @Override
    public void onDataLoaded(CardCut data) {
        // A missing response or missing payload closes the screen instead of showing empty fields.
        if (data == null || data.data == null) {
            finish();
            return;
        }
        // 0 is also the value when the extra is absent; it keeps the layout's own labels and shows
        // a discount and a price, while any other value relabels the screen for count deductions.
        int type = getIntent().getIntExtra("type", 0);
        if (type != 0) {
            titleBar.setTitle("扣除撤销");
            tvShopTitle.setText("扣除店铺");
            tvTimeTitle.setText("扣除时间");
            tvPersonTitle.setText("扣除人员");
            tvCutRemarkTitle.setText("扣除备注");
            tvTitle.setText("扣除信息");
            tvDiscountTitle.setText("卡  项  目");
            tvAmountTitle.setText("扣除次数");
        }
        CardCutDetail bean = data.data;
        tvShop.setText(FormatUtils.nullToEmpty(bean.optShopName));
        tvTime.setText(FormatUtils.formatDateTimeMinute(Long.valueOf(bean.optTime)));
        tvPerson.setText(bean.optStaffName + "(" + bean.optStaffPhone + ")");
        // The call button gets a listener built from the staff phone, with a null phone passed as
        // an empty string.
        ivCall.setOnClickListener(new PhoneCallClickListener(this, FormatUtils.nullToEmpty(bean.optStaffPhone)));
        tvCutRemark.setText(FormatUtils.nullToEmpty(bean.memo));
        tvType.setText(FormatUtils.nullToEmpty(bean.cardTypeName));
        if (type == 0) {
            // Money deductions show the discount label followed by 卡 and the price after a ￥ sign;
            // count deductions show the project name and the count followed by 次.
            String discount = FormatUtils.discountLabel(bean.discount);
            tvDiscount.setText(discount + "卡");
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(bean.price));
        } else {
            tvDiscount.setText(bean.projectName);
            tvAmount.setText(FormatUtils.trimTrailingZero(bean.timesNum) + "次");
        }
    }

    @OnClick({R.id.card_cut_detail_remark, R.id.card_cut_detail_view, R.id.card_cut_detail_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_cut_detail_remark:
                Intent remarkIntent = new Intent(this, RemarkActivity.class);
                // The current remark is passed to RemarkActivity so editing starts from it; the
                // edited text comes back through onActivityResult.
                remarkIntent.putExtra("content", slRemark.getContent());
                startActivityForResult(remarkIntent, 0);
                break;
            case R.id.card_cut_detail_submit:
                submitCut();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result carrying data replaces the
        // remark; a cancelled edit leaves it unchanged.
        if (resultCode == RESULT_OK && data != null) {
            slRemark.setContent(data.getStringExtra("content"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here; getRepeatCount() is above 0 for
        // auto-repeats while the key is held, and those fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // When confirmation is needed, finish is handed to the dialog as its action, so the screen
        // closes only through the dialog.
        if (shouldConfirmExit()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃扣款撤销？", "取消", "放弃",
                    this::finish);
        } else {
            finish();
        }
    }

    private void submitCut() {
        // ResponseTransformer is applied before throttleFirst, which passes the first emission and
        // drops any other arriving within 1000 ms of it; only onSuccess of ApiCallback is
        // overridden here.
        ApiClient.createService(VipMemberApi.class).revokeCardDeduct(detailId, slRemark.getContent())
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        CardCutDetailActivity.this.showToast("操作成功");
                        // event 3015 makes the cut list reload
                        ResourceUtils.postEvent(3015);
                        CardCutDetailActivity.this.finish();
                    }
                });
    }

    /**
     * True only in STATE_CONTENT with a non-empty remark.
     */
    private boolean shouldConfirmExit() {
        // Any other state returns false at once, so confirmExit finishes without a dialog.
        if (state != STATE_CONTENT) {
            return false;
        }
        return !slRemark.isContentEmpty();
    }
}
