/*
 * Edits an existing seckill activity whose id arrives in the "activityId" extra. The presenter
 * loads its detail, and onDataLoaded fills the form widgets and locks fields by activity status
 * and release role. The bottom three-button bar then routes to delete or stop, preview or submit.
 * Project, image-text, camera, gallery, crop and video results come back through onActivityResult
 * and update the same widgets. Preview and submit both pass validateInput first, then send form
 * values to SecKillApi with a one-second main-thread delay. Back presses prompt when
 * hasUnsavedChanges finds differences, and the EventBus registration from bindViews to onDestroy
 * lets events refresh notices or close the screen.
 */
package com.torroren.business.manager.sniping.ui;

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
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.SnipingDetail;
import com.torroren.business.bean.SnipingInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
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
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import sniping.SnipingContract;
import sniping.SnipingPresenter;

import seckill.SecKillApi;

import sniping.SnipingDeleteCallback;
import sniping.SnipingSubmitCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 商家 - 营销页 - 秒杀 - 编辑
 */

public class SnipingEditActivity extends LoadActivity<SnipingContract.View, SnipingDetail> {

    @BindView(R.id.sniping_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.sniping_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;
    @BindView(R.id.sniping_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.sniping_add_delete)
    public TextView tvDelete;
    @BindView(R.id.sniping_add_title)
    public AutoLinearLayout llTitle;

    @BindView(R.id.sniping_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.sniping_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.sniping_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.sniping_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.sniping_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.sniping_add_use_time)
    public CustomDaySpacial dsUseTime;
    @BindView(R.id.sniping_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.sniping_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.sniping_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.sniping_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.sniping_add_start_time)
    public CustomSelectTimeLayout stStart;
    @BindView(R.id.sniping_add_end_time)
    public CustomSelectTimeLayout stEnd;
    @BindView(R.id.sniping_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.sniping_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.sniping_add_detail)
    public CustomNoticeLayout nlDetail;
    @BindView(R.id.sniping_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.sniping_add_instructions)
    public CustomNoticeLayout nlInstructions;

    /**
     * Image-text articles for the seckill: set from the loaded detail, replaced by a project pick
     * or the image-text editor, and serialized to JSON for preview and submit.
     */
    public ArrayList<ImageText> imageTexts;
    /**
     * Selected project id. It starts from the loaded detail, changes when a project is picked, and
     * hasUnsavedChanges compares it with the loaded value.
     */
    public String projectId;
    /**
     * Id of the seckill being edited, read from the intent in createPresenter and used by the
     * stop, delete and edit requests.
     */
    public String activityId;
    /**
     * Loaded detail; previewSniping hands the preview a copy of it with the form values.
     */
    public SnipingInfo sniping;

    /**
     * Dispatches on the clicked view's id. The project row opens the picker with the current
     * project and type 4 under request 100, the image-text row opens the editor with the current
     * list under request 101, and the delete text asks for confirmation first.
     */
    @OnClick({2131301495, 2131301487, 2131301483})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sniping_add_project:
                Intent intentProject = new Intent(this, MarketProjectActivity.class);
                intentProject.putExtra("id", projectId);
                intentProject.putExtra("type", 4);
                startActivityForResult(intentProject, 100);
                break;
            case R.id.sniping_add_image_text:
                Intent intentImageText = new Intent(this, ImageTextActivity.class);
                intentImageText.putExtra("data", imageTexts);
                startActivityForResult(intentImageText, 101);
                break;
            case R.id.sniping_add_delete:
                deleteSniping();
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration lets onEventMainThread receive Message2 events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        setTitleText("编辑秒杀");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_sniping_add;
    }

    @Override
    public SnipingPresenter createPresenter() {
        // The id must be supplied by the launching intent; a missing extra finishes the activity.
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) finish();
        return new SnipingPresenter(activityId);
    }

    @Override
    public void onDataLoaded(SnipingDetail v) {
        // A null response or missing data closes the screen, since every step below reads fields
        // of v.data.
        if (v == null || v.data == null) {
            finish();
            return;
        }

        // Hides the add-mode title and two-button submit bar and shows the three-button bar used
        // for editing.
        llTitle.setVisibility(View.GONE);
        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);

        sniping = v.data;
        final String status = sniping.activityStatus;
        projectId = sniping.projectId;
        // Example: name "A", price "99", duration "60" gives "A ￥99/60分钟".
        final String projectDesc = sniping.projectName + " ￥" + sniping.projectPrice + "/" +
                sniping.projectDuring + "分钟";
        slProject.setContent(projectDesc);

        elName.setContent(sniping.activityName);

        // modType is 0 only when status is TO_START and releaseRole is not CHAIN; every other case
        // passes 1 to the image and notice layouts. The first bottom button reads delete for
        // TO_START and end-now otherwise.
        boolean supportModify = "CHAIN".equals(sniping.releaseRole);
        if ("TO_START".equals(status)) {
            tbBottom.setFirstText("删除");
        } else {
            tbBottom.setFirstText("立即结束");
            supportModify = true;
        }
        final int modType = supportModify ? 1 : 0;
        miImage.setImages(sniping.imageList, modType, 6);
        vlVideo.setVideo(sniping.videoUrl, sniping.videoScreenUrl);
        euOriginalPrice.setContentText(sniping.originalPrice);
        euPrice.setContentText(sniping.activityPrice);
        euStock.setContentText(sniping.inventory);
        lcLimit.setCount(sniping.buyNumLimit);
        stStart.setTime(sniping.startTime);
        stEnd.setTime(sniping.endTime);

        slShow.setChecked(sniping.isShowTech);
        // The tech title from preferences is spliced into both the switch label and the tip text.
        final String techTitle = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + techTitle);
        tvShowTip.setText("*开启展示" + techTitle + "，可以让客人看到" +
                techTitle + "头像，增强购买欲望");

        imageTexts = sniping.articleList;
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        dsUseTime.setSpecial(sniping.useTimeType, sniping.useTimeExplain);
        euPeriod.setContentText(sniping.expityDuring);

        // IN_PROGRESS locks the fields that cannot change while running, FINISH locks everything
        // and hides the bottom bar, and any other status leaves the form editable.
        if ("IN_PROGRESS".equals(status)) {
            clearEditableFields();
        } else if ("FINISH".equals(status)) {
            clearReadOnlyFields();
        }

        // Finished activities keep the default title-bar back behaviour; others confirm before
        // leaving once content is showing, and finish directly in other load states.
        if (!"FINISH".equals(status)) {
            titleBar.setLeftClickListener(view -> {
                if (state == STATE_CONTENT)
                    confirmExit();
                else
                    finish();
            });
        }

        // Null notice lists are replaced on the loaded object itself, so the notice layouts
        // receive a list rather than null.
        if (sniping.descriptions == null)
            sniping.descriptions = new ArrayList<>();
        nlDetail.setNotices(sniping.descriptions, modType);
        if (sniping.buyerNotes == null)
            sniping.buyerNotes = new ArrayList<>();
        nlInstructions.setNotices(sniping.buyerNotes, modType);

        // Button 0 deletes a TO_START activity and stops any other; button 1 previews and any
        // other value submits, both only after validateInput passes.
        tbBottom.setOnButtonClickListener(mode -> {
            if (mode == 0) {
                if ("TO_START".equals(status)) {
                    deleteSniping();
                } else {
                    endSniping();
                }
            } else if (mode == 1) {
                if (validateInput()) previewSniping();
            } else {
                if (validateInput()) submitSniping();
            }
        });

        // Runs last so the chain lock overrides the status-based setup: clearReadOnlyFields hides
        // the bottom bar and shows the delete text, then setChainReadOnly hides the delete text
        // again.
        if ("CHAIN".equals(sniping.releaseRole))
            setChainReadOnly();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Project picker result: fills the summary, name and original price from the chosen
            // project, appends its logo to the images when non-empty, and replaces the detail
            // notices and image-text list with the project's.
            case 100:
                ProjectManager projectManager = (ProjectManager) data.getSerializableExtra("project");
                if (projectManager != null) {
                    projectId = projectManager.projectId;
                    String projectDesc = FormatUtils.nullToEmpty(projectManager.projectName) + " ￥" +
                            FormatUtils.trimTrailingZero(projectManager.projectPrice) + "/" +
                            projectManager.projectDuring + "分钟";
                    slProject.setContent(projectDesc);

                    elName.setContent(projectManager.projectName);
                    euOriginalPrice.setContentText(projectManager.projectPrice);

                    String logo = FormatUtils.nullToEmpty(projectManager.projectLogo);
                    if (!"".equals(logo)) miImage.addImage(logo);
                    nlDetail.setProjectInfo(projectManager);
                    imageTexts = projectManager.articleList;
                    FormatUtils.fillImageLayout(imageTexts, slImageText);
                }
                break;
            // Image-text editor result replaces the list and shows its summary in the row.
            case 101:
                if (data == null) break;
                imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                break;
            // Request 1 crops the shared temp file and request 2 crops the returned gallery uri,
            // both at a 375 by 375 ratio; request 69 is handled as the crop result.
            case 1:
                CropUtil.startCropWithRatio(this,
                        Uri.fromFile(App.tempFile), 375, 375);
                break;
            case 2:
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                CropUtil.startCropWithRatio(this, uri, 375, 375);
                break;
            case 69:
                handleCropResult(data);
                break;
            // Request 5 uploads a chosen video by its path; request 4 uploads the video written to
            // the shared temp file. Both show a preview in the video layout.
            case 5:
                if (data == null) return;
                EntityVideo v = (EntityVideo) data.getSerializableExtra("select_video");
                if (v != null) ImageLoader.uploadVideoWithPreview(this,
                        new File(v.path), v.path, vlVideo);
                break;
            case 4:
                File videoFile = App.tempFile;
                ImageLoader.uploadVideoWithPreview(this,
                        videoFile, videoFile.getAbsolutePath(), vlVideo);
                break;
        }
    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // Checks fields in screen order and stops at the first failure, showing a toast and
        // scrolling to that widget, so only one message appears per attempt; returns true only
        // when every check passes.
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
        // A lone decimal point is non-empty but not a number, so it is rejected before the numeric
        // value is read; the same rule applies to the seckill price below.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euPrice.isContentEmpty()) {
            showToast("请填写秒杀价格");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        if (".".equals(euPrice.getContent())) {
            showToast("秒杀价格输入有误");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        if (euPrice.getDoubleValue() <= 0) {
            showToast("秒杀价格需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        if (euStock.isContentEmpty()) {
            showToast("请填写库存");
            ResourceUtils.scrollToView(scrollView, euStock);
            return false;
        }
        // Zero stock is rejected only for TO_START; for other statuses any filled stock value
        // passes.
        if ("TO_START".equals(sniping.activityStatus)) {
            if (euStock.getIntValue() <= 0) {
                showToast("库存数量至少需1个");
                ResourceUtils.scrollToView(scrollView, euStock);
                return false;
            }
        }
        // The purchase limit is optional; when filled it must be at least 1.
        if (!lcLimit.isEmpty()) {
            if (lcLimit.getCountValue() <= 0) {
                showToast("每人限购数量至少需1个");
                ResourceUtils.scrollToView(scrollView, lcLimit);
                return false;
            }
        }
        if (stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            ResourceUtils.scrollToView(scrollView, stStart);
            return false;
        }
        if (stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // Equal times fail too: a start and end both at 10:00 is rejected.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // Marks each detail notice checked, then clears see for an empty title (skipping that
        // notice's details) or for any empty detail line. refreshAdapter redraws the list after
        // the flags are set.
        boolean see = true;
        for (Notice notice : nlDetail.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                see = false;
                continue;
            }
            for (String detail : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(detail))) see = false;
            }
        }
        if (!see) {
            showToast("详细内容部分未填写");
            nlDetail.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlDetail);
            return false;
        }
        if (dsUseTime.isDescEmpty()) {
            showToast("请填写使用时段说明");
            ResourceUtils.scrollToView(scrollView, dsUseTime);
            return false;
        }
        if (euPeriod.isContentEmpty()) {
            showToast("请填写有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // The period must lie in 7 to 360 days inclusive: 6 and 361 fail, 7 and 360 pass.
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
        // Same checks as the detail notices, applied to the purchase notes.
        see = true;
        for (Notice notice : nlInstructions.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                see = false;
                continue;
            }
            for (String detail : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(detail))) see = false;
            }
        }
        if (!see) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }

    /**
     * 结束秒杀
     */
    private void endSniping() {
        // The stop request runs only after confirmation; its response is delayed one second on the
        // main thread and handled by SnipingSubmitCallback.
        DialogLauncher.showConfirmDialog(this,
                "结束后将无法再恢复，确定立即结束此秒杀？",
                () -> {
                    ApiClient.createService(SecKillApi.class)
                            .stopSecKill(activityId)
                            .compose(new ResponseTransformer())
                            .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribeWith(new SnipingSubmitCallback(this, this));
                });
    }

    /**
     * 删除秒杀
     */
    private void deleteSniping() {
        // The delete request runs only after confirmation, with the same one-second delay, and is
        // handled by SnipingDeleteCallback.
        DialogLauncher.showConfirmDialog(this, "确定删除该秒杀", () -> {
            ApiClient.createService(SecKillApi.class)
                    .deleteSecKill(activityId)
                    .compose(new ResponseTransformer())
                    .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new SnipingDeleteCallback(this, this));
        });
    }

    /**
     * 退出确认
     */
    private void confirmExit() {
        // When the form differs from the loaded detail, finish is passed as the confirm action of
        // the abandon dialog; otherwise the screen closes at once.
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * 提交
     */
    private void submitSniping() {
        // Sends the form values, with the image-text list and both notice lists as JSON, to the
        // edit endpoint. On success it toasts, posts event 147, which this class also handles by
        // finishing, and finishes.
        ApiClient.createService(SecKillApi.class)
                .editSecKill(activityId, projectId,
                        elName.getContent(),
                        miImage.getImagesString(),
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), dsUseTime.getDesc(),
                        euOriginalPrice.getContent(),
                        euPrice.getContent(),
                        euStock.getContent(),
                        stStart.getContentText(), stEnd.getContentText(),
                        euPeriod.getContent(),
                        lcLimit.getCount(), slShow.isChecked(),
                        FormatUtils.imageTextJson(imageTexts),
                        nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * 预览
     */
    private void previewSniping() {
        // Values are read into finals before the request so the preview copy built on success uses
        // the same strings that were sent.
        final String useTimeExplain = dsUseTime.getDesc();
        final String activityName = elName.getContent();
        final String activityLogo = miImage.getImagesString();
        final String originalPrice = euOriginalPrice.getContent();
        final String activityPrice = euPrice.getContent();
        final String inventory = euStock.getContent();
        final String start = stStart.getContentText();
        final String end = stEnd.getContentText();
        final String expityDuring = euPeriod.getContent();
        final String buyNumLimit = lcLimit.getCount();
        final String imageText = FormatUtils.imageTextJson(imageTexts);
        final String details = nlDetail.getNoticesJson();
        final String notes = nlInstructions.getNoticesJson();

        ApiClient.createService(SecKillApi.class)
                .getPreviewUrl(projectId, activityName, activityLogo,
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain,
                        originalPrice, activityPrice, inventory,
                        start, end, expityDuring,
                        buyNumLimit, slShow.isChecked(),
                        imageText, details, notes)
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(SnipingEditActivity.this, MarketPreviewActivity.class);
                        // The preview gets a copy of the loaded seckill with the form values, so
                        // the loaded one stays what hasUnsavedChanges compares the form with and
                        // previewed edits still count as changes until they are saved.
                        final SnipingInfo sniping = new Gson().fromJson(new Gson().toJson(
                                SnipingEditActivity.this.sniping), SnipingInfo.class);
                        sniping.projectId = projectId;
                        sniping.activityName = activityName;
                        sniping.activityLogo = activityLogo;
                        sniping.videoUrl = vlVideo.getVideoUrl();
                        sniping.videoScreenUrl = vlVideo.getPicUrl();
                        sniping.useTimeType = dsUseTime.getType();
                        sniping.useTimeExplain = useTimeExplain;
                        sniping.originalPrice = originalPrice;
                        sniping.activityPrice = activityPrice;
                        sniping.inventory = inventory;
                        sniping.start = start;
                        sniping.end = end;
                        sniping.expityDuring = expityDuring;
                        sniping.buyNumLimit = buyNumLimit;
                        sniping.isShowTech = slShow.isChecked();
                        sniping.details = details;
                        sniping.notes = notes;
                        sniping.imageText = imageText;

                        // A missing or non-string url leaves it empty instead of failing the
                        // preview.
                        String url = "";
                        try {
                            url = response.get("url").getAsString();
                        } catch (Exception ignore) {
                        }

                        intent.putExtra("url", url);
                        // The preview screen receives type 7, the url and the updated copy.
                        intent.putExtra("type", 7);
                        intent.putExtra("sniping", sniping);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 是否包含未保存的内容
     */
    private boolean hasUnsavedChanges() {
        // A finished activity is read-only and never counts as changed. Otherwise only project,
        // name, both prices and start and end times are compared; other edits do not trigger the
        // prompt.
        if ("FINISH".equals(sniping.activityStatus)) return false;
        final String name = elName.getContent();
        if (!projectId.equals(sniping.projectId)) return true;
        if (!name.equals(sniping.activityName)) return true;
        // Prices are compared as doubles rather than strings, with the stored value parsed through
        // parseDoubleOrZero, so differently written forms of the same number count as unchanged.
        if (euOriginalPrice.getDoubleValue() != FormatUtils.parseDoubleOrZero(sniping.originalPrice))
            return true;
        if (euPrice.getDoubleValue() != FormatUtils.parseDoubleOrZero(sniping.activityPrice))
            return true;
        // Stored times are formatted to minutes before being compared with the picker text.
        if (!stStart.getContentText().equals(FormatUtils.formatDateTimeMinute(sniping.startTime)))
            return true;
        if (!stEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(sniping.endTime)))
            return true;
        return false;
    }

    /**
     * 连锁发布的活动：锁定字段并隐藏删除
     */
    private void setChainReadOnly() {
        // The delete text is hidden after clearReadOnlyFields, which makes it visible.
        clearReadOnlyFields();
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * 锁定全部字段并隐藏底部按钮
     */
    private void clearReadOnlyFields() {
        // Builds on the in-progress lock, then also locks the end time, limit and display switch,
        // hides the bottom bar and shows the delete text.
        clearEditableFields();
        stEnd.disable();
        lcLimit.showLabelOnly();
        slShow.disable();
        tbBottom.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 锁定活动进行中不可修改的字段
     */
    private void clearEditableFields() {
        // Locks project, name, prices, stock, start time and period, switches the use-time view
        // through showSpecialPrice, and hides the video layout only when it has no video.
        slProject.disable();
        elName.showReadOnly();
        vlVideo.hideIfEmpty();
        dsUseTime.showSpecialPrice();
        euPrice.showDisplayMode();
        euOriginalPrice.showDisplayMode();
        euStock.showDisplayMode();
        stStart.disable();
        euPeriod.showDisplayMode();
    }

    /**
     * 压缩裁剪后的图片并上传
     */
    private void handleCropResult(Intent data) {
        // A null crop output is ignored. The cropped file is compressed with default Tiny options,
        // a failed compression drops the image without a message, and the compression directory is
        // cleared only after a successful upload adds the url to the images.
        Uri output = UCrop.getOutput(data);
        if (output != null) {
            Tiny.getInstance().source(output).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, t) -> {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        ImageLoader.uploadImage(this, new File(outfile), null, url -> {
                            miImage.addUploadedImage(url);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first event of a held back key. While content is showing it may prompt
        // through confirmExit, otherwise it finishes; returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT)
                confirmExit();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread: type 37 redraws both notice lists and type 147
     * closes the screen.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.type) {
            case 37:
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
            case 147:
                finish();
                break;
        }
    }
}
