/*
 * Form screen that creates a recommendation reward from a name and a reward amount. Both buttons
 * of the submit bar validate the input, then send the pair through the reward API. The tapped
 * button's index sets keepAdding, which decides whether success clears the form for another entry
 * or closes the screen. The back key and the title-bar back both go through confirmExit, which
 * asks before discarding typed input.
 */
package com.torroren.business.manager.recommend.ui;

import android.view.KeyEvent;

import butterknife.BindView;

import app.api.recommend.RecommendRewardApi;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class RecommendAddActivity extends SimpleActivity {

    @BindView(R.id.recommend_add_el_name)
    public CustomEditLayout elName;

    @BindView(R.id.recommend_add_eu_reward)
    public CustomEditUnitLayout euReward;

    @BindView(R.id.recommend_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Read only in the success callback, so it must be set before submitRecommend runs. initData's
     * button handler does this.
     */
    public boolean keepAdding; // 是否继续添加，未点击提交按钮前默认false

    private void submitRecommend() {

        // throttleFirst keeps only the first emission in each one-second window of this stream.
        // The callback shows the result and, given this activity, can report request failures.
        ApiClient.createService(RecommendRewardApi.class)
                .addRecReward(elName.getContent(), euReward.getContent())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtil.showText("推荐提成添加成功");
                        // Event type 129 is the one RecommendManagerActivity listens for to reload
                        // its list and clear its search box.
                        ResourceUtils.postEvent(129);
                        // For "continue adding", both fields are emptied and focus returns to the
                        // name, so the screen stays open for the next entry.
                        if (keepAdding) {
                            elName.setContent("");
                            euReward.setContentText("");
                            elName.requestInputFocus();
                        } else {
                            finish();
                        }

                    }
                });
    }

    private boolean hasInput() {
        // Either field being non-empty counts as unsaved input, which triggers the discard prompt.
        return !elName.isContentEmpty() || !euReward.isContentEmpty();
    }

    // 校验输入
    private boolean validateInput() {

        if (elName.isContentEmpty()) {
            ToastUtil.showText("推荐名称不能为空");
            return false;
        }
        if (euReward.isContentEmpty()) {
            ToastUtil.showText("推荐提成不能为空");
            return false;
        }
        // A reward of just "." passes the empty check but is not a number, so it is rejected
        // separately.
        if (".".equals(euReward.getContent())) {
            ToastUtil.showText("推荐提成输入有误");
            return false;
        }
        // 校验通过
        return true;
    }

    // 有输入时提示是否放弃，否则直接关闭
    private void confirmExit() {

        if (!hasInput()) {
            finish();
            return;
        }
        // 有数据提示放弃
        DialogLauncher.showConfirmDialogWithButtons(this,
                "内容已发生变化，是否放弃编辑的内容？",
                "取消",
                "放弃",
                this::finish);    // 放弃
    }

    // 点击返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled. Key repeats from a held key fall through, so
        // the dialog is not opened several times.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

        initTitleBar("添加推荐提成")
                .setLeftClickListener(v -> confirmExit());

        tbSubmit.setOnButtonClickListener(index -> {

            if (!validateInput()) {
                return;
            }
            // Index 0 is the "keep adding" button. Any other index closes the screen after
            // success.
            keepAdding = index == 0;
            submitRecommend();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_recommend_add;
    }
}
