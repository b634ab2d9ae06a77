/*
 * Builds and sends a new group-buy offer form. Bound custom views collect the project, images,
 * video, prices, stock, purchase limit, listing schedule, notices and usage terms, and checkForm
 * checks them in on-screen order. The two-button bar sends a valid form either to previewGroup,
 * which asks the server for a preview URL and opens a preview screen with a GroupInfo, or to
 * submitGroup, which creates the item and opens a success screen. Child screens for project
 * choice, image-text editing, cropping and video selection report back through onActivityResult,
 * which fills the shared fields project and imageTexts and the views. The activity is registered
 * with EventBus between bindViews and onDestroy, so Message2 events can redraw the notice lists or
 * close the form.
 */
package com.torroren.business.manager.group.ui;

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
import com.torroren.business.bean.GroupInfo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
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

import market.api.MarketApi;

/**
 * 新建团购
 */
public class GroupAddActivity extends SimpleActivity {

    /**
     * Each view field below is assigned by GroupAddActivity_ViewBinding from its layout ID and set
     * back to null by its unbind, so none may be used after the bindings are cleared.
     */
    @BindView(R.id.group_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.group_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.group_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.group_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.group_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.group_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.group_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.group_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.group_add_up_type)
    public CustomUpType utUpType;
    @BindView(R.id.group_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.group_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.group_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.group_add_detail)
    public CustomNoticeLayout nlDetail;
    @BindView(R.id.group_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.group_add_use_time)
    public CustomDaySpacial dsUseTime;
    @BindView(R.id.group_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.group_add_instructions)
    public CustomNoticeLayout nlInstructions;
    @BindView(R.id.group_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    // 选择项目回调
    public static final int REQUEST_CODE_PROJECT = 100;
    // 图文详情回调
    public static final int REQUEST_CODE_IMAGE_TEXT = 101;

    // 选择的项目
    public ProjectManager project;
    // 图文详情
    public ArrayList<ImageText> imageTexts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // This layout must contain every ID bound above, because the binding class uses required
        // lookups that throw when a view is absent or of another type.
        return R.layout.activity_manager_group_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration lets EventBus call onEventMainThread, which touches nlDetail and
        // nlInstructions; it is paired with unregister in onDestroy, without which the bus would
        // keep referring to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setTitleText("添加团购");
        miImage.setImages(null, 0, 6);
        nlDetail.showServiceFlowNotice();

        // Renders the still-empty imageTexts list into slImageText; the same helper runs again
        // when a chosen project supplies its article list.
        FormatUtils.fillImageLayout(imageTexts, slImageText);
        // The text returned by PrefsUtil.getTechTitle is spliced into both the switch label and
        // the tip below it, so the two always use the same word.
        String techTitle = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + techTitle);
        tvShowTip.setText("*开启展示" + techTitle + "，可以让客人看到" + techTitle + "头像，增强购买欲望");
        
        nlInstructions.showPreBookingNotice();

        // 0 为预览，其余为提交
        tbSubmit.setOnButtonClickListener((position) -> {
            // Both buttons pass through checkForm first, which is what lets previewGroup and
            // submitGroup read project.projectId without a null check.
            if (checkForm()) {
                if (position == 0) previewGroup();
                else submitGroup();
            }
        });
    }

    /**
     * Checks fields from top to bottom and returns at the first failure, showing a toast and
     * scrolling that view into sight, so the user is shown one problem at a time. Returns true
     * only when every rule passes.
     */
    private boolean checkForm() {
        if (project == null) {
            showToast("请选择项目");
            ResourceUtils.scrollToView(scrollView, slProject);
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
        // A lone "." passes the emptiness test but is not a number, so it is rejected before
        // getDoubleValue reads it.
        if(".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // Zero and negative values fail: "0" or "0.00" gives 0.0 and is refused, while "0.01"
        // passes.
        if(euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euPrice.isContentEmpty()) {
            showToast("请填写团购价");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        if(".".equals(euPrice.getContent())) {
            showToast("团购价输入有误");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }
        if(euPrice.getDoubleValue() <= 0) {
            showToast("团购价需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);
            return false;
        }

        // Stock is only checked for being present; no numeric bound is applied to it here.
        if (euStock.isContentEmpty()) {
            showToast("请填写库存");
            ResourceUtils.scrollToView(scrollView, euStock);
            return false;
        }
        // The limit is optional: an empty field passes, otherwise the count must be at least 1, so
        // "0" fails.
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() < 1) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        }

        // Type 0 carries a scheduled listing time that must lie in the future; a time one minute
        // ago fails. Any other type skips this check, and type 1 later sends an empty time.
        if (utUpType.getType() == 0) {
            Date timeDate = FormatUtils.parseDateTime(utUpType.getTime());
            if (timeDate.getTime() < new Date().getTime()) {
                showToast("定时上架时间已过期，请重新选择");
                ResourceUtils.scrollToView(scrollView, utUpType);
                return false;
            }
        }

        // 检查详细内容
        boolean detailFull = true;
        // Every notice is marked checked before refreshAdapter redraws the list, and the loop
        // continues past a blank so all notices are marked. A notice fails when its title is null
        // or empty or, when it has a title, when any of its detail lines is null or empty.
        for (Notice notice : nlDetail.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) detailFull = false;
            else {
                for (String str : notice.details) {
                    if ("".equals(FormatUtils.nullToEmpty(str))) detailFull = false;
                }
            }
        }
        if (!detailFull) {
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
        // The period must be 7 to 360 days inclusive: 6 and 361 fail, 7 and 360 pass. The
        // emptiness check above runs first, before getIntValue reads the content.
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

        // 检查购买须知
        boolean instructionsFull = true;
        // The purchase notes follow the same rule as the detail notices above.
        for (Notice notice : nlInstructions.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) instructionsFull = false;
            else {
                for (String str : notice.details) {
                    if ("".equals(FormatUtils.nullToEmpty(str))) instructionsFull = false;
                }
            }
        }
        if (!instructionsFull) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }

        return true;
    }

    /**
     * Handles the two clickable rows wired in the binding class; each opens a child screen whose
     * result onActivityResult picks out by request code.
     */
    @OnClick({R.id.group_add_project, R.id.group_add_image_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_add_project: {
                Intent intent = new Intent(GroupAddActivity.this, MarketProjectActivity.class);
                // Sends the current project ID, or "0" while none is chosen, together with a fixed
                // type value of 3.
                intent.putExtra("id", project == null ? "0" : project.projectId);
                intent.putExtra("type", 3);
                startActivityForResult(intent, REQUEST_CODE_PROJECT);
                break;
            }
            case R.id.group_add_image_text: {
                Intent intent = new Intent(this, ImageTextActivity.class);
                // The current list is passed in so the editor starts from the existing entries;
                // the edited list comes back under the same "data" key.
                intent.putExtra("data", imageTexts);
                startActivityForResult(intent, REQUEST_CODE_IMAGE_TEXT);
                break;
            }
            default:
                break;
        }
    }

    // 预览
    private void previewGroup() {
        // Field values are read once into locals so the request and the GroupInfo built on success
        // carry the same values; the video URLs, use-time type, seek progress and switch state are
        // read from the views again inside onSuccess.
        String image = miImage.getImagesString();
        String useTimeExplain = dsUseTime.getDesc();
        String originalPrice = euOriginalPrice.getContent();
        String partPrice = euPrice.getContent();
        String stock = euStock.getContent();
        String period = euPeriod.getContent();
        String limit = lcLimit.getCount();
        String detail = nlDetail.getNoticesJson();
        String instructions = nlInstructions.getNoticesJson();
        String imageText = FormatUtils.imageTextJson(imageTexts);

        int upType = utUpType.getType();
        // Type 1 sends an empty time; every other type sends the time chosen in utUpType.
        String upTime = upType == 1 ? "" : utUpType.getTime();

        // throttleFirst passes the first emission and drops any others arriving within 1000 ms of
        // it.
        ApiClient.createService(MarketApi.class)
                .getPreviewUrl(
                        project.projectId, image,
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain,
                        originalPrice, partPrice,
                        period, stock, limit,
                        upType, upTime, seek.getProgress(), slShow.isChecked(),
                        imageText, detail, instructions)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(GroupAddActivity.this, MarketPreviewActivity.class);
                        GroupInfo info = new GroupInfo();
                        info.projectId = project.projectId;
                        info.projectName = project.projectName;
                        info.projectDuring = String.valueOf(project.projectDuring);
                        info.activityLogo = image;
                        info.videoUrl = vlVideo.getVideoUrl();
                        info.videoScreenUrl = vlVideo.getPicUrl();
                        info.useTimeType = dsUseTime.getType();
                        info.useTimeExplain = useTimeExplain;
                        info.originalPrice = originalPrice;
                        info.activityPrice = partPrice;
                        info.expityDuring = period;
                        info.inventory = stock;
                        info.buyNumLimit = limit;
                        info.upperShelfType = upType;
                        info.upperShelfTime = upTime;
                        info.fictitiousSellNum = seek.getProgress();
                        info.isShowTech = slShow.isChecked();
                        info.imageText = imageText;
                        info.details = detail;
                        info.notes = instructions;

                        // A missing or non-string "url" raises an exception that is swallowed,
                        // leaving an empty URL, so the preview screen still opens.
                        String url = "";
                        try {
                            url = response.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 4);
                        intent.putExtra("group", info);
                        startActivity(intent);
                    }
                });
    }

    // 提交
    private void submitGroup() {
        // Sends the same fields as previewGroup, but to addItem, and with an ApiCallback bound to
        // this activity, so failures other than code 5002 reach its default handling.
        String original = euOriginalPrice.getContent();
        String partPrice = euPrice.getContent();
        String stock = euStock.getContent();
        String limit = lcLimit.getCount();
        String period = euPeriod.getContent();
        String image = miImage.getImagesString();
        String time = utUpType.getTime();
        int type = utUpType.getType();

        String useTimeExplain = dsUseTime.getDesc();
        String detail = nlDetail.getNoticesJson();
        String instructions = nlInstructions.getNoticesJson();

        String upTime = type == 1 ? "" : time;

        ApiClient.createService(MarketApi.class)
                .addItem(
                        project.projectId, image,
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        dsUseTime.getType(), useTimeExplain,
                        original, partPrice,
                        period, stock, limit,
                        type, upTime, seek.getProgress(), slShow.isChecked(),
                        FormatUtils.imageTextJson(imageTexts), detail, instructions)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Posts event 147, the type that onEventMainThread answers by calling
                        // finish.
                        ResourceUtils.postEvent(147);

                        Intent intent = new Intent(GroupAddActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        // As with the preview URL, a missing or unreadable "activityId" leaves an
                        // empty string, and that empty ID is passed on below.
                        try {
                            activityId = response.get("activityId").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "ITEM");
                        intent.putExtra("upType", type);
                        // The DistributionScope combines the new activity ID, the "ITEM" kind, the
                        // project name and duration, and the group price read again from euPrice;
                        // the remaining arguments are fixed values.
                        intent.putExtra("data", new DistributionScope(
                                activityId, "ITEM",
                                project.projectName,
                                euPrice.getContent(),
                                String.valueOf(project.projectDuring),
                                true, "RATIO", "", "",
                                true, "RATIO", "", ""));
                        startActivity(intent);

                        // Closes the form after the success screen starts, so going back does not
                        // return to an already submitted form.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Code 5002 shows a dedicated prompt with the server message in place of
                        // the default failure handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(GroupAddActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns before data is read, so a cancelled child screen
        // changes nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_PROJECT: {
                // A null extra leaves project null and replaces any earlier choice, so checkForm
                // will ask for a project again.
                project = (ProjectManager) data.getSerializableExtra("project");
                if (project != null) {
                    String name = FormatUtils.nullToEmpty(project.projectName);
                    String price = FormatUtils.trimTrailingZero(project.projectPrice);
                    // The row text is built as name, " ￥", the formatted price, "/", the duration,
                    // then "分钟".
                    slProject.setContent(name + " ￥" + price + "/" + project.projectDuring + "分钟");

                    // Pre-fills the original price with the project price, which the user may
                    // still edit.
                    euOriginalPrice.setContentText(project.projectPrice);

                    String logo = FormatUtils.nullToEmpty(project.projectLogo);
                    if (!"".equals(logo)) {
                        // A non-empty project logo is added to the images, so the required-image
                        // check can pass without an upload.
                        miImage.addImage(logo);
                    }

                    // 填充详细内容
                    nlDetail.setProjectInfo(project);

                    // 填充图文详情
                    imageTexts = project.articleList;
                    // imageTexts now refers to the project's article list, replacing earlier
                    // edits, and the row is refilled from it.
                    FormatUtils.fillImageLayout(imageTexts, slImageText);
                }
                break;
            }
            case REQUEST_CODE_IMAGE_TEXT: {
                if (data != null) {
                    // The editor's list replaces imageTexts, and only its summary text is shown,
                    // unlike the project path, which uses fillImageLayout.
                    imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                    slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                }
                break;
            }
            // Code 1 crops the file held in App.tempFile, and code 2 crops the URI returned in the
            // result data; both use a 375 by 375 ratio and come back under UCrop.REQUEST_CROP.
            case 1: {
                Uri uri = Uri.fromFile(App.tempFile);
                CropUtil.startCropWithRatio(this, uri, 375, 375);
                break;
            }
            case 2: {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) return;
                    CropUtil.startCropWithRatio(this, uri, 375, 375);
                }
                break;
            }
            case UCrop.REQUEST_CROP: {
                handleCropResult(data);
                break;
            }

            case 4: {
                // Code 4 uploads App.tempFile as a video and uses its own path as the preview
                // source; code 5 does the same with the path of the EntityVideo under
                // "select_video". Both fill vlVideo, whose URLs the preview and submit requests
                // read.
                File tempFile = App.tempFile;
                ImageLoader.uploadVideoWithPreview(this, tempFile, tempFile.getAbsolutePath(), vlVideo);
                break;
            }
            case 5: {
                if (data != null) {
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) ImageLoader.uploadVideoWithPreview(GroupAddActivity.this, new File(video.path), video.path, vlVideo);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Passes the crop output through Tiny compression and then an upload; only a successful upload
     * adds the returned path to miImage and clears Tiny's compress directory. A null URI, a failed
     * compression or a null output file ends the chain with no message.
     */
    private void handleCropResult(Intent data) {
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            Tiny.getInstance()
                    .source(resultUri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((success, outfile, t) -> {
                        if (!success || outfile == null) return;
                        File file = new File(outfile);
                        ImageLoader.uploadImage(this, file, null, path -> {
                            miImage.addUploadedImage(path);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread by EventBus for each Message2: type 37 redraws both notice lists,
     * type 147 closes the form, and other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 37: {
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
            }
            case 147: {
                finish();
                break;
            }
            default:
                break;
        }
    }

}
