/*
 * Shows an existing project's details, lets the user edit a few of them, and sends the full record
 * back to the server. The project id comes from the launching intent. The presenter built from
 * that id loads the record into onDataLoaded, which fills every field and locks most of them,
 * while initData separately fetches the technician list to seed notSelectedTechs. The clock count,
 * the three commissions and the technician selection stay editable, and the technician screen's
 * result replaces the id strings and the unselected set. Leaving while content is shown asks for
 * confirmation when isModified reports changes; the title bar's right button validates the input
 * and then submits.
 */
package com.torroren.business.manager.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryTechWrapper;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.bean.ProjectTechWrapper;
import com.torroren.business.bean.ShopProject;
import com.torroren.business.dialog.TypeDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomLabelLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import project2.ProjectApi;

import presenter.ProjectAddContract;
import presenter.ProjectAddPresenter;

/**
 * Loads a ShopProject through the ProjectAddContract presenter and reads the inherited state and
 * data fields for exit handling and the clock options.
 */
public class ProjectChainInfoActivity extends LoadActivity<ProjectAddContract.Presenter, ShopProject>
        implements ProjectAddContract.View {

    // 跳转至"员工列表"界面
    public static final int REQUEST_TECH = 100;

    // *************************************** 第一部分 ***************************************
    @BindView(R.id.project_chain_info_no)
    public CustomLabelLayout llNo;
    @BindView(R.id.project_chain_info_name)
    public CustomWrapHeightEditLayout elName;
    @BindView(R.id.project_chain_info_category)
    public CustomLabelLayout llCategory;
    @BindView(R.id.project_chain_info_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.project_chain_info_whole_price)
    public TextView tvWholePrice;
    @BindView(R.id.project_chain_info_during)
    public CustomEditUnitLayout euDuring;
    @BindView(R.id.project_chain_info_whole_during)
    public TextView tvWholeDuring;
    @BindView(R.id.project_chain_info_tech)
    public CustomSelectLayout slTech;
    @BindView(R.id.project_chain_info_image)
    public CustomImageLayout ilPic;
    @BindView(R.id.project_chain_info_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.project_chain_info_line)
    public View line;
    @BindView(R.id.project_chain_info_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.project_chain_info_effect)
    public CustomTagLayout tlEffect;
    @BindView(R.id.project_chain_info_process)
    public CustomLabelLayout llProcess;
    @BindView(R.id.project_chain_info_gift)
    public CustomLabelLayout llGift;
    @BindView(R.id.project_chain_info_clock)
    public CustomSelectLayout slClock;
    @BindView(R.id.project_chain_info_turn)
    public CustomEditUnitLayout euTurn;
    @BindView(R.id.project_chain_info_whole_turn)
    public TextView tvWholeTurn;
    @BindView(R.id.project_chain_info_point)
    public CustomEditUnitLayout euPoint;
    @BindView(R.id.project_chain_info_whole_point)
    public TextView tvWholePoint;
    @BindView(R.id.project_chain_info_add)
    public CustomEditUnitLayout euAdd;
    @BindView(R.id.project_chain_info_whole_add)
    public TextView tvWholeAdd;
    @BindView(R.id.project_chain_info_seek)
    public CustomSeekBar seek;
    @BindView(R.id.project_chain_info_on_site)
    public CustomLabelLayout llSite;
    @BindView(R.id.project_chain_info_discount)
    public CustomSwitchLayout slDiscount;
    @BindView(R.id.project_chain_info_open)
    public CustomSwitchLayout slOpen;
    @BindView(R.id.project_chain_info_ci)
    public CustomSwitchLayout slCi;
    // *************************************** 参数部分 ***************************************
    public String projectId;                        // 项目 ID
    public String categoryId;                       // 项目类别 id
    public String doorStoreType;                    // 配送方式
    /**
     * Comma-separated ids from the technician screen. The value stays empty until that screen
     * returns OK, becomes null if the extra is missing there, and is sent as is on submit.
     */
    public String ableTechIds = "";
    /**
     * Comma-separated ids of technicians left unselected; when the technician screen returns, it
     * is also split into notSelectedTechs.
     */
    public String disableTechIds = "";
    /**
     * Taken from the loaded project so it can be shown in the tutorial screen and serialized again
     * on submit.
     */
    public ArrayList<ImageText> articleList;        // 图文教程
    public ArrayList<String> signNames;             // 项目标签
    public ProjectManager project;                  // 详情

    // *************************************** 第一步 ***************************************
    /**
     * Step 1
     * 设置当前界面布局
     *
     * @return int LayoutId
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_chain_info;
    }

    /**
     * Step 2
     * 设置当前界面 Presenter
     *
     * @return ProjectAddContract.Presenter
     */
    @Override
    public ProjectAddContract.Presenter createPresenter() {
        // projectId is read here, before the presenter exists, and is reused by the technician
        // request, the technician screen and submit.
        projectId = getIntent().getStringExtra("project_id");
        return new ProjectAddPresenter(projectId);
    }

    /**
     * A single handler serves the title bar's right button and the three clickable rows, chosen by
     * view id.
     */
    @OnClick({R.id.bar_right, R.id.project_chain_info_clock,
            R.id.project_chain_info_image_text, R.id.project_chain_info_tech})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                if (checkInputs())
                    submit();
                break;
            case R.id.project_chain_info_clock:
                // The clock count options are 1 or 0. Child projects (non-zero parent id) replace
                // the first option with 0.5. The dialog returns an index, so picking index 0 on a
                // child project writes 0.5.
                final String[] clock = new String[]{"1", "0"};
                if (data.shopProject.parentProjectId != 0)
                    clock[0] = "0.5";
                DialogLauncher.showTypeDialog(this, "计钟数", clock, slClock.getContent(),
                        (TypeDialog.OnSelectListener) n -> slClock.setContent(clock[n]));
                break;
            case R.id.project_chain_info_image_text:
                Intent image = new Intent(this, ImageTextDisplayActivity.class);
                // Passes the loaded tutorial list for display only; this screen is not started for
                // a result.
                image.putExtra("data", articleList);
                startActivity(image);
                break;
            case R.id.project_chain_info_tech:
                Intent skip = new Intent(this, TechListActivity.class);
                skip.putExtra("project_id", projectId);
                // The unselected map goes along so the list screen starts from the current
                // selection; its answer comes back in onActivityResult under REQUEST_TECH.
                skip.putExtra("not_select", notSelectedTechs);
                startActivityForResult(skip, REQUEST_TECH);
                break;
        }
    }

    /**
     * 检查用户输入
     *
     * @return boolean
     */
    private boolean checkInputs() {
        // Rejects a commission that is only a decimal point: "." fails, while "0.5" or an empty
        // value passes. The fields are checked in turn, and the first failure shows its toast and
        // stops the check.
        if (".".equals(euTurn.getContent())) {
            showToast("轮钟提成输入有误");
            return false;
        }
        if (".".equals(euPoint.getContent())) {
            showToast("点钟提成输入有误");
            return false;
        }
        if (".".equals(euAdd.getContent())) {
            showToast("加钟提成输入有误");
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // 设置标题
        initTitleBar("项目详情").setLeftClickListener(v -> {
            // The back arrow follows the same rule as the hardware back key in onKeyDown: it asks
            // for confirmation only when content is on screen, and otherwise closes at once.
            if (state == STATE_CONTENT)
                confirmExit();
            else
                finish();
        });
        // Started here, apart from the presenter's load, so the two requests may finish in either
        // order.
        loadNotSelectedTechs();
    }

    // *************************************** 第二步 ***************************************
    public HashMap<String, Boolean> notSelectedTechs = new HashMap<>();  // 不选技师ID

    /**
     * 加载未选中的技师
     */
    private void loadNotSelectedTechs() {
        // Fetches the project's technicians grouped by category and records each one that is not
        // marked selected; only the success path is handled here.
        ApiClient.createService(ProjectApi.class)
                .getTechList(projectId)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<ProjectTechWrapper>() {
                    @Override
                    public void onSuccess(ProjectTechWrapper wrapper) {
                        // A null wrapper, list or per-category technician list is skipped rather
                        // than treated as an error, which leaves the map empty or partial.
                        if (wrapper != null && wrapper.dataList != null)
                            for (CategoryTechWrapper l : wrapper.dataList) {
                                if (l.techList != null)
                                    for (ProjectTech t : l.techList) {
                                        // Only unselected ids are stored, each mapped to true, so
                                        // an id repeated across categories collapses to one key.
                                        if (!t.isSelected)
                                            notSelectedTechs.put(t.techId, true);
                                    }
                            }
                    }
                });
    }

    // *************************************** 第三步 ***************************************
    @Override
    public void onDataLoaded(ShopProject bean) {
        // Without a project body there is nothing to show, so the screen closes.
        if (bean == null || bean.shopProject == null) {
            finish();
            return;
        }
        // The submit label is shown only once a project has loaded.
        titleBar.setRightText("提交");
        // 基础信息
        this.project = bean.shopProject;
        // A non-zero parent id marks a child project. Child projects lock the technician row and
        // show the parent's whole-clock price, duration and commissions next to their own values.
        boolean isChild = this.project.parentProjectId != 0;
        llNo.setContent(project.projectNo);
        // 项目名称
        elName.setValue(project.projectName);
        elName.showContent();
        // 项目类别
        categoryId = "" + project.categoryId;
        llCategory.setContent(project.categoryName);
        // 项目价格
        euPrice.setContentText(project.projectPrice);
        euPrice.showDisplayMode();
        // 项目时长
        euDuring.setContentText("" + project.projectDuring);
        euDuring.showDisplayMode();
        // 可做
        slTech.setLabel("可做" + PrefsUtil.getTechTitle());
        // Zero technicians shows an empty value instead of a count.
        slTech.setContent(project.canDoTechNum == 0 ? "" : "已添加" + project.canDoTechNum + "个");
        if (isChild) {
            slTech.disable();
            tvWholePrice.setVisibility(View.VISIBLE);
            tvWholeDuring.setVisibility(View.VISIBLE);
            // The parent's value is wrapped in braces and passed with two ARGB colors to
            // highlightPlaceholder; for example, a parent price of 120 gives the text 整个钟{120}元.
            String price1 = "整个钟{" + project.parentInfo.projectPrice + "}元";
            tvWholePrice.setText(FormatUtils.highlightPlaceholder(price1, 0xFFF15A24, 0xFF969696));
            String during1 = "整个钟{" + project.parentInfo.projectDuring + "}分钟";
            tvWholeDuring.setText(FormatUtils.highlightPlaceholder(during1, 0xFFF15A24, 0xFF969696));
        }
        // A null logo becomes empty, so the cover is hidden instead of loaded; when the cover is
        // shown, it cannot be edited.
        String logo = FormatUtils.nullToEmpty(project.projectLogo);
        // 项目封面图片
        if ("".equals(logo)) {
            ilPic.setVisibility(View.GONE);
        } else {
            ilPic.setVisibility(View.VISIBLE);
            ilPic.setImageUrl(logo);
            ilPic.disableEditing();
        }
        // 项目视频
        if (FormatUtils.isBlank(project.videoUrl)) {
            vlVideo.setVisibility(View.GONE);
        } else {
            vlVideo.setVisibility(View.VISIBLE);
            vlVideo.setVideo(project.videoUrl, project.videoScreenUrl);
            vlVideo.hideDelete();
        }
        // 图文教程
        articleList = project.articleList;
        // Null and empty tutorial lists both hide the row.
        if (articleList == null || articleList.size() == 0) {
            slImageText.setVisibility(View.GONE);
        } else {
            // The divider line is made visible only when tutorials exist but there is no video.
            if (FormatUtils.isBlank(project.videoUrl))
                line.setVisibility(View.VISIBLE);
            slImageText.setVisibility(View.VISIBLE);
            slImageText.setContent(FormatUtils.imageTextSummary(articleList));
        }
        // 标签
        signNames = project.signNames;
        if (signNames == null || signNames.size() == 0) {
            tlEffect.setVisibility(View.GONE);
        } else {
            tlEffect.setVisibility(View.VISIBLE);
            tlEffect.setTags(signNames);
            tlEffect.hideGoTo();
        }
        // 服务工序
        llProcess.setContent(project.serviceProcess);
        // 服务赠品
        llGift.setContent(project.freebie);
        // 计钟数
        slClock.setContent(FormatUtils.trimTrailingZero(FormatUtils.nullToEmpty(project.countClock)));
        // 工资提成
        euTurn.setContentText("" + project.turnReward);
        euPoint.setContentText("" + project.pointReward);
        euAdd.setContentText("" + project.addReward);
        // The commission hints use the same braced format as the price and duration hints above.
        if (isChild) {
            tvWholeTurn.setVisibility(View.VISIBLE);
            tvWholePoint.setVisibility(View.VISIBLE);
            tvWholeAdd.setVisibility(View.VISIBLE);
            String turn = "整个钟{" + project.parentInfo.turnReward + "}元";
            tvWholeTurn.setText(FormatUtils.highlightPlaceholder(turn, 0xFFF15A24, 0xFF969696));
            String point = "整个钟{" + project.parentInfo.pointReward + "}元";
            tvWholePoint.setText(FormatUtils.highlightPlaceholder(point, 0xFFF15A24, 0xFF969696));
            String add = "整个钟{" + project.parentInfo.addReward + "}元";
            tvWholeAdd.setText(FormatUtils.highlightPlaceholder(add, 0xFFF15A24, 0xFF969696));
        }
        // 销量
        seek.setProgress(project.fictitiousNum);
        seek.disable();
        // 配送方式
        doorStoreType = FormatUtils.nullToEmpty(project.doorStoreType);
        llSite.setContent(FormatUtils.deliveryWayText(doorStoreType));
        // 折扣项目
        slDiscount.setChecked(project.isDiscount);
        slDiscount.disable();
        // 是否开放
        slOpen.setChecked(project.isOpen);
        slOpen.disable();
        // 次卡专用
        slCi.setChecked(project.isTimescard);
        slCi.disable();
    }

    /**
     * 返回键点击事件
     *
     * @param keyCode int
     * @param event   KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key neither repeats the dialog nor
        // finishes twice; returning true stops the default back behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT)
                confirmExit();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 内容有变化时确认是否放弃编辑，否则直接退出
     */
    private void confirmExit() {
        // isModified compares only the three commissions and the clock count with the loaded
        // project, so a changed technician selection alone closes without asking.
        if (isModified())
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃", this::finish);
        else
            finish();
    }

    /**
     * 从"员工选择界面"返回
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel, or a missing intent leaves the current selection as it
        // is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TECH && data != null) {
            int count = data.getIntExtra("count", 0);
            // A missing count reads as 0 and clears the row text.
            if (count > 0)
                slTech.setContent("已添加" + count + "个");
            else
                slTech.setContent("");
            ableTechIds = data.getStringExtra("able");
            disableTechIds = data.getStringExtra("disable");
            // When a disable list comes back, the map is rebuilt from it rather than merged, and
            // empty pieces are skipped; for example, "12,,15" yields the keys 12 and 15.
            if (disableTechIds != null) {
                String[] t = disableTechIds.split(",");
                notSelectedTechs.clear();
                for (String s : t)
                    if (!"".equals(s))
                        notSelectedTechs.put(s, true);
            }
        }
    }

    /**
     * 提交用户数据
     */
    private void submit() {
        // Sends every field, including the locked and unchanged ones, so the server receives the
        // whole record.
        ApiClient.createService(ProjectApi.class)
                .updateProject(
                        projectId,
                        llNo.getContentText(),
                        elName.getText(),
                        categoryId,
                        euPrice.getContent(),
                        euDuring.getContent(),
                        ableTechIds,
                        disableTechIds,
                        ilPic.getImageUrl(),
                        vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(),
                        FormatUtils.imageTextJson(articleList),
                        FormatUtils.toJsonStringArray(signNames),
                        llProcess.getContentText(),
                        llGift.getContentText(),
                        slClock.getContent(),
                        euTurn.getContent(),
                        euPoint.getContent(),
                        euAdd.getContent(),
                        seek.getProgress(),
                        doorStoreType,
                        slDiscount.isChecked(),
                        slOpen.isChecked(),
                        slCi.isChecked()
                )
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object body) {
                        // On success the user is told, event 3 is posted through ResourceUtils,
                        // and the screen closes; the response body is not inspected.
                        ProjectChainInfoActivity.this.showToast("编辑项目成功");
                        ResourceUtils.postEvent(3);
                        ProjectChainInfoActivity.this.finish();
                    }
                });
    }

    /**
     * 判断用户是否改变项目信息
     *
     * @return boolean
     */
    private boolean isModified() {
        // 轮钟提成
        if (euTurn.getDoubleValue() != project.turnReward)
            return true;
        // 点钟提成
        if (euPoint.getDoubleValue() != project.pointReward)
            return true;
        // 加钟提成
        if (euAdd.getDoubleValue() != project.addReward)
            return true;
        // 计钟数
        return FormatUtils.parseDoubleOrZero(slClock.getContent()) != FormatUtils.parseDoubleOrZero(project.countClock);
    }
}
