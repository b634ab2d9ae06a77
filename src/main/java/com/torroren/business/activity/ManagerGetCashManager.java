/*
 * Submits a cash withdrawal request. A signed request loads the balance, the fee rate, the minimum
 * amount, the amount available later and the payout account; it runs on create, on pull-to-refresh
 * and on an EventBus message of type 5. The load callback stores these values in fields, which the
 * input checks, the live fee tip and the submission then read. Submitting validates the amount,
 * signs the parameters and disables the button until the reply arrives; a success closes the
 * screen. initViews registers with EventBus and onDestroy unregisters.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.PayAccount;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.me.amount.ui.GetCashRecordActivity;

import task.MacSignedTask;
import task.SubmitCashTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import util.SpanTextBuilder;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 提交提现申请页面
 */
public class ManagerGetCashManager extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,TextWatcher {

    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText amountEdit;                       // 提现金额输入框
    /**
     * Only selectPayType toggles these icons; the submitted params never read them, since
     * draw_type is always "1".
     */
    private ImageView weipaySelected, alipaySelected;  // 微信支付选定 / 支付宝支付选定   
    private TextView alipayAccountText, minAmountTip, futureAmountTip, getAllText, submitButton;  // 支付宝账号 / tip1 / tip2 / 全部提现 / 提交
    /**
     * Created once in initViews and filled by the load callback from paydata entries of type 1; if
     * several entries have type 1, the last one wins.
     */
    private PayAccount payAccount;                     // 支付参数实体
    /**
     * Both are zero until the first successful load. rate is a fraction: the fee tip shows rate *
     * 100 as a percentage and credits amount * (1 - rate).
     */
    private double availableAmount, rate;              // 可提现金额 / 平台提现费率
    private int minAmount;                             // 提现最低金额
    
    /**
     * These pieces are joined in afterTextChanged; the braces mark the net amount that
     * SpanTextBuilder highlights through its "{}" delimiters.
     */
    private static final String RATE_TIP = "*因第三方提现费率，平台代扣";
    private static final String FEE_TIP_MIDDLE = "%手续费，实际到账{";
    private static final String FEE_TIP_END = "}元。";

    /*
    数据刷新回调
     */
    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {

        // Hides the input, the "all" link and the submit button so no amount can be entered or
        // sent before the limits arrive.
        @Override
        public void onStart() {
            // 隐藏头部控件
            amountEdit.setVisibility(View.INVISIBLE);
            getAllText.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
            minAmountTip.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String response) {
            // A malformed reply or a missing key falls through to the catch, which reports code
            // 101 and still stops the refresh spinner.
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                // Only statusCode 1 counts as success; any other code goes to ErrorHandler with
                // the server's message.
                if (1 == statusCode) {
                    // 显示头部控件
                    amountEdit.setVisibility(View.VISIBLE);
                    getAllText.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    minAmountTip.setVisibility(View.VISIBLE);
                    
                    // 读取相关数据
                    availableAmount = object.getDouble("amt");
                    rate = object.getDouble("rate");
                    minAmount = object.getInt("lessamt");
                    double unaccountedAmt = object.getDouble("unacctamt");   // 未来可提现金额
                    
                    minAmountTip.setText("*最低提现金额" + minAmount + "元 ");

                    // 未来可提现金额不为 0 ，显示提示字段
                    if (unaccountedAmt != 0) {
                        futureAmountTip.setVisibility(View.VISIBLE);
                        // The braces around the value make the builder colour it red and the rest
                        // of the text gray.
                        CharSequence charSequence = SpanTextBuilder.of(" 未来可提现金额{" + unaccountedAmt + "}元")
                        		.delimiters("{}").highlightColor(0xFFFF3B3B).normalColor(0xFF999999).build();
                        futureAmountTip.setText(charSequence);
                    } else {
                        futureAmountTip.setVisibility(View.GONE);
                    }

                    // 支付数据
                    JSONArray array = object.getJSONArray("paydata");
                    int length = array.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject o = array.getJSONObject(index);
                        // 只取 type 为 1 的账号
                        int type = o.getInt("type");
                        if (type == 1) {
                            payAccount.setPayId(o.getString("pay_id"));
                            payAccount.setAccount(o.getString("pay_account"));
                            payAccount.setAccountName(o.getString("pay_accname"));
                            payAccount.setType(o.getInt("type"));
                            payAccount.setAuthStatus(o.getInt("auth_status"));
                            alipayAccountText.setText(payAccount.getAccount());
                        }
                    }

                    // 提示输入框提现的允许金额
                    amountEdit.setHint(getResources().getString(R.string.manager_get_cash_text1) 
                    		+ availableAmount + getResources().getString(R.string.manager_get_cash_text2));

                    // 提现按钮状态
                    if (availableAmount < minAmount) {
                        submitButton.setBackgroundResource(R.drawable.shape_round_gray);
                    } else {
                        submitButton.setBackgroundResource(R.drawable.shape_round_green);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    ErrorHandler.handle(ManagerGetCashManager.this, statusCode, new Throwable(object.getString("message")));
                }

            } catch (Exception e) {
                swipeRefreshLayout.setRefreshing(false);
                ErrorHandler.handle(ManagerGetCashManager.this, 101, e);
            }
        }

    };

    /*
   	提交结果回调
    */
    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {

        // Re-enables the button that submitCash disabled, so the user can retry.
        @Override
        public void onFailure() {
            submitButton.setClickable(true);
        }

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    ToastUtil.showRes(ManagerGetCashManager.this, R.string.manager_get_cash_success);
                    // On success the screen closes instead of re-enabling the button.
                    finish();
                } else {
                    submitButton.setClickable(true);
                    ErrorHandler.handle(ManagerGetCashManager.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                submitButton.setClickable(true);
                ErrorHandler.handle(ManagerGetCashManager.this, 101, e);
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_getcash);
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // titleText and rightText are inherited from BaseActivity; rightText opens the withdrawal
        // record screen through onClick.
        titleText.setText("提现");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("记录");
        rightText.setOnClickListener(this);

        // 刷新监听
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.get_cash_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 账号、提示与提现输入框
        alipayAccountText = (TextView)findViewById(R.id.get_cash_tv_alipay_account);
        minAmountTip = (TextView)findViewById(R.id.get_cash_tip1);
        futureAmountTip = (TextView)findViewById(R.id.get_cash_tip2);
        getAllText = (TextView)findViewById(R.id.get_cash_getall);
        getAllText.setOnClickListener(this);
        amountEdit = (EditText)findViewById(R.id.get_cash_left);
        // Every edit runs afterTextChanged, which trims decimals and rewrites the fee tip.
        amountEdit.addTextChangedListener(this);
        // 支付宝支付选项
        RelativeLayout rlAlipay = (RelativeLayout)findViewById(R.id.get_cash_rl_alipay);
        rlAlipay.setOnClickListener(this);

        // 微信支付选项
        RelativeLayout rlWeipay = (RelativeLayout)findViewById(R.id.get_cash_rl_weipay);
        rlWeipay.setOnClickListener(this);

        alipaySelected = (ImageView)findViewById(R.id.get_cash_alipay_selected);
        weipaySelected = (ImageView)findViewById(R.id.get_cash_weipay_selected);

        // 提交按钮
        submitButton = (TextView)findViewById(R.id.get_cash_btn_submit);
        submitButton.setOnClickListener(this);
        // Must exist before loadData, since the load callback fills it through setters.
        payAccount = new PayAccount();
        // 绑定事件接收者
        EventBus.getDefault().register(this);
    }

    /*
     模块数据加载
     */
    private void loadData() {

        // The same timestamp is sent as "time" and is part of the signed string, so both must come
        // from this one value.
        long now = System.currentTimeMillis();
        String shopId = PrefsUtil.getString("shop_id");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("time", now + "");
        // The MAC input is the shop id, then the timestamp, then a fixed suffix, concatenated in
        // that order.
        String hashed = shopId + now + "MAC_SALT_PLACEHOLDER";
        params.put("mac", SignUtil.sign(hashed));
        MacSignedTask loadTask = new MacSignedTask(this, loadCallback, params);
        loadTask.execute();
    }

    /*
     提交提现
     */
    private void submitCash() {
        long now = System.currentTimeMillis();
        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String phone = PrefsUtil.getString("phone");
        String token = PrefsUtil.getString("token");
        // The same trimmed text that checkInput validated is sent as draw_amt.
        String amountText = amountEdit.getText().toString().trim();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mid", mid);
        params.put("shop_id", shopId);
        params.put("pay_id", payAccount.getPayId());
        params.put("draw_role", "3");
        params.put("role_id", shopId);
        params.put("role_phone", phone);
        params.put("draw_amt", amountText);
        params.put("draw_type", "1");
        params.put("draw_acct", payAccount.getAccount());
        params.put("draw_accname", payAccount.getAccountName());
        params.put("time", now + "");
        params.put("token", token);
        // The signed string concatenates the param values in insertion order, with the literals
        // "3" and "1" for draw_role and draw_type, then the fixed suffix. Any change to a sent
        // value needs the same change here, or the signature will not match.
        String format = mid + shopId + payAccount.getPayId() + "3"
                + shopId + phone + amountText + "1" + payAccount.getAccount() + payAccount.getAccountName() + now + token + "MAC_SALT_PLACEHOLDER";
        params.put("mac", SignUtil.sign(format));
        // Blocks repeat taps until submitCallback either re-enables the button or finishes the
        // activity.
        submitButton.setClickable(false);
        SubmitCashTask submitCashTask = new SubmitCashTask(this, submitCallback, params);
        submitCashTask.execute();

    }

    /*
     选择支付方式
     */
    private void selectPayType(int position) {
        // Hiding both first leaves at most one icon visible; a position other than 0 or 1 leaves
        // both hidden.
        hideSelectors();
        switch (position) {
            case 0:
                alipaySelected.setVisibility(View.VISIBLE);
                break;
            case 1:
                weipaySelected.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐藏选择支付方式图标
     */
    private void hideSelectors() {
        alipaySelected.setVisibility(View.GONE);
        weipaySelected.setVisibility(View.GONE);
    }

    /*
      提交前的检验
      @return 检验通过返回true
      rule: 不能为空 && 不能超过范围 && 最低范围
     */
    private boolean checkInput() {

        // pass stays false; each rejection shows a toast and returns it.
        boolean pass = false;
        String text = amountEdit.getText().toString().trim();
        // 提现账户审核状态
        if (payAccount != null && payAccount.getAuthStatus() == 0) {
            ToastUtil.show(this, "提现账号正在审核中");
            return pass;
        } else if (payAccount != null && payAccount.getAuthStatus() == 2) {
            ToastUtil.show(this, "提现账号审核失败");
            return pass;
        }

        // 输入不为空
        if (FormatUtils.isEmpty(text)) {
            ToastUtil.showRes(this, R.string.manager_get_cash_not_null);
            return pass;
        }
        // 格式转换
        double textD;
        try {
            // Text such as "abc" or "." throws and is rejected here.
            textD = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "输入格式有误");
            return pass;
        }

        // 是否在范围以内
        if (textD > availableAmount) {
            ToastUtil.showRes(this, R.string.manager_get_cash_format_error);
            return pass;
        } else if (textD < minAmount) {
            ToastUtil.show(this, "提现金额小于" + minAmount + "元");
            return pass;
        } else {
            return true;
        }
    }

    /**
     * 事件消息获取
     */
    public void onEventMainThread(Message2 msg) {
        // Only type 5 triggers a reload; other message types are ignored.
        int type = msg.getType();
        switch (type) {
            // 收到类型 5 的事件时刷新界面
            case 5:
                loadData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                // 提现记录
                IntentHelper.open(this, GetCashRecordActivity.class);
                break;
            case R.id.get_cash_getall:
                // 全部提现
                amountEdit.setText(availableAmount + "");
                break;
            case R.id.get_cash_rl_alipay:
                // 选择支付宝
                selectPayType(0);
                break;
            case R.id.get_cash_rl_weipay:
                // 选择微信支付
                selectPayType(1);
                break;
            case R.id.get_cash_btn_submit:
                // 提现
                if (checkInput()) {
                	if (payAccount == null) {
                		IntentHelper.open(this, MeAccountAlipayModify.class);
                	} else {
                        submitCash();
                	}
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same path as onCreate; loadCallback stops the
        // spinner.
        loadData();
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
        
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
		String inputText = s.toString();
		
        // 小数点后最多保留两位
        int indexOfPoint = inputText.indexOf(".");
        if (indexOfPoint >= 0) {
            // Example: for "12.345" the point is at index 2, and 6 - 2 - 1 = 3 digits follow, so
            // the character at index 5 is deleted, leaving "12.34". The delete edits s and fires
            // this listener again.
            if ((inputText.length() - indexOfPoint - 1) > 2) {
            	s.delete(indexOfPoint + 3, indexOfPoint + 4);
            }
        }
        
		// 计算扣除手续费后的实际到账金额
		double textD = 0;
    	// An empty field shows the net amount for the whole available balance.
    	if ("".equals(inputText)) {
            textD = availableAmount;
    	} else {
    		try {
                textD = Double.parseDouble(inputText);
            } catch (Exception e) {
                // Text that does not parse, such as ".", leaves the previous tip unchanged.
                return;
            } // 格式不对不管，等提交后tip
    	}
    	
        // Example: with rate 0.01 and input 100, the percentage shows as 1.0, and 100 * 0.99 is
        // formatted as 99.00, which is the part inside the braces.
        String rateTip = RATE_TIP + rate * 100D + FEE_TIP_MIDDLE  
        		+ String.format("%.2f", textD * (1.0 - rate)) + FEE_TIP_END;
        // Overwrites the minimum-amount text set by the load callback, so after typing this line
        // shows the fee instead.
        minAmountTip.setText(SpanTextBuilder.of(rateTip).delimiters("{}").highlightColor(0xFFFF3B3B).normalColor(0xFF999999).build());
        
	}

}
