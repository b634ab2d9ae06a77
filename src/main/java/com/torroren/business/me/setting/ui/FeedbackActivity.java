/*
 * Collects a feedback message. The title bar's right-side submit action sends the typed text and
 * the app's version name through the common API, unless the text is blank. A text watcher keeps a
 * label up to date with the characters remaining out of 200.
 */
package com.torroren.business.me.setting.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import feedback.FeedbackObserver;

import app.adapter.ResponseTransformer;
import app.net.common.CommonApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class FeedbackActivity extends SimpleActivity {

    @BindView(R.id.activity_feedback_et_content)
    public EditText etContent;
    @BindView(R.id.activity_feedback_tv_prompt)
    public TextView tvPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        setTitleText("意见反馈").setRightText("提交").setRightClickListener(view -> {
            String content = etContent.getText().toString();
            // Blank input stops here with a toast, and no request is made.
            if (FormatUtils.isBlank(content)) {
                showToast("意见不能为空");
                return;
            }

            ApiClient.createService(CommonApi.class).addFeedback(3, content, ResourceUtils.getPackageInfo().versionName)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new FeedbackObserver(this, this));
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is 200 minus the current length, so 37 characters shows 163.
                // Only this callback does work; the other two exist because the interface requires
                // them.
                tvPrompt.setText("*还可输入" + (200 - s.toString().length()) + "字");
            }
        });
    }

}
