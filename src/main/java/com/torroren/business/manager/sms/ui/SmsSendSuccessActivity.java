/*
 * Confirms that an SMS send or submission went through and shows how many messages remain. The
 * is_instant extra chooses between two title and tip texts, and the left extra supplies the
 * remaining count. Back, the title bar's left button and the continue button each open
 * SmsManagerActivity and finish this screen. The recharge button opens MallActivity with type 1
 * and keeps this screen on the stack.
 */
package com.torroren.business.manager.sms.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FormatUtils;
import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.me.mall.ui.MallActivity;

/**
 * 短信发送成功
 */
public class SmsSendSuccessActivity extends SimpleActivity {

    public static final String EXTRA_LEFT = "left";
    public static final String EXTRA_IS_INSTANT = "is_instant";

    @BindView(R.id.send_success_tip)
    public TextView tvTip;
    @BindView(R.id.send_success_left)
    public TextView tvLeft;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            openActivity(SmsManagerActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.send_success_recharge, R.id.send_success_go_on})
    public void onViewClicked(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.send_success_go_on:
                openActivity(SmsManagerActivity.class);
                finish();
                break;
            case R.id.send_success_recharge:
                intent = new Intent(this, MallActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_sms_send_success;
    }

    @Override
    public void initData() {
        // Defaults to false, so a missing extra takes the submitted branch.
        if (getIntent().getBooleanExtra(EXTRA_IS_INSTANT, false)) {
            setTitleText("发送成功");
            tvTip.setText("短信发送成功");
        } else {
            setTitleText("提交成功");
            tvTip.setText("短信提交成功");
        }
        titleBar.setLeftClickListener(view -> {
            openActivity(SmsManagerActivity.class);
            finish();
        });
        // The count is wrapped in braces for highlightPlaceholder; with left "120" the text
        // contains {120}, and a missing extra is concatenated as the text null.
        String content = "当前剩余{" + getIntent().getStringExtra(EXTRA_LEFT) + "}条短信";
        tvLeft.setText(FormatUtils.highlightPlaceholder(content, -42717, -6908266));
    }
}
