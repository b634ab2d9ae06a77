/*
 * Builds and submits the form that creates a bargain (price-cut) activity for a chosen project.
 * Input is collected from the bound custom views and checked by validateInput, and the bottom
 * button pair then either requests a server preview and opens the preview screen, or creates the
 * activity and opens the success screen. Child screens feed the form through onActivityResult:
 * project selection auto-fills several fields, and picked or shot images go through cropping,
 * compression and upload before being shown. The activity is registered on EventBus from bindViews
 * until onDestroy, and reacts to message types 37 and 147. Both submit paths read
 * project.projectId, so a project must be selected first, which validateInput enforces.
 */
package com.torroren.business.manager.bargain.ui;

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

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.bargain.api.BargainApi;

import app.event.Message2;

/**
 * Single screen whose state lives mostly inside the bound views; only the selected project and the
 * image-text list are kept as fields, and both are replaced wholesale when a child screen returns.
 */
public class BargainAddActivity extends SimpleActivity {

    /**
     * Scroll container passed to ResourceUtils.scrollToView together with whichever field fails
     * validation.
     */
    @BindView(R.id.bargain_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.bargain_add_project)
    public CustomSelectLayout slProject;                           // 选择的项目
    @BindView(R.id.bargain_add_name)
    public CustomEditLayout elName;                                // 砍价名称
    @BindView(R.id.bargain_add_image)
    public CustomMultiImage miImage;                               // 图片
    @BindView(R.id.bargain_add_video)
    public CustomVideoLayout vlVideo;                              // 视频
    @BindView(R.id.bargain_add_start_date)
    public CustomSelectTimeLayout stStart;                         // 开始时间
    @BindView(R.id.bargain_add_end_date)
    public CustomSelectTimeLayout stEnd;                           // 结束时间
    @BindView(R.id.bargain_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;                   // 原价
    @BindView(R.id.bargain_add_first_cut)
    public CustomWrapEditUnitLayout euFirstCut;                    // 首刀金额
    @BindView(R.id.bargain_add_least_cut)
    public CustomEditUnitLayout euLeastCut;                        // 最低价
    @BindView(R.id.bargain_add_times)
    public CustomWrapEditUnitLayout euTimes;                       // 砍到底价次数
    @BindView(R.id.bargain_add_stock)
    public CustomEditUnitLayout euStock;                           // 库存
    @BindView(R.id.bargain_add_limit)
    public CustomLimitCount lcLimit;                               // 每人限购
    @BindView(R.id.bargain_add_use_time)
    public CustomDaySpacial dsUseTime;                             // 使用时段
    @BindView(R.id.bargain_add_image_text)
    public CustomSelectLayout slImageText;                         // 图文详情
    @BindView(R.id.bargain_add_virtual)
    public CustomSwitchLayout slVirtual;                           // 虚拟物品
    @BindView(R.id.bargain_add_detail)
    public CustomNoticeLayout nlDetail;                            // 详细内容
    @BindView(R.id.bargain_add_period)
    public CustomEditUnitLayout euPeriod;                          // 有效天数
    @BindView(R.id.bargain_add_show)
    public CustomSwitchLayout slShow;                              // 展示点钟
    @BindView(R.id.bargain_add_show_tip)
    public TextView tvShowTip;                                     // 点钟提示
    @BindView(R.id.bargain_add_instructions)
    public CustomNoticeLayout nlInstructions;                      // 购买须知
    @BindView(R.id.bargain_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;                         // 底部按钮

    /**
     * Request codes for child screens started from onViewClicked. onActivityResult also handles
     * the literal codes 1, 2, 4 and 5 and UCrop.REQUEST_CROP, so a new constant here must not
     * reuse those values.
     */
    public static final int REQUEST_CODE_PROJECT = 100;                            // 选择项目
    public static final int REQUEST_CODE_IMAGE_TEXT = 101;                         // 填写图文

    /**
     * Null until a project is chosen; set from the "project" extra returned by the project
     * selection screen.
     */
    public ProjectManager project;                                                 // 已选项目
    /**
     * Starts empty and is later replaced either by the selected project's articleList or by the
     * list returned from the image-text editor; it is serialized into JSON only at submit time.
     */
    public ArrayList<ImageText> imageTexts = new ArrayList<>();                    // 图文详情

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_bargain_add;
    }

    @Override
    public void bindViews() {
        // Views must be bound by the superclass before the activity subscribes, because event
        // handlers touch the notice layouts.
        super.bindViews();
        // Paired with the unregister in onDestroy; without it onEventMainThread would never
        // receive the 37 and 147 messages.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setTitleText("添加砍价");
        // Clears the image picker before use; the limit passed here is what miImage enforces, not
        // validateInput.
        miImage.setImages(null, 0, 6);
        nlDetail.showServiceFlowNotice();
        // Renders the still-empty image-text list so the selector shows its initial state.
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        // 是否显示钟牌
        String title = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + title);
        tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像，增强购买欲望");

        // 显示默认购买说明
        nlInstructions.showPreBookingNotice();

        // Index 0 is the preview button and any other index creates the activity; both paths run
        // only after validateInput returns true, which guarantees project is non-null.
        tbSubmit.setOnButtonClickListener(index -> {
            if (validateInput()) {
                if (index == 0) {
                    // 预览活动
                    submitPreview();
                } else {
                    // 创建活动
                    submitActivity();
                }
            }
        });
    }

    // 校验输入
    private boolean validateInput() {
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
        // A lone decimal point is not empty but is no number, so it is rejected before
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
        // The first-cut and cut-count fields use the wrapped layout, which exposes isEmpty/getText
        // instead of isContentEmpty/getContent.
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
        // Equal values are rejected too, since a first cut equal to the original price would leave
        // nothing to cut.
        if (euOriginalPrice.getDoubleValue() <= euFirstCut.getDoubleValue()) {
            showToast("首刀金额需小于原价");
            ResourceUtils.scrollToView(scrollView, euFirstCut);
            return false;
        }
        double remain = euOriginalPrice.getDoubleValue() - euFirstCut.getDoubleValue();
        if (euLeastCut.getDoubleValue() >= remain) {
            showToast("最低价需小于原价减首刀金额");
            ResourceUtils.scrollToView(scrollView, euLeastCut);
            return false;
        }
        if (euTimes.isEmpty()) {
            showToast("请填写砍到底价次数");
            ResourceUtils.scrollToView(scrollView, euTimes);
            return false;
        }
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
        // An empty limit is allowed and means no per-person cap is entered; only a filled value of
        // zero or less fails.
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
        // Compares the picked times in milliseconds; an equal start and end fails as well.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // Every notice is visited even after a blank is found, and each one has isChecked set to
        // true as a side effect, also when validation later succeeds. The flag turns false if any
        // title or any detail line is null or empty.
        boolean atLeastText = true;
        for (Notice noticeBean : nlDetail.getNotices()) {
            noticeBean.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(noticeBean.title))) {
                atLeastText = false;
            } else {
                for (String detailBean : noticeBean.details) {
                    if ("".equals(FormatUtils.nullToEmpty(detailBean))) {
                        atLeastText = false;
                    }
                }
            }
        }
        if (!atLeastText) {
            showToast("详细内容部分未填写");
            // Refreshes the list after the isChecked flags were changed so the adapter redraws
            // with them.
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
        // Same blank-title and blank-detail scan as the detail notices, applied to the purchase
        // instructions list.
        atLeastText = true;
        for (Notice noticeBean : nlInstructions.getNotices()) {
            noticeBean.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(noticeBean.title))) {
                atLeastText = false;
            } else {
                for (String detailBean : noticeBean.details) {
                    if ("".equals(FormatUtils.nullToEmpty(detailBean))) {
                        atLeastText = false;
                    }
                }
            }
        }
        if (!atLeastText) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }

    // 预览
    private void submitPreview() {
        final String activityName = elName.getContent();
        final String logo = miImage.getImagesString();
        final String useTimeExplain = dsUseTime.getDesc();
        final String originalPrice = euOriginalPrice.getContent();
        final String firstCutPrice = euFirstCut.getText();
        final String lowestPrice = euLeastCut.getContent();
        final String lowestCutCount = euTimes.getText();
        final String inventory = euStock.getContent();
        // The per-person limit is not among the previewBargain arguments; it reaches the preview
        // screen only through the bargain extra.
        final String buyNumLimit = lcLimit.getCount();
        final String start = stStart.getContentText();
        final String end = stEnd.getContentText();
        final String expiry = euPeriod.getContent();
        final String imageText = FormatUtils.imageTextJson(imageTexts);
        final String details = nlDetail.getNoticesJson();
        final String notes = nlInstructions.getNoticesJson();
        // The response passes through ResponseTransformer, and only the first emission within each
        // one-second window is delivered to the observer.
        ApiClient.createService(BargainApi.class).previewBargain(
                project.projectId,                                                  // 项目ID
                activityName,                                                       // 活动名称
                logo,                                                               // 活动logo
                vlVideo.getVideoUrl(),                                              // 视频地址
                vlVideo.getPicUrl(),                                                // 视频封面
                dsUseTime.getType(),                                                // 使用时段类型
                useTimeExplain,                                                     // 使用时段说明
                originalPrice,                                                      // 原价
                firstCutPrice,                                                      // 首刀价格
                lowestPrice,                                                        // 最低价格
                lowestCutCount,                                                     // 砍到底次数
                inventory,                                                          // 库存
                start,                                                              // 开始时间
                end,                                                                // 结束时间
                expiry,                                                             // 有效期时长
                slVirtual.isChecked(),                                              // 虚拟商品
                slShow.isChecked(),                                                 // 展示点钟
                imageText,                                                          // 图文
                details,                                                            // 详情
                notes                                                               // 购买说明
        ).compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Intent intent = new Intent(BargainAddActivity.this, MarketPreviewActivity.class);
                        // Rebuilds the full activity as a ProjectGroupInfo so the preview screen
                        // can show it locally alongside the server URL.
                        ProjectGroupInfo bargain = new ProjectGroupInfo();
                        bargain.projectId = project.projectId;
                        // projectDuring is numeric on the project but stored as text here, e.g. 60
                        // becomes "60".
                        bargain.projectDuring = String.valueOf(project.projectDuring);
                        bargain.activityName = activityName;
                        bargain.activityLogo = logo;
                        bargain.videoUrl = vlVideo.getVideoUrl();
                        bargain.videoScreenUrl = vlVideo.getPicUrl();
                        bargain.useTimeType = dsUseTime.getType();
                        bargain.useTimeExplain = useTimeExplain;
                        bargain.originalPrice = originalPrice;
                        bargain.firstCutPrice = firstCutPrice;
                        bargain.lowestPrice = lowestPrice;
                        bargain.lowestpriceCutCount = lowestCutCount;
                        bargain.inventory = inventory;
                        bargain.buyNumLimit = buyNumLimit;
                        bargain.start = start;
                        bargain.end = end;
                        bargain.expityDuring = expiry;
                        bargain.isVirtual = slVirtual.isChecked();
                        bargain.isShowTech = slShow.isChecked();
                        bargain.imageText = imageText;
                        bargain.details = details;
                        bargain.notes = notes;
                        // Falls back to an empty URL when the response has no "url" member or it
                        // is not a string: Gson returns null for a missing member and the
                        // resulting exception is swallowed.
                        String url = "";
                        try {
                            url = json.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        // Type 2 is the value this screen uses when opening the preview screen
                        // with a bargain extra.
                        intent.putExtra("type", 2);
                        intent.putExtra("url", url);
                        intent.putExtra("bargain", bargain);
                        startActivity(intent);
                    }
                });
    }

    // 创建
    private void submitActivity() {
        // Unlike the preview, every argument is read straight from the views at call time, and the
        // per-person limit is included.
        ApiClient.createService(BargainApi.class).addBargain(
                project.projectId,                                                  // 项目ID
                elName.getContent(),                                                // 活动名称
                miImage.getImagesString(),                                          // 活动logo
                vlVideo.getVideoUrl(),                                              // 视频地址
                vlVideo.getPicUrl(),                                                // 视频封面
                dsUseTime.getType(),                                                // 使用时段类型
                dsUseTime.getDesc(),                                                // 使用时段说明
                euOriginalPrice.getContent(),                                       // 原价
                euFirstCut.getText(),                                               // 首刀价格
                euLeastCut.getContent(),                                            // 最低价格
                euTimes.getText(),                                                  // 砍到底次数
                euStock.getContent(),                                               // 库存
                lcLimit.getCount(),                                                 // 购买限制
                stStart.getContentText(),                                           // 开始时间
                stEnd.getContentText(),                                             // 结束时间
                euPeriod.getContent(),                                              // 有效期时长
                slVirtual.isChecked(),                                              // 虚拟商品
                slShow.isChecked(),                                                 // 展示点钟
                FormatUtils.imageTextJson(imageTexts),                              // 图文
                nlDetail.getNoticesJson(),                                          // 详情
                nlInstructions.getNoticesJson()                                     // 购买说明
        ).compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Broadcasts message 147 so listening screens can react; this activity
                        // also receives it in onEventMainThread and finishes there.
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(BargainAddActivity.this, MarketAddSuccessActivity.class);
                        // As with the preview URL, a missing or non-string activityId leaves an
                        // empty string rather than failing.
                        String activityId = "";
                        try {
                            activityId = json.get("activityId").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "BARGAIN");
                        // The constructor receives the lowest price and project duration as text,
                        // and lowestPrice is assigned again right after with the same value.
                        DistributionScope distribution = new DistributionScope(activityId, "BARGAIN", elName.getContent(), euLeastCut.getContent(), String.valueOf(project.projectDuring), true, "RATIO", "", "", true, "RATIO", "", "");
                        distribution.lowestPrice = euLeastCut.getContent();
                        intent.putExtra("data", distribution);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Error code 5002 is shown through DialogLauncher.showBuyMallPrompt with
                        // the server message; all other codes fall back to ApiCallback's default
                        // handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(BargainAddActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    @OnClick({R.id.bargain_add_project, R.id.bargain_add_image_text})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bargain_add_project:
                Intent project = new Intent(BargainAddActivity.this, MarketProjectActivity.class);
                // Sends the current project ID so the selector can mark it, or "0" when nothing
                // has been chosen yet.
                project.putExtra("id", this.project == null ? "0" : this.project.projectId);
                // Type 2 is what this screen passes to the project selector.
                project.putExtra("type", 2);
                startActivityForResult(project, REQUEST_CODE_PROJECT);
                break;
            case R.id.bargain_add_image_text:
                Intent image = new Intent(BargainAddActivity.this, ImageTextActivity.class);
                // Passes the current list so the editor starts from what is already entered.
                image.putExtra("data", imageTexts);
                startActivityForResult(image, REQUEST_CODE_IMAGE_TEXT);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread, so the notice layouts can be touched directly;
     * message types other than 37 and 147 are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.type) {
            // 刷新详细内容列表
            case 37:
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
            case 147:
                // 发布砍价活动成功
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, including cancelled crops.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // 相册选图后裁剪
                    if (data != null) {
                        Uri pickImageUri = data.getData();
                        if (pickImageUri == null) {
                            return;
                        }
                        // Both picked and captured images are cropped to a 375 by 375 square
                        // before upload.
                        CropUtil.startCropWithRatio(this, pickImageUri, 375, 375);
                    }
                    break;
                case 1:
                    // 拍照后裁剪
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case REQUEST_CODE_PROJECT:
                    // 选择项目返回
                    project = (ProjectManager) data.getSerializableExtra("project");
                    if (project != null) {
                        // Shows name, price without trailing zeros and duration, e.g. "Massage
                        // ￥99/60分钟" for price 99.00 and 60 minutes.
                        slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟");
                        // 自动填充项目信息
                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);
                        String logo = FormatUtils.nullToEmpty(project.projectLogo);
                        // An empty or null logo is skipped so no blank image is added to the
                        // picker.
                        if (!"".equals(logo)) {
                            miImage.addImage(logo);
                        }
                        nlDetail.setProjectInfo(project);
                        // The project's article list replaces any image text entered so far, and
                        // the selector is redrawn from it.
                        imageTexts = project.articleList;
                        FormatUtils.fillImageLayout(imageTexts, slImageText);
                    }
                    break;
                case REQUEST_CODE_IMAGE_TEXT:
                    // 图文编辑页传递回来的数据
                    if (data != null) {
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        // The summary text replaces the selector content; a null data intent keeps
                        // the old list.
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
                case 4: {
                    // 录制的视频
                    File file = App.tempFile;
                    // The recorded file and its path both point at App.tempFile; the upload helper
                    // receives vlVideo to display the result.
                    ImageLoader.uploadVideoWithPreview(this, file, file.getAbsolutePath(), vlVideo);
                }
                break;
                case 5: {
                    // 选择的视频
                    if (data == null) {
                        return;
                    }
                    // A missing intent or video extra ends handling silently without touching
                    // vlVideo.
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video == null) {
                        return;
                    }
                    ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                }
                break;
            }
        }
    }

    /**
     * Runs crop output through three steps: read the UCrop result URI, compress it to a file with
     * Tiny, then upload and add the returned URL to the image picker. A missing URI or a failed
     * compression stops silently, leaving the picker unchanged.
     */
    private void handleCropResult(Intent data) {
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri == null) {
            return;
        }
        Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress((success, filePath, error) -> {
                    if (!success || filePath == null) {
                        return;
                    }
                    ImageLoader.uploadImage(this, new File(filePath), null, imageUrl -> {
                        miImage.addUploadedImage(imageUrl);
                        // The compression directory is cleared only after a successful upload
                        // callback, so failed uploads leave their compressed files in place.
                        Tiny.getInstance().clearCompressDirectory();
                    });
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering after super.onDestroy stops further EventBus delivery to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
