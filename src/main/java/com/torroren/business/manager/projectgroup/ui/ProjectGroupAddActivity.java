/*
 * Screen for creating a group-buy activity for a chosen project. Form widgets are bound by Butter
 * Knife, filled from the project picked in MarketProjectActivity, and checked by validateInput
 * before either a preview or a submit request goes to ActivityApi. The two-button bar drives both
 * paths; a successful submit posts event 147, opens MarketAddSuccessActivity with a
 * DistributionScope and finishes. onActivityResult routes results from the project picker, the
 * image-text editor, and the image, camera, crop and video pickers back into the form. Cropped
 * images are compressed by Tiny and uploaded before they are added.
 */
package com.torroren.business.manager.projectgroup.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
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
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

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

import com.google.gson.JsonObject;

import activity.ActivityApi;

/**
 * 营销-拼团-创建活动
 */

public class ProjectGroupAddActivity extends SimpleActivity {

    /**
     * Scroll container that validateInput scrolls so the first invalid field comes into view.
     */
    @BindView(R.id.project_group_add_scroll)
    public ScrollView scrollView;

    @BindView(R.id.project_group_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.project_group_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.project_group_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.project_group_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.project_group_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.project_group_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.project_group_add_pioneer_price)
    public CustomEditUnitLayout euPioneerPrice;

    @BindView(R.id.project_group_add_start_date)
    public CustomSelectTimeLayout stStart;
    @BindView(R.id.project_group_add_end_date)
    public CustomSelectTimeLayout stEnd;
    @BindView(R.id.project_group_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.project_group_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.project_group_add_people_count)
    public CustomPeopleCount pcCount;

    @BindView(R.id.project_group_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.project_group_add_use_time)
    public CustomDaySpacial dsUseTime;

    @BindView(R.id.project_group_add_auto_group)
    public CustomAutoGroupLayout autoGroupLayout;
    @BindView(R.id.project_group_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.project_group_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.project_group_add_seek)
    public CustomSeekBar seek;

    @BindView(R.id.project_group_add_detail)
    public CustomNoticeLayout nlDetail;
    @BindView(R.id.project_group_add_instructions)
    public CustomNoticeLayout nlInstructions;

    @BindView(R.id.project_group_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Request codes checked in onActivityResult. They must not clash with codes 1, 2, 4, 5 or
     * UCrop.REQUEST_CROP, which the same switch also handles.
     */
    public static final int REQUEST_PROJECT = 100;
    public static final int REQUEST_IMAGE_TEXT = 101;
    /**
     * Null until a project is picked. validateInput rejects a null project, and both request
     * methods read project.projectId with no null check, so they may only run after validation
     * passes.
     */
    public ProjectManager project;
    /**
     * Image-text entries, sent as JSON. The list object is replaced rather than edited when a
     * project is picked or when the image-text editor returns.
     */
    public ArrayList<ImageText> imageTexts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_project_group_add;
    }

    @Override
    public void initData() {

        setTitleText("添加项目拼团");

        miImage.setImages(null, 0, 6);

        nlDetail.showServiceFlowNotice();
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        // The tech title from preferences is spliced into the switch label and the hint text. For
        // example, a title X gives the label 展示X.
        String techName = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + techName);
        tvShowTip.setText("*开启展示" + techName + "，可以让客人看到" + techName + "头像，增强购买欲望");

        nlInstructions.showPreBookingNotice();

        // 预览、提交
        tbSubmit.setOnButtonClickListener(v -> {
            // Button index 0 means preview and any other index means submit. On submit, if a
            // pioneer price is filled in and simulated auto-grouping is on, a confirm dialog opens
            // first and its confirm button calls submitProjectGroup. With no pioneer price, or
            // with the switch off, the form submits straight away.
            if (validateInput()) {
                if (v == 0) {
                    submitPreview();
                } else {
                    if (validateInput()) {
                        if (!euPioneerPrice.isContentEmpty() && autoGroupLayout.isSwitchOn()) {
                            DialogLauncher.showConfirmDialogWithButtons(ProjectGroupAddActivity.this,
                                    "您已设置团长价，开启模拟自动成团会造成团长被模拟自动成团，请您注意调整团长价或者关闭模拟自动成团。",
                                    "取消", "继续发布", ProjectGroupAddActivity.this::submitProjectGroup);
                        } else {
                            submitProjectGroup();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with unregister(this) in onDestroy; keep the two calls together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for Message2 events. Type 37 redraws both notice
     * lists, type 147 closes the screen, and other types are ignored.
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

    /**
     * 提交拼团活动
     */
    private void submitProjectGroup() {
        // Sends every form value to addActivity in the parameter order the API expects. Prices,
        // dates, period and limit go as the raw widget strings, while image-texts and notices go
        // as JSON strings.
        ApiClient.createService(ActivityApi.class)
                .addActivity(project.projectId, elName.getContent(), miImage.getImagesString(),
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(), dsUseTime.getType(), dsUseTime.getDesc(), pcCount.getPeopleCount(),
                        euOriginalPrice.getContent(), euPrice.getContent(), euPioneerPrice.getContent(),
                        stStart.getContentText(), stEnd.getContentText(), euPeriod.getContent(), lcLimit.getCount(),
                        seek.getProgress(), autoGroupLayout.isSwitchOn(), autoGroupLayout.getHours(), slShow.isChecked(),
                        FormatUtils.imageTextJson(imageTexts),
                        nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(ProjectGroupAddActivity.this) {
                    @Override
                    public void onSuccess(JsonObject resp) {

                        // Posts type 147, the same type onEventMainThread answers with finish().
                        ResourceUtils.postEvent(147);

                        Intent intent = new Intent(ProjectGroupAddActivity.this, MarketAddSuccessActivity.class);
                        String activityId;
                        // If the response has no activityId, get returns null and getAsString
                        // throws. The id then falls back to an empty string, and the success
                        // screen still opens.
                        try {
                            activityId = resp.get("activityId").getAsString();
                        } catch (Exception e) {
                            activityId = "";
                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "PROJECT_GROUP");
                        // The scope is built from the activity name, the group price and the
                        // project duration as a string. Both distribution groups start enabled
                        // with RATIO and empty values.
                        intent.putExtra("data", new DistributionScope(activityId, "PROJECT_GROUP",
                                elName.getContent(), euPrice.getContent(), String.valueOf(project.projectDuring),
                                true, "RATIO", "", "",
                                true, "RATIO", "", ""));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Error 5002 shows the buy prompt with the server's message. All other
                        // errors keep ApiCallback's default handling.
                        if (errorCode == 5002) {
                            DialogLauncher.showBuyMallPrompt(ProjectGroupAddActivity.this, msg);
                        } else {
                            super.onFailure(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Asks the server for a preview, then opens MarketPreviewActivity with the returned url and a
     * ProjectGroupInfo copy of the form. The string fields are read into locals before the
     * request, so the preview shows those values. The video, use-time type, people count, seek
     * progress, auto-group and show-tech values are read again inside onSuccess, when the response
     * arrives.
     */
    private void submitPreview() {
        String name = elName.getContent();
        String useTimeExplain = dsUseTime.getDesc();
        String originalPrice = euOriginalPrice.getContent();
        String activityPrice = euPrice.getContent();
        String chiefPrice = euPioneerPrice.getContent();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        String expityDuring = euPeriod.getContent();
        String buyNumLimit = lcLimit.getCount();
        String activityLogo = miImage.getImagesString();
        String imageText = FormatUtils.imageTextJson(imageTexts);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();
        ApiClient.createService(ActivityApi.class)
                .previewActivity(project.projectId, name,
                        activityLogo,
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain, pcCount.getPeopleCount(),
                        originalPrice, activityPrice, chiefPrice,
                        start, end, expityDuring,
                        buyNumLimit, seek.getProgress(),
                        autoGroupLayout.isSwitchOn(), autoGroupLayout.getHours(), slShow.isChecked(),
                        imageText, details, notes)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(ProjectGroupAddActivity.this, MarketPreviewActivity.class);
                        ProjectGroupInfo info = new ProjectGroupInfo();
                        info.activityLogo = activityLogo;
                        info.videoUrl = vlVideo.getVideoUrl();
                        info.videoScreenUrl = vlVideo.getPicUrl();
                        info.projectId = project.projectId;
                        info.projectDuring = String.valueOf(project.projectDuring);
                        info.useTimeType = dsUseTime.getType();
                        info.useTimeExplain = useTimeExplain;
                        info.originalPrice = originalPrice;
                        info.activityPrice = activityPrice;
                        info.chiefPrice = chiefPrice;
                        info.activityName = name;
                        info.activityPeopleNum = pcCount.getPeopleCount();
                        info.fictitiousGroupNum = seek.getProgress();
                        info.isFictitiousGroup = autoGroupLayout.isSwitchOn();
                        info.automaticGroupTime = autoGroupLayout.getHours();
                        info.isShowTech = slShow.isChecked();
                        info.start = start;
                        info.end = end;
                        info.expityDuring = expityDuring;
                        info.buyNumLimit = buyNumLimit;
                        info.imageText = imageText;
                        info.details = details;
                        info.notes = notes;

                        // A missing url falls back to an empty string, the same way activityId
                        // does on submit.
                        String url;
                        try {
                            url = response.get("url").getAsString();
                        } catch (Exception e) {
                            url = "";
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 0);
                        intent.putExtra("project_group", info);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 输入验证
     */
    private boolean validateInput() {

        // Checks run top to bottom in form order and stop at the first failure, which shows a
        // toast and scrolls to that field. The method returns true only when every check passes.
        if (project == null) {
            showToast("请选择项目");
            ResourceUtils.scrollToView(scrollView, slProject);
            return false;
        }

        // 活动名称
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

        // 活动图片
        if (miImage.isEmpty()) {
            showToast("请添加图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        }

        // 原价
        if (euOriginalPrice.isContentEmpty()) {
            showToast("请填写原价");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // A lone "." passes the empty check but is not a number, so it is caught before
        // getDoubleValue runs.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // Zero and negative values are rejected, e.g. "0" or "0.00".
        if (euOriginalPrice.getDoubleValue() <= 0F) {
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
        if (euPrice.getDoubleValue() <= 0F) {
            showToast("拼团价格需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        // 团长价
        if (".".equals(euPioneerPrice.getContent())) {
            showToast("团长价格输入有误");
            ResourceUtils.scrollToView(scrollView, euPioneerPrice);
            return false;
        }
        // Equal prices also fail. For example, pioneer 80 with group price 80 is rejected, while
        // 79.9 passes.
        if (euPioneerPrice.getDoubleValue() >= euPrice.getDoubleValue()) {
            showToast("团长价需小于拼团价");
            ResourceUtils.scrollToView(scrollView, euPioneerPrice);
            return false;
        }

        // 限购
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        }
        // 日期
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
        // The end time must be strictly later than the start; equal times fail.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }

        // 详细内容
        boolean detailValid = true;
        // Walks every notice without stopping at the first bad one. Each notice is marked checked.
        // An empty or null title marks the section invalid and skips that notice's details, and
        // any empty or null detail line also marks it invalid.
        ArrayList<Notice> notices = nlDetail.getNotices();
        for (Notice notice : notices) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                detailValid = false;
                continue;
            }
            for (String s : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(s))) {
                    detailValid = false;
                }
            }
        }
        if (!detailValid) {
            showToast("详细内容部分未填写");
            // Redraws the list so the isChecked flags set in the loop become visible.
            nlDetail.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlDetail);
            return false;
        }

        // 使用时段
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
        // The valid range is 7 to 360 days inclusive. For example, 6 fails here, 361 fails below,
        // and 7 and 360 pass.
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

        // 购买须知
        boolean notesValid = true;
        // Same check as the detail section, applied to the purchase notes.
        ArrayList<Notice> notes = nlInstructions.getNotices();
        for (Notice notice : notes) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                notesValid = false;
                continue;
            }
            for (String s : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(s))) {
                    notesValid = false;
                }
            }
        }
        if (!notesValid) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }

        return true;
    }

    /**
     * The project picker gets the current project id, or "0" when none is chosen, plus type 1, and
     * reports back under REQUEST_PROJECT. The image-text editor gets the current list and reports
     * back under REQUEST_IMAGE_TEXT.
     */
    @OnClick({R.id.project_group_add_project, R.id.project_group_add_image_text})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.project_group_add_project:
                intent = new Intent(this, MarketProjectActivity.class);
                intent.putExtra("id", project == null ? "0" : project.projectId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_PROJECT);
                break;
            case R.id.project_group_add_image_text:
                intent = new Intent(this, ImageTextActivity.class);
                intent.putExtra("data", imageTexts);
                startActivityForResult(intent, REQUEST_IMAGE_TEXT);
                break;
        }
    }

    /**
     * Compresses the cropped image with Tiny and uploads the file. It then adds the returned URL
     * to the image grid and clears Tiny's compress directory. A missing crop output or a failed
     * compression ends quietly with no toast.
     */
    private void handleCropResult(Intent data) {
        Uri uri = UCrop.getOutput(data);
        if (uri != null) {
            Tiny
                    .getInstance()
                    .source(uri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, t) -> {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        ImageLoader.uploadImage(ProjectGroupAddActivity.this, new File(outfile), null, imgUrl -> {
                            miImage.addUploadedImage(imgUrl);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图库
                case 2:
                    if (data == null) {
                        return;
                    }
                    Uri picked = data.getData();
                    if (picked == null) {
                        return;
                    }
                    // Crops the picked image at 375 by 375, a square. The crop result comes back
                    // under UCrop.REQUEST_CROP.
                    CropUtil.startCropWithRatio(this, picked, 375, 375);
                    break;
                // 拍照
                case 1:
                    // The camera case reads App.tempFile and crops it the same way.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;
                // 裁剪
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                // 选择视频
                case 5:
                    if (data == null) {
                        return;
                    }
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) {
                        // The local video path serves as both the upload file and the preview
                        // source.
                        ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                    }
                    break;
                // A video in App.tempFile is uploaded the same way, using its absolute path for
                // the preview.
                case 4:
                    File from = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, from, from.getAbsolutePath(), vlVideo);
                    break;
                case REQUEST_PROJECT:
                    // Picking a project overwrites the name, original price, image-text list and
                    // detail notices with the project's values, and appends its logo to the
                    // images. Edits made to those fields before picking are replaced.
                    project = (ProjectManager) data.getSerializableExtra("project");
                    if (project != null) {
                        // The summary text is the name, " ￥", the price passed through
                        // trimTrailingZero, "/", the duration and "分钟".
                        slProject.setContent((FormatUtils.nullToEmpty(project.projectName)
                                + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟"));
                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);
                        String image = FormatUtils.nullToEmpty(project.projectLogo);
                        if (!"".equals(image)) {
                            miImage.addImage(image);
                        }
                        nlDetail.setProjectInfo(project);
                        imageTexts = project.articleList;
                        FormatUtils.fillImageLayout(imageTexts, slImageText);
                    }
                    break;
                case REQUEST_IMAGE_TEXT:
                    if (data != null) {
                        // The editor's returned list replaces imageTexts; a null data intent
                        // leaves it unchanged.
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
            }
        }
    }

}
