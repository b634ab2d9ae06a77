/*
 * Loads one existing project group-buy activity by the id passed in the launching intent, shows it
 * in an edit form, and sends the edits back through ActivityApi. The presenter's result arrives in
 * onDataLoaded, which fills every widget and then locks parts of the form by status. TO_START
 * stays fully editable, IN_PROGRESS is partly locked, and FINISH or a chain release is read-only.
 * The bottom bar routes to delete or stop, to preview, or to save, and preview and save run
 * validateForm first. Child screens for photos, crops, videos, project choice and image-text
 * details report back through onActivityResult. That path updates projectId, imageTexts and the
 * widgets that later requests read.
 */
package com.torroren.business.manager.projectgroup.ui;

import projectgroup.edit.DeleteProjectGroupCallback;
import projectgroup.edit.SaveProjectGroupCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectGroupDetail;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.torroren.business.view.CustomAutoGroupLayout;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import activity.ActivityApi;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.group.contract.GroupDetailContract;
import app.group.contract.GroupDetailPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

/**
 * Edit screen for a group-buy activity, built on LoadActivity with GroupDetailContract.Presenter
 * and ProjectGroupDetail as its loaded result; the loaded ProjectGroupInfo stays the reference
 * that hasUnsavedChanges compares the form against.
 */
public class ProjectGroupEditActivity extends LoadActivity<GroupDetailContract.Presenter, ProjectGroupDetail> {

    @BindView(R.id.project_group_add_title)
    public AutoLinearLayout llTitle;                 // 头部
    /**
     * Text delete button at the top, separate from the bottom bar; the finished layout shows it,
     * the chain layout hides it again, and a tap on it goes to deleteGroup through onViewClicked.
     */
    @BindView(R.id.project_group_add_delete)
    public TextView tvDelete;                        // 删除按钮

    /**
     * Tapping this opens the project picker under request code 100; resetEditFields disables it
     * once the activity is in progress.
     */
    @BindView(R.id.project_group_add_project)
    public CustomSelectLayout slProject;             // 选择项目
    @BindView(R.id.project_group_add_name)
    public CustomEditLayout elName;                  // 拼团名称
    @BindView(R.id.project_group_add_image)
    public CustomMultiImage miImage;                 // 商品图集
    @BindView(R.id.project_group_add_video)
    public CustomVideoLayout vlVideo;                // 视频
    @BindView(R.id.project_group_add_use_time)
    public CustomDaySpacial dsUseTime;               // 特定时段
    @BindView(R.id.project_group_add_people_count)
    public CustomPeopleCount pcCount;                // 拼团人数
    @BindView(R.id.project_group_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;     // 原价
    @BindView(R.id.project_group_add_price)
    public CustomEditUnitLayout euPrice;             // 拼团价格
    /**
     * Chief price is optional, but when set validateForm requires it to be below the group price
     * in euPrice.
     */
    @BindView(R.id.project_group_add_pioneer_price)
    public CustomEditUnitLayout euPioneerPrice;      //团长价格
    @BindView(R.id.project_group_add_start_date)
    public CustomSelectTimeLayout stStart;           // 开始时间
    @BindView(R.id.project_group_add_end_date)
    public CustomSelectTimeLayout stEnd;             // 结束时间
    @BindView(R.id.project_group_add_period)
    public CustomEditUnitLayout euPeriod;            // 有效期
    @BindView(R.id.project_group_add_limit)
    public CustomLimitCount lcLimit;                 // 限购数量
    /**
     * The progress value is sent as fictitiousGroupNum on save and preview, and hasUnsavedChanges
     * compares it with the loaded value.
     */
    @BindView(R.id.project_group_add_seek)
    public CustomSeekBar seek;                       // 随机虚假成团
    @BindView(R.id.project_group_add_auto_group)
    public CustomAutoGroupLayout autoGroupLayout;    // 模拟成团
    @BindView(R.id.project_group_add_show)
    public CustomSwitchLayout slShow;                // 展示技师
    @BindView(R.id.project_group_add_image_text)
    public CustomSelectLayout slImageText;           // 图文详情
    /**
     * Hint under the show switch, filled in onDataLoaded with the tech title stored in
     * preferences.
     */
    @BindView(R.id.project_group_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.project_group_add_detail)
    public CustomNoticeLayout nlDetail;              // 详细内容
    @BindView(R.id.project_group_add_instructions)
    public CustomNoticeLayout nlInstructions;        // 购买须知

    /**
     * Bottom bar used in edit mode; button index 0 deletes or stops, 1 previews and 2 saves, as
     * routed in onDataLoaded.
     */
    @BindView(R.id.project_group_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;        // 底部按钮
    /**
     * Two-button bar from the add layout, hidden as soon as data loads.
     */
    @BindView(R.id.project_group_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;          // 底部提交按钮

    /**
     * validateForm scrolls this view to the first field that fails, so the toast and the field
     * line up.
     */
    @BindView(R.id.project_group_add_scroll)
    public ScrollView scrollView;

    /* 活动ID */
    public String activityId;
    /* 服务ID */
    public String projectId;

    /* 活动信息 */
    public ProjectGroupInfo projectGroupInfo;
    /* 图文详情 */
    public ArrayList<ImageText> imageTexts;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_group_add;
    }

    @Override
    public GroupDetailPresenter createPresenter() {
        // The same id later goes to editActivity, deleteActivity and stopActivity, so all requests
        // from this screen target the loaded activity.
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            finish();
        }
        // The presenter gets the id it loads the detail for; its result comes back through
        // onDataLoaded.
        return new GroupDetailPresenter(activityId);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration pairs with the unregister in onDestroy; onEventMainThread below receives
        // the codes 37 and 147 while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑项目拼团");
    }

    @Override
    public void onDataLoaded(final ProjectGroupDetail bean) {
        // Without the activity part of the detail nothing can be filled in, so the screen closes
        // instead of showing an empty form.
        if (bean == null || bean.activity == null) {
            finish();
            return;
        }

        // Switches the shared add layout into edit mode: the title row and the two-button bar go,
        // and the three-button bar with delete or stop, preview and save comes in.
        llTitle.setVisibility(View.GONE);
        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);

        projectGroupInfo = bean.activity;
        final String status = projectGroupInfo.activityStatus;
        // projectId is kept apart from projectGroupInfo because the project picker can replace it,
        // while hasUnsavedChanges still compares it against the loaded projectGroupInfo.projectId.
        projectId = projectGroupInfo.projectId;
        // Summary line for the chosen project, for example name "Massage", price 99 and duration
        // 60 give "Massage ￥99/60分钟".
        final String projectContent = projectGroupInfo.projectName + " ￥"
                + projectGroupInfo.projectPrice + "/"
                + projectGroupInfo.projectDuring + "分钟";
        slProject.setContent(projectContent);
        elName.setContent(projectGroupInfo.activityName);

        //连锁店下级门店查看判断
        boolean isChain = "CHAIN".equals(projectGroupInfo.releaseRole);
        //待开始拼团逻辑
        if ("TO_START".equals(status)) {
            // Only an activity that has not started yet can be deleted, so the first button keeps
            // its delete label here.
            tbBottom.setFirstText("删除");
        } else {
            // 非待开始状态不可编辑
            isChain = true;
            // Any other status turns the first button into stop-now, and forcing isChain to true
            // makes the image and notice widgets below receive 1 instead of 0, the same value a
            // chain release gets.
            tbBottom.setFirstText("立即结束");
        }

        // The flag decides the mode argument here and in both setNotices calls, so a status that
        // is not TO_START and a chain release share the same mode.
        miImage.setImages(projectGroupInfo.imageList, isChain ? 1 : 0, 6);
        vlVideo.setVideo(projectGroupInfo.videoUrl, projectGroupInfo.videoScreenUrl);
        euOriginalPrice.setContentText(projectGroupInfo.originalPrice);
        euPrice.setContentText(projectGroupInfo.activityPrice);
        euPioneerPrice.setContentText(projectGroupInfo.chiefPrice);
        pcCount.setPeopleCount(projectGroupInfo.activityPeopleNum);
        lcLimit.setCount(projectGroupInfo.buyNumLimit);

        // hasUnsavedChanges later compares the displayed text of both pickers with
        // FormatUtils.formatDateTimeMinute of these same loaded values.
        stStart.setTime(projectGroupInfo.startTime);
        stEnd.setTime(projectGroupInfo.endTime);
        seek.setProgress(projectGroupInfo.fictitiousGroupNum);
        autoGroupLayout.setSwitchOn(projectGroupInfo.isFictitiousGroup);
        autoGroupLayout.setHours(projectGroupInfo.automaticGroupTime);
        slShow.setChecked(projectGroupInfo.isShowTech);

        // The configured tech title feeds both the switch label and the hint, so both read the
        // same word.
        final String techTitle = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + techTitle);
        tvShowTip.setText("*开启展示" + techTitle + "，可以让客人看到"
                + techTitle + "头像，增强购买欲望");

        // imageTexts starts out as the loaded article list; the project picker and the image-text
        // screen replace it, and save and preview serialise whichever list it holds then.
        imageTexts = projectGroupInfo.articleList;
        FormatUtils.fillImageLayout(imageTexts, slImageText);
        dsUseTime.setSpecial(projectGroupInfo.useTimeType, projectGroupInfo.useTimeExplain);
        euPeriod.setContentText(projectGroupInfo.expityDuring);

        // IN_PROGRESS locks most fields through resetEditFields; FINISH applies those locks and
        // more and hides the bottom bar; TO_START keeps everything editable.
        if ("IN_PROGRESS".equals(status)) {
            resetEditFields();
        } else if ("FINISH".equals(status)) {
            applyFinishedLayout();
        }

        // Finished activities get no custom back handler here, since hasUnsavedChanges would
        // report no changes for them anyway.
        if (!"FINISH".equals(status)) {
            // 监听返回
            titleBar.setLeftClickListener(view -> {
                // Once the loaded content is showing, leaving goes through the unsaved-changes
                // check; in any other load state the screen just closes.
                if (state == STATE_CONTENT) {
                    confirmExit();
                } else {
                    finish();
                }
            });
        }

        // 填充文本编辑器
        if (projectGroupInfo.descriptions == null) {
            // Null lists are replaced inside the loaded bean itself, so the notice layouts always
            // get a list to work on.
            projectGroupInfo.descriptions = new ArrayList<>();
        }
        nlDetail.setNotices(projectGroupInfo.descriptions, isChain ? 1 : 0);
        if (projectGroupInfo.buyerNotes == null) {
            projectGroupInfo.buyerNotes = new ArrayList<>();
        }
        nlInstructions.setNotices(projectGroupInfo.buyerNotes, isChain ? 1 : 0);

        // The status is read again at click time from projectGroupInfo, not from the local
        // captured when the form was filled.
        tbBottom.setOnButtonClickListener(new CustomThreeButtonLayout.ThreeButtonClickListener() {
            @Override
            public void onSelected(int which) {
                if (which == 0) {   // 删除
                    if ("TO_START".equals(projectGroupInfo.activityStatus)) {
                        deleteGroup();
                    } else {  //结束拼团
                        endGroup();
                    }
                } else if (which == 1) { // 预览
                    // Preview runs the same validation as save, so the server never gets a preview
                    // request for a form that would fail validation.
                    if (validateForm()) {
                        goToPreview();
                    }
                } else {                // 保存
                    // Validation runs before the chief-price warning, so the dialog only appears
                    // for a form that could be submitted.
                    if (!validateForm()) return;
                    // 团长价格提醒
                    if (!euPioneerPrice.isContentEmpty() && autoGroupLayout.isSwitchOn()
                            && "TO_START".equals(projectGroupInfo.activityStatus)) { // 如果设置团长逻辑活动待开始
                        // Shown only when a chief price is set, simulated auto-grouping is on and
                        // the activity has not started; only the continue button submits, and
                        // cancel leaves the form as it was.
                        DialogLauncher.showConfirmDialogWithButtons(ProjectGroupEditActivity.this,
                                "您已设置团长价，开启模拟自动成团会造成团长被模拟自动成团，请您注意调整团长价或者关闭模拟自动成团。",
                                "取消",
                                "继续发布", () -> {
                                    submitEdit();
                                });
                    } else { // 其他情况
                        submitEdit();
                    }
                }
            }
        });

        // Checks the loaded releaseRole rather than the local flag that non-TO_START statuses
        // forced to true; it runs last, so a chain release ends up with the read-only chain layout
        // whatever its status.
        if ("CHAIN".equals(projectGroupInfo.releaseRole)) {
            applyChainLayout();
        }
    }

    /**
     * 编辑数据校验
     */
    private boolean validateForm() {
        // Checks run in the order of the form and stop at the first failure, each showing a toast
        // and scrolling to the field at fault; it returns true only when every check passes.
        if (elName.isContentEmpty()) {
            showToast("请填写活动名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }

        if (FormatUtils.containsSquareBracket(elName.getContent())) {
            showToast("活动名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }

        if (miImage.isEmpty()) {
            showToast("请添加图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        }

        if (euOriginalPrice.isContentEmpty()) {
            showToast("请填写原价");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }

        // A lone decimal point gets past the empty check but is not a number, so it is rejected on
        // its own before the value is read as a double.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }

        if (euOriginalPrice.getDoubleValue() <= 0.0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }

        if (euPrice.isContentEmpty()) {
            showToast("请填写拼团价格");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }

        if (".".equals(euPrice.getContent())) {
            showToast("拼团价格输入有误");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }

        if (euPrice.getDoubleValue() <= 0.0) {
            showToast("拼团价格需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }

        // Chief price has no empty check because it is optional; only the lone-point input is
        // rejected.
        if (".".equals(euPioneerPrice.getContent())) {
            showToast("团长价格输入有误");
            ResourceUtils.scrollToView(scrollView, euPioneerPrice);
            return false;
        }

        // Equal prices also fail, for example chief 99 against group 99, while chief 80 against
        // group 99 passes.
        if (euPioneerPrice.getDoubleValue() >= euPrice.getDoubleValue()) {
            showToast("团长价需小于拼团价");
            ResourceUtils.scrollToView(scrollView, euPioneerPrice);
            return false;
        }

        // The limit is optional; when filled it must be at least 1, so "0" fails and an empty
        // field passes.
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        }

        // Equal start and end times fail too; the end must be strictly later.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }

        boolean allOk = true;

        // 详细内容
        for (Notice notice : nlDetail.getNotices()) {
            // Every notice is marked checked before its fields are tested, so after refreshAdapter
            // the list redraws with the flag on each entry; an empty title skips its details
            // because the section has already failed.
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                allOk = false;
                continue;
            }
            for (String s : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(s))) {
                    allOk = false;
                }
            }
        }
        if (!allOk) {
            showToast("详细内容部分未填写");
            nlDetail.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlDetail);
            return false;
        }

        // 特定时段
        if ("TO_START".equals(projectGroupInfo.activityStatus) && dsUseTime.isDescEmpty()) {
            showToast("请填写使用时段说明");
            ResourceUtils.scrollToView(scrollView, dsUseTime);
            return false;
        }

        // 有效天数
        if (euPeriod.isContentEmpty()) {
            showToast("请填写有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }

        // Valid range is 7 to 360 days inclusive; for example "5" fails here, "361" fails below,
        // and "30" passes both.
        if (euPeriod.getIntValue() < 7) {
            showToast("有效天数至少需7天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }

        if (euPeriod.getIntValue() > 360) {
            showToast("有效天数最长不超过360天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }

        // The flag is reset because the detail loop above may have left it false before this check
        // was reached.
        allOk = true;
        // 购买须知
        for (Notice notice : nlInstructions.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                allOk = false;
                continue;
            }
            for (String s : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(s))) {
                    allOk = false;
                }
            }
        }
        if (!allOk) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }

        return true;
    }

    /**
     * 删除项目拼团活动
     */
    private void deleteGroup() {
        // Nothing is sent until the dialog is confirmed; throttleFirst lets only the first
        // emission through in each one-second window, and DeleteProjectGroupCallback handles the
        // response.
        DialogLauncher.showConfirmDialog(this, "确定删除该拼团", () -> {
            ApiClient.createService(ActivityApi.class)
                    .deleteActivity(activityId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new DeleteProjectGroupCallback(this,
                            ProjectGroupEditActivity.this));
        });
    }

    private void confirmExit() {
        // Leaves at once when nothing changed; otherwise only the discard button closes the
        // screen, and cancel keeps the edits.
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃", () -> finish());
        } else {
            finish();
        }
    }

    private void submitEdit() {
        // Reads the form values as raw strings without checking them again; the only caller
        // reaches this after validateForm has passed.
        String name = elName.getContent();
        String logo = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String price = euPrice.getContent();
        String chiefPrice = euPioneerPrice.getContent();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        String expityDuring = euPeriod.getContent();
        String buyNumLimit = lcLimit.getCount();
        String useTimeExplain = dsUseTime.getDesc();
        String imageText = FormatUtils.imageTextJson(imageTexts);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();
        // Same arguments as the preview request plus the activityId, so the server updates this
        // activity rather than building a preview.
        ApiClient.createService(ActivityApi.class)
                .editActivity(
                        activityId, projectId,
                        name, logo,
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain, pcCount.getPeopleCount(),
                        originalPrice, price, chiefPrice,
                        start, end, expityDuring, buyNumLimit,
                        seek.getProgress(), autoGroupLayout.isSwitchOn(),
                        autoGroupLayout.getHours(), slShow.isChecked(),
                        imageText, details, notes)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ProjectGroupEditActivity.this.showToast("提交成功");
                        // Posts event code 147, the same code onEventMainThread below answers by
                        // closing this screen.
                        ResourceUtils.postEvent(147);
                        ProjectGroupEditActivity.this.finish();
                    }
                });
    }

    private void goToPreview() {
        // Collects the same values as submitEdit; previewActivity gets no activityId, only the
        // form contents.
        final String name = elName.getContent();
        final String logo = miImage.getImagesString();
        final String originalPrice = euOriginalPrice.getContent();
        final String price = euPrice.getContent();
        final String chiefPrice = euPioneerPrice.getContent();
        final String start = stStart.getContentText();
        final String end = stEnd.getContentText();
        final String expityDuring = euPeriod.getContent();
        final String buyNumLimit = lcLimit.getCount();
        final String useTimeExplain = dsUseTime.getDesc();
        final String imageText = FormatUtils.imageTextJson(imageTexts);
        final String details = nlDetail.getNoticesJson();
        final String notes = nlInstructions.getNoticesJson();
        ApiClient.createService(ActivityApi.class)
                .previewActivity(
                        projectId, name, logo, vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain, pcCount.getPeopleCount(),
                        originalPrice, price, chiefPrice, start, end, expityDuring,
                        buyNumLimit, seek.getProgress(), autoGroupLayout.isSwitchOn(),
                        autoGroupLayout.getHours(), slShow.isChecked(),
                        imageText, details, notes)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Intent intent = new Intent(ProjectGroupEditActivity.this,
                                MarketPreviewActivity.class);
                        // The preview gets a copy of the loaded bean with the form values, so
                        // the loaded bean stays what hasUnsavedChanges compares the form with and
                        // previewed edits still count as changes until they are saved.
                        final ProjectGroupInfo projectGroupInfo = new Gson().fromJson(new Gson().toJson(
                                ProjectGroupEditActivity.this.projectGroupInfo), ProjectGroupInfo.class);
                        // Only the copy gets the form values; start and end carry the picker text,
                        // while startTime and endTime keep the loaded values.
                        projectGroupInfo.projectId = projectId;
                        projectGroupInfo.activityName = name;
                        projectGroupInfo.activityLogo = logo;
                        projectGroupInfo.videoUrl = vlVideo.getVideoUrl();
                        projectGroupInfo.videoScreenUrl = vlVideo.getPicUrl();
                        projectGroupInfo.useTimeType = dsUseTime.getType();
                        projectGroupInfo.useTimeExplain = useTimeExplain;
                        projectGroupInfo.activityPeopleNum = pcCount.getPeopleCount();

                        projectGroupInfo.originalPrice = originalPrice;
                        projectGroupInfo.activityPrice = price;
                        projectGroupInfo.chiefPrice = chiefPrice;
                        projectGroupInfo.start = start;
                        projectGroupInfo.end = end;
                        projectGroupInfo.expityDuring = expityDuring;
                        projectGroupInfo.buyNumLimit = buyNumLimit;
                        projectGroupInfo.fictitiousGroupNum = seek.getProgress();
                        projectGroupInfo.isFictitiousGroup = autoGroupLayout.isSwitchOn();
                        projectGroupInfo.automaticGroupTime = autoGroupLayout.getHours();
                        projectGroupInfo.isShowTech = slShow.isChecked();

                        projectGroupInfo.imageText = imageText;
                        projectGroupInfo.details = details;
                        projectGroupInfo.notes = notes;

                        // If the response has no "url" or it is not a string, the exception is
                        // ignored and the preview still opens with an empty url.
                        String url = "";
                        try {
                            url = json.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        // Type 1 and the edited copy under "project_group" go to the preview
                        // screen with the url.
                        intent.putExtra("type", 1);
                        intent.putExtra("project_group", projectGroupInfo);

                        startActivity(intent);
                    }
                });
    }

    private boolean hasUnsavedChanges() {
        // A finished activity is read-only, so it never counts as changed and leaving never asks
        // for confirmation.
        if ("FINISH".equals(projectGroupInfo.activityStatus)) {
            return false;
        }

        // Only nine values are compared: project id, name, original price, group price, people
        // count, start, end, fictitious group count and the auto-group switch; editing only
        // images, notices, chief price, validity days or the limit does not trigger the discard
        // prompt. Prices are compared as parsed numbers, not as text.
        final String name = elName.getContent();
        final String originalPrice = euOriginalPrice.getContent();
        final String price = euPrice.getContent();
        // 服务id
        if (!projectId.equals(projectGroupInfo.projectId)) {
            return true;
        }
        // 服务名
        if (!name.equals(projectGroupInfo.activityName)) {
            return true;
        }
        // 原价
        if (FormatUtils.parseDoubleOrZero(originalPrice)
                != FormatUtils.parseDoubleOrZero(projectGroupInfo.originalPrice)) {
            return true;
        }
        // 拼团价格
        if (FormatUtils.parseDoubleOrZero(price)
                != FormatUtils.parseDoubleOrZero(projectGroupInfo.activityPrice)) {
            return true;
        }
        // 拼团人数
        if (pcCount.getPeopleCount() != projectGroupInfo.activityPeopleNum) {
            return true;
        }
        // 开始时间
        if (!stStart.getContentText().equals(FormatUtils.formatDateTimeMinute(projectGroupInfo.startTime))) {
            return true;
        }
        // 结束时间
        if (!stEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(projectGroupInfo.endTime))) {
            return true;
        }
        // 随机虚假成团
        if (seek.getProgress() != projectGroupInfo.fictitiousGroupNum) {
            return true;
        }
        // 模拟自动成团
        if (autoGroupLayout.isSwitchOn() != projectGroupInfo.isFictitiousGroup) {
            return true;
        }

        return false;
    }

    /**
     * 活动进行中，不允许修改的内容
     */
    private void resetEditFields() {
        // 服务不能修改
        slProject.disable();
        // 拼团名称用作查看
        elName.showReadOnly();
        // 拼团视频仅仅展示
        vlVideo.hideIfEmpty();
        // 特定事件不能修改
        dsUseTime.showSpecialPrice();
        // 拼团人数不能修改
        pcCount.showLabel();
        // 拼团价格不能修改
        euPrice.showDisplayMode();
        // 原价不能修改
        euOriginalPrice.showDisplayMode();
        // 团长价不能修改
        euPioneerPrice.showDisplayMode();
        // 开始时间不能修改
        stStart.disable();
        // 有效期不能修改
        euPeriod.showDisplayMode();
        // 随机虚假成团不能修改
        seek.disable();
        // 模拟自动成团
        autoGroupLayout.reset();
    }

    /**
     * Builds on the in-progress locks, then also locks end time, purchase limit and the show
     * switch, hides the bottom bar and shows the top delete text so a finished activity can still
     * be deleted.
     */
    private void applyFinishedLayout() {
        resetEditFields();
        // 结束时间
        stEnd.disable();
        // 服务限购
        lcLimit.showLabelOnly();
        // 展示技师
        slShow.disable();
        // 隐藏编辑按钮
        tbBottom.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Chain releases get the finished layout without the delete text, which leaves no action at
     * all on this screen.
     */
    private void applyChainLayout() {
        applyFinishedLayout();
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * The warning depends on the loaded isFictitiousGroup, not on the switch in the form: with
     * simulated grouping on, unfinished groups are completed when it ends, otherwise they fail and
     * are refunded.
     */
    private void endGroup() {
        DialogLauncher.showConfirmDialog(this,
                projectGroupInfo.isFictitiousGroup ?
                        "结束后将无法再恢复，尚未拼团成功的，将自动拼团成功。确定立即结束此拼团？" :
                        "结束后将无法再恢复，尚未拼团成功的，将自动拼团失败，发起退款。确定立即结束此拼团？",
                () -> {
                    // Sent only after confirmation, and throttled like the other requests;
                    // SaveProjectGroupCallback handles the response.
                    ApiClient.createService(ActivityApi.class)
                            .stopActivity(activityId)
                            .compose(new ResponseTransformer())
                            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                            .subscribeWith(new SaveProjectGroupCallback(ProjectGroupEditActivity.this,
                                    ProjectGroupEditActivity.this));
                });
    }

    // ================================== 返回的文件，需要压缩 ======================================

    private void handleCropResult(Intent data) {
        // UCrop.getOutput reads the cropped image's Uri from the result intent; with none there is
        // nothing to compress or upload.
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri == null) return;
        // Get compressed image
        Tiny.getInstance()
                .source(resultUri)
                .asFile()
                .withOptions(new Tiny.FileCompressOptions())
                .compress((isSuccess, outFile, t) -> {
                    // A failed compression is dropped without a message, and the image list stays
                    // as it was.
                    if (!isSuccess || outFile == null) return;
                    ImageLoader.uploadImage(this, new File(outFile),
                            null, new ImageLoader.OnUploadSuccess() {
                                @Override
                                public void onSuccess(String imageUrl) {
                                    // The image appears in the list only after the upload returns
                                    // its URL; the compressed temporary files are cleared only
                                    // after that.
                                    miImage.addUploadedImage(imageUrl);
                                    Tiny.getInstance().clearCompressDirectory();
                                }
                            });
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; repeats while the key is held fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            // Returning true consumes the key so the system does not also close the screen.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.project_group_add_project, R.id.project_group_add_image_text, R.id.project_group_add_delete})
    public void onViewClicked(View view) {
        // Delete and the two pickers share this handler; the pickers return through
        // onActivityResult under 100 and 101.
        switch (view.getId()) {
            case R.id.project_group_add_delete:
                deleteGroup();
                break;
            case R.id.project_group_add_project:
                // 打开服务列表
                Intent projectIntent = new Intent(this, MarketProjectActivity.class);
                // The current projectId and type 1 go to the picker.
                projectIntent.putExtra("id", projectId);
                projectIntent.putExtra("type", 1);
                startActivityForResult(projectIntent, 100);
                break;
            case R.id.project_group_add_image_text:
                // 打开图文介绍
                Intent imageIntent = new Intent(this, ImageTextActivity.class);
                // The current list goes out under "data", and the edited list comes back under the
                // same key with request code 101.
                imageIntent.putExtra("data", imageTexts);
                startActivityForResult(imageIntent, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored for every request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照
                    // The photo was written to App.tempFile; 375 by 375 asks for a square crop,
                    // and the cropped result comes back under request code 69.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;

                case 2: // 相册
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }
                        CropUtil.startCropWithRatio(this, uri, 375, 375);
                    }
                    break;
                // A recording also sits in App.tempFile, and its own path serves as the preview
                // source for the upload.
                case 4: // 录制
                    ImageLoader.uploadVideoWithPreview(this,
                            App.tempFile, App.tempFile.getAbsolutePath(), vlVideo);
                    break;
                case 5: // 选取
                    if (data != null) {
                        // A chosen video arrives as an EntityVideo under "select_video"; a missing
                        // entry leaves the video untouched.
                        EntityVideo entityVideo = (EntityVideo) data.getSerializableExtra("select_video");
                        if (entityVideo != null) {
                            ImageLoader.uploadVideoWithPreview(this,
                                    new File(entityVideo.path), entityVideo.path, vlVideo);
                        }
                    }
                    break;
                // UCrop returns its crop screen under request code 69.
                case 69: // 裁剪
                    handleCropResult(data);
                    break;
                case 100: { // 选择服务
                    // A chosen project replaces projectId, name, original price, detail notices
                    // and the article list, and its logo is added to the images only when it is
                    // not empty.
                    ProjectManager projectManager = (ProjectManager) data.getSerializableExtra("project");
                    if (projectManager != null) {
                        projectId = projectManager.projectId;
                        slProject.setContent(FormatUtils.nullToEmpty(
                                projectManager.projectName) + " ￥" +
                                FormatUtils.trimTrailingZero(projectManager.projectPrice) + "/" +
                                projectManager.projectDuring + "分钟");
                        elName.setContent(projectManager.projectName);

                        euOriginalPrice.setContentText(projectManager.projectPrice);

                        String logo = FormatUtils.nullToEmpty(projectManager.projectLogo);
                        if (!"".equals(logo)) {
                            miImage.addImage(logo);
                        }

                        nlDetail.setProjectInfo(projectManager);
                        imageTexts = projectManager.articleList;
                        FormatUtils.fillImageLayout(imageTexts, slImageText);
                    }
                    break;
                }
                case 101: { // 图文详情
                    if (data != null) {
                        // The returned list replaces imageTexts, and the row shows its summary
                        // text.
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
                }
                default: break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under greenrobot EventBus 2 naming, onEventMainThread is called on the main thread, so the
     * views can be touched here directly.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            // Code 37 only redraws both notice lists from the data they already hold.
            case 37: {
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
            }
            // Code 147, the code submitEdit posts after a successful save, closes this screen.
            case 147: { // 编辑成功
                finish();
                break;
            }
        }
    }

}
