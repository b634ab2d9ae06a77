/*
 * Detail screen that edits or deletes an existing recommendation reward. It reuses the add-screen
 * layout, shows the delete text and hides the two-button bar. The item passed under "manage_item"
 * fills the fields. The title-bar "提交" validates and sends the edit through the presenter, and
 * delete asks for confirmation first. Each presenter success callback posts event 129 and closes
 * the screen. Exiting compares the fields with the original item and asks before discarding
 * changes.
 */
package com.torroren.business.manager.recommend.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.frame.PresenterActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import app.recommend.RecommendContract;
import app.recommend.RecommendPresenterImpl;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class RecommendInfoActivity extends PresenterActivity<RecommendContract.RecommendPresenter>
                                    implements RecommendContract.RecommendView {

    @BindView(R.id.recommend_add_el_name)
    public CustomEditLayout elName;

    @BindView(R.id.recommend_add_eu_reward)
    public CustomEditUnitLayout euReward;

    @BindView(R.id.recommend_add_tv_delete)
    public TextView tvDelete;

    @BindView(R.id.recommend_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Set from the intent in initData. Every later use of recRewardId and the original values
     * depends on that having succeeded.
     */
    public RecommendManager recommendManager;

    // 校验输入
    private boolean validateInput() {

        if (elName.isContentEmpty()) {
            showToast("推荐名称不能为空");
            return false;
        }
        if (euReward.isContentEmpty()) {
            showToast("推荐提成不能为空");
            return false;
        }
        // A bare "." is not empty but cannot be a reward, so it gets its own error.
        if (".".equals(euReward.getContent())) {
            showToast("推荐提成输入有误");
            return false;
        }
        // 校验通过
        return true;
    }

    // 内容有更改时提示是否放弃，否则直接关闭
    private void confirmExit() {

        if (!hasChanges()) {
            finish();
            return;
        }
        // 有更改提示放弃
        DialogLauncher.showConfirmDialogWithButtons(this,
                "内容已发生变化，是否放弃编辑的内容？",
                "取消",
                "放弃",
                this::finish);    // 放弃
    }

    // 提交更改
    private void submitEdit() {
        // The edit keeps the original item's id and sends the current field contents. The
        // presenter reports back through onSubmitSuccess.
        String recRewardId = recommendManager.recRewardId;
        presenter.submitRecommend(recRewardId, elName.getContent(), euReward.getContent());
    }

    // 点击删除或提交按钮
    @OnClick({ R.id.bar_right, R.id.recommend_add_tv_delete})
    public void onViewClicked(View view) {

        // One handler serves both clicks. The binding class attaches it to the delete text and to
        // the title bar's right button.
        switch (view.getId()) {
            case R.id.recommend_add_tv_delete:
                // Deletion runs only after the user confirms in the dialog, and it uses the id of
                // the item that opened the screen.
                DialogLauncher.showConfirmDialog(this, "确定删除该推荐提成？",
                        () -> presenter.deleteRecommend(recommendManager.recRewardId));
                break;

            case R.id.bar_right:
                // An invalid form only shows a toast and sends nothing.
                if (validateInput()) {
                    submitEdit();
                }
                break;
        }
    }

    // 编辑：校验是否更改内容
    private boolean hasChanges() {

        // 推荐名称
        if (!elName.getContent().equals(recommendManager.recRewardName)) {
            // The name is compared as text, so any edit, including whitespace, counts as a change.
            return true;
        }
        // 推荐提成
        return euReward.getDoubleValue()
                != FormatUtils.parseDoubleOrZero(recommendManager.recReward);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("编辑推荐提成成功");
        // Event 129 makes the list screen reload, so the edited or deleted item shows up there.
        ResourceUtils.postEvent(129);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除推荐提成成功");
        ResourceUtils.postEvent(129);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

        initTitleBar("推荐提成详情")
                .setRightText("提交")
                .setLeftClickListener(v -> confirmExit());

        // The shared layout is switched to edit mode. The delete text is shown, and the submit bar
        // is hidden in favour of the title-bar button.
        tvDelete.setVisibility(View.VISIBLE);
        tbSubmit.setVisibility(View.GONE);

        // The item must have been put into the intent as a Serializable extra under this key. The
        // list screen does this on a row tap.
        recommendManager = (RecommendManager) getIntent().getSerializableExtra("manage_item");
        // Without an item there is nothing to edit, so the screen closes before any field is
        // filled.
        if (recommendManager == null) {
            finish();
            return;
        }
        elName.setContent(recommendManager.recRewardName);
        // The fields start from the stored values, so hasChanges reports false until the user
        // edits them.
        euReward.setContentText(recommendManager.recReward);
    }

    @Override
    public RecommendContract.RecommendPresenter createPresenter() {
        return new RecommendPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_recommend_add;
    }
}
