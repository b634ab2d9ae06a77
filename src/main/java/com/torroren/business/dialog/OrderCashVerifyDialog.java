/*
 * Non-cancelable dialog that collects a four-character SMS code for a member before a cash
 * checkout. onCreateView reads the member from the arguments and immediately requests a code. A
 * successful request disables the resend view and starts a 30-second CodeCountDownTimer, which
 * relabels it each second and re-enables it at the end. Submit only validates the code and
 * forwards it to OnCodeSubmitListener, leaving the dialog open, while cancel hides rather than
 * dismisses. The host can call updateMember to swap the member and re-send the code, and
 * isViewCreated tells onStart whether to keep the dialog visible.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * 现金结账短信验证码Dialog
 *
 */
public class OrderCashVerifyDialog extends DialogFragment implements View.OnClickListener {
    public static final String KEY_VERIFY_TIME = "verifyTime";
    public static final String KEY_MEMBER_ID = "memberId";
    public static final String KEY_MEMBER_NAME = "memberName";
    public static final String KEY_MEMBER_PHONE = "memberPhone";
    public OnCodeSubmitListener listener;
    public EditText codeEdit;
    public String memberId;
    public String memberName;
    public String memberPhone;
    public TextView nameView,phoneView,promptView,codeView;
    public CodeCountDownTimer countDownTimer;

    /**
     * Set true at the end of onCreateView and cleared by the first onStart after it, so any later
     * onStart without a new view hides the dialog.
     */
    public boolean isViewCreated;//是否执行到onCreateView方法
    private void loadArguments() {
        if (getArguments() != null) {
            memberId = getArguments().getString(KEY_MEMBER_ID);
            memberName = getArguments().getString(KEY_MEMBER_NAME);
            memberPhone= getArguments().getString(KEY_MEMBER_PHONE);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.dialog_opt_cancel:
                 // hide keeps the view alive, so onDestroyView does not run and a running
                 // countdown keeps going.
                 getDialog().hide();
                break;
            case R.id.dialog_opt_submit:
                //提交验证码
                if(listener!=null){
                    // Rejects blank input and anything not exactly four characters long, such as
                    // "123" or "12345". A valid code does not dismiss the dialog, so closing it is
                    // left to the listener or the host.
                    if(FormatUtils.isBlank(codeEdit.getText().toString())||codeEdit.getText().toString().length()!=4){
                        ToastUtil.showText("短信验证码错误");
                        return;
                    }else{
                        listener.onCodeSubmit(codeEdit.getText().toString());
                    }
                }
                break;
            case R.id.dialog_order_cash_tv_code:
                sendVerifyCode();
                break;
            case R.id.dialog_order_cash_tv_tip:
                // Tapping the tip only reveals the prompt; nothing in this class hides it again.
                promptView.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dp2px(12));
        // The second background outlines the code area with a 1dp border in the five_level colour
        // and 4dp corners.
        GradientDrawable bg1 = new GradientDrawable();
        bg1.setColor(Color.WHITE);
        bg1.setStroke(DensityUtil.dp2px(1), ResourceUtils.getColor(R.color.five_level));
        bg1.setCornerRadius(DensityUtil.dp2px(4));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_order_cash_verify, container, false);
        root.findViewById(R.id.dialog_order_cash_ll_host).setBackgroundDrawable(bg);
        root.findViewById(R.id.dialog_order_cash_ll_code).setBackgroundDrawable(bg1);
        root.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        root.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        root.findViewById(R.id.dialog_order_cash_tv_tip).setOnClickListener(this);
        codeView = (TextView) root.findViewById(R.id.dialog_order_cash_tv_code);
        codeEdit = (EditText) root.findViewById(R.id.dialog_order_cash_et_code);
        promptView= (TextView) root.findViewById(R.id.dialog_order_cash_tv_prompt);
        nameView=(TextView) root.findViewById(R.id.dialog_order_cash_tv_name);
        phoneView=(TextView) root.findViewById(R.id.dialog_order_cash_tv_phone);
        codeView.setOnClickListener(this);
        // Thirty seconds at one-second ticks. The timer must exist before the sendVerifyCode call
        // below, because its success callback starts it.
        countDownTimer=new CodeCountDownTimer(30000,1000);
        nameView.setText("请输入会员 "+memberName);
        phoneView.setText(memberPhone+"收到的验证码");
        // Back and outside taps do not close the dialog; only the cancel button hides it.
        setCancelable(false);
        //默认发送验证码
        sendVerifyCode();
        isViewCreated = true;
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from writing into views of the destroyed layout.
        if (null!=countDownTimer){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isViewCreated) {
            isViewCreated = false;
        } else {
            //隐藏界面
            getDialog().hide();
        }
        // Wrap-content size at the top of the screen. The transparent window background lets the
        // white rounded host drawable show its corners.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //window的位置
            window.setGravity(Gravity.TOP);
            //window背景透明
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * 发送验证码服务
     */

    private void sendVerifyCode(){
        // Requests a code for the current memberId. Only onSuccess is overridden here; it focuses
        // the code field, greys the resend view and starts the countdown.
        ApiClient.createService(OrderApi.class)
                .getConsumeCode(memberId)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object model) {
                        ToastUtil.showText("发送成功");
                        ResourceUtils.showKeyboard(codeEdit);
                        codeView.setEnabled(false);
                        codeView.setTextColor(getResources().getColor(R.color.four_level));
                        countDownTimer.start();
                    }
                });
    }
    //供外部调用，更新会员信息
    public void updateMember(String id,String name,String phone){
        // Names are always stored, and they are shown once the view exists. A re-send happens only
        // when the view exists, an id was already known and the new id differs; in that case the
        // running countdown is cancelled and the resend view reset first. Before onCreateView only
        // the fields change, and loadArguments there overwrites them when arguments are present.
        memberName=name;
        memberPhone=phone;
        if (null!=nameView){
            nameView.setText("请输入会员 "+name);
            phoneView.setText(phone+"收到的验证码");
            if (null!=this.memberId){
                if (!memberId.equals(id)){
                    memberId=id;
                    countDownTimer.cancel();
                    codeView.setEnabled(true);
                    codeView.setText("发送验证码");
                    codeView.setTextColor(ResourceUtils.getColor(R.color.blue));
                    sendVerifyCode();
                }
            }
        }
        memberId=id;
    }
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left through the login_wait_temp format; for example, 29400 ms
            // remaining shows 29.
            codeView.setText(getString(R.string.login_wait_temp,millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enabling the view lets a tap call sendVerifyCode again.
            codeView.setText("重新获取");
            codeView.setEnabled(true);
            codeView.setTextColor(getResources().getColor(R.color.two_level));
        }
    }

    public void setListener(OnCodeSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnCodeSubmitListener {
        /**
         * 提交输入的验证码
         */
        void onCodeSubmit(String code);
    }
}
