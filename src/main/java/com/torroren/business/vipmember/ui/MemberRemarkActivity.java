/*
 * Edits a member's remark and saves it to the server. The text from the "member_remark" extra is
 * loaded into the editor and kept as originalRemark. Confirm sends the trimmed text, then returns
 * it to the caller with RESULT_OK. The title-bar back button and the hardware back key both go
 * through confirmExit, which asks before dropping changed text.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.call.LengthLimitWatcher;

import app.vipmember.VipMemberApi;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;
import app.util.DialogLauncher;

import java.util.concurrent.TimeUnit;

public class MemberRemarkActivity extends SimpleActivity {

    @BindView(R.id.me_feedback_content)
    public EditText etContent;
    @BindView(R.id.me_feedback_count_tip)
    public TextView tvCountTip;

    public String memberId;
    /**
     * The remark as received, used only to detect edits. It can be null when no extra was passed.
     */
    public String originalRemark;

    private boolean isContentChanged() {
        // The comparison uses the untrimmed text. Added trailing spaces count as a change, and
        // when originalRemark is null equals is false, so every exit asks for confirmation.
        return !etContent.getText().toString().equals(originalRemark);
    }

    private void confirmExit() {
        if (isContentChanged()) {
            // The "放弃" button finishes the screen through this::finish, while cancel leaves the
            // editor open.
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    private void saveRemark() {
        // The remark is trimmed before sending, and the same trimmed value is the one returned to
        // the caller.
        String remark = etContent.getText().toString().trim();
        ApiClient.createService(VipMemberApi.class)
                .modifyMemberMemo(memberId, remark)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Intent intent = new Intent();
                        intent.putExtra("member_remark", remark);
                        // The caller gets the saved text under "member_remark", the same key used
                        // to pass the original in.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @OnClick(R.id.bar_right)
    public void onViewClicked() { saveRemark(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_feedback;
    }

    @Override
    public void initData() {
        // Type 0, the default, is a member remark, and any other type is a walk-in customer
        // remark; only the title differs.
        if (getIntent().getIntExtra("type", 0) == 0) {
            initTitleBar("会员备注");
        } else {
            initTitleBar("散客备注");
        }
        titleBar.setRightText("确定").setLeftClickListener(view -> confirmExit());
        memberId = getIntent().getStringExtra("member_id");
        // The length watcher is added before setText, so it also sees the preloaded remark and can
        // update the counter for it.
        etContent.addTextChangedListener(new LengthLimitWatcher(200, tvCountTip));
        originalRemark = getIntent().getStringExtra("member_remark");
        etContent.setText(originalRemark);
        // The cursor is placed at the end of the preloaded text.
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press goes to confirmExit and is consumed. Repeat events from a held
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
