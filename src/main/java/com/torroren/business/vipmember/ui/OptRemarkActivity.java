/*
 * Collects a free-text remark of up to 200 characters for the caller without contacting the
 * server. The "member_remark" extra pre-fills the editor, and a missing extra shows empty text.
 * Confirm returns the trimmed text to the caller under the same key with RESULT_OK.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.call.LengthLimitWatcher;

import app.util.FormatUtils;

public class OptRemarkActivity extends SimpleActivity {

    /**
     * Same string as the literal key the methods below use for both reading and returning the
     * remark.
     */
    public static final String memberRemarkKey = "member_remark";

    @BindView(R.id.me_feedback_content)
    public EditText etContent;
    @BindView(R.id.me_feedback_count_tip)
    public TextView tvCountTip;

    private void returnResult() {
        Intent intent = new Intent();
        // Trimming means a remark of only spaces comes back as an empty string.
        intent.putExtra("member_remark", etContent.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.bar_right)
    public void onViewClicked() { returnResult(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_feedback;
    }

    @Override
    public void initData() {
        initTitleBar("添加备注").setRightText("确定");
        // The watcher is attached before the text is set, so the preloaded remark also goes
        // through it.
        etContent.addTextChangedListener(new LengthLimitWatcher(200, tvCountTip));
        String remark = getIntent().getStringExtra("member_remark");
        etContent.setText(FormatUtils.nullToEmpty(remark));
        etContent.setSelection(etContent.getText().length());
    }

}
