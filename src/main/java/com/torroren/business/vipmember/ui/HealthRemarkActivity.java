/*
 * Edits a member's health remark: the passed remark is shown for editing, and the title bar's
 * right button saves the trimmed text for member_id. On success the remark goes back to the caller
 * under health_remark with RESULT_OK and the screen closes. The back key and the left button ask
 * before discarding a change.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.call.LengthLimitWatcher;

import app.vipmember.VipMemberApi;

import java.util.concurrent.TimeUnit;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.FormatUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

/**
 * 编辑备注
 */
public class HealthRemarkActivity extends SimpleActivity {

    @BindView(R.id.me_feedback_content)
    public EditText etContent;
    @BindView(R.id.me_feedback_count_tip)
    public TextView tvCountTip;

    public String originalRemark;
    public String memberId;

    private long lastSubmitTime;

    /**
     * Compares the untrimmed text while the save trims it, so adding only a trailing space counts
     * as a change.
     */
    private boolean hasContentChanged() {
        String content = etContent.getText().toString();
        return !content.equals(originalRemark);
    }

    private void confirmExit() {
        boolean hasChange = hasContentChanged();
        if (hasChange) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    private void submitRemark() {
        // elapsedRealtime is not affected by wall-clock changes, and the != 0 check lets the very
        // first tap through.
        long now = SystemClock.elapsedRealtime();
        if (lastSubmitTime != 0 && now - lastSubmitTime < 1000) {
            return;
        }
        lastSubmitTime = now;
        String remark = etContent.getText().toString().trim();
        // throttleFirst adds a one-second window on the request stream on top of the time check
        // above.
        ApiClient.createService(VipMemberApi.class)
                .saveHealthMemo(memberId, remark)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Intent intent = new Intent();
                        intent.putExtra("health_remark", remark);
                        // The trimmed remark is returned, which can differ from what the editor
                        // showed.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_feedback;
    }

    @Override
    public void initData() {
        // No right click listener is set here; clicks on bar_right reach onViewClicked through the
        // view binding.
        initTitleBar("诊断备注").setRightText("确定").setLeftClickListener(v -> confirmExit());

        memberId = getIntent().getStringExtra("member_id");
        etContent.addTextChangedListener(new LengthLimitWatcher(200, tvCountTip));
        // nullToEmpty keeps originalRemark non-null for the comparison in hasContentChanged.
        originalRemark = FormatUtils.nullToEmpty(getIntent().getStringExtra("health_remark"));
        etContent.setText(originalRemark);
        etContent.setSelection(etContent.length());
    }

    @OnClick(R.id.bar_right)
    public void onViewClicked() {
        submitRemark();
    }
}
