/*
 * Extends a member card's validity by a number of days, with an optional remark. initData takes a
 * VipMemberCardList from the "data" extra, closing if it is absent, shows the current end date and
 * registers the activity as the day field's text watcher. Each edit then previews the new end date
 * in afterTextChanged. The remark row opens RemarkActivity, whose result comes back in
 * onActivityResult, and the confirm button validates the days before submitPeriod. Back and the
 * title's left button go through confirmExit.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSelectLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.vipmember.VipMemberApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 延长有效期
 */
public class CardProlongPeriodActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.card_prolong_period_days)
    public EditText etDays;
    @BindView(R.id.card_prolong_period_remark)
    public CustomSelectLayout slRemark;
    @BindView(R.id.card_prolong_period_before)
    public TextView tvBefore;
    @BindView(R.id.card_prolong_period_after)
    public TextView tvAfter;

    /**
     * Set in initData; afterTextChanged and submitPeriod read it, which is why the watcher is
     * added only after the null check.
     */
    public VipMemberCardList memberCard;

    // 提交
    private void submitPeriod() {
        // Days are sent as the raw field text, so a negative value such as "-5" goes through
        // unchanged.
        ApiClient.createService(VipMemberApi.class)
                .modifyCardEffectiveDays(memberCard.cardId, etDays.getText().toString(), slRemark.getContent())
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object nothing) {
                        showToast("操作成功");
                        // Event 3006 is posted before the screen closes.
                        ResourceUtils.postEvent(3006);
                        finish();
                    }
                });
    }

    // 是否编辑过内容
    private boolean hasInput() {
        // There is no starting value to compare with, so any text in either field counts as input.
        if (!etDays.getText().toString().isEmpty()) {
            return true;
        }
        return !slRemark.isContentEmpty();
    }

    // 校验天数
    private boolean validateDays() {
        String days = etDays.getText().toString();
        if (days.isEmpty()) {
            showToast("延长天数不能为空");
            return false;
        }
        // Only empty text and a lone minus are rejected; every other text the field holds is
        // submitted.
        if ("-".equals(days)) {
            showToast("延长天数输入有误");
            return false;
        }
        return true;
    }

    // 退出，有输入时先确认
    private void confirmExit() {
        if (hasInput()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃延长有效期？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // 减号只能在第一位
        int length = content.length();
        // A minus typed after other characters is removed, so it can only stay in front; e.g. "5-"
        // becomes "5". Deleting from the Editable runs this watcher again on the shortened text,
        // and the return skips the stale pass.
        if (length > 1 && content.endsWith("-")) {
            s.delete(length - 1, length);
            return;
        }
        // 计算时间
        String days = s.toString();
        // Cleared field shows "-" instead of a date.
        if ("".equals(days)) {
            tvAfter.setText("-");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // For a card still running, the base is today plus its remaining days, e.g. 10 left and
        // input 30 gives today + 40. An expired card starts from today, so input 30 gives today +
        // 30.
        if (!memberCard.isExpired) {    // 如果未过期，以现在的结束时间为基础
            calendar.add(Calendar.DAY_OF_YEAR, memberCard.cardRestDay);
        }
        calendar.add(Calendar.DAY_OF_YEAR, FormatUtils.parseIntOrZero(days));
        tvAfter.setText(FormatUtils.formatDate(calendar.getTimeInMillis()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or an empty result keeps the current remark.
        if (resultCode == RESULT_OK && data != null) {
            slRemark.setContent(data.getStringExtra("content"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bar_right, R.id.card_prolong_period_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                // Submits only when validateDays passes; it shows its own toast on failure.
                if (!validateDays()) break;
                submitPeriod();
                break;
            case R.id.card_prolong_period_remark:
                // Passes the current remark for editing; onActivityResult does not check the
                // request code 0.
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                startActivityForResult(intent, 0);
        }
    }

    @Override
    public void initData() {
        // The right text is set here, but its click reaches onViewClicked through the binding's
        // bar_right listener.
        initTitleBar("延长有效期").setRightText("确定").setLeftClickListener(view -> confirmExit());
        memberCard = (VipMemberCardList) getIntent().getSerializableExtra("data");
        if (memberCard == null) {
            finish();
            return;
        }
        // The preview only starts updating once the card is known.
        etDays.addTextChangedListener(this);
        tvBefore.setText(FormatUtils.formatDate(memberCard.cardEndTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_prolong_period;
    }
}
