/*
 * Form for creating a membership recharge card from a recharge amount, a bonus, a technician
 * commission and an optional discount. The bar's right button runs validateInput and then submit,
 * which builds a signed parameter map, disables the button and starts SubmitVipCardTask.
 * submitCallback re-enables the button on any error, or posts Message2 type 4 and closes the
 * screen on success, which makes the list screen reload. The three amount fields share this
 * activity's TextWatcher to keep two decimals; the discount field uses DecimalLimitWatcher.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.Message2;

import listener.DecimalLimitWatcher;

import net.ApiCallbacks;

import com.torroren.business.R;

import api.SubmitVipCardTask;

import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ManagerVipAddActivity extends BaseActivity implements TextWatcher{

    private EditText rechargeInput;
    private EditText presentInput;
    private EditText rewardInput;
    private EditText discountInput;

    private ImageView chainSwitch;
    private ImageView enableSwitch;

    private TextView discountTip;

    /**
     * Both switches start off. Each toggle swaps the icon before flipping the flag, so the icon
     * always shows the new state. enableOn decides whether the discount is checked and sent.
     */
    private boolean chainOn = false;
    private boolean enableOn = false;

    private LinearLayout discountHost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_vip_add);
        initViews();
    }


    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText("新建会员卡套餐");
        barRight.setText("提交");
        barRight.setVisibility(View.VISIBLE);

        rechargeInput = (EditText)findViewById(R.id.vip_add1_recharge);
        rechargeInput.addTextChangedListener(this);
        presentInput = (EditText)findViewById(R.id.vip_add1_present);
        presentInput.addTextChangedListener(this);
        rewardInput = (EditText)findViewById(R.id.vip_add1_reward);
        rewardInput.addTextChangedListener(this);
        discountInput = (EditText)findViewById(R.id.vip_add1_discount);

        discountInput.addTextChangedListener(new DecimalLimitWatcher());
        discountHost = (LinearLayout)findViewById(R.id.vip_add1_discount_host);

        chainSwitch = (ImageView)findViewById(R.id.vip_add1_chain_switch);
        chainSwitch.setOnClickListener(this);
        enableSwitch = (ImageView)findViewById(R.id.vip_add1_enable_switch);
        enableSwitch.setOnClickListener(this);

        discountTip = (TextView)findViewById(R.id.vip_add1_discount_tip);
    }


    private void toggleChain() {
        if (chainOn) {
            chainSwitch.setImageResource(R.drawable.icon_off);
        } else {
            chainSwitch.setImageResource(R.drawable.icon_on);
        }
        chainOn = !chainOn;
    }


    /**
     * Shows or hides the discount input and its tip together with the switch icon, so they never
     * disagree.
     */
    private void toggleDiscount() {
        if (enableOn) {
            enableSwitch.setImageResource(R.drawable.icon_off);
            discountHost.setVisibility(View.GONE);
            discountTip.setVisibility(View.GONE);
        } else {
            enableSwitch.setImageResource(R.drawable.icon_on);
            discountHost.setVisibility(View.VISIBLE);
            discountTip.setVisibility(View.VISIBLE);
        }
        enableOn = !enableOn;
    }


    /**
     * Checks the fields in this order: recharge, present, discount (only when enabled), then
     * reward. It stops at the first failure with a toast and returns false.
     */
    private boolean validateInput() {
        String recharge = rechargeInput.getText().toString().trim();
        String present = presentInput.getText().toString().trim();
        String reward = rewardInput.getText().toString().trim();
        String discount = discountInput.getText().toString().trim();
        // 验证充值金额
        if ("".equals(recharge)) {
            ToastUtil.show(this, "充值金额不能为空");
            return false;
        } else {
            // A lone "." is caught here because Double.parseDouble would throw on it.
            if (".".equals(recharge)) {
                ToastUtil.show(this, "充值金额输入有误");
                return false;
            } else {
                double rec = Double.parseDouble(recharge);
                // Amounts below 1 fail, so "0.5" is rejected while "1" and "1.00" pass.
                if (rec < 1) {
                    ToastUtil.show(this, "充值金额不能少于1元");
                    return false;
                }
            }
        }
        // 验证赠送金额
        if (".".equals(present)) {
            ToastUtil.show(this, "赠送金额输入有误");
            return false;
        }
        // 验证开关与折扣
        if (enableOn) {
            if ("".equals(discount)) {
                ToastUtil.show(this, "折扣不能为空");
                return false;
            } else {
                BigDecimal digit;
                try {
                    // Text that BigDecimal cannot parse is reported as a bad discount instead of
                    // crashing.
                    digit = new BigDecimal(discount);
                } catch (Exception e) {
                    ToastUtil.show(this, "折扣输入有误");
                    return false;
                }
                // compareTo ignores scale, unlike BigDecimal.equals, so "0.0" and "10.00" are
                // caught the same as "0" and "10". A discount of 10 means no discount, so the user
                // is told to switch the discount off instead.
                if (digit.compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtil.show(this, "折扣不能为0");
                    return false;
                }
                if (digit.compareTo(BigDecimal.TEN) == 0) {
                    ToastUtil.show(this, "若会员卡无折扣\n请关闭折扣卡");
                    return false;
                }
            }
        }
        // 验证提成金额
        if (".".equals(reward)) {
            ToastUtil.show(this,"技师提成输入有误");
            return false;
        }
        return true;
    }


    private void submit() {
        long time = new Date().getTime();
        String mid = PrefsUtil.get("mid");
        String shop_id = PrefsUtil.get("shop_id");
        String token = PrefsUtil.get("token");
        String charge_price = rechargeInput.getText().toString();
        // The bonus field is sent as the reward parameter and the commission field as the draw
        // parameter.
        String reward = presentInput.getText().toString();
        String draw = rewardInput.getText().toString();
        String discount = discountInput.getText().toString();
        String is_consume = "1";
        // With the discount off, the values sent are discount "10" and is_consume "0", whatever
        // the hidden field holds.
        if (!enableOn) {
            discount = "10";
            is_consume = "0";
        }
        if ("".equals(reward)) {
            reward = "0";
        }
        if ("".equals(draw)) {
            draw = "0";
        }
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("mid", mid);
        params.put("shop_id", shop_id);
        params.put("charge_price", charge_price);
        params.put("reward", reward);
        params.put("draw", draw);
        params.put("is_consume", is_consume);
        params.put("consume_discount", discount);
        params.put("token", token);
        params.put("time", time + "");
        // The signature joins the values in the same order they are put, followed by the time and
        // a fixed suffix. A value changed after this line would no longer match the mac.
        params.put("mac", SignUtil.sign(mid + shop_id + charge_price + reward + draw + is_consume + discount + token + time + "YOUR_SIGN_KEY"));
        // The button stays disabled while the request is in flight to block duplicate submits;
        // each failure path in submitCallback enables it again.
        barRight.setClickable(false);
        SubmitVipCardTask submitVipCardTask = new SubmitVipCardTask(this,submitCallback,params);
        submitVipCardTask.execute();
    }


    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String responseBody) {
            try {
                JSONObject jsonObject = new org.json.JSONObject(responseBody);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    // Type 4 is the code ManagerVipActivity.onEventMainThread listens for to
                    // reload its list.
                    EventBus.getDefault().post(new Message2(4));
                    finish();
                } else {
                    barRight.setClickable(true);
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ManagerVipAddActivity.this,statusCode,new Throwable(message));
                }
            } catch (Exception e) {
                barRight.setClickable(true);
                ErrorHandler.handle(ManagerVipAddActivity.this,101,e);
            }
        }

        @Override
        public void onFailure() {
            barRight.setClickable(true);
        }
    };


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.bar_right:
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.vip_add1_chain_switch:
                toggleChain();
                break;
            case R.id.vip_add1_enable_switch:
                toggleDiscount();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps at most two digits after the first point by deleting the third one. For example,
     * "12.345" has its point at 2 and 3 digits after it, so index 5 is deleted, leaving "12.34".
     * Editing inside this callback fires it again, so a longer paste such as "1.2345" shrinks one
     * digit per pass until two remain.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        int pointIndex = editable.indexOf(".");
        if (pointIndex >= 0) {
            int del = editable.length() - pointIndex - 1;
            if (del > 2) {
                s.delete(pointIndex + 3, pointIndex + 4);
            }
        }
    }
}
