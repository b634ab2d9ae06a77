/*
 * Confirmation screen opened after a custom template is submitted for review. Its back button
 * posts event 24 and closes. Its continue button opens a new add-template screen and closes. The
 * hardware back key instead opens SmsManagerActivity before closing.
 */
package com.torroren.business.manager.sms.ui;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.ResourceUtils;

public class SmsAddCustomSuccessActivity extends SimpleActivity {

    @Override
    public void initData() {
        initTitleBar("提交审核成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_sms_add_custom_success;
    }

    @OnClick({R.id.add_custom_success_back, R.id.add_custom_success_go_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_custom_success_back:
                // Posting event 24 before finish lets listeners close as well;
                // SmsCustomTemplateActivity finishes itself on that code.
                ResourceUtils.postEvent(24);
                finish();
                break;
            case R.id.add_custom_success_go_on:
                openActivity(SmsAddCustomTemplateActivity.class);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; repeat events from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            openActivity(SmsManagerActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
