/*
 * Lets the user deduct an amount from a member card balance and submit it to the server. The
 * balance and discount come from the launching intent. Each edit of the amount passes through
 * afterTextChanged, which keeps at most two decimals, caps the amount at the balance and updates
 * the remaining-balance tip. The memo is edited in HomeVipMemoActivity and comes back as an
 * EventBus event of type 72. Submitting runs VipCardDeductTask; on success the screen posts event
 * 3012 and closes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import listener.ViewClickListener;

import net.ApiCallbacks;

import com.torroren.business.R;

import cw.VipCardDeductTask;

import util.SpanTextBuilder;
import app.util.ToastUtil;
import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 会员卡扣款
 */

public class HomeVipCardDeductActivity extends BaseActivity implements TextWatcher {

    private TextView tipView;
    private TextView memoTitle;
    private TextView memoDetail;

    /**
     * Card balance from the "balance" extra; zero when the extra is missing or not a number.
     */
    private BigDecimal balance;
    /**
     * Last parsed amount from the input. afterTextChanged keeps it from exceeding balance, and it
     * is what gets submitted.
     */
    private BigDecimal deductAmount;

    private String memo = ""; // 备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_deduct);
        // Registration lets onEventMainThread receive the memo; onDestroy unregisters so the bus
        // no longer holds this finished activity.
        EventBus.getDefault().register(this);

        try {
            balance = new BigDecimal(getIntent().getStringExtra("balance"));
        } catch (Exception e) {
            balance = BigDecimal.ZERO;
        }

        deductAmount = BigDecimal.ZERO;

        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        rightText.setText("确定");
        rightText.setOnClickListener(submitListener);

        titleText.setText("会员卡扣款");

        TextView balanceView = (TextView) findViewById(R.id.activity_vip_card_deduct_balance);
        TextView discountView = (TextView) findViewById(R.id.activity_vip_card_deduct_discount);
        EditText amtEditText = (EditText) findViewById(R.id.activity_vip_card_deduct_amt);

        // The balance is rounded half up to two decimals for display.
        balanceView.setText(balance.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元");
        discountView.setText(getIntent().getStringExtra("discount") + "折");

        tipView = (TextView) findViewById(R.id.activity_vip_card_deduct_tip);

        amtEditText.addTextChangedListener(this);

        memoTitle = (TextView) findViewById(R.id.activity_vip_card_deduct_memo_title);
        memoDetail = (TextView) findViewById(R.id.activity_vip_card_deduct_memo_detail);

        // A balance of 12.345 shows as 12.35 and 10.50 as 10.5. A result of 0.00 is shown as 0.
        String b = balance.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();

        CharSequence tip = SpanTextBuilder
                .from("*扣款后余额为{" + (b.equals("0.00") ? "0" : b) + "元}")
                .delimiters("{}")
                .highlightColor(getResources().getColor(R.color.blue))
                .normalColor(getResources().getColor(R.color.two_level))
                .build();

        tipView.setText(tip);

        // Routes memo-row taps to onClick below.
        findViewById(R.id.activity_vip_card_deduct_memo_layout).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // The memo screen reports back through an EventBus event of type 72, not through an
            // activity result.
            case R.id.activity_vip_card_deduct_memo_layout: // 备注
                Intent intent = new Intent();
                intent.setClass(HomeVipCardDeductActivity.this, HomeVipMemoActivity.class);
                intent.putExtra("memo", memo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // 小数点后两位的处理
        int n = editable.toString().indexOf(".");
        // The count of digits after the point is length - n - 1. For "1.234", n = 1 and 5 - 1 - 1
        // = 3, so the character at index 4 is deleted, leaving "1.23". Each edit of the Editable
        // calls afterTextChanged again, and that call parses the trimmed text. Pasted "1.2345" is
        // trimmed one digit per pass.
        if (n >= 0 && editable.length() - n - 1 > 2) {
            editable.delete(n + 3, n + 4);
        } else { // 不能超过余额
            try {
                // Empty text or a lone "." does not parse, so the amount becomes zero.
                deductAmount = new BigDecimal(editable.toString());
            } catch (Exception e) {
                deductAmount = BigDecimal.ZERO;
            }

            // compareTo returns 1 only when the typed amount is larger than the balance.
            if (deductAmount.compareTo(balance) == 1) { // 大于余额
                deductAmount = new BigDecimal(balance.stripTrailingZeros().toPlainString());
                // Replacing the text calls afterTextChanged again. With balance 50, typing 60
                // leaves "50" in the field and a tip of 0元.
                editable.clear();
                String b = balance.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                editable.append(b.equals("0.00") ? "0" : b);

                // 重新设置提示
                CharSequence tip = SpanTextBuilder
                        .from("*扣款后余额为{0元}")
                        .delimiters("{}")
                        .highlightColor(getResources().getColor(R.color.blue))
                        .normalColor(getResources().getColor(R.color.two_level))
                        .build();

                tipView.setText(tip);
            } else {
                // With balance 50 and amount 12.5, the tip shows 37.5元.
                String b = balance.subtract(deductAmount).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();

                // 重新设置提示
                CharSequence tip = SpanTextBuilder
                        .from("*扣款后余额为{" + (b.equals("0.00") ? "0" : b) + "元}")
                        .delimiters("{}")
                        .highlightColor(getResources().getColor(R.color.blue))
                        .normalColor(getResources().getColor(R.color.two_level))
                        .build();

                tipView.setText(tip);
            }
        }
    }

    private ViewClickListener submitListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // The amount is rounded half up to two decimals before sending, e.g. 12.50 is sent as
            // "12.5".
            String amt = deductAmount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();

            new VipCardDeductTask(HomeVipCardDeductActivity.this, requestListener,
                    getIntent().getStringExtra("userId"), amt, memo)
                    .execute();
        }
    };

    ApiCallbacks.ResponseCallback requestListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {

                JSONObject obj = new JSONObject(response);
                int statusCode = obj.getInt("statusCode");

                // Status 1 means success. The toast is shown, event 3012 is posted to other
                // EventBus subscribers, and the screen closes. Any other status goes to
                // ErrorHandler with the server message.
                if(statusCode == 1) {
                    ToastUtil.show(HomeVipCardDeductActivity.this, "操作成功");
                    EventBus.getDefault().post(new Message2(3012));
                    HomeVipCardDeductActivity.this.finish();
                } else {
                    ErrorHandler.handle(HomeVipCardDeductActivity.this, statusCode, new Throwable(obj.getString("message")));
                }

            } catch (Exception e) {
                // Unparsable JSON or missing fields are reported with code 105.
                ErrorHandler.handle(HomeVipCardDeductActivity.this, 105, e);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Because of its name, EventBus delivers these events on the main thread, so views can be
     * updated directly.
     */
    public void onEventMainThread(Message2 eventMessage) {
        switch (eventMessage.getType()) {
            case 72: // 收到备注
                memo = eventMessage.getName();

                // A null or empty memo, or one ending in "null", hides the memo title and shows
                // the "添加备注" placeholder. Any other value is displayed.
                if (memo == null || memo.equals("") || memo.endsWith("null")) {
                    memoTitle.setVisibility(View.GONE);
                    memoDetail.setText("添加备注");
                } else {
                    memoTitle.setVisibility(View.VISIBLE);
                    memoDetail.setText(memo);
                }

                break;
        }
    }

}
