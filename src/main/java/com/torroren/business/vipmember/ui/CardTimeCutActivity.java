/*
 * Screen that deducts usage counts from a member card's projects. initData reads the card from the
 * "data" intent extra and derives limitType from the card type and its limit flags. That value
 * then drives the column headers, the remaining-count row, the project list adapter and the
 * optional verification-code area. The title bar's right button runs validateInput and then
 * submitCut, which posts the per-project counts, remark and code as JSON and, on success, posts
 * event 3003 and closes. The back key and the title bar's back button both go through confirmExit,
 * which asks for confirmation only when a remark or code has been typed.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.TimeCutProjectAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.vipmember.VipMemberApi;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import util.CodeCountDownTimer;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

/**
 * @desc 次数扣除 Activity
 */
public class CardTimeCutActivity extends SimpleActivity {

    @BindView(R.id.card_time_cut_left_label)
    public TextView tvLeftLabel;
    @BindView(R.id.card_time_cut_left)
    public TextView tvLeft;
    @BindView(R.id.card_time_cut_left_host)
    public AutoLinearLayout llLeftHost;
    @BindView(R.id.card_time_cut_project_column)
    public TextView tvProjectColumn;
    @BindView(R.id.card_time_cut_left_column)
    public TextView tvLeftColumn;
    @BindView(R.id.card_time_cut_list)
    public RecyclerView rvList;
    @BindView(R.id.card_time_cut_remark)
    public CustomSelectLayout slRemark;
    @BindView(R.id.card_time_cut_code)
    public EditText etCode;
    @BindView(R.id.card_time_cut_get_code)
    public TextView tvGetCode;
    @BindView(R.id.card_time_cut_code_tip)
    public TextView tvCodeTip;
    @BindView(R.id.card_time_cut_code_host)
    public AutoLinearLayout llCodeHost;

    public VipMemberCardList memberCard; // 会员卡信息

    /**
     * Set once in initData. Only 1 and 3 make validateInput cap the total deduction; for a course
     * card the value is copied straight from timesLimitRule.
     */
    public int limitType; // 类型 0、1:疗程卡(1 限制总次数) 2、3:期限卡(3 限制单日总次数)
    /**
     * Stored as text and parsed again on each validation; it also goes to the adapter.
     */
    public String remainTimes; // 剩余次数 (期限每日次数的时候使用 剩余每日总次数)

    /**
     * Created only for cards with isVerify set, so it stays null otherwise and onDestroy checks
     * for null.
     */
    public CodeCountDownTimer codeTimer;
    /**
     * Time of the last accepted submit in milliseconds; a second submit less than 1000 ms later is
     * ignored.
     */
    private long lastSubmitTime;
    public TimeCutProjectAdapter projectAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RemarkActivity is started for a result here (request code 0), so any OK result with
        // data is treated as the edited remark.
        if (resultCode == RESULT_OK && data != null) {
            slRemark.setContent(data.getStringExtra("content"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is intercepted; repeat events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 退出时 判断是否有改变内容
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bar_right, R.id.card_time_cut_remark, R.id.card_time_cut_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                if (validateInput()) {
                    // 校验输入无误 开始扣除次数
                    submitCut();
                }
                break;
            case R.id.card_time_cut_remark:
                // The current remark is passed in so the remark screen starts from it; the edited
                // text comes back through onActivityResult.
                Intent intent = new Intent(CardTimeCutActivity.this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                startActivityForResult(intent, 0);
                break;
            case R.id.card_time_cut_get_code: // 获取验证码
                // Disabled before the request so repeated taps cannot send more code requests; it
                // is re-enabled here only when the request fails.
                tvGetCode.setEnabled(false);
                ApiClient.createService(VipMemberApi.class)
                        .getConsumeCode(memberCard.memberId)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new BaseResultObserver<Object>() {
                            @Override
                            public void onSuccess(Object resp) {
                                // 设置不可点击
                                tvGetCode.setEnabled(false);
                                tvGetCode.setTextColor(ResourceUtils.getColor(R.color.four_level));
                                tvGetCode.setBackgroundResource(R.drawable.shape_round_gray_line_4);
                                // 开始计时
                                codeTimer.start();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                tvGetCode.setEnabled(true);
                                showToast(msg);
                            }
                        });
                break;
        }
    }

    // 返回 判断输入内容
    private void confirmExit() {
        // "放弃" finishes the screen; "取消" keeps the user on it.
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃次数扣除？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    // 是否有输入
    private boolean hasChanges() {
        // Only the remark and the code count as changes; counts typed into the project list do
        // not, so leaving with counts alone exits without a prompt.
        String remark = slRemark.getContent();
        String code = etCode.getText().toString();
        if (!"".equals(remark)) {
            return true;
        }
        if (!"".equals(code)) {
            return true;
        }
        return false;
    }

    // 校验输入内容
    private boolean validateInput() {
        // 数量大于 0
        double total = 0;
        // Counts are summed from the adapter's items, then formatted with formatTwoDecimal and
        // parsed back, so the checks below compare that formatted total rather than the raw
        // floating-point sum.
        for (CardPresentDetailSimple present : projectAdapter.getItems()) {
            total += FormatUtils.parseDoubleOrZero(present.count);
        }
        total = FormatUtils.parseDoubleOrZero(FormatUtils.formatTwoDecimal(total));
        if (total <= 0) {
            showToast("请输入要扣除的次数");
            return false;
        }
        // 限制总次数或单日总次数时 扣除总数不能大于剩余次数
        if (limitType == 1 && total > FormatUtils.parseDoubleOrZero(remainTimes)) {
            showToast("扣除次数大于总剩余次数");
            return false;
        }
        if (limitType == 3 && total > FormatUtils.parseDoubleOrZero(remainTimes)) {
            showToast("扣除次数大于单日总剩余次数");
            return false;
        }
        return true;
    }

    // 确定扣除
    private void submitCut() {
        long now = System.currentTimeMillis();
        // Guard against double taps that the click debounce lets through; the throttleFirst below
        // passes only the first emission in each one-second window.
        if (now - lastSubmitTime < 1000) return;
        lastSubmitTime = now;
        // The code is sent as typed, which is an empty string when no code field was used.
        ApiClient.createService(VipMemberApi.class)
                .deductCard(memberCard.cardId, buildProjectJson(), slRemark.getContent(), etCode.getText().toString())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Only success is handled here. Event 3003 is posted before finish so
                        // other screens can react to the deduction.
                        showToast("操作成功");
                        // 发送扣除成功事件
                        ResourceUtils.postEvent(3003);
                        finish();
                    }
                });
    }

    // 获取提交的JSON 项目列表
    private String buildProjectJson() {
        JSONArray array = new JSONArray();
        // Built from memberCard.cardProjectList, the same list handed to the adapter, not from
        // getItems().
        for (CardPresentDetailSimple present : memberCard.cardProjectList) {
            // 数量为0的不传
            if (FormatUtils.parseDoubleOrZero(present.count) > 0) {
                JSONObject object = new JSONObject();
                try {
                    object.put("subjectId", present.subjectId);
                    object.put("spendTimes", present.count);
                } catch (JSONException e) {
                    // If put fails, the object is still added to the array, possibly without both
                    // keys.
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        return array.toString();
    }

    @Override
    public void initData() {
        // 标题栏 返回时确认是否放弃
        initTitleBar("次数扣除").setRightText("确定").setLeftClickListener(view -> confirmExit());
        // 获取会员卡信息 缺少数据时关闭页面
        memberCard = (VipMemberCardList) getIntent().getSerializableExtra("data");
        // Finishing alone does not stop initData, so the return is needed to keep the code below
        // from dereferencing a null card or list.
        if (memberCard == null || memberCard.cardProjectList == null) {
            finish();
            return;
        }

        // Example: cardTypeIndex 1 with timesLimitRule 1 gives 1; any other type with isUseLimit
        // true gives 3, otherwise 2.
        limitType = 0;
        if (FormatUtils.cardTypeIndex(memberCard.cardType) == 1) {
            // 疗程卡
            limitType = memberCard.timesLimitRule;
        } else {
            // 期限卡
            limitType = memberCard.isUseLimit ? 3 : 2;
        }

        // 处理项目头
        tvProjectColumn.setText(limitType < 2 ? "疗程卡项目" : "期限卡项目");
        // 处理剩余次数栏
        tvLeftColumn.setVisibility(limitType == 0 ? View.VISIBLE : View.GONE);
        // 限制总次数或单日总次数时显示剩余次数
        llLeftHost.setVisibility(limitType == 1 || limitType == 3 ? View.VISIBLE : View.GONE);
        // 默认显示卡内剩余次数
        tvLeft.setText(FormatUtils.trimTrailingZero(memberCard.cardBalance));
        // The card balance is the default limit; type 3 replaces it with today's remaining total,
        // both for display and for validateInput.
        remainTimes = FormatUtils.trimTrailingZero(memberCard.cardBalance);
        if (limitType == 3) {
            // 期限每日总次数
            tvLeftLabel.setText("单日总次数剩余");
            // 设置每日剩余总次数
            remainTimes = FormatUtils.trimTrailingZero(memberCard.toDayRemainTimes);
            tvLeft.setText(remainTimes);
        }

        // 设置列表
        projectAdapter = new TimeCutProjectAdapter(memberCard.cardProjectList, limitType, remainTimes);
        rvList.setAdapter(projectAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // 是否显示验证码输入
        if (memberCard.isVerify) {
            // Counts down 60 seconds in 1-second ticks on tvGetCode; it starts only after a code
            // request succeeds.
            codeTimer = new CodeCountDownTimer(60 * 1000L, 1000L, tvGetCode, 1);
            // 显示区域
            llCodeHost.setVisibility(View.VISIBLE);
            tvCodeTip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from ticking against a destroyed screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_time_cut;
    }

}
