/*
 * Lets the user edit one text, either a service process (type 0) or, for any other type, a gift.
 * The type and starting text arrive as intent extras. Pressing the left bar button or the back key
 * calls submit. submit requires non-blank text only for type 0, then posts the text through
 * EventBus and closes the screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.event.Message2;

import com.torroren.business.R;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 编辑项目
 * 0 : 服务流程
 * 其他 : 赠品
 */
public class ManagerProjectAddEdit extends BaseActivity {

    private EditText contentInput;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_feedback);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        rightText.setVisibility(View.GONE);
        rightText.setText(R.string.ok);
        contentInput = (EditText) findViewById(R.id.me_feedback_content);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, so the service-process mode is the default.
        type = intent.getIntExtra("type", 0);
        String content = intent.getStringExtra("content");
        if (type == 0) {
            titleText.setText(R.string.manager_add_project_edit_service_process);
            contentInput.setHint(R.string.manager_add_project_edit_service_process_hint);
        } else {
            titleText.setText(R.string.manager_add_project_edit_gift);
            contentInput.setHint(R.string.manager_add_project_edit_gift_hint);
        }
        contentInput.setText(content);
    }

    /**
     * 验证项目流程名称
     */
    private boolean validateContent() {
        // Trimming makes whitespace-only input count as empty.
        String content = contentInput.getText().toString().trim();
        if (content == null || "".equals(content)) {
            ToastUtil.show(this, R.string.manager_add_project_service_process_not_null);
            return false;
        }
        return true;
    }

    private void submit() {
        // Only the service process is required; gift text may be left empty.
        if (type == 0) {
            if (!validateContent()) {
                return;
            }
        }
        // Posts a Message2 built with 6 and the untrimmed text. The activity closes only after
        // posting, so nothing is sent when validation fails and the screen stays open.
        Message2 messageData = new Message2(6);
        messageData.setContent(contentInput.getText().toString());
        EventBus.getDefault().post(messageData);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left:
                submit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back submits instead of leaving directly. The repeat check ignores the key's auto-repeat
        // while it is held, and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            submit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
