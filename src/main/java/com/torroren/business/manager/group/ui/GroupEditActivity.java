/*
 * Lets a merchant edit an existing group-buy activity named by the "activityId" intent extra. The
 * presenter built in createPresenter loads the detail. onDataLoaded then fills every form widget,
 * picks off-shelf or delete mode from the activity status, wires the bottom buttons and records a
 * baseline snapshot for change detection. The preview and submit buttons check the form through
 * validateInput first, while off-shelf and delete ask for confirmation. Picker, camera, crop and
 * video screens return their results through onActivityResult by request code, and the back key
 * asks before unsaved edits are thrown away.
 */
package com.torroren.business.manager.group.ui;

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
import com.torroren.business.bean.GroupDetail;
import com.torroren.business.bean.GroupInfo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.group.callback.DeleteGroupCallback;
import app.group.callback.OffShelfGroupCallback;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import group2.GroupDetailContract;
import group2.GroupDetailModel;

import market.api.MarketApi;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * 编辑团购活动
 */

public class GroupEditActivity extends LoadActivity<GroupDetailContract.GroupDetailView, GroupDetail> {

    @BindView(R.id.group_add_title)
    public AutoLinearLayout llTitle;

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

    @BindView(R.id.group_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;

    /**
     * Read from the intent in createPresenter; used as the key for the detail load, edit, preview,
     * delete and off-shelf calls.
     */
    public String activityId;
    /**
     * Starts as the loaded project and is replaced when a project is picked under request code
     * 100, so isContentChanged sees a new pick as a change.
     */
    public String projectId;

    /**
     * Detail received in onDataLoaded; it stays the baseline for the project and original-price
     * checks in isContentChanged.
     */
    public GroupInfo groupInfo;
    /**
     * Image-text articles sent with submit and preview; replaced by the loaded detail, by a picked
     * project's article list, or by the result of the image-text editor.
     */
    public ArrayList<ImageText> articles;

    /**
     * Stays null until onDataLoaded has filled the form, so isContentChanged skips the snapshot
     * comparison before then.
     */
    private String loadedSnapshot;

    /**
     * Checks fields in on-screen order and stops at the first failure, which shows a toast and
     * scrolls to that field; returns true only when every check passes, and both preview and
     * submit depend on it.
     */
    private boolean validateInput() {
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
        // A lone "." passes the empty check but is not a number, so it gets its own message before
        // getDoubleValue is read; "0.0" instead reaches the next check and fails as not greater
        // than 0.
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
            showToast("请填写团购价");
            ResourceUtils.scrollToView(scrollView, euPrice);

            return false;
        }
        if (".".equals(euPrice.getContent())) {
            showToast("团购价输入有误");
            ResourceUtils.scrollToView(scrollView, euPrice);

            return false;
        }
        if (euPrice.getDoubleValue() <= 0) {
            showToast("团购价需大于0元");
            ResourceUtils.scrollToView(scrollView, euPrice);

            return false;
        }

        // Stock is only checked for presence, with no lower bound, unlike the two prices.
        if (euStock.isContentEmpty()) {
            showToast("请填写库存");
            ResourceUtils.scrollToView(scrollView, euStock);

            return false;
        }
        // An empty limit means no per-person limit and is allowed; only a filled-in value below 1,
        // such as "0", is rejected.
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() < 1) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);

            return false;
        }

        // Every notice is marked checked and the whole list is scanned without stopping at the
        // first blank; a blank title or any blank detail line fails the section, and
        // refreshAdapter redraws the list with those flags set.
        boolean isDetailNoticeValid = true;
        ArrayList<Notice> detailNotices = nlDetail.getNotices();
        for (Notice notice : detailNotices) {
            notice.isChecked = true;

            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                isDetailNoticeValid = false;
            } else {
                for (String detail : notice.details) {
                    if ("".equals(FormatUtils.nullToEmpty(detail))) {
                        isDetailNoticeValid = false;
                    }
                }
            }
        }
        if (!isDetailNoticeValid) {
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
        // Accepts the inclusive range 7 to 360: 6 fails here, 361 fails below, and 7 and 360 both
        // pass.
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

        // Same scan as the detail notices, applied to the purchase-instruction section.
        boolean isInstructionNoticeValid = true;
        ArrayList<Notice> instructionNotices = nlInstructions.getNotices();
        for (Notice notice : instructionNotices) {
            notice.isChecked = true;

            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                isInstructionNoticeValid = false;
            } else {
                for (String detail : notice.details) {
                    if ("".equals(FormatUtils.nullToEmpty(detail))) {
                        isInstructionNoticeValid = false;
                    }
                }
            }
        }
        if (!isInstructionNoticeValid) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);

            return false;
        }

        return true;
    }

    /**
     * Closes at once when nothing changed; otherwise the dialog's "放弃" button runs finish, and
     * "取消" leaves the form as it is.
     */
    private void confirmDiscardEdit() {
        if (isContentChanged()) {
            DialogLauncher.showConfirmDialogWithButtons(
                    this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消",
                    "放弃",
                    this::finish
            );
        } else {
            finish();
        }
    }

    /**
     * Sends the delete only after confirmation. throttleFirst keeps just the first emission in
     * each one-second window, and DeleteGroupCallback gets this activity in both arguments to
     * handle the result.
     */
    private void confirmDelete() {
        DialogLauncher.showConfirmDialog(this, "确定删除该团购", () -> ApiClient.createService(MarketApi.class)
                .deleteItems(activityId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new DeleteGroupCallback(this, this)));
    }

    /**
     * Same confirm-then-request flow as confirmDelete, but calls offShelf and uses
     * OffShelfGroupCallback.
     */
    private void confirmOffShelf() {
        DialogLauncher.showConfirmDialog(this, "确定下架该团购", () -> ApiClient.createService(MarketApi.class)
                .offShelf(activityId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new OffShelfGroupCallback(this, this)));
    }

    /**
     * Reads every field into editItem as shown; the caller has already run validateInput. On
     * success it shows a toast, posts event 147 and finishes.
     */
    private void submit() {
        String imageList = miImage.getImagesString();
        String video = vlVideo.getVideoUrl();
        String videoPic = vlVideo.getPicUrl();

        int useTimeType = dsUseTime.getType();
        String useTimeExplain = dsUseTime.getDesc();

        String originalPrice = euOriginalPrice.getContent();
        String price = euPrice.getContent();
        String period = euPeriod.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();
        int upType = utUpType.getType();
        // For upType 1 no time is sent, so a time left in the widget is dropped; any other type
        // sends the widget's time.
        String upTime = upType == 1 ? "" : utUpType.getTime();
        int fictitiousNum = seek.getProgress();
        boolean isShowTech = slShow.isChecked();
        String articleList = FormatUtils.imageTextJson(articles);
        String noticeJson = nlDetail.getNoticesJson();
        String buyNoticeJson = nlInstructions.getNoticesJson();

        ApiClient.createService(MarketApi.class)
                .editItem(
                        activityId,
                        projectId,
                        imageList,
                        video,
                        videoPic,
                        useTimeType,
                        useTimeExplain,
                        originalPrice,
                        price,
                        period,
                        inventory,
                        buyNumLimit,
                        upType,
                        upTime,
                        fictitiousNum,
                        isShowTech,
                        articleList,
                        noticeJson,
                        buyNoticeJson
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        showToast("提交成功");
                        // This activity also handles type 147 in onEventMainThread by calling
                        // finish, so the event reaches this screen as well as any other
                        // subscribers.
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Asks the server for a preview URL built from the current form, then opens
     * MarketPreviewActivity with that URL, type 5 and a GroupInfo rebuilt from the same values.
     */
    private void preview() {
        // These values are captured before the request so the callback gets the form as it was
        // when preview was pressed.
        final String logo = miImage.getImagesString();
        final String videoUrl = vlVideo.getVideoUrl();
        final String videoPic = vlVideo.getPicUrl();

        final int useTimeType = dsUseTime.getType();
        final String useTimeExplain = dsUseTime.getDesc();

        final String originalPrice = euOriginalPrice.getContent();
        final String price = euPrice.getContent();
        final String period = euPeriod.getContent();
        final String inventory = euStock.getContent();
        final String buyNumLimit = lcLimit.getCount();
        final String detailJson = nlDetail.getNoticesJson();
        final String instructionJson = nlInstructions.getNoticesJson();
        final int fictitiousNum = seek.getProgress();
        final boolean isShowTech = slShow.isChecked();
        final String articleJson = FormatUtils.imageTextJson(articles);
        final int upType = utUpType.getType();
        final String upTime = utUpType.getTime();

        ApiClient.createService(MarketApi.class)
                .getPreviewUrl(
                        projectId,
                        logo,
                        videoUrl,
                        videoPic,
                        useTimeType,
                        useTimeExplain,
                        originalPrice,
                        price,
                        period,
                        inventory,
                        buyNumLimit,
                        upType,
                        upTime,
                        fictitiousNum,
                        isShowTech,
                        articleJson,
                        detailJson,
                        instructionJson
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(GroupEditActivity.this, MarketPreviewActivity.class);

                        GroupInfo info = new GroupInfo();
                        info.activityId = activityId;
                        info.projectId = projectId;
                        info.activityLogo = logo;
                        // Video, use-time type, progress and the show switch are read from the
                        // widgets again inside the callback, so they reflect the form when the
                        // response arrives rather than when preview was pressed.
                        info.videoUrl = vlVideo.getVideoUrl();
                        info.videoScreenUrl = vlVideo.getPicUrl();
                        info.useTimeType = dsUseTime.getType();
                        info.useTimeExplain = useTimeExplain;
                        info.originalPrice = originalPrice;
                        info.activityPrice = price;
                        info.expityDuring = period;
                        info.inventory = inventory;
                        info.buyNumLimit = buyNumLimit;
                        info.upperShelfType = upType;
                        info.upperShelfTime = upTime;
                        info.fictitiousSellNum = seek.getProgress();
                        info.isShowTech = slShow.isChecked();
                        info.imageText = articleJson;
                        info.details = detailJson;
                        info.notes = instructionJson;

                        // A missing or non-string "url" falls through to the catch, and the
                        // preview opens with an empty URL instead of failing.
                        String url = "";
                        try {
                            url = response.get("url").getAsString();
                        } catch (Exception ignored) {}
                        intent.putExtra("url", url);

                        intent.putExtra("type", 5);
                        intent.putExtra("group", info);

                        startActivity(intent);
                    }
                });
    }

    /**
     * The project and the original price are compared with the loaded detail. Images, price, stock
     * and notices are compared with their state when the detail loaded. The original price compares
     * as a number, so "50" and "50.0" are not a change, and a stored price that cannot be parsed is
     * taken as 0.
     */
    private boolean isContentChanged() {
        if (!projectId.equals(groupInfo.projectId)) {
            return true;
        }

        // Catches edits to images, price, stock and both notice lists; video, limit, shelf type,
        // seek and switch are not part of the snapshot.
        if (loadedSnapshot != null && !loadedSnapshot.equals(contentSnapshot())) {
            return true;
        }

        // Compares as doubles: with a stored "50" and a typed "50.00", both sides are 50.0 and no
        // change is reported.
        if (euOriginalPrice.getDoubleValue() != FormatUtils.parseDoubleOrZero(groupInfo.originalPrice)) {
            return true;
        }

        return false;
    }

    /**
     * Fields are joined with newlines; onDataLoaded records this string last, and isContentChanged
     * compares it with a fresh call.
     */
    private String contentSnapshot() {
        return miImage.getImagesString() + "\n" + euPrice.getContent() + "\n" + euStock.getContent()
                + "\n" + nlDetail.getNoticesJson() + "\n" + nlInstructions.getNoticesJson();
    }

    /**
     * Used for chain-released activities: price, stock, period and limit widgets go to display
     * mode, the project, seek and show controls are disabled, and the bottom button bar is hidden,
     * so no preview, submit, delete or off-shelf is offered.
     */
    private void resetForm() {
        slProject.disable();
        vlVideo.hideIfEmpty();

        euOriginalPrice.showDisplayMode();
        euPrice.showDisplayMode();
        euStock.showDisplayMode();
        lcLimit.showLabelOnly();
        utUpType.reset();
        seek.disable();
        slShow.disable();

        dsUseTime.showSpecialPrice();
        euPeriod.showDisplayMode();

        tbBottom.setVisibility(View.GONE);
    }

    /**
     * Used when the status is "WITHDRAW": the shelf-type picker is hidden and the first bottom
     * button reads 删除.
     */
    private void setupDeleteMode() {
        utUpType.setVisibility(View.GONE);
        tbBottom.setFirstText("删除");
    }

    /**
     * Used when the status is "HAVE_UPPER_SHELF" or "SELLOUT": the shelf-type picker is hidden,
     * the seek bar is disabled and the first bottom button reads 下架.
     */
    private void setupOffShelfMode() {
        utUpType.setVisibility(View.GONE);
        seek.disable();
        tbBottom.setFirstText("下架");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 拍照跳转裁剪
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);

                    break;
                case 2:
                    // 相册跳转裁剪
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            // Returning here has the same effect as break, since nothing follows
                            // the switch.
                            return;
                        }

                        CropUtil.startCropWithRatio(this, uri, 375, 375);
                    }

                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);

                    break;
                case 4:
                    // 录制完成
                    File videoFile = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(
                            this,
                            videoFile,
                            videoFile.getAbsolutePath(),
                            vlVideo
                    );

                    break;
                case 5:
                    // 选择视频完成
                    if (data != null) {
                        EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                        if (video != null) {
                            ImageLoader.uploadVideoWithPreview(
                                    this,
                                    new File(video.path),
                                    video.path,
                                    vlVideo
                            );
                        }
                    }

                    break;
                case 100:
                    // Sets the project id and the label, overwrites the original price with the
                    // project price, appends the project logo when one exists, and replaces the
                    // notice project info and the articles with the project's own.
                    ProjectManager project = (ProjectManager) data.getSerializableExtra("project");
                    if (project != null) {
                        projectId = project.projectId;
                        slProject.setContent(
                                FormatUtils.nullToEmpty(project.projectName)
                                        + " ￥"
                                        + FormatUtils.trimTrailingZero(project.projectPrice)
                                        + "/"
                                        + project.projectDuring
                                        + "分钟");

                        // Replaces any original price already typed, so picking a project resets
                        // that field.
                        euOriginalPrice.setContentText(project.projectPrice);

                        String debutLogo = FormatUtils.nullToEmpty(project.projectLogo);
                        if (!"".equals(debutLogo)) {
                            miImage.addImage(debutLogo);
                        }

                        nlDetail.setProjectInfo(project);
                        articles = project.articleList;
                        FormatUtils.fillImageLayout(articles, slImageText);
                    }

                    break;
                case 101:
                    if (data != null) {
                        // The image-text editor returns the edited list under "data", and the
                        // label is rebuilt from its summary.
                        articles = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(articles));
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses the cropped image with Tiny, uploads the file and appends the returned path to
     * miImage. A null crop output or a failed compression adds nothing.
     */
    private void handleCropResult(Intent data) {
        Uri resultUri = UCrop.getOutput(data);

        if (resultUri != null) {
            Tiny.getInstance()
                    .source(resultUri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, t) -> {
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        ImageLoader.uploadImage(
                            this,
                            new File(outfile),
                            null,
                            (imagePath) -> {
                                miImage.addImage(imagePath);
                                // The compress directory is cleared only after an upload succeeds,
                                // so a failed upload leaves the compressed file in place.
                                Tiny.getInstance().clearCompressDirectory();
                            }
                        );
                    });
        }
    }

    @OnClick({
            R.id.group_add_project,
            R.id.group_add_image_text
    })
    public void onViewClicked(View view) {
        Intent intent;
        // Both pickers return through onActivityResult: the project picker under 100, with the
        // current projectId and type 3 passed in, and the image-text editor under 101, with the
        // current articles passed in.
        switch (view.getId()) {
            case R.id.group_add_project:
                intent = new Intent(this, MarketProjectActivity.class);
                intent.putExtra("id", projectId);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 100);

                break;
            case R.id.group_add_image_text:
                intent = new Intent(this, ImageTextActivity.class);
                intent.putExtra("data", articles);
                startActivityForResult(intent, 101);

                break;
            default:
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Matched by unregister(this) in onDestroy; keep the two together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The title is set here; the form itself is filled when onDataLoaded receives the detail.
        setTitleText("编辑团购");
    }

    @Override
    public void onDataLoaded(GroupDetail info) {
        // A missing detail or missing data closes the screen, because every later step reads
        // groupInfo.
        if (info == null || info.data == null) {
            finish();

            return;
        }

        // The add-style title and submit bar are hidden; editing runs through the three-button
        // host instead.
        llTitle.setVisibility(View.GONE);
        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);

        groupInfo = info.data;

        projectId = groupInfo.projectId;
        slProject.setContent(
                groupInfo.projectName
                        + " ￥"
                        + groupInfo.projectPrice
                        + "/"
                        + groupInfo.projectDuring
                        + "分钟");

        // For a chain-released activity the image and notice widgets get mode 1 instead of 0; up
        // to 6 images are allowed.
        boolean isChain = "CHAIN".equals(groupInfo.releaseRole);
        miImage.setImages(groupInfo.imageList, isChain ? 1 : 0, 6);
        vlVideo.setVideo(groupInfo.videoUrl, groupInfo.videoScreenUrl);

        euOriginalPrice.setContentText(groupInfo.originalPrice);
        euPrice.setContentText(groupInfo.activityPrice);
        euStock.setContentText(groupInfo.inventory);
        lcLimit.setCount(groupInfo.buyNumLimit);
        utUpType.setTypeAndTime(groupInfo.upperShelfType, groupInfo.upperShelfTime);

        seek.setProgress(groupInfo.fictitiousSellNum);
        slShow.setChecked(groupInfo.isShowTech);
        String technician = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + technician);
        tvShowTip.setText("*开启展示" + technician + "，可以让客人看到" + technician + "头像，增强购买欲望");

        // Null lists are replaced with empty ones in groupInfo itself before they reach the notice
        // widgets.
        if (groupInfo.descriptions == null) {
            groupInfo.descriptions = new ArrayList<>();
        }
        nlDetail.setNotices(groupInfo.descriptions, isChain ? 1 : 0);

        articles = groupInfo.articleList;
        FormatUtils.fillImageLayout(articles, slImageText);

        dsUseTime.setSpecial(groupInfo.useTimeType, groupInfo.useTimeExplain);
        euPeriod.setContentText(groupInfo.expityDuring);

        if (groupInfo.buyerNotes == null) {
            groupInfo.buyerNotes = new ArrayList<>();
        }
        nlInstructions.setNotices(groupInfo.buyerNotes, isChain ? 1 : 0);

        // nullToEmpty lets a null status reach the switch safely; an unknown status keeps the
        // default bottom-bar text.
        final String status = FormatUtils.nullToEmpty(groupInfo.activityStatus);
        switch (status) {
            case "HAVE_UPPER_SHELF":
            case "SELLOUT":
                setupOffShelfMode();

                break;
            case "WITHDRAW":
                setupDeleteMode();

                break;
            default:
                break;
        }

        // Index 0 is the off-shelf or delete action, index 1 validates and previews, and any other
        // index validates and submits.
        tbBottom.setOnButtonClickListener((index) -> {
            if (index == 0) {
                switch (status) {
                    case "HAVE_UPPER_SHELF":
                    case "SELLOUT":
                        confirmOffShelf();

                        break;
                    default:
                        // Every status other than "HAVE_UPPER_SHELF" and "SELLOUT", including an
                        // unknown one, gets delete here.
                        confirmDelete();

                        break;
                }
            } else if (index == 1) {
                if (validateInput()) {
                    preview();
                }
            } else {
                if (validateInput()) {
                    submit();
                }
            }
        });

        // Runs after the listener is set, but resetForm hides the bottom bar, so the listener
        // cannot be reached for chain activities.
        if ("CHAIN".equals(groupInfo.releaseRole)) {
            // 属于连锁
            resetForm();
        }

        // Taken last, after resetForm and all setters have run, so the loaded values themselves
        // are never reported as a change.
        loadedSnapshot = contentSnapshot();
    }

    @Override
    public GroupDetailModel createPresenter() {
        // A missing extra calls finish, but a presenter is still built with the null id because
        // this method must return one.
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            finish();
        }

        return new GroupDetailModel(activityId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Type 37 redraws both notice lists, and type 147,
     * also posted by submit, closes the screen.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 37:
                // 刷新指定Adapter
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
            case 147:
                // 编辑成功
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_group_add;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, and it is always consumed: confirmation is shown
        // only while content is displayed, otherwise the screen closes. Repeated key events fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmDiscardEdit();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
