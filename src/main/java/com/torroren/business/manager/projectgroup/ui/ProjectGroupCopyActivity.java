/*
 * Copies an existing group-buy activity into a new one. The presenter is built from the
 * "activityId" intent extra, and the loaded detail pre-fills every form field in onDataLoaded. The
 * user can then pick another project, edit the image-texts or add media; those screens return
 * through onActivityResult and update the shared projectId, projectDuring and imageTexts fields.
 * The submit bar runs validateForm and then either requests a server preview and opens the preview
 * screen, or publishes through ActivityApi and opens the success screen. EventBus registration
 * lasts from bindViews to onDestroy, and a type 147 message closes the screen.
 */
package com.torroren.business.manager.projectgroup.ui;

import android.app.Activity;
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
import com.torroren.business.bean.ProjectGroupDetail;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import activity.ActivityApi;

import app.group.contract.GroupDetailContract;
import app.group.contract.GroupDetailPresenter;

/**
 * 复制拼团
 */

public class ProjectGroupCopyActivity extends LoadActivity<GroupDetailContract.Presenter,ProjectGroupDetail> {

    /* 活动名称 */
    @BindView(R.id.project_group_add_name)
    public CustomEditLayout elName;
    /* 活动图片 */
    @BindView(R.id.project_group_add_image)
    public CustomMultiImage miImage;
    /* 选择项目 */
    @BindView(R.id.project_group_add_project)
    public CustomSelectLayout slProject;
    /* 选择视频 */
    @BindView(R.id.project_group_add_video)
    public CustomVideoLayout vlVideo;
    /* 原价 */
    @BindView(R.id.project_group_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    /* 拼团价格 */
    @BindView(R.id.project_group_add_price)
    public CustomEditUnitLayout euPrice;
    /* 团长价格 */
    @BindView(R.id.project_group_add_pioneer_price)
    public CustomEditUnitLayout euPioneerPrice;
    /* 拼团人数 */
    @BindView(R.id.project_group_add_people_count)
    public CustomPeopleCount pcCount;
    /* 每人限购量 */
    @BindView(R.id.project_group_add_limit)
    public CustomLimitCount lcLimit;
    /* 虚拟成团数 */
    @BindView(R.id.project_group_add_seek)
    public CustomSeekBar seek;
    /* 开启虚拟拼团 */
    @BindView(R.id.project_group_add_auto_group)
    public CustomAutoGroupLayout autoGroupLayout;
    /* 展示技师 */
    @BindView(R.id.project_group_add_show)
    public CustomSwitchLayout slShow;
    /* 展示技师备注 */
    @BindView(R.id.project_group_add_show_tip)
    public TextView tvShowTip;
    /* 开始时间 */
    @BindView(R.id.project_group_add_start_date)
    public CustomSelectTimeLayout stStart;
    /* 结束时间 */
    @BindView(R.id.project_group_add_end_date)
    public CustomSelectTimeLayout stEnd;
    /* 选择图文 */
    @BindView(R.id.project_group_add_image_text)
    public CustomSelectLayout slImageText;
    /* 详细内容 */
    @BindView(R.id.project_group_add_detail)
    public CustomNoticeLayout nlDetail;
    /* 使用时段 */
    @BindView(R.id.project_group_add_use_time)
    public CustomDaySpacial dsUseTime;
    /* 有效天数 */
    @BindView(R.id.project_group_add_period)
    public CustomEditUnitLayout euPeriod;
    /* 购买须知 */
    @BindView(R.id.project_group_add_instructions)
    public CustomNoticeLayout nlInstructions;
    /* 提交 */
    @BindView(R.id.project_group_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    /* 滚动 */
    @BindView(R.id.project_group_add_scroll)
    public ScrollView scrollView;
    /* 标题 */
    @BindView(R.id.project_group_add_title)
    public AutoLinearLayout llTitle;

    /**
     * Image-text list sent as JSON by both preview and publish. It is first taken from the loaded
     * detail, then replaced by a project pick (request 100) or by the image-text editor (request
     * 101). It may be null if the source list was null.
     */
    public ArrayList<ImageText> imageTexts;
    /**
     * Selected project id. It stays null until the detail loads or a project is picked, and
     * validateForm rejects a null value. It is also sent to the project picker as "id".
     */
    public String projectId;
    /**
     * Project duration in minutes, kept as text. From the detail it is copied as given; from the
     * picker it goes through String.valueOf. It is read back through getProjectDuring when the
     * DistributionScope is built after publishing.
     */
    public String projectDuring;

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered here and unregistered in onDestroy, so Message2 events reach
        // onEventMainThread only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_group_add;
    }

    @Override
    public void initData() {
        super.initData();
        // The title is set by this screen, and onDataLoaded later hides the llTitle block.
        setTitleText("添加项目拼团");
    }

    @Override
    public void onDataLoaded(ProjectGroupDetail projectGroupDetail) {
        // A missing detail or activity closes the screen. The return stops every later line from
        // dereferencing a null info.
        if (projectGroupDetail == null || projectGroupDetail.activity == null) {
            finish();
            return;
        }

        llTitle.setVisibility(View.GONE);
        ProjectGroupInfo info = projectGroupDetail.activity;

        projectId = info.projectId;
        projectDuring = info.projectDuring;
        // Builds the project summary from raw fields, for example name "Foot Spa", price "98" and
        // during "60" give "Foot Spa ￥98/60分钟". Unlike the picker path, no nullToEmpty is applied
        // here, so a null name would print as "null".
        String project = info.projectName + " ￥" + info.projectPrice + "/" + info.projectDuring + "分钟";
        slProject.setContent(project);
        elName.setContent(info.activityName);
        miImage.setImages(info.imageList, 0, 6);
        vlVideo.setVideo(info.videoUrl,info.videoScreenUrl);
        euOriginalPrice.setContentText(info.originalPrice);
        euPrice.setContentText(info.activityPrice);
        euPioneerPrice.setContentText(info.chiefPrice);
        pcCount.setPeopleCount(info.activityPeopleNum);
        lcLimit.setCount(info.buyNumLimit);
        seek.setProgress(info.fictitiousGroupNum);
        autoGroupLayout.setSwitchOn(info.isFictitiousGroup);
        autoGroupLayout.setHours(info.automaticGroupTime);
        slShow.setChecked(info.isShowTech);

        // The technician title is read from preferences and used in both the switch label and the
        // tip text, so these strings follow the stored title.
        String title = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + title);
        tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像，增强购买欲望");

        // A null list is replaced with an empty one before it reaches the notice layout. This also
        // writes the empty list back into the loaded info object.
        if (info.descriptions == null) {
            info.descriptions = new ArrayList<>();
        }
        // The 0 passed with the list is handed through unexplained, and the same value goes with
        // buyerNotes below.
        nlDetail.setNotices(info.descriptions, 0);
        imageTexts = info.articleList;
        FormatUtils.fillImageLayout(imageTexts, slImageText);
        dsUseTime.setSpecial(info.useTimeType, info.useTimeExplain);
        euPeriod.setContentText(info.expityDuring);

        // Same null guard as descriptions, applied to the buyer notes.
        if (info.buyerNotes == null) {
            info.buyerNotes = new ArrayList<>();
        }
        nlInstructions.setNotices(info.buyerNotes, 0);

        // Index 0 is preview and any other index is publish. Both paths run validateForm first, so
        // nothing is sent while any field fails validation.
        tbSubmit.setOnButtonClickListener(index -> {
            if (validateForm()) {
                if (index == 0) {
                    // 预览
                    previewActivity();
                } else {
                    // 发布
                    if (validateForm()) {
                        // Publishing goes straight through when the leader price is empty or
                        // auto-grouping is off. When both are set, a confirm dialog appears
                        // instead, and only its "继续发布" button calls submitActivity.
                        if (euPioneerPrice.isContentEmpty() || !autoGroupLayout.isSwitchOn()) {
                            // 团长价格为空或者模拟自动成团关闭，直接发布
                            submitActivity();
                        } else {
                            // 团长价格不为空并开启模拟自动成团，弹窗提示模拟自动成团的坑
                            DialogLauncher.showConfirmDialogWithButtons(this, "您已设置团长价，开启模拟自动成团会造成团长被模拟自动成团，请您注意调整团长价或者关闭模拟自动成团。",
                                    "取消", "继续发布", () -> submitActivity());
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the project picker or the image-text editor. Request codes 100 and 101 are matched in
     * onActivityResult.
     */
    @OnClick({R.id.project_group_add_project, R.id.project_group_add_image_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_group_add_project:
                // 选择项目
                Intent projectIntent = new Intent(ProjectGroupCopyActivity.this, MarketProjectActivity.class);
                // The current projectId, which may be null, is passed so the picker can see the
                // existing choice, along with type 1.
                projectIntent.putExtra("id", projectId);
                projectIntent.putExtra("type", 1);
                startActivityForResult(projectIntent, 100);
                break;
            case R.id.project_group_add_image_text:
                // 添加图文
                Intent imageTextIntent = new Intent(ProjectGroupCopyActivity.this, ImageTextActivity.class);
                // The current imageTexts list is passed as "data", and request 101 reads a list
                // back from the same key.
                imageTextIntent.putExtra("data", imageTexts);
                startActivityForResult(imageTextIntent, 101);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled, and cancelled results change nothing. Codes 100 and 101
     * are started in this class; codes 1, 2, 4, 5 and UCrop.REQUEST_CROP carry camera, gallery,
     * crop and video results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 选择项目
                    ProjectManager project = (ProjectManager) data.getSerializableExtra("project");

                    if (project != null) {
                        projectId = project.projectId;
                        // Unlike the load path, the price is passed through trimTrailingZero and
                        // the name through nullToEmpty before the summary is built.
                        projectDuring = String.valueOf(project.projectDuring);
                        String summary = FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) +
                                "/" + project.projectDuring + "分钟";
                        slProject.setContent(summary);
                        // Picking a project overwrites the name and original price. The project
                        // logo is appended to the images, the detail notices are replaced, and the
                        // image-texts are replaced by the project's list.
                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);
                        String logo = FormatUtils.nullToEmpty(project.projectLogo);
                        // An empty or null logo is skipped, so no blank image is added.
                        if (!"".equals(logo)) {
                            miImage.addImage(logo);
                        }
                        // 详情
                        nlDetail.setProjectInfo(project);
                        // 填充图文
                        imageTexts = project.articleList;
                        FormatUtils.fillImageLayout(imageTexts, slImageText);
                    }
                    break;
                case 101:
                    // 添加图文
                    if (data != null) {
                        // Unchecked cast of the edited list returned under "data". Only the
                        // summary text is refreshed here, through imageTextSummary, rather than
                        // through fillImageLayout.
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
                case 1:
                    // 拍照后裁剪
                    Uri uri = Uri.fromFile(App.tempFile);
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;
                case 2:
                    // 相册选图后裁剪
                    if (data != null) {
                        Uri aUri = data.getData();
                        // A gallery result without a Uri exits the whole method at once, with no
                        // crop started.
                        if (aUri == null) {
                            return;
                        }
                        CropUtil.startCropWithRatio(this, aUri, 375, 375);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped image is compressed and uploaded by handleCropResult.
                    handleCropResult(data);
                    break;
                case 4:
                    // 录制视频
                    File savedFile = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(ProjectGroupCopyActivity.this, savedFile, savedFile.getAbsolutePath(), vlVideo);
                    break;
                case 5:
                    // 选择视频
                    if (data != null) {
                        // A chosen video arrives as an EntityVideo under "select_video". Its path
                        // serves as both the upload file and the preview source.
                        EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                        if (video != null) {
                            File uploadFile = new File(video.path);
                            ImageLoader.uploadVideoWithPreview(ProjectGroupCopyActivity.this, uploadFile, video.path, vlVideo);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public GroupDetailPresenter createPresenter() {
        // The id of the activity being copied comes from the launching intent.
        String activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            // finish() does not end this method, so a presenter is still built and returned with
            // whatever id was read.
            finish();
        }
        return new GroupDetailPresenter(activityId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus. Type 37 redraws both notice lists. Type 147 closes
     * the screen, and submitActivity's success path calls ResourceUtils.postEvent with that same
     * number.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 37:
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
            case 147:
                finish();
                break;
            default:
                break;
        }
    }

    /* 上传图片 */
    private void handleCropResult(Intent data) {
        // UCrop.getOutput yields null when there is no cropped file, and then nothing is uploaded.
        // The compress directory is cleared inside the upload callback, or at once when compression fails.
        final Uri resultUri = UCrop.getOutput(data);
        // No work is done when UCrop gives no output Uri.
        if (resultUri != null) {
            Tiny.getInstance()
                    .source(resultUri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, t) -> {
                        if (!isSuccess || outfile == null) {
                            Tiny.getInstance().clearCompressDirectory();
                            return;
                        }
                        // Only a compressed file that exists is uploaded. A failed compression
                        // adds no image and shows no message; on success the returned URL is
                        // appended to miImage.
                        ImageLoader.uploadImage(ProjectGroupCopyActivity.this, new File(outfile), null, uploadedUrl -> {
                            miImage.addUploadedImage(uploadedUrl);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    /* 预览 */
    private void previewActivity() {
        // Each field is captured once, so the preview object built in onSuccess matches what was
        // sent. The video URLs, people count, seek progress, switch state, hours, show-tech flag
        // and use-time type are read again when onSuccess runs, so they can differ if the user
        // edits during the delay.
        final String activityName = elName.getContent();
        final String start = stStart.getContentText();
        final String end = stEnd.getContentText();
        final String expityDuring = euPeriod.getContent();
        final String buyNumLimit = lcLimit.getCount();
        final String logo = miImage.getImagesString();
        final String details = nlDetail.getNoticesJson();
        final String notes = nlInstructions.getNoticesJson();
        final String imageTextJson = FormatUtils.imageTextJson(imageTexts);
        final String useTimeExplain = dsUseTime.getDesc();
        final String originalPrice = euOriginalPrice.getContent();
        final String activityPrice = euPrice.getContent();
        final String chiefPrice = euPioneerPrice.getContent();

        // The response goes through ResponseTransformer and is then held 1000 ms on the main
        // thread before the observer sees it. BaseResultObserver is used here, whereas publish
        // uses ApiCallback bound to this activity.
        ApiClient.createService(ActivityApi.class)
                .previewActivity(projectId, activityName, logo, vlVideo.getVideoUrl(),vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain, pcCount.getPeopleCount(),
                        originalPrice, activityPrice, chiefPrice, start, end, expityDuring,
                        buyNumLimit, seek.getProgress(), autoGroupLayout.isSwitchOn(),
                        autoGroupLayout.getHours(), slShow.isChecked(), imageTextJson,
                        details, notes)
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(ProjectGroupCopyActivity.this, MarketPreviewActivity.class);
                        ProjectGroupInfo preview = new ProjectGroupInfo();
                        preview.activityLogo = logo;
                        preview.videoUrl = vlVideo.getVideoUrl();
                        preview.videoScreenUrl = vlVideo.getPicUrl();
                        preview.projectId = projectId;
                        preview.projectDuring = projectDuring;
                        preview.useTimeType = dsUseTime.getType();
                        preview.useTimeExplain = useTimeExplain;
                        preview.originalPrice = originalPrice;
                        preview.activityPrice = activityPrice;
                        preview.chiefPrice = chiefPrice;
                        preview.activityName = activityName;
                        preview.activityPeopleNum = pcCount.getPeopleCount();
                        preview.fictitiousGroupNum = seek.getProgress();
                        preview.isFictitiousGroup = autoGroupLayout.isSwitchOn();
                        preview.automaticGroupTime = autoGroupLayout.getHours();
                        preview.isShowTech = slShow.isChecked();
                        preview.start = start;
                        preview.end = end;
                        preview.expityDuring = expityDuring;
                        preview.buyNumLimit = buyNumLimit;
                        preview.imageText = imageTextJson;
                        preview.details = details;
                        preview.notes = notes;
                        // The preview URL defaults to an empty string. A missing "url" key or a
                        // non-string value is swallowed by the catch, and the preview screen still
                        // opens.
                        String url = "";
                        try {
                            url = response.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        // Type 0 and the filled ProjectGroupInfo under "project_group" are what
                        // the preview screen receives.
                        intent.putExtra("type", 0);
                        intent.putExtra("project_group", preview);
                        startActivity(intent);
                    }
                });
    }

    /* 发布 */
    private void submitActivity() {
        // Unlike preview, every value is read straight from the views at call time, with the same
        // argument order as previewActivity.
        ApiClient.createService(ActivityApi.class)
                .addActivity(projectId, elName.getContent(), miImage.getImagesString(), vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(),
                        dsUseTime.getType(), dsUseTime.getDesc(), pcCount.getPeopleCount(),
                        euOriginalPrice.getContent(), euPrice.getContent(), euPioneerPrice.getContent(),
                        stStart.getContentText(), stEnd.getContentText(), euPeriod.getContent(),
                        lcLimit.getCount(), seek.getProgress(), autoGroupLayout.isSwitchOn(),
                        autoGroupLayout.getHours(), slShow.isChecked(), FormatUtils.imageTextJson(imageTexts),
                        nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<JsonObject>(ProjectGroupCopyActivity.this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The 147 event is posted before the success screen starts. This screen
                        // also handles 147 by finishing, and it calls finish() explicitly after
                        // startActivity.
                        ResourceUtils.postEvent(147);

                        Intent intent = new Intent(ProjectGroupCopyActivity.this, MarketAddSuccessActivity.class);
                        // The new activity id defaults to an empty string when the response lacks
                        // "activityId" or holds a non-string value there. That empty id is then
                        // passed on to the success screen.
                        String activityId = "";
                        try {
                            activityId = response.get("activityId").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "PROJECT_GROUP");
                        // The scope is built from the new id, the activity name, the group price
                        // and projectDuring. The remaining arguments are fixed literals.
                        intent.putExtra("data", new DistributionScope(activityId, "PROJECT_GROUP",
                                elName.getContent(), euPrice.getContent(), getProjectDuring(ProjectGroupCopyActivity.this),
                                true, "RATIO", "", "", true, "RATIO", "", ""));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // Error code 5002 shows the buy-mall prompt with the server message. Every
                        // other code falls back to ApiCallback's default failure handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(ProjectGroupCopyActivity.this, errorMsg);
                        } else {
                            super.onFailure(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * Checks run in form order from top to bottom. The first failure shows a toast, scrolls that
     * field into view and returns false, so only one problem is reported per tap.
     */
    private boolean validateForm() {
        if (projectId == null) {
            showToast("请选择项目");
            ResourceUtils.scrollToView(scrollView, slProject);
            return false;
        }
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
        // A lone "." is rejected before any numeric check, since it is not empty yet holds no
        // number.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // The original price must be above zero. It is never compared with the group price.
        if (euOriginalPrice.getDoubleValue() <= 0D) {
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
        if (euPrice.getDoubleValue() <= 0D) {
            showToast("拼团价格需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        // The leader price is optional, so there is no emptiness check, but a lone "." is still
        // rejected.
        if (".".equals(euPioneerPrice.getContent())) {
            showToast("团长价格输入有误");
            ResourceUtils.scrollToView(scrollView, euPioneerPrice);
            return false;
        }
        // The leader price must be strictly below the group price. For example, a group price of
        // 50 with a leader price of 50 fails, while 49.9 passes.
        if (euPioneerPrice.getDoubleValue() >= euPrice.getDoubleValue()) {
            showToast("团长价需小于拼团价");
            ResourceUtils.scrollToView(scrollView, euPioneerPrice);
            return false;
        }

        // The purchase limit is optional. When it is filled in it must be at least 1, so 0 is
        // rejected.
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
        // The end must be strictly later than the start, so identical times fail.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }

        // 详细内容
        boolean detailsValid = true;
        // Every notice gets isChecked = true, valid or not, and the loop does not stop at the
        // first bad one. A notice with a blank title fails without its details being examined;
        // otherwise any blank detail line fails it.
        for (Notice notice : nlDetail.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                detailsValid = false;
            } else {
                for (String s : notice.details) {
                    if ("".equals(FormatUtils.nullToEmpty(s))) {
                        detailsValid = false;
                    }
                }
            }
        }
        if (!detailsValid) {
            showToast("详细内容部分未填写");
            // The adapter is refreshed only on failure, so the notices just flagged are redrawn.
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
        // The validity period must be between 7 and 360 days inclusive. For example, 6 and 361 are
        // rejected, while 7 and 360 pass.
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

        // 须知
        boolean instructionsValid = true;
        // Same rule as the detail notices, applied to the buyer notes, with its own toast and
        // scroll target.
        for (Notice notice : nlInstructions.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                instructionsValid = false;
            } else {
                for (String s : notice.details) {
                    if ("".equals(FormatUtils.nullToEmpty(s))) {
                        instructionsValid = false;
                    }
                }
            }
        }
        if (!instructionsValid) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }


    /**
     * Static accessor for the selected project id of a given instance.
     */
    public static String getProjectId(ProjectGroupCopyActivity activity) {
        return activity.projectId;
    }

    /**
     * Static accessor for projectDuring, used when building the DistributionScope after
     * publishing.
     */
    public static String getProjectDuring(ProjectGroupCopyActivity activity) {
        return activity.projectDuring;
    }
}
