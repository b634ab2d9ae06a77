/*
 * Lets the user edit a piece of remark text and returns it to the caller. initData fills the
 * editor from intent extras: content, hint, max length and position. The right bar button saves.
 * The left bar button and the back key both go through a discard check, which asks for
 * confirmation only when the text differs from what was passed in. Saving returns the trimmed text
 * and the unchanged position with RESULT_OK.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.call.LengthLimitWatcher;

import app.util.DialogLauncher;
import app.util.FormatUtils;

/**
 * 备注页面
 */

public class RemarkActivity extends SimpleActivity implements View.OnClickListener {

    @BindView(R.id.me_feedback_content)
    public EditText etContent;
    @BindView(R.id.me_feedback_count_tip)
    public TextView tvTip;

    public int position; // 位置
    public String originalContent; // 原内容


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_feedback;
    }

    @Override
    public void initData() {
        initTitleBar("添加备注").setRightText("保存").setRightClickListener(this);

        // 限制输入文字数量
        int maxLength = getIntent().getIntExtra("max_length", 200);
        // Defaults to 200 characters when the caller passes no max_length; the watcher reports
        // against that limit in tvTip.
        etContent.addTextChangedListener(new LengthLimitWatcher(maxLength, tvTip));

        // 获取传进来的值
        position = getIntent().getIntExtra("position", 0);
        // A missing content extra becomes an empty string, so hasChanged compares against ""
        // rather than null.
        originalContent = FormatUtils.nullToEmpty(getIntent().getStringExtra("content"));
        etContent.setText(originalContent);
        etContent.setHint(FormatUtils.nullToEmpty(getIntent().getStringExtra("hint")));
        // Places the cursor after the pre-filled text.
        etContent.setSelection(etContent.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left: // 取消
                confirmDiscard();
                break;

            case R.id.bar_right: // 保存
                saveAndFinish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is intercepted; returning true stops the default finish,
        // so the discard check decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmDiscard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 输入的内容和原始内容比较是否发生变化
     */
    private boolean hasChanged() {
        String current = etContent.getText().toString();
        // The comparison is untrimmed: adding only trailing spaces counts as a change here,
        // although saveAndFinish trims them away.
        return !current.equals(originalContent);
    }

    private void confirmDiscard() {
        if (hasChanged()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", () -> finish());
        }
        else {
            finish();
        }
    }

    /**
     * 保存并提交
     */
    private void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("content", etContent.getText().toString().trim());
        // Position is echoed back unchanged so the caller can tell which item the remark belongs
        // to.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
