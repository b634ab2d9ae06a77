/*
 * Lets a merchant create a new bargain (price-cutting) activity by copying an existing one. The
 * activity id in the launching intent drives a ProjectGroupDetailRequest, and onDataLoaded fills
 * the form from the returned ProjectGroupInfo. The user can then change the project, the cover
 * images, the video or the image-text details; each of these comes back through onActivityResult.
 * Both buttons in tbSubmit run checkInput first. The left button sends the form to previewBargain
 * and opens a preview screen; the right button sends it to addBargain and opens a success screen.
 * EventBus registration in bindViews and unregistration in onDestroy bracket the screen's
 * lifetime, so Message2 events can refresh the notice lists or close this screen.
 */
package com.torroren.business.manager.bargain.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.bargain.api.BargainApi;
import app.event.Message2;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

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
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import projectgroup.detail.ProjectGroupDetailRequest;
import projectgroup.detail.ProjectGroupDetailTypes;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * 复制 - 添加砍价
 */
public class BargainCopyActivity extends LoadActivity<ProjectGroupDetailTypes.ProjectGroupDetailTask, ProjectGroupDetail> {

    /**
     * The title row, submit buttons and scroll container; checkInput scrolls scrollView to the
     * first field that fails validation.
     */
    @BindView(R.id.bargain_add_tb_submit) public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.bargain_add_title) public AutoLinearLayout llTitle;
    @BindView(R.id.bargain_add_scroll) public ScrollView scrollView;

    /**
     * Form widgets. onDataLoaded or the project-picker result fills them, and checkInput, submit
     * and preview read them back.
     */
    @BindView(R.id.bargain_add_project) public CustomSelectLayout slProject;
    @BindView(R.id.bargain_add_name) public CustomEditLayout elName;
    @BindView(R.id.bargain_add_image) public CustomMultiImage miImage;
    @BindView(R.id.bargain_add_video) public CustomVideoLayout vlVideo;
    @BindView(R.id.bargain_add_original_price) public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.bargain_add_first_cut) public CustomWrapEditUnitLayout euFirstCut;
    @BindView(R.id.bargain_add_times) public CustomWrapEditUnitLayout euTimes;
    @BindView(R.id.bargain_add_least_cut) public CustomEditUnitLayout euLeastCut;
    @BindView(R.id.bargain_add_stock) public CustomEditUnitLayout euStock;
    @BindView(R.id.bargain_add_limit) public CustomLimitCount lcLimit;
    @BindView(R.id.bargain_add_start_date) public CustomSelectTimeLayout stStart;
    @BindView(R.id.bargain_add_end_date) public CustomSelectTimeLayout stEnd;
    @BindView(R.id.bargain_add_period) public CustomEditUnitLayout euPeriod;
    @BindView(R.id.bargain_add_virtual) public CustomSwitchLayout slVirtual;
    @BindView(R.id.bargain_add_show) public CustomSwitchLayout slShow;
    @BindView(R.id.bargain_add_show_tip) public TextView tvShowTip;
    @BindView(R.id.bargain_add_image_text) public CustomSelectLayout slImageText;
    @BindView(R.id.bargain_add_use_time) public CustomDaySpacial dsUseTime;
    @BindView(R.id.bargain_add_detail) public CustomNoticeLayout nlDetail;
    @BindView(R.id.bargain_add_instructions) public CustomNoticeLayout nlInstructions;

    /**
     * projectId stays null until the copied data loads or a project is picked, and checkInput
     * rejects the form while it is null. projectDuring is kept as a string so it can be passed
     * unchanged to DistributionScope and the preview bean.
     */
    public String projectId, projectDuring;
    /**
     * Image-text detail blocks for the project. They are replaced by the loaded data, a picked
     * project or the ImageTextActivity result, and serialised with FormatUtils.imageTextJson on
     * submit and preview.
     */
    public ArrayList<ImageText> imageTexts;

    @Override public int getContentLayoutId() { return R.layout.activity_manager_bargain_add; }

    @Override public void bindViews() {
        super.bindViews();
        // Registering here and unregistering in onDestroy keeps this screen subscribed to Message2
        // for exactly its lifetime, so onEventMainThread is never called after destruction.
        EventBus.getDefault().register(this);
    }

    @Override public ProjectGroupDetailRequest createPresenter() {
        // The id of the bargain being copied. Without it the screen asks to close, but finish()
        // does not stop this method, so the request is still built with the null id.
        String activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) finish();
        return new ProjectGroupDetailRequest(activityId);
    }

    @Override public void initData() {
        super.initData();
        // The copy screen shares the add-bargain layout, so the title is set to the "add bargain"
        // text.
        setTitleText("添加砍价");
    }

    @OnClick({R.id.bargain_add_project, R.id.bargain_add_image_text})
    public void onViewClicked(View view) {
        // Both targets return through onActivityResult: the project picker under request code 100
        // and the image-text editor under 101.
        switch (view.getId()){
            case R.id.bargain_add_project:
                Intent intent = new Intent(this, MarketProjectActivity.class);
                // Passing the current projectId lets the picker show which project is selected;
                // type 2 is the value this screen sends for its bargain flow.
                intent.putExtra("id", projectId);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
                break;

            case R.id.bargain_add_image_text:
                //添加项目详情
                Intent it = new Intent(this, ImageTextActivity.class);
                // The current image-text list is handed to the editor so edits start from the
                // copied or picked content instead of an empty list.
                it.putExtra("data", imageTexts);
                startActivityForResult(it, 101);
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted Message2 to this method on the main thread. Type 37 redraws
     * both notice lists. Type 147 closes the screen; submit posts that type after a successful
     * save, so any other screen handling 147 closes as well.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.type;
        if (type == 37) {
            nlDetail.refreshAdapter();
            nlInstructions.refreshAdapter();
        } else if (type == 147) {
            finish();
        }
    }

    @Override
    public void onDataLoaded(ProjectGroupDetail data) {
        // If there is nothing to copy, the screen closes rather than showing an empty form.
        if (data == null || data.activity == null) {
            finish();
            return;
        }

        // The copied data fills every form widget except the activity start and end times, which
        // are not set here, so checkInput still requires the user to choose them.
        llTitle.setVisibility(View.GONE);
        ProjectGroupInfo activity = data.activity;
        projectId = activity.projectId;
        projectDuring = activity.projectDuring;
        // The project label is plain concatenation: name "A", price 128, duration 60 gives "A
        // ￥128/60分钟".
        slProject.setContent(activity.projectName + " ￥" + activity.projectPrice + "/" + activity.projectDuring + "分钟");
        elName.setContent(activity.activityName);
        // Copied images become the starting cover images; later crop results append to them
        // through miImage.addImage.
        miImage.setImages(activity.imageList, 0, 6);
        vlVideo.setVideo(activity.videoUrl, activity.videoScreenUrl);
        euOriginalPrice.setContentText(activity.originalPrice);
        euFirstCut.setValue(activity.firstCutPrice);
        euLeastCut.setContentText(activity.lowestPrice);
        euTimes.setValue(activity.lowestpriceCutCount);
        lcLimit.setCount(activity.buyNumLimit);
        euStock.setContentText(activity.inventory);
        slVirtual.setChecked(activity.isVirtual);
        slShow.setChecked(activity.isShowTech);
        //配置技师称谓
        String title = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + title);
        tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像，增强购买欲望");
        //详细内容
        if (activity.descriptions == null) activity.descriptions = new ArrayList<>();
        nlDetail.setNotices(activity.descriptions, 0);
        //项目详情
        imageTexts = activity.articleList;
        // fillImageLayout renders the image-text summary into slImageText from the list now held
        // in imageTexts.
        FormatUtils.fillImageLayout(imageTexts, slImageText);
        //使用时间
        dsUseTime.setSpecial(activity.useTimeType, activity.useTimeExplain);
        euPeriod.setContentText(activity.expityDuring);
        //默认显示预约须知
        if (activity.buyerNotes == null) activity.buyerNotes = new ArrayList<>();
        nlInstructions.setNotices(activity.buyerNotes, 0);

        //预览、提交
        tbSubmit.setOnButtonClickListener(which -> {
            if (checkInput()) {
                if (which == 0) preview();
                else submit();
            }
        });
    }

    /**
     * Takes the UCrop output, compresses it to a file with Tiny, uploads it, and appends the
     * returned URL to the cover images. A failed compression ends the chain silently. The compress
     * directory is only cleared inside the upload callback, after the URL has been added.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress((isSuccess, outPath, t) -> {
            if (!isSuccess) return;
            ImageLoader.uploadImage(this, new File(outPath), null, url -> {
            miImage.addImage(url);
            Tiny.getInstance().clearCompressDirectory();
        });
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, so no field changes when the user
        // backs out of a picker.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Request 1 crops the camera photo stored in App.tempFile; request 2 crops the picked
            // image URI. Both use 375 by 375, which gives a square 1:1 crop.
            case 1:
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                break;

            case 2:
                if (data == null) return;
                final Uri sourceUri = data.getData();
                if (sourceUri == null) return;
                CropUtil.startCropWithRatio(this, sourceUri, 375, 375);
                break;

            // The cropped image comes back under request code 69 and is compressed and uploaded by
            // handleCropResult.
            case 69:
                handleCropResult(data);
                break;

            // Request 4 uploads a freshly recorded video from App.tempFile; request 5 uploads a
            // video chosen from the device. uploadVideoWithPreview puts the result and its preview
            // into vlVideo.
            case 4:
                File tempFile = App.tempFile;
                ImageLoader.uploadVideoWithPreview(this, tempFile, tempFile.getAbsolutePath(), vlVideo);
                break;

            case 5:
                if (data == null) return;
                EntityVideo entityVideo = (EntityVideo) data.getSerializableExtra("select_video");
                if (entityVideo == null) return;
                ImageLoader.uploadVideoWithPreview(this, new File(entityVideo.path), entityVideo.path, vlVideo);
                break;

            // A picked project replaces the project id, duration, label, name, original price and
            // image-text blocks. Its logo is only added as an extra cover image when it is
            // non-empty, and the detail notices are regenerated from the project.
            case 100:
                ProjectManager project = (ProjectManager) data.getSerializableExtra("project");
                if (project == null) return;
                projectId = project.projectId;
                projectDuring = String.valueOf(project.projectDuring);
                // Unlike onDataLoaded, this label passes the name through nullToEmpty and the
                // price through trimTrailingZero before concatenating.
                slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice)
                        + "/" + project.projectDuring + "分钟");
                elName.setContent(project.projectName);
                euOriginalPrice.setContentText(project.projectPrice);
                String logo = FormatUtils.nullToEmpty(project.projectLogo);
                if (!"".equals(logo)) miImage.addImage(logo);
                nlDetail.setProjectInfo(project);
                imageTexts = project.articleList;
                FormatUtils.fillImageLayout(imageTexts, slImageText);
                break;

            case 101:
                if (data == null) return;
                // The editor returns the whole edited list, which replaces imageTexts. Only the
                // summary text is refreshed here.
                imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                break;

            default: break;
        }
    }

    // 校验提交
    private boolean checkInput() {
        // 关联项目
        if (projectId == null) {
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
        // 封面图片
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
        // A lone "." is rejected before the numeric check; each price field repeats this pattern.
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
        // 最低价
        if (euLeastCut.isContentEmpty()) {
            showToast("请填写最低价");
            ResourceUtils.scrollToView(scrollView, euLeastCut);
            return false;
        }
        if (".".equals(euLeastCut.getContent())) {
            showToast("最低价输入有误");
            ResourceUtils.scrollToView(scrollView, euLeastCut);
            return false;
        }
        if (euLeastCut.getDoubleValue() <= 0) {
            showToast("最低价需大于0元");
            ResourceUtils.scrollToView(scrollView, euLeastCut);
            return false;
        }
        // 首刀金额
        if (euFirstCut.isEmpty()) {
            showToast("请填写首刀金额");
            ResourceUtils.scrollToView(scrollView, euFirstCut);
            return false;
        }
        if (".".equals(euFirstCut.getText())) {
            showToast("首刀金额输入有误");
            ResourceUtils.scrollToView(scrollView, euFirstCut);
            return false;
        }
        if (euFirstCut.getDoubleValue() <= 0) {
            showToast("首刀金额需大于0元");
            ResourceUtils.scrollToView(scrollView, euFirstCut);
            return false;
        }
        // The first cut must be strictly below the original price. For example, original 100 and
        // first cut 100 fails.
        if (euOriginalPrice.getDoubleValue() <= euFirstCut.getDoubleValue()) {
            showToast("首刀金额需小于原价");
            ResourceUtils.scrollToView(scrollView, euFirstCut);
            return false;
        }
        // 最低价需小于原价减首刀金额
        if (euLeastCut.getDoubleValue() >= (euOriginalPrice.getDoubleValue() - euFirstCut.getDoubleValue())) {
            showToast("最低价需小于原价减首刀金额");
            ResourceUtils.scrollToView(scrollView, euLeastCut);
            return false;
        }
        if (euTimes.isEmpty()) {
            showToast("请填写砍到底价次数");
            ResourceUtils.scrollToView(scrollView, euTimes);
            return false;
        }
        // The number of cuts needed to reach the floor must be between 2 and 30, inclusive.
        if (euTimes.getIntValue() < 2) {
            showToast("砍到底价次数至少需2次");
            ResourceUtils.scrollToView(scrollView, euTimes);
            return false;
        }
        if (euTimes.getIntValue() > 30) {
            showToast("砍到底价次数最多不超过30次");
            ResourceUtils.scrollToView(scrollView, euTimes);
            return false;
        }
        // 库存数量
        if (euStock.isContentEmpty()) {
            showToast("请填写库存");
            ResourceUtils.scrollToView(scrollView, euStock);
            return false;
        }
        if (euStock.getIntValue() <= 0) {
            showToast("库存数量至少需1个");
            ResourceUtils.scrollToView(scrollView, euStock);
            return false;
        }
        // 每人限购
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        }
        // 活动时间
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
        // Equal times fail, so the end must be strictly after the start.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // 详细内容
        boolean validDetail = true;
        List<Notice> notices = nlDetail.getNotices();
        for (Notice n : notices) {
            n.isChecked = true; // 提交前置此项为true
            if ("".equals(FormatUtils.nullToEmpty(n.title))) validDetail = false;
            else {
                for (String s : n.details) {
                    if ("".equals(FormatUtils.nullToEmpty(s))) validDetail = false;
                }
            }
        }
        if (!validDetail) {
            showToast("详细内容部分未填写");
            // The adapter is refreshed so the flagged notices redraw before the view scrolls to
            // them.
            nlDetail.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlDetail);
            return false;
        }
        // 有效期限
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
        // The validity period must be from 7 to 360 days, inclusive.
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
        boolean validInstructions = true;
        List<Notice> notes = nlInstructions.getNotices();
        for (Notice n : notes) {
            n.isChecked = true; // 提交前置此项为true
            if ("".equals(FormatUtils.nullToEmpty(n.title))) validInstructions = false;
            else {
                for (String s : n.details) {
                    if ("".equals(FormatUtils.nullToEmpty(s))) validInstructions = false;
                }
            }
        }
        if (!validInstructions) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }

        return true;
    }

    /**
     * Sends every form value to addBargain. Prices and counts go as the entered strings, and the
     * notices and image-text blocks go as JSON. throttleFirst passes on only the first emission in
     * any one-second window.
     */
    private void submit() {
        ApiClient.createService(BargainApi.class)
                .addBargain(projectId, elName.getContent(), miImage.getImagesString(), vlVideo.getVideoUrl(), vlVideo.getPicUrl(), dsUseTime.getType(), dsUseTime.getDesc(),
                euOriginalPrice.getContent(), euFirstCut.getText(), euLeastCut.getContent(), euTimes.getText(), euStock.getContent(), lcLimit.getCount(), stStart.getContentText(),
                stEnd.getContentText(), euPeriod.getContent(), slVirtual.isChecked(), slShow.isChecked(), FormatUtils.imageTextJson(imageTexts), nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<JsonObject>(this) {
            @Override public void onSuccess(JsonObject response) {
                // Posting event 147 tells listeners, this screen included, to close once the save
                // succeeds.
                ResourceUtils.postEvent(147);
                Intent intent = new Intent(BargainCopyActivity.this, MarketAddSuccessActivity.class);
                String id = "";
                try {
                    // If the response has no readable activityId, the exception is swallowed and
                    // the success screen gets an empty id.
                    id = response.get("activityId").getAsString();
                } catch (Exception e){}
                intent.putExtra("activityId", id);
                intent.putExtra("type", "BARGAIN");
                // Packs the saved activity for the success screen, using the floor price and the
                // project duration. lowestPrice is assigned again after construction so the field
                // always holds the entered floor price.
                DistributionScope info = new DistributionScope(id, "BARGAIN",
                        elName.getContent(), euLeastCut.getContent(), projectDuring,
                        true, "RATIO", "", "", true, "RATIO", "", "");
                info.lowestPrice = euLeastCut.getContent();
                intent.putExtra("data", info);
                startActivity(intent);
                finish();
            }

            @Override public void onFailure(int code, String msg) {
                // A failure code of 5002 opens DialogLauncher's buy-mall prompt with the server
                // message. Every other code falls back to ApiCallback's default handling.
                if (code == 5002) {
                    DialogLauncher.showBuyMallPrompt(BargainCopyActivity.this, msg);
                }
                else super.onFailure(code, msg);
            }
        });
    }

    // 预览
    private void preview() {
        // The form values are read once into locals, so the preview request and the bean passed to
        // the preview screen carry the same values. The video URLs and switch states are read
        // again inside the callback.
        String activityName = elName.getContent();
        String activityLogo = miImage.getImagesString();
        String useTimeExplain = dsUseTime.getDesc();
        String originalPrice = euOriginalPrice.getContent();
        String firstCutPrice = euFirstCut.getText();
        String lowestPrice = euLeastCut.getContent();
        String lowestpriceCutCount = euTimes.getText();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        String expityDuring = euPeriod.getContent();
        String imageText = FormatUtils.imageTextJson(imageTexts);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();

        // Unlike submit, this call omits the purchase limit and uses BaseResultObserver, so
        // failures get no 5002 prompt.
        ApiClient.createService(BargainApi.class)
                .previewBargain(projectId, activityName, activityLogo, vlVideo.getVideoUrl(), vlVideo.getPicUrl(), dsUseTime.getType(),
                        useTimeExplain, originalPrice, firstCutPrice, lowestPrice, lowestpriceCutCount, inventory,
                        start, end, expityDuring, slVirtual.isChecked(), slShow.isChecked(), imageText, details, notes)
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
            @Override public void onSuccess(JsonObject response) {
                Intent intent = new Intent(BargainCopyActivity.this, MarketPreviewActivity.class);
                //保存数据
                ProjectGroupInfo bargain = new ProjectGroupInfo();
                bargain.projectId = projectId;
                bargain.projectDuring = projectDuring;
                bargain.activityName = activityName;
                bargain.activityLogo = activityLogo;
                bargain.videoUrl = vlVideo.getVideoUrl();
                bargain.videoScreenUrl = vlVideo.getPicUrl();
                bargain.useTimeType = dsUseTime.getType();
                bargain.useTimeExplain = useTimeExplain;
                bargain.originalPrice = originalPrice;
                bargain.firstCutPrice = firstCutPrice;
                bargain.lowestPrice = lowestPrice;
                bargain.lowestpriceCutCount = lowestpriceCutCount;
                bargain.buyNumLimit = buyNumLimit;
                bargain.inventory = inventory;
                bargain.start = start;
                bargain.end = end;
                bargain.expityDuring = expityDuring;
                bargain.isVirtual = slVirtual.isChecked();
                bargain.isShowTech = slShow.isChecked();
                bargain.imageText = imageText;
                bargain.details = details;
                bargain.notes = notes;
                String url = "";
                try {
                    // A missing or unreadable url leaves an empty string, and the preview screen
                    // is still opened.
                    url = response.get("url").getAsString();
                } catch (Exception e){}
                // Type 2 tells the shared preview screen this is a bargain, as the inline comment
                // notes; this screen stays open so the user can go on editing.
                intent.putExtra("type", 2); // bargain
                intent.putExtra("url", url);
                intent.putExtra("bargain", bargain);
                startActivity(intent);
            }
        });
    }
}
