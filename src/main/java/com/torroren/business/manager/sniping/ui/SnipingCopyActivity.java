/*
 * Turns an existing seckill record into a new seckill: the record is loaded, pre-fills this form,
 * and the user can preview it or submit it as a new activity. createPresenter hands the
 * "activityId" extra to SnipingPresenter, and the loaded SnipingDetail reaches onDataLoaded, which
 * fills every field and only then installs the two-button listener. Picker screens report back
 * through onActivityResult by request code and overwrite the shared projectId, projectDuring and
 * articleList state. Both preview and submit first pass validateInput, then send the same eighteen
 * field values to SecKillApi. The EventBus registration made in bindViews must be undone in
 * onDestroy.
 */
package com.torroren.business.manager.sniping.ui;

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
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.SnipingDetail;
import com.torroren.business.bean.SnipingInfo;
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
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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

import sniping.SnipingContract;
import sniping.SnipingPresenter;

import seckill.SecKillApi;

import com.google.gson.JsonObject;

/**
 * The second type argument, SnipingDetail, is the payload type that onDataLoaded receives once the
 * presenter has fetched the record.
 */
public class SnipingCopyActivity extends LoadActivity<SnipingContract.View, SnipingDetail> {

    /**
     * Outer scroll container; every failed check in validateInput scrolls it to the offending
     * field.
     */
    @BindView(R.id.sniping_add_scroll)
    public ScrollView scrollView;
    /**
     * Shows the chosen project as "name ￥price/duration分钟"; tapping it opens the project picker
     * with request code 100.
     */
    @BindView(R.id.sniping_add_project)
    public CustomSelectLayout slProject;
    /**
     * 标题
     */
    @BindView(R.id.sniping_add_title)
    public AutoLinearLayout llTitle;
    /**
     * 活动名称
     */
    @BindView(R.id.sniping_add_name)
    public CustomEditLayout elName;
    /**
     * 活动主图
     */
    @BindView(R.id.sniping_add_image)
    public CustomMultiImage miImage;
    /**
     * 活动视频
     */
    @BindView(R.id.sniping_add_video)
    public CustomVideoLayout vlVideo;
    /**
     * 原价
     */
    @BindView(R.id.sniping_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    /**
     * 秒杀价格
     */
    @BindView(R.id.sniping_add_price)
    public CustomEditUnitLayout euPrice;
    /**
     * 秒杀库存
     */
    @BindView(R.id.sniping_add_stock)
    public CustomEditUnitLayout euStock;
    /**
     * 每人限购
     */
    @BindView(R.id.sniping_add_limit)
    public CustomLimitCount lcLimit;
    /**
     * 活动开始时间
     */
    @BindView(R.id.sniping_add_start_time)
    public CustomSelectTimeLayout stStart;
    /**
     * 活动结束时间
     */
    @BindView(R.id.sniping_add_end_time)
    public CustomSelectTimeLayout stEnd;
    /**
     * 有效期
     */
    @BindView(R.id.sniping_add_period)
    public CustomEditUnitLayout euPeriod;
    /**
     * 展示技师头像
     */
    @BindView(R.id.sniping_add_show)
    public CustomSwitchLayout slShow;
    /**
     * Its text is built in onDataLoaded from the stored technician title, so the wording follows
     * that preference.
     */
    @BindView(R.id.sniping_add_show_tip)
    public TextView tvShowTip;
    /**
     * 秒杀图文
     */
    @BindView(R.id.sniping_add_image_text)
    public CustomSelectLayout slImageText;
    /**
     * 图文数据
     */
    public ArrayList<ImageText> articleList;
    /**
     * 使用时段
     */
    @BindView(R.id.sniping_add_use_time)
    public CustomDaySpacial dsUseTime;
    /**
     * 详细内容
     */
    @BindView(R.id.sniping_add_detail)
    public CustomNoticeLayout nlDetail;
    /**
     * 购买须知
     */
    @BindView(R.id.sniping_add_instructions)
    public CustomNoticeLayout nlInstructions;
    /**
     * Its listener is set in onDataLoaded: index 0 (left) previews, any other index submits, and
     * both run only after validateInput passes.
     */
    @BindView(R.id.sniping_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * A null value means no project is chosen, and validateInput stops on it first. It is set from
     * the loaded record or from the picker result (request 100).
     */
    public String projectId;
    /**
     * Kept as a string; a picker result converts its number with String.valueOf. It is read
     * through getProjectDuring when building the success scope and the preview payload.
     */
    public String projectDuring;
    /**
     * Set by submitActivity before the request and cleared in doFinally, so taps while a
     * submission is in flight are ignored.
     */
    private boolean submitting;

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration is needed for onEventMainThread to receive Message2 events; onDestroy
        // unregisters to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The add-seckill title is used because submission goes through addSecKill and creates a
        // new activity.
        setTitleText("添加秒杀");
    }

    @Override
    public SnipingPresenter createPresenter() {
        // The id of the activity whose details fill the form; the presenter receives it to load
        // that record.
        String activityId = getIntent().getStringExtra("activityId");
        if (activityId == null)
            finish();
        return new SnipingPresenter(activityId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_sniping_add;
    }

    @Override
    public void onDataLoaded(SnipingDetail data) {
        // A missing response or a missing inner record closes the screen, because the form cannot
        // be filled.
        if (data == null || data.data == null) {
            finish();
            return;
        }
        // Hides the title block that the shared add layout would otherwise show.
        llTitle.setVisibility(View.GONE);

        SnipingInfo info = data.data;
        projectId = info.projectId;
        projectDuring = info.projectDuring;
        // For example, name "Foot", price "98" and duration "60" give "Foot ￥98/60分钟".
        String project = info.projectName + " ￥" + info.projectPrice + "/" + info.projectDuring + "分钟";
        slProject.setContent(project);
        elName.setContent(info.activityName);
        String videoUrl = FormatUtils.nullToEmpty(info.videoUrl);
        String videoScreenUrl = FormatUtils.nullToEmpty(info.videoScreenUrl);
        miImage.setImages(info.imageList, 0, 6);
        vlVideo.setVideo(videoUrl, videoScreenUrl);
        euOriginalPrice.setContentText(info.originalPrice);
        euPrice.setContentText(info.activityPrice);
        euStock.setContentText(info.inventory);
        lcLimit.setCount(info.buyNumLimit);
        slShow.setChecked(info.isShowTech);
        // One technician title from preferences feeds both the switch label and the tip, so the
        // two always use the same word.
        String techTitle = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + techTitle);
        tvShowTip.setText("*开启展示" + techTitle + "，可以让客人看到" + techTitle + "头像，增强购买欲望");
        // A null list is replaced with an empty one, so the notice layout and the later validation
        // loop receive a list.
        if (info.descriptions == null)
            info.descriptions = new ArrayList<>();
        nlDetail.setNotices(info.descriptions, 0);
        // Starts from the record's articles; request 100 or 101 replaces it later, and submit or
        // preview serialises it with imageTextJson.
        articleList = info.articleList;
        FormatUtils.fillImageLayout(articleList, slImageText);
        dsUseTime.setSpecial(info.useTimeType, info.useTimeExplain);
        euPeriod.setContentText(info.expityDuring);
        if (info.buyerNotes == null)
            info.buyerNotes = new ArrayList<>();
        nlInstructions.setNotices(info.buyerNotes, 0);
        // Because the listener is attached only here, the buttons do nothing through this class
        // until data has loaded.
        tbSubmit.setOnButtonClickListener(isLeft -> {
            if (validateInput()) {
                if (isLeft == 0)
                    previewActivity();
                else
                    submitActivity();
            }
        });
    }

    @OnClick({R.id.sniping_add_project, R.id.sniping_add_image_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sniping_add_project:
                Intent intent1 = new Intent(this, MarketProjectActivity.class);
                intent1.putExtra("id", projectId);
                intent1.putExtra("type", 4);
                startActivityForResult(intent1, 100);
                break;
            case R.id.sniping_add_image_text:
                // 加载秒杀图文
                Intent intent2 = new Intent(this, ImageTextActivity.class);
                // Passes the current articles so the editor opens with them; the edited list comes
                // back under request code 101.
                intent2.putExtra("data", articleList);
                startActivityForResult(intent2, 101);
                break;
        }
    }

    /**
     * Any result other than RESULT_OK is dropped before dispatch. Codes 1 and 4 read App.tempFile,
     * which the camera capture is expected to have written.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // 调用相机
                Uri capturedUri = Uri.fromFile(App.tempFile);
                // Both camera and gallery images go into a 375 by 375 crop, so the main images are
                // square; the crop returns under code 69.
                CropUtil.startCropWithRatio(this, capturedUri, 375, 375);
                break;
            case 2:
                // A gallery result without data, or with data but no Uri, is ignored.
                if (data != null) {
                    Uri sourceUri = data.getData();
                    if (sourceUri == null)
                        return;
                    CropUtil.startCropWithRatio(this, sourceUri, 375, 375);
                }
                break;
            // 69 is the request code UCrop uses for its crop screen.
            case 69:
                // 裁剪图片返回
                handleCropResult(data);
                break;
            case 5:
                // 选择视频返回
                if (data == null)
                    return;
                // The chosen video comes back as an EntityVideo under "select_video"; its path is
                // uploaded and the preview lands in vlVideo.
                EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                if (video != null)
                    ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                break;
            case 4:
                // 调用相机
                File tempFile = App.tempFile;
                // A recorded video is uploaded straight from the shared temp file; there is no
                // crop step as with images.
                ImageLoader.uploadVideoWithPreview(this, tempFile, tempFile.getAbsolutePath(), vlVideo);
                break;
            case 100:
                // 项目选择完成
                ProjectManager project = (ProjectManager) data.getSerializableExtra("project");
                if (project != null) {
                    projectId = project.projectId;
                    projectDuring = String.valueOf(project.projectDuring);
                    slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟");
                    elName.setContent(project.projectName);
                    euOriginalPrice.setContentText(project.projectPrice);
                    String url = FormatUtils.nullToEmpty(project.projectLogo);
                    // An empty logo URL is skipped, so no blank image slot is added.
                    if (!"".equals(url)) miImage.addImage(url);
                    nlDetail.setProjectInfo(project);
                    articleList = project.articleList;
                    FormatUtils.fillImageLayout(articleList, slImageText);
                }
                break;
            case 101:
                // 秒杀图文填写完成
                if (data != null) {
                    // The edited articles replace the list and the summary text is rebuilt from
                    // them; a null data Intent leaves both as they were.
                    articleList = (ArrayList<ImageText>) data.getSerializableExtra("data");
                    slImageText.setContent(FormatUtils.imageTextSummary(articleList));
                }
                break;
        }
    }

    /**
     * 处理图片裁剪返回结果
     */
    private void handleCropResult(Intent result) {
        // The cropped file is compressed with Tiny and then uploaded. A failed compression or a
        // null output path ends the chain silently, with no image added.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((boolean isSuccess, String outfile, Throwable t) -> {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        // Once the upload returns a URL it is added to the image grid, and only
                        // then is Tiny's compress directory cleared.
                        ImageLoader.uploadImage(this, new File(outfile), null, url -> {
                            miImage.addImage(url);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    /**
     * Called by the greenrobot EventBus on the main thread. Type 37 redraws both notice lists;
     * type 147 closes this screen, the same code that a successful submit passes to
     * ResourceUtils.postEvent.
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

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // select project
        if (projectId == null) {
            showToast("请选择项目");
            ResourceUtils.scrollToView(scrollView, slProject);
            return false;
        }

        // activity name
        if (elName.isContentEmpty()) {
            showToast("请填写活动名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }
        String name = elName.getContent();
        if (FormatUtils.containsSquareBracket(name)) {
            showToast("活动名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }

        // image
        if (miImage.isEmpty()) {
            showToast("请添加图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        }

        // original price
        if (euOriginalPrice.isContentEmpty()) {
            showToast("请填写原价");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        String originalPrice = euOriginalPrice.getContent();
        // A lone "." is non-empty but not a number, so it is rejected before the numeric check.
        // "0.00" passes this check but fails the next one, which requires more than zero.
        if (".".equals(originalPrice)) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }

        // activity price
        if (euPrice.isContentEmpty()) {
            showToast("请填写秒杀价格");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        String activityPrice = euPrice.getContent();
        if (".".equals(activityPrice)) {
            showToast("秒杀价格输入有误");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        if (euPrice.getDoubleValue() <= 0) {
            showToast("秒杀价格需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }

        // 秒杀库存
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

        // 每人限购数量
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        }

        // 活动开始时间
        if (stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            ResourceUtils.scrollToView(scrollView, stStart);
            return false;
        }
        // 活动结束时间
        if (stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // 时间比较
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }

        // 详细内容
        boolean notice = true;
        List<Notice> list0 = nlDetail.getNotices();
        for (Notice notice0 : list0) {
            notice0.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice0.title))) {
                notice = false;
            } else {
                for (String detail0 : notice0.details) {
                    if ("".equals(FormatUtils.nullToEmpty(detail0)))
                        notice = false;
                }
            }
        }
        if (!notice) {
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

        // 有效天数
        if (euPeriod.isContentEmpty()) {
            showToast("请填写有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        int day = euPeriod.getIntValue();
        // Valid days run from 7 to 360 inclusive: 6 fails, 7 and 360 pass, 361 fails.
        if (day < 7) {
            showToast("有效天数至少需7天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        if (day > 360) {
            showToast("有效天数最长不超过360天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }

        // 购买须知
        boolean instruction = true;
        List<Notice> list = nlInstructions.getNotices();
        for (Notice notice0 : list) {
            notice0.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice0.title))) {
                instruction = false;
            } else {
                for (String detail0 : notice0.details) {
                    if ("".equals(FormatUtils.nullToEmpty(detail0)))
                        instruction = false;
                }
            }
        }
        if (!instruction) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交活动
     */
    private void submitActivity() {
        // A second tap while a request is pending returns here; doFinally resets the flag on
        // success, error or disposal.
        if (submitting)
            return;
        submitting = true;
        String projectId = this.projectId;
        String activityName = elName.getContent();
        String activityLogo = miImage.getImagesString();
        String videoUrl = vlVideo.getVideoUrl();
        String videoScreenUrl = vlVideo.getPicUrl();
        int useTimeType = dsUseTime.getType();
        String useTimeExplain = dsUseTime.getDesc();
        String originalPrice = euOriginalPrice.getContent();
        String activityPrice = euPrice.getContent();
        String inventory = euStock.getContent();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        String expityDuring = euPeriod.getContent();
        String buyNumLimit = lcLimit.getCount();
        boolean isShowTech = slShow.isChecked();
        String imageText = FormatUtils.imageTextJson(articleList);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();

        // Submits the form values as a new seckill. throttleFirst keeps only the first emission in
        // each one-second window.
        ApiClient.createService(SecKillApi.class).addSecKill(projectId, activityName, activityLogo, videoUrl, videoScreenUrl, useTimeType, useTimeExplain, originalPrice, activityPrice,
                inventory, start, end, expityDuring, buyNumLimit, isShowTech, imageText, details, notes)
                .compose(new ResponseTransformer()).throttleFirst(1000, TimeUnit.MILLISECONDS).doFinally(() -> submitting = false).subscribeWith(new ApiCallback<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject data) {
                // Posts code 147, the code onEventMainThread answers by finishing, and then opens
                // the success screen.
                ResourceUtils.postEvent(147);
                Intent i = new Intent(SnipingCopyActivity.this, MarketAddSuccessActivity.class);
                String id = "";
                try {
                    // A missing or non-string "activityId" is swallowed, so the success screen
                    // gets an empty id instead of crashing.
                    id = data.get("activityId").getAsString();
                } catch (Exception ignored) {
                }
                i.putExtra("activityId", id);
                i.putExtra("type", "SECKILL");
                // The distribution scope takes the new id, the current name, the seckill price and
                // the project duration; the remaining values are fixed.
                i.putExtra("data", new DistributionScope(id, "SECKILL", elName.getContent(), euPrice.getContent(), getProjectDuring(SnipingCopyActivity.this), true, "RATIO", "", "",
                        true, "RATIO", "", ""));
                startActivity(i);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Code 5002 shows the buy-mall prompt with the server message; every other code
                // uses the callback's default failure handling.
                if (code == 5002) {
                    DialogLauncher.showBuyMallPrompt(SnipingCopyActivity.this, message);
                } else {
                    super.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 预览秒杀
     */
    private void previewActivity() {
        // Gathers the same values as submitActivity, but without the submitting guard, so repeated
        // previews are limited only by throttleFirst.
        String projectId = this.projectId;
        String activityName = elName.getContent();
        String activityLogo = miImage.getImagesString();
        String videoUrl = vlVideo.getVideoUrl();
        String videoScreenUrl = vlVideo.getPicUrl();
        int useTimeType = dsUseTime.getType();
        String useTimeExplain = dsUseTime.getDesc();
        String originalPrice = euOriginalPrice.getContent();
        String activityPrice = euPrice.getContent();
        String inventory = euStock.getContent();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        String expityDuring = euPeriod.getContent();
        String buyNumLimit = lcLimit.getCount();
        boolean isShowTech = slShow.isChecked();
        String imageText = FormatUtils.imageTextJson(articleList);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();

        ApiClient.createService(SecKillApi.class).getPreviewUrl(projectId, activityName, activityLogo, videoUrl, videoScreenUrl, useTimeType, useTimeExplain, originalPrice,
                activityPrice, inventory, start, end, expityDuring, buyNumLimit, isShowTech, imageText, details, notes)
                .compose(new ResponseTransformer()).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new BaseResultObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                Intent i = new Intent(SnipingCopyActivity.this, MarketPreviewActivity.class);
                // Most values come from locals captured at request time. The video URLs, use-time
                // type and technician switch are read again from the views when the response
                // arrives.
                SnipingInfo sniping = new SnipingInfo();
                sniping.projectId = SnipingCopyActivity.getProjectId(SnipingCopyActivity.this);
                sniping.projectDuring = SnipingCopyActivity.getProjectDuring(SnipingCopyActivity.this);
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
                sniping.imageText = imageText;
                sniping.details = details;
                sniping.notes = notes;
                // extract preview url
                String url = "";
                try {
                    // A missing or non-string "url" leaves an empty string, and the preview screen
                    // still opens with the payload.
                    url = data.get("url").getAsString();
                } catch (Exception ignored) {
                }
                // start preview
                i.putExtra("url", url);
                i.putExtra("type", 6);
                i.putExtra("sniping", sniping);
                startActivity(i);
            }
        });
    }

    /**
     * Static accessors that the success and preview callbacks use to read the current project id
     * and duration from this activity.
     */
    public static String getProjectId(SnipingCopyActivity activity) {
        return activity.projectId;
    }

    public static String getProjectDuring(SnipingCopyActivity activity) {
        return activity.projectDuring;
    }
}
