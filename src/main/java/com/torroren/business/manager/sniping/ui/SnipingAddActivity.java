/*
 * Collects the fields of a new flash-sale activity on one scrolling form, checks them, and then
 * either asks the server for a preview link or submits the activity. Choosing a project opens a
 * picker. Its result, read in onActivityResult, stores the ProjectManager and prefills the name,
 * original price, logo image, detail notices and image-text list, and preview and submit both read
 * that stored project. Both bottom buttons run checkInput first. The activity listens on EventBus
 * from bindViews until onDestroy so that onEventMainThread can refresh the notice lists or close
 * the screen.
 */
package com.torroren.business.manager.sniping.ui;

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
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.SnipingInfo;
import com.torroren.business.frame.SimpleActivity;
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
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import seckill.SecKillApi;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.event.Message2;

public class SnipingAddActivity extends SimpleActivity {

    @BindView(R.id.sniping_add_scroll)
    public ScrollView scrollView;

    @BindView(R.id.sniping_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.sniping_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.sniping_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.sniping_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.sniping_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.sniping_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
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
    @BindView(R.id.sniping_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.sniping_add_use_time)
    public CustomDaySpacial dsUseTime;
    @BindView(R.id.sniping_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.sniping_add_instructions)
    public CustomNoticeLayout nlInstructions;
    @BindView(R.id.sniping_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Project picked on the selection screen, null until a result arrives. checkInput refuses to
     * go on while it is null, and that check is what lets preview and submit read
     * project.projectId without a null test.
     */
    public ProjectManager project;
    /**
     * Request codes for startActivityForResult. onActivityResult matches them alongside the codes
     * 1, 2, 4, 5 and 69, so they must not take any of those values.
     */
    public static final int REQUEST_PROJECT_CODE = 100;
    public static final int REQUEST_IMAGE_TEXT_CODE = 101;
    /**
     * Image-text entries sent as JSON on preview and submit. The list is replaced as a whole by
     * the project's articleList or by the editor's result, never merged.
     */
    public ArrayList<ImageText> imageTextList = new ArrayList<>();
    /**
     * Set while an add request is in flight so that a second tap on submit returns early.
     * doFinally clears it on success, error or disposal.
     */
    private boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_sniping_add;
    }

    /**
     * Fills the fixed parts of the form and wires the two-button bar. Neither button does anything
     * until checkInput passes.
     */
    @Override
    public void initData() {
        initTitleBar("添加秒杀");
        miImage.setImages(null, 0, 6);
        nlDetail.showDetailIntro();
        FormatUtils.fillImageLayout(imageTextList, slImageText);
        // The title from preferences is spliced into both the switch label and the tip below it,
        // so the two always use the same term.
        String stateTitle = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + stateTitle);
        tvShowTip.setText("*开启展示" + stateTitle + "，可以让客人看到" + stateTitle + "头像，增强购买欲望");
        nlInstructions.showUsageNotice();
        tbSubmit.setOnButtonClickListener(position -> {
            if (checkInput()) {
                // Position 0 is the preview button; any other position submits.
                if (position == 0) {
                    previewSniping();
                } else {
                    submitSniping();
                }
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // This registration pairs with the unregister in onDestroy. Without it onEventMainThread
        // receives no Message2 events.
        EventBus.getDefault().register(this);
    }

    /**
     * Both clickable rows reach this method through the debouncing listeners set up by the binding
     * class.
     */
    @OnClick({R.id.sniping_add_project, R.id.sniping_add_image_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sniping_add_project:
                Intent intent = new Intent(this, MarketProjectActivity.class);
                // Passes the chosen project id to the picker, or "0" when none is chosen yet,
                // together with type 4.
                intent.putExtra("id", project == null ? "0" : project.projectId);
                intent.putExtra("type", 4);
                startActivityForResult(intent, REQUEST_PROJECT_CODE);
                break;
            case R.id.sniping_add_image_text:
                // 编辑图文详情
                Intent picIntent = new Intent(this, ImageTextActivity.class);
                // Hands the current list to the editor, which returns the edited list under the
                // same "data" key.
                picIntent.putExtra("data", imageTextList);
                startActivityForResult(picIntent, REQUEST_IMAGE_TEXT_CODE);
                break;
        }
    }

    /**
     * Validates the form from top to bottom and returns false at the first failure, after a toast
     * and a scroll to that view. Only one problem is reported per tap, so the order of the checks
     * decides which error the user sees first.
     */
    private boolean checkInput() {
        if (project == null) {
            showToast("请选择项目");
            ResourceUtils.scrollToView(scrollView, slProject);
            return false;
        }
        if (elName.isContentEmpty()) {
            showToast("请填写活动名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }
        // A name containing the 【】 brackets is rejected even when otherwise filled.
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
        // A lone "." passes the non-empty check but is not a number, so it is rejected before
        // getDoubleValue is read.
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
        // Stock must be at least one; for example, "0" fails here.
        if (euStock.getIntValue() <= 0) {
            showToast("库存数量至少需1个");
            ResourceUtils.scrollToView(scrollView, euStock);
            return false;
        }
        // The per-person limit is optional. An empty field passes, but a filled value of 0 or less
        // fails.
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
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
        // Equal times also fail. A start and an end at the same minute give equal millis and are
        // rejected.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // The flag stays true only when every notice has a non-blank title and every detail line
        // is filled. A blank title or a blank line sets it false and triggers the error below.
        // Every notice is also marked checked, and refreshAdapter redraws the list with those
        // marks.
        boolean detailsEmpty = true;
        for (Notice list : nlDetail.getNotices()) {
            list.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(list.title))) {
                detailsEmpty = false;
            } else {
                for (String str : list.details) {
                    if ("".equals(FormatUtils.nullToEmpty(str))) detailsEmpty = false;
                }
            }
        }
        if (!detailsEmpty) {
            showToast("详细内容部分未填写");
            nlDetail.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlDetail);
            return false;
        }
        // The use-time section needs a description regardless of the selected type.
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
        // Valid days must lie between 7 and 360 inclusive: 6 and 361 fail, while 7 and 360 pass.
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
        // Applies the same rule as the detail notices above to the purchase notes.
        boolean instructionsEmpty = true;
        for (Notice list : nlInstructions.getNotices()) {
            list.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(list.title))) {
                instructionsEmpty = false;
            } else {
                for (String str : list.details) {
                    if ("".equals(FormatUtils.nullToEmpty(str))) instructionsEmpty = false;
                }
            }
        }
        if (!instructionsEmpty) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }

    /**
     * Reads the form values once into locals and sends them to getPreviewUrl. On success it opens
     * the preview screen with the returned url and a SnipingInfo built from the same strings.
     */
    private void previewSniping() {

        String name = elName.getContent();
        String useTimeExplain = dsUseTime.getDesc();
        String originalPrice = euOriginalPrice.getContent();
        String activityPrice = euPrice.getContent();
        String inventory = euStock.getContent();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        String buyNumLimit = lcLimit.getCount();
        String expityDuring = euPeriod.getContent();
        String activityLogo = miImage.getImagesString();
        String imageText = FormatUtils.imageTextJson(imageTextList);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();

        // The arguments follow the same order as addSecKill. The response is expected to be a JSON
        // object that carries a "url" member.
        ApiClient
                .createService(SecKillApi.class)
                .getPreviewUrl(project.projectId, name, activityLogo, vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain, originalPrice, activityPrice, inventory,
                        start, end, expityDuring, buyNumLimit, slShow.isChecked(), imageText, details,
                        notes)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Intent intent = new Intent(SnipingAddActivity.this, MarketPreviewActivity.class);

                        SnipingInfo bean = new SnipingInfo();
                        bean.projectId = project.projectId;
                        // projectDuring is stored as a string. The video urls and the show switch
                        // are read again from the views at this point, not from the locals.
                        bean.projectDuring = String.valueOf(project.projectDuring);
                        bean.activityName = name;
                        bean.activityLogo = activityLogo;
                        bean.videoUrl = vlVideo.getVideoUrl();
                        bean.videoScreenUrl = vlVideo.getPicUrl();
                        bean.useTimeType = dsUseTime.getType();
                        bean.useTimeExplain = useTimeExplain;
                        bean.originalPrice = originalPrice;
                        bean.activityPrice = activityPrice;
                        bean.inventory = inventory;
                        bean.start = start;
                        bean.end = end;
                        bean.expityDuring = expityDuring;
                        bean.buyNumLimit = buyNumLimit;
                        bean.isShowTech = slShow.isChecked();
                        bean.imageText = imageText;
                        bean.details = details;
                        bean.notes = notes;

                        // A missing or non-string "url" member throws inside the try and leaves
                        // url empty, so the preview screen still opens.
                        String url = "";
                        try {
                            url = json.get("url").getAsString();
                        } catch (Exception ignored) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 6);
                        intent.putExtra("sniping", bean);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Sends the form straight to addSecKill. On success it posts event 147, opens the success
     * screen with the new activity id and a DistributionScope, and finishes this screen.
     */
    private void submitSniping() {
        // Returns while an earlier request is still running, so repeated taps cannot create
        // duplicate activities.
        if (submitting)
            return;
        submitting = true;
        ApiClient
                .createService(SecKillApi.class)
                .addSecKill(project.projectId, elName.getContent(), miImage.getImagesString(), vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(), dsUseTime.getType(), dsUseTime.getDesc(),
                        euOriginalPrice.getContent(), euPrice.getContent(), euStock.getContent(), stStart.getContentText(),
                        stEnd.getContentText(), euPeriod.getContent(), lcLimit.getCount(), slShow.isChecked(),
                        FormatUtils.imageTextJson(imageTextList), nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .doFinally(() -> submitting = false)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Posts event number 147. onEventMainThread also closes this screen when
                        // it receives a Message2 of type 147.
                        ResourceUtils.postEvent(147);
                        // 跳转
                        Intent intent = new Intent(SnipingAddActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try {
                            // A missing or non-string activityId leaves the id empty instead of
                            // failing, and the success screen still opens.
                            activityId = json.get("activityId").getAsString();
                        } catch (Exception ignored) {
                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "SECKILL");
                        // The scope takes the entered name, the flash-sale price and the project's
                        // duration. The remaining arguments are fixed values.
                        intent.putExtra("data", new DistributionScope(activityId, "SECKILL",
                                elName.getContent(), euPrice.getContent(), String.valueOf(project.projectDuring),
                                true, "RATIO", "", "", true, "RATIO", "", ""));
                        startActivity(intent);
                        // finish runs after startActivity, so pressing back on the success screen
                        // does not return to this form.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failure code 5002 shows the server message through
                        // DialogLauncher.showBuyMallPrompt. Every other code falls through to the
                        // default handling in ApiCallback.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(SnipingAddActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    /**
     * Handles results from the image, crop, video, project and image-text flows. Any result other
     * than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Case 1 crops the shared App.tempFile and case 2 crops the Uri returned in
                    // data. Both use a 375 by 375 ratio, which gives a square crop.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;
                case 2:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) return;
                        CropUtil.startCropWithRatio(this, uri, 375, 375);
                    }
                    break;
                // The crop result, read by handleCropResult through UCrop.getOutput.
                case 69:
                    handleCropResult(data);
                    break;
                case 4:
                    // Case 4 uploads the video held in App.tempFile. Case 5 uploads the video
                    // picked from a list, using its path both as the file and as the preview
                    // source.
                    File tempVideo = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, tempVideo, tempVideo.getAbsolutePath(), vlVideo);
                    break;
                case 5:
                    if (data != null) {
                        EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                        if (video != null)
                            ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                    }
                    break;
                case REQUEST_PROJECT_CODE:
                    // The returned project replaces any earlier one and overwrites the name,
                    // original price, detail notices and image-text list. Its logo is added to the
                    // images only when it is non-empty.
                    project = (ProjectManager) data.getSerializableExtra("project");
                    if (project != null) {
                        // 设置项目信息
                        slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟");
                        // 获取项目名称、原价、图文详情
                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);
                        String logo = FormatUtils.nullToEmpty(project.projectLogo);
                        if (!"".equals(logo)) miImage.addImage(logo);
                        nlDetail.setProjectInfo(project);
                        imageTextList = project.articleList;
                        FormatUtils.fillImageLayout(imageTextList, slImageText);
                    }
                    break;
                case REQUEST_IMAGE_TEXT_CODE:
                    if (data != null) {
                        // The unchecked cast relies on the editor returning an
                        // ArrayList<ImageText> under "data".
                        imageTextList = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTextList));
                    }
                    break;
            }
        }
    }

    /**
     * Compresses the cropped image with Tiny, uploads the compressed file and adds the returned
     * url to the image grid. Nothing happens when there is no crop output or when compression
     * fails.
     */
    private void handleCropResult(Intent result) {
        final Uri uri = UCrop.getOutput(result);
        if (uri != null)
            Tiny
                    .getInstance()
                    .source(uri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((b, outfile, t) -> {
                        if (!b || outfile == null) {
                            return;
                        }
                        ImageLoader.uploadImage(this, new File(outfile), null,
                            url -> {
                                miImage.addUploadedImage(url);
                                // The compress directory is cleared only inside the upload
                                // callback, after the url has been added.
                                Tiny.getInstance().clearCompressDirectory();
                            });
                    });
    }

    /**
     * Unregisters from the bus to match the register in bindViews, so the bus stops delivering
     * events to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each Message2. Type 37 redraws both notice lists,
     * type 147 closes this screen, and any other type is ignored.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.type) {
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
