/*
 * Runs the screen that deducts an amount from a member's recharge card and shows a live preview of
 * the charge and the remaining balance. initData reads the card passed in the "data" extra and
 * chooses which discount widgets to show. As the amount is typed, afterTextChanged limits the
 * input and passes the parsed value to updateAmounts, which redraws the preview. The discount
 * switch also triggers updateAmounts. The title bar's right button checks the amount and then
 * posts the deduction. Leaving by the back key or the left button goes through confirmExit so
 * typed input is not dropped silently.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.vipmember.VipMemberApi;

import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import util.CodeCountDownTimer;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

/**
 * 充值卡扣款
 */
public class RechargeCardCutActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.recharge_card_cut_discount_switch)
    public CustomSwitchLayout slDiscount;
    @BindView(R.id.recharge_card_cut_discount_tip)
    public TextView tvDiscountTip;
    @BindView(R.id.recharge_card_cut_amount)
    public EditText etAmount;
    @BindView(R.id.recharge_card_cut_line)
    public View line;
    @BindView(R.id.recharge_card_cut_discount)
    public TextView tvDiscount;
    @BindView(R.id.recharge_card_cut_remark)
    public CustomSelectLayout slRemark;
    @BindView(R.id.recharge_card_cut_code)
    public EditText etCode;
    @BindView(R.id.recharge_card_cut_get_code)
    public TextView tvGetCode;
    @BindView(R.id.recharge_card_cut_code_host)
    public AutoLinearLayout llCodeHost;
    @BindView(R.id.recharge_card_cut_code_tip)
    public TextView tvCodeTip;
    @BindView(R.id.recharge_card_cut_left)
    public TextView tvLeft;
    @BindView(R.id.recharge_card_cut_left_discount)
    public TextView tvLeftDiscount;
    @BindView(R.id.recharge_card_cut_sub)
    public TextView tvSub;
    @BindView(R.id.recharge_card_cut_sub_discount)
    public TextView tvSubDiscount;
    @BindView(R.id.recharge_card_cut_result)
    public TextView tvResult;
    @BindView(R.id.recharge_card_cut_result_discount)
    public TextView tvResultDiscount;

    /**
     * Card read from the launching intent's "data" extra; initData finishes the screen when it is
     * null, so every later handler assumes it is set.
     */
    public VipMemberCardList memberCard;
    /**
     * Only created when the card requires verification; stays null otherwise, which is why
     * onDestroy null-checks it.
     */
    public CodeCountDownTimer codeTimer;
    /**
     * Time of the last accepted submit, used by submitRecharge to ignore taps less than 1000 ms
     * apart.
     */
    private long lastSubmitTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_card_cut;
    }

    @Override
    public void initData() {
        // The left button takes the same path as the hardware back key, so both ask before
        // discarding input.
        initTitleBar("充值卡扣款").setRightText("确定").setLeftClickListener((View v) -> {
            confirmExit();
        });

        memberCard = (VipMemberCardList) getIntent().getSerializableExtra("data");
        if (memberCard == null) {
            finish();
            return;
        }

        // A discount of 10 or more means full price, so every discount widget is hidden; an
        // unparsable value becomes 0 and counts as discounted.
        if (FormatUtils.parseDoubleOrZero(memberCard.cardDiscount) >= 10) {
            slDiscount.setVisibility(View.GONE);
            tvDiscountTip.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
            tvLeftDiscount.setVisibility(View.INVISIBLE);
            tvSubDiscount.setVisibility(View.INVISIBLE);
            tvResultDiscount.setVisibility(View.INVISIBLE);
        } else {
            slDiscount.setVisibility(View.VISIBLE);
            tvDiscountTip.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.VISIBLE);
            tvLeftDiscount.setVisibility(View.VISIBLE);
            tvSubDiscount.setVisibility(View.VISIBLE);
            tvResultDiscount.setVisibility(View.VISIBLE);

            // The same label, for example "8.5折" from "8.5", goes to the header, the balance row
            // and the result row.
            String discount = FormatUtils.trimTrailingZero(memberCard.cardDiscount) + "折";
            tvDiscount.setText(discount);
            tvLeftDiscount.setText(discount);
            tvResultDiscount.setText(discount);
        }

        // Toggling reruns the preview with the current amount, so the figures switch between the
        // discounted and the full charge at once.
        slDiscount.setOnToggleListener((boolean isChecked) -> {
            if (isChecked) {
                line.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
            }
            updateAmounts(FormatUtils.parseDoubleOrZero(etAmount.getText().toString()));
        });

        // Before anything is typed, the result row shows the untouched balance.
        String left = "￥" + FormatUtils.trimTrailingZero(memberCard.cardBalance);
        tvLeft.setText(left);
        tvResult.setText(left);

        etAmount.addTextChangedListener(this);

        // The code entry row is shown only for cards flagged for verification; the timer is
        // created at the same point.
        if (memberCard.isVerify) {
            codeTimer = new CodeCountDownTimer(60000, 1000, tvGetCode, 1);
            llCodeHost.setVisibility(View.VISIBLE);
            tvCodeTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bar_right, R.id.recharge_card_cut_remark, R.id.recharge_card_cut_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right: {
                // Nothing is sent unless the amount is non-empty and greater than zero.
                if (validateAmount()) submitRecharge();
                break;
            }
            case R.id.recharge_card_cut_remark: {
                // The current remark is sent so the editor opens prefilled; the edited text comes
                // back through onActivityResult.
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.recharge_card_cut_get_code: {
                // The button is disabled before the request so that repeated taps send no second
                // request; it is re-enabled only on failure.
                tvGetCode.setEnabled(false);
                ApiClient.createService(VipMemberApi.class).getConsumeCode(memberCard.memberId)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new BaseResultObserver<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                tvGetCode.setEnabled(false);
                                tvGetCode.setTextColor(ResourceUtils.getColor(R.color.four_level));
                                tvGetCode.setBackgroundResource(R.drawable.shape_round_gray_line_4);
                                // The countdown is started on the timer created in initData for
                                // verified cards.
                                getCodeTimer(RechargeCardCutActivity.this).start();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                tvGetCode.setEnabled(true);
                                RechargeCardCutActivity.this.showToast(message);
                            }

                        });
                break;
            }
            default:
                break;
        }
    }

    /**
     * 扣款
     */
    private void submitRecharge() {
        // A tap within 1000 ms of the previous accepted one is dropped before any request is
        // built.
        long now = System.currentTimeMillis();
        if (now - lastSubmitTime < 1000) return;
        lastSubmitTime = now;
        String amount = etAmount.getText().toString();
        String remark = slRemark.getContent();
        String code = etCode.getText().toString();
        // The raw field text is sent as the amount, together with the remark, the code and whether
        // the discount switch is on.
        ApiClient.createService(VipMemberApi.class).deductCardWithDiscount(memberCard.cardId, amount, remark, code, slDiscount.isChecked())
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        RechargeCardCutActivity.this.showToast("操作成功");
                        // Posts event 3003 before closing, so other screens listening for it can
                        // refresh.
                        ResourceUtils.postEvent(3003);
                        RechargeCardCutActivity.this.finish();
                    }
                });
    }

    /**
     * Returns the activity's timer field, which is null for cards that do not need verification.
     */
    public static CodeCountDownTimer getCodeTimer(RechargeCardCutActivity aty) {
        return aty.codeTimer;
    }

    /**
     * 验证扣款金额不为空且大于0
     */
    private boolean validateAmount() {
        String amount = etAmount.getText().toString();
        if (amount.isEmpty()) {
            showToast("扣款金额不能为空");
            return false;
        }
        // Input such as "0" or "0.00" parses to 0 and is rejected here.
        if (FormatUtils.parseDoubleOrZero(amount) <= 0) {
            showToast("扣款金额应大于0元");
            return false;
        }
        return true;
    }

    /**
     * 返回前检查当前是否有未保存的数据
     */
    private void confirmExit() {
        // Any typed amount, remark or code triggers the confirm dialog; only the "放弃" button
        // finishes the screen.
        if (hasUnsavedInput()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃扣款？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 lets a held key raise the dialog only once; returning true stops the
        // default back handling from finishing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 返回前检查当前是否有未保存的数据
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, since the remark editor is the only screen started for a
        // result.
        if (resultCode == RESULT_OK && data != null) {
            slRemark.setContent(data.getStringExtra("content"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String val = s.toString();
        // A lone "." is cleared rather than parsed.
        if (".".equals(val)) {
            s.clear();
            return;
        }
        int index = val.indexOf(".");
        // 限制金额小数点后两位
        if (index >= 0) {
            // Counts the digits after the point. For "12.345", index is 2 and length is 3, so the
            // character at 5 is deleted, giving "12.34". Editing the Editable calls this listener
            // again, so longer pasted fractions are trimmed one digit per pass. The return leaves
            // the preview to that later pass.
            int length = val.length() - index - 1;
            if (length > 2) {
                s.delete(index + 3, index + 4);
                return;
            }
        }
        // 限制金额不超过200000
        double amount = FormatUtils.parseDoubleOrZero(s.toString());
        // Values over 200000 are replaced with "200000". The replacement calls this listener
        // again, and that pass updates the preview.
        if (amount > 200000) {
            s.replace(0, s.length(), "200000");
            return;
        }
        updateAmounts(amount);
    }

    /**
     * Card discount 8.5 gives a factor of 0.85. With the switch on and 100 typed, the charge reads
     * ￥85, the detail reads "￥100x0.85", and a balance of 500 becomes 415. With the switch off,
     * the charge is the typed amount and the detail is blank. A negative result is shown as is.
     */
    private void updateAmounts(double amount) {
        // 更新支付和余额
        double oldRes = FormatUtils.parseDoubleOrZero(memberCard.cardBalance);
        double discount = FormatUtils.parseDoubleOrZero(memberCard.cardDiscount) / 10;
        double sub = slDiscount.isChecked() ? amount * discount : amount;
        tvSub.setText("￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(sub)));
        if (slDiscount.isChecked()) {
            if (amount <= 0f)
                tvSubDiscount.setText("");
            else
                tvSubDiscount.setText("￥" + FormatUtils.trimTrailingZero(amount + "") + "x" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(discount)));
        } else {
            tvSubDiscount.setText("");
        }
        double payAmount = amount * (slDiscount.isChecked() ? discount : 1);
        double newRes = oldRes - payAmount;
        tvResult.setText("￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(newRes)));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from touching tvGetCode after the screen is gone.
        if (codeTimer != null) codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * 检查当前是否有未保存的数据
     */
    private boolean hasUnsavedInput() {
        String remark = slRemark.getContent();
        String code = etCode.getText().toString();
        if (!etAmount.getText().toString().isEmpty()) return true;
        // Only an exact empty string counts as no remark, so a null from getContent is also
        // treated as unsaved input.
        if (!"".equals(remark)) return true;
        if (!"".equals(code)) return true;
        return false;
    }

}
