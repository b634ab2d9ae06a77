/*
 * Builds and sends the form for a one-cent lottery group activity. initData sets defaults and text
 * watchers, and sets up the two-button bar. Every button press runs validateInput first. It then
 * calls goPreview, which asks for a preview URL and opens a preview screen, or submit, which posts
 * the activity. onViewClicked opens the project picker, the image-text editor and the date-time
 * dialogs. onActivityResult writes the returned images, videos, project and image-text list back
 * into the form. Both network paths read the shared fields project, rules and imageTexts. The
 * EventBus subscription lasts from bindViews to onDestroy.
 */
package com.torroren.business.manager.lottery.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.groupbuy.GroupActivityApi;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import app.group.adapter.GroupDescribeInnerAdapter;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.dialog.MarketDateTimeDialog;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLotteryCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * The activity is its own TextWatcher, but initData registers it only on the prize count field, so
 * afterTextChanged below serves only that field.
 */
public class LotteryAddActivity extends SimpleActivity implements TextWatcher {

    /**
     * Request code for the project picker, matched in onActivityResult to fill the project-related
     * fields.
     */
    public static final int REQUEST_PROJECT = 100;
    /**
     * Request code for the image-text editor; its result replaces imageTexts.
     */
    public static final int REQUEST_IMAGE_TEXT = 101;

    @BindView(R.id.lottery_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.lottery_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.lottery_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.lottery_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.lottery_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.lottery_add_prize_count)
    public CustomEditUnitLayout euPrizeCount;
    @BindView(R.id.lottery_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.lottery_add_rule_prize_count)
    public TextView tvRulePrizeCount;

    @BindView(R.id.lottery_add_people_count)
    public CustomLotteryCount lcCount;
    @BindView(R.id.lottery_add_min_count)
    public CustomWrapEditUnitLayout euMinCount;
    @BindView(R.id.lottery_add_min_tip)
    public TextView tvMinTip;

    @BindView(R.id.lottery_add_start_time)
    public CustomSelectLayout slStartTime;
    @BindView(R.id.lottery_add_send_time)
    public CustomSelectLayout slSendTime;
    @BindView(R.id.lottery_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.lottery_add_rule_time)
    public TextView tvRuleTime;

    @BindView(R.id.lottery_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.lottery_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.lottery_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.lottery_add_rules)
    public RecyclerView rvRules;

    @BindView(R.id.lottery_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.lottery_add_use_time)
    public CustomDaySpacial dsUseTime;
    @BindView(R.id.lottery_add_detail)
    public CustomNoticeLayout nlDetail;
    @BindView(R.id.lottery_add_instructions)
    public CustomNoticeLayout nlInstructions;

    @BindView(R.id.lottery_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Stays null until the picker returns one. validateInput rejects the form while it is null,
     * which is what lets submit and goPreview read project.projectId directly.
     */
    public ProjectManager project;
    /**
     * initData hands this same list instance to the rules adapter, and submit and goPreview
     * serialize it with toJsonStringArray. Assigning a new list here would separate what is shown
     * from what is sent.
     */
    public ArrayList<String> rules;
    /**
     * Starts empty and is replaced as a whole by the project's article list or by the list the
     * image-text editor returns. The current list is passed to that editor when it opens.
     */
    public ArrayList<ImageText> imageTexts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_lottery_add;
    }

    @Override
    public void bindViews() {

        super.bindViews();
        // Registering here and unregistering in onDestroy keeps onEventMainThread receiving
        // Message2 events for the whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        setTitleText("添加1分钱抽奖");

        // 图片
        miImage.setImages(null, 0, 6);

        // 奖品数量
        euPrizeCount.addTextWatcher(this);
        // Set after addTextWatcher so that afterTextChanged runs once at start and the prize rule
        // text shows 1 instead of its placeholder.
        euPrizeCount.setContentText("1");

        // 最低开奖人数
        euMinCount.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Values above 1000 are replaced with 1000. For example, typing 1500 clears the
                // field and appends 1000. The edit fires this watcher again, and 1000 then passes
                // the check, so the replacement does not repeat.
                if (FormatUtils.parseIntOrZero(editable.toString()) > 1000) {
                    editable.clear();
                    editable.append("1000");
                }
                // An empty field is shown as 0. The count sits in braces so that
                // highlightPlaceholder, given the two colours, can style that part of the tip
                // separately.
                String str = "*拼团成功的客人少于{" + ("".equals(editable.toString()) ? "0" : editable.toString()) +
                        "}人不会有人中奖，系统会虚拟中奖信息";
                tvMinTip.setText(FormatUtils.highlightPlaceholder(str, 0xFF00AAEE, 0xFF969696));
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        });
        // The default of 3 equals the smallest minimum-participant count that validateInput
        // accepts.
        euMinCount.setValue("3");

        // 技师展示
        String technicianTitle = PrefsUtil.getTechTitle();
        // Label and tip text are built from the title stored in PrefsUtil, so the wording follows
        // that saved value rather than fixed text.
        slShow.setLabel("展示" + technicianTitle);
        tvShowTip.setText("*开启展示" + technicianTitle + "，可以让客人看到" + technicianTitle + "头像，增强购买欲望");

        // 详细规则
        rules = new ArrayList<>();
        // The list starts with a single empty string, giving the adapter one entry to show before
        // anything is typed.
        rules.add("");
        GroupDescribeInnerAdapter adapter = new GroupDescribeInnerAdapter(rules, 0, "请输入自定义活动规则");
        rvRules.setHasFixedSize(true);
        // The RecyclerView sits inside the page ScrollView. Turning off nested scrolling makes it
        // move with the page instead of scrolling on its own.
        rvRules.setNestedScrollingEnabled(false);
        rvRules.setAdapter(adapter);
        rvRules.setLayoutManager(new LinearLayoutManager(this));
        rvRules.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));

        // 介绍详情
        nlDetail.showDetailIntro();

        // 详细介绍
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        // 使用时间
        dsUseTime.setTipMode(1);

        // 购买须知
        nlInstructions.showUsageNotice();

        // 提交：0为预览，其余为提交
        tbSubmit.setOnButtonClickListener(position -> {
            // Both buttons are gated by validation. Position 0 opens the preview, and any other
            // position submits.
            if (validateInput()) {
                if (position == 0) {
                    goPreview();
                } else {
                    submit();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker, camera or crop screen leaves
        // the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For request code 1 the image is read from App.tempFile rather than from the
                // Intent. It is sent to a square 375 by 375 crop, the same ratio used for code 2.
                case 1:
                    File temp = App.tempFile;
                    CropUtil.startCropWithRatio(this, Uri.fromFile(temp), 375, 375);
                    break;
                case 2:
                    // For code 2 the picked image arrives as the Intent's data Uri. A missing
                    // Intent or Uri is ignored.
                    if (data != null) {
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            CropUtil.startCropWithRatio(this, imageUri, 375, 375);
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The crop result goes on to compression and upload, and only then is it added
                    // to miImage.
                    handleCropResult(data);
                    break;
                case 5:
                    if (data != null) {
                        // For code 5 the selected video arrives as a serialized EntityVideo under
                        // "select_video". Its path is used both as the upload file and as the
                        // local preview source.
                        EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                        if (video != null) {
                            ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                        }
                    }
                    break;
                case 4:
                    // For code 4 the video is read from App.tempFile, just as the image is for
                    // code 1.
                    File videoFile = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, videoFile, videoFile.getAbsolutePath(), vlVideo);
                    break;
                case REQUEST_PROJECT:
                    project = (ProjectManager) data.getSerializableExtra("project");
                    if (project != null) {
                        // The summary line has the form "name ￥price/duration分钟". For example,
                        // name "A", price 88 and duration 60 give "A ￥88/60分钟". A null name
                        // becomes empty text.
                        String projectStr = FormatUtils.nullToEmpty(project.projectName) + " ￥" +
                                FormatUtils.trimTrailingZero(project.projectPrice) + "/" +
                                project.projectDuring + "分钟";
                        slProject.setContent(projectStr);
                        // Picking a project also fills in the activity name, the original price
                        // and the detail notice section. The user can still edit these afterwards.
                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);
                        String projectLogo = FormatUtils.nullToEmpty(project.projectLogo);
                        // The project logo is added as an image only when it is non-empty. It is
                        // appended to any images already chosen.
                        if (!"".equals(projectLogo)) {
                            miImage.addImage(projectLogo);
                        }
                        nlDetail.setProjectInfo(project);
                        // 详细介绍
                        imageTexts = project.articleList;
                        FormatUtils.fillImageLayout(imageTexts, slImageText);
                    }
                    break;
                case REQUEST_IMAGE_TEXT:
                    if (data != null) {
                        // The editor returns the whole edited list under "data". It replaces the
                        // field and the summary text is rebuilt from it.
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in bindViews, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread. Type 147 closes this screen; submit posts that same
     * type on success. Type 37 refreshes both notice layouts.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.type) {
            case 147:
                finish();
                break;
            case 37:
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
        }
    }

    @OnClick({
            R.id.lottery_add_project,
            R.id.lottery_add_start_time,
            R.id.lottery_add_send_time,
            R.id.lottery_add_image_text
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lottery_add_project:
                Intent intent = new Intent(this, MarketProjectActivity.class);
                // Sends the current project id so the picker knows the present choice, or "0" when
                // none is chosen yet. Type 5 is passed along unchanged.
                String projectId = project == null ? "0" : project.projectId;
                intent.putExtra("id", projectId);
                intent.putExtra("type", 5);
                startActivityForResult(intent, REQUEST_PROJECT);
                break;
            case R.id.lottery_add_start_time:
                // With no start time chosen, the dialog opens at the current clock time.
                // Calendar.MONTH counts from zero, hence the +1. Values are not zero-padded, so
                // minute 5 becomes "5".
                String startTime = slStartTime.getContent();
                String date;
                String time;
                Calendar calendar = Calendar.getInstance();
                if ("".equals(startTime)) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int min = calendar.get(Calendar.MINUTE);
                    date = year + "-" + month + "-" + day;
                    time = hour + ":" + min;
                } else {
                    // A stored value must have the form "date time" with a space between them.
                    // Anything else ends the click without showing a dialog.
                    String[] strings = startTime.split(" ");
                    if (strings.length > 1) {
                        date = strings[0];
                        time = strings[1];
                    } else {
                        return;
                    }
                }
                String[] strings1 = date.split("-");
                // The date must split into at least three parts on "-" and the time into at least
                // two on ":". Otherwise no dialog is shown.
                if (strings1.length < 3) {
                    return;
                }
                String[] strings2 = time.split(":");
                if (strings2.length > 1) {
                    DialogLauncher.showMarketDateTimeDialog(this, "开始时间", strings1[0], strings1[1], strings1[2], strings2[0], strings2[1],
                            new MarketDateTimeDialog.DateTimeConfirmListener() {
                                @Override
                                public void onConfirm(String year, String month, String day, String hour, String minute) {
                                    // Rebuilds the "y-m-d h:m" text from the dialog parts. This is
                                    // the same format that the split above and
                                    // FormatUtils.parseDateTime read.
                                    String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                    String sendTime = slSendTime.getContent();
                                    // The time window is checked only once a draw time exists. The
                                    // start must be strictly earlier than the draw time.
                                    if (!"".equals(sendTime)) {
                                        long start = FormatUtils.parseDateTime(time).getTime();
                                        long end = FormatUtils.parseDateTime(sendTime).getTime();
                                        if (start >= end) {
                                            showToast("开奖时间应晚于开始时间");
                                            return;
                                        }
                                        // 周期不超过7天
                                        long diff = end - start - 604800000L;
                                        if (diff > 0) {
                                            showToast("活动周期应控制在7日之内");
                                            return;
                                        }
                                    }
                                    // The value is stored only after both checks pass. A rejected
                                    // choice keeps the previous start time.
                                    slStartTime.setContent(time);
                                    updateActivityTimeTip(time, slSendTime.getContent());
                                }
                            });
                }
                break;
            case R.id.lottery_add_send_time:
                // Mirrors the start-time branch. Here the dialog is seeded from the draw time, and
                // the new value is checked as the end of the window against the stored start.
                String endTime = slSendTime.getContent();
                String date2;
                String time2;
                Calendar calendar1 = Calendar.getInstance();
                if ("".equals(endTime)) {
                    int year = calendar1.get(Calendar.YEAR);
                    int month = calendar1.get(Calendar.MONTH) + 1;
                    int day = calendar1.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar1.get(Calendar.HOUR_OF_DAY);
                    int min = calendar1.get(Calendar.MINUTE);
                    date2 = year + "-" + month + "-" + day;
                    time2 = hour + ":" + min;
                } else {
                    String[] strings = endTime.split(" ");
                    if (strings.length > 1) {
                        date2 = strings[0];
                        time2 = strings[1];
                    } else {
                        return;
                    }
                }
                String[] strings3 = date2.split("-");
                if (strings3.length < 3) {
                    return;
                }
                String[] strings4 = time2.split(":");
                if (strings4.length > 1) {
                    DialogLauncher.showMarketDateTimeDialog(this, "开奖时间", strings3[0], strings3[1], strings3[2], strings4[0], strings4[1],
                            new MarketDateTimeDialog.DateTimeConfirmListener() {
                                @Override
                                public void onConfirm(String year, String month, String day, String hour, String minute) {
                                    String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                    String startTime = slStartTime.getContent();
                                    if (!"".equals(startTime)) {
                                        // Compares against the stored start time, so the same
                                        // "start before draw, at most seven days" rules hold
                                        // whichever field is edited last.
                                        long start = FormatUtils.parseDateTime(startTime).getTime();
                                        long end = FormatUtils.parseDateTime(time).getTime();
                                        if (start >= end) {
                                            showToast("开奖时间应晚于开始时间");
                                            return;
                                        }
                                        // 周期不超过7天
                                        long diff = end - start - 604800000L;
                                        if (diff > 0) {
                                            showToast("活动周期应控制在7日之内");
                                            return;
                                        }
                                    }
                                    // The draw time is saved, and the rule text is rebuilt with
                                    // the current start time.
                                    slSendTime.setContent(time);
                                    updateActivityTimeTip(slStartTime.getContent(), time);
                                }
                            });
                }
                break;
            case R.id.lottery_add_image_text:
                Intent intentImageText = new Intent(this, ImageTextActivity.class);
                // The editor receives the current list so that it can edit existing entries rather
                // than start empty.
                intentImageText.putExtra("data", imageTexts);
                startActivityForResult(intentImageText, REQUEST_IMAGE_TEXT);
                break;
        }
    }

    private void updateActivityTimeTip(String startTime, String sendTime) {
        // An unset end of the window is shown as a braced placeholder, so the rule line always has
        // both ends.
        String leftTime = "".equals(startTime) ? "{开始时间}" : startTime;
        String rightTime = "".equals(sendTime) ? "{开奖时间}" : sendTime;
        tvRuleTime.setText("活动时间：" + leftTime + " ~ " + rightTime);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Limits the prize count to 20. Replacing the text fires this watcher once more, and 20
        // then passes.
        if (FormatUtils.parseIntOrZero(editable.toString()) > 20) {
            editable.clear();
            editable.append("20");
        }
        // The rule text is refreshed on every edit, including after the cap is applied.
        updatePrizeCountTip(editable.toString());
    }

    private void updatePrizeCountTip(String num) {
        // An emptied field shows a braced placeholder instead of a blank count.
        if ("".equals(num)) {
            num = "{奖品数量}";
        }
        tvRulePrizeCount.setText("奖品共" + num + "个，未中奖会全额退款，款项原路返还。");
    }

    /**
     * Checks the fields in page order. At the first failure it shows a toast, scrolls the
     * ScrollView to that field and returns false. It returns true only when every check passes.
     */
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
        // Activity names may not contain the 【】 brackets.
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
        if (euPrizeCount.isContentEmpty()) {
            showToast("请填写奖品数量");
            ResourceUtils.scrollToView(scrollView, euPrizeCount);
            return false;
        }
        if (euPrizeCount.getIntValue() <= 0) {
            showToast("奖品数量至少需1个");
            ResourceUtils.scrollToView(scrollView, euPrizeCount);
            return false;
        }
        if (euOriginalPrice.isContentEmpty()) {
            showToast("请填写原价");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // A lone "." is rejected with its own message before getDoubleValue reads the price.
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
        if (euMinCount.isEmpty()) {
            showToast("请填写最低开奖人数");
            ResourceUtils.scrollToView(scrollView, euMinCount);
            return false;
        }
        // The minimum participant count must be at least 3. Its upper limit of 1000 is enforced
        // while typing.
        if (euMinCount.getIntValue() < 3) {
            showToast("最低开奖人数至少需3人");
            ResourceUtils.scrollToView(scrollView, euMinCount);
            return false;
        }
        if (slStartTime.isContentEmpty()) {
            showToast("请选择开始时间");
            ResourceUtils.scrollToView(scrollView, slStartTime);
            return false;
        }
        if (slSendTime.isContentEmpty()) {
            showToast("请选择开奖时间");
            ResourceUtils.scrollToView(scrollView, slSendTime);
            return false;
        }
        // 详细内容
        boolean aValidate = true;
        // Every detail notice is marked isChecked, and the loop does not stop at the first bad
        // one. A notice with an empty title skips its detail check; otherwise any empty or null
        // detail line fails the section. refreshAdapter then redraws the marked notices.
        ArrayList<Notice> aNotice = nlDetail.getNotices();
        for (Notice notice: aNotice) {
            notice.isChecked = true;
            String aTitle = notice.title;
            if ("".equals(FormatUtils.nullToEmpty(aTitle))) {
                aValidate = false;
                continue;
            }
            ArrayList<String> aContent = notice.details;
            for (String content: aContent) {
                if ("".equals(FormatUtils.nullToEmpty(content))) {
                    aValidate = false;
                }
            }
        }
        if (!aValidate) {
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
        // The valid period must be between 1 and 360 days, both ends included.
        if (euPeriod.getIntValue() < 1) {
            showToast("有效天数至少需1天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        if (euPeriod.getIntValue() > 360) {
            showToast("有效天数最长不超过360天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // 购买须知
        boolean iValidate = true;
        // Uses the same scan as the detail section, applied to the purchase-instruction notices.
        ArrayList<Notice> iNotice = nlInstructions.getNotices();
        for (Notice notice: iNotice) {
            notice.isChecked = true;
            String iTitle = notice.title;
            if ("".equals(FormatUtils.nullToEmpty(iTitle))) {
                iValidate = false;
                continue;
            }
            ArrayList<String> iContent = notice.details;
            for (String content: iContent) {
                if ("".equals(FormatUtils.nullToEmpty(content))) {
                    iValidate = false;
                }
            }
        }
        if (!iValidate) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }

    private void submit() {

        // Sends every form value in one request. throttleFirst keeps only the first emission in
        // each 1000 ms window.
        ApiClient.createService(GroupActivityApi.class).addActivity(project.projectId, elName.getContent(),
                euPrizeCount.getContent(), euMinCount.getText(), miImage.getImagesString(), vlVideo.getVideoUrl(),
                vlVideo.getPicUrl(), euOriginalPrice.getContent(), lcCount.getPersonCount(), slStartTime.getContent(),
                slSendTime.getContent(), euPeriod.getContent(), seek.getProgress(), slShow.isChecked(),
                FormatUtils.toJsonStringArray(rules), dsUseTime.getType(), dsUseTime.getDesc(),
                FormatUtils.imageTextJson(imageTexts), nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject result) {
                // Posting type 147 reaches onEventMainThread here too. The success screen then
                // opens with the new activity id, and this screen finishes.
                ResourceUtils.postEvent(147);
                Intent intent = new Intent(LotteryAddActivity.this, MarketAddSuccessActivity.class);
                String activityId;
                try {
                    // A missing or unreadable activityId falls back to an empty string instead of
                    // failing the success path.
                    activityId = result.get("activityId").getAsString();
                } catch (Exception e) {
                    activityId = "";
                }
                intent.putExtra("activityId", activityId);
                intent.putExtra("type", "CENT_GROUP");
                startActivity(intent);
                finish();
            }
            @Override
            public void onFailure(int status, String msg) {
                // Status 5002 opens a dedicated prompt that shows the server message. All other
                // failures use ApiCallback's default handling.
                if (status == 5002) {
                    DialogLauncher.showBuyMallPrompt(LotteryAddActivity.this, msg);
                } else {
                    super.onFailure(status, msg);
                }
            }
        });
    }

    // 预览
    private void goPreview() {

        // These values are read before the request starts, so the preview shows exactly what was
        // sent even if the form changes meanwhile.
        String activityName = elName.getContent();
        String prizeNum = euPrizeCount.getContent();
        String lowestOpenNum = euMinCount.getText();
        String activityLogo = miImage.getImagesString();
        String videoUrl = vlVideo.getVideoUrl();
        String videoScreenUrl = vlVideo.getPicUrl();
        String originalPrice = euOriginalPrice.getContent();
        int activityPeopleNum = lcCount.getPersonCount();
        String start = slStartTime.getContent();
        String end = slSendTime.getContent();
        String expityDuring = euPeriod.getContent();
        int fictitiousGroupNum = seek.getProgress();
        boolean isShowTech = slShow.isChecked();
        String rule = FormatUtils.toJsonStringArray(rules);
        String imageText = FormatUtils.imageTextJson(imageTexts);
        String details = nlDetail.getNoticesJson();
        String notes = nlInstructions.getNoticesJson();

        BaseResultObserver<JsonObject> callback = new BaseResultObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                Intent intent = new Intent(LotteryAddActivity.this, MarketPreviewActivity.class);
                ProjectGroupInfo info = new ProjectGroupInfo();
                info.projectId = project.projectId;
                info.activityName = activityName;
                info.prizeNum = prizeNum;
                info.lowestOpenNum = lowestOpenNum;
                info.activityLogo = activityLogo;
                info.videoUrl = videoUrl;
                info.videoScreenUrl = videoScreenUrl;
                info.originalPrice = originalPrice;
                info.activityPeopleNum = activityPeopleNum;
                info.start = start;
                info.end = end;
                info.expityDuring = expityDuring;
                info.fictitiousGroupNum = fictitiousGroupNum;
                info.isShowTech = isShowTech;
                info.rule = rule;

                // Unlike the other fields, the use-time type and description are read again when
                // the response arrives, not taken from the values sent.
                info.useTimeType = dsUseTime.getType();
                info.useTimeExplain = dsUseTime.getDesc();
                info.imageText = imageText;
                info.details = details;
                info.notes = notes;

                String token;
                try {
                    // A missing or unreadable "url" falls back to an empty string, and the preview
                    // screen still opens.
                    token = result.get("url").getAsString();
                } catch (Exception e) { token = ""; }

                intent.putExtra("url", token);
                intent.putExtra("type", 18);
                intent.putExtra("project_group", info);
                startActivity(intent);
            }
        };

        // Sends the same field set as submit. Only the response, a preview URL, is used; nothing
        // is saved here.
        ApiClient.createService(GroupActivityApi.class).getPreviewUrl(project.projectId, activityName,
                prizeNum, lowestOpenNum, activityLogo, videoUrl, videoScreenUrl,
                originalPrice, activityPeopleNum, start, end, expityDuring, fictitiousGroupNum,
                isShowTech, rule, dsUseTime.getType(), dsUseTime.getDesc(), imageText, details, notes)
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(callback);
    }

    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        // When no crop output is found, nothing is added.
        if (resultUri != null) {
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions()).compress(
                    (isSuccess, outfile, t) -> {
                        // Compression failure is ignored silently. After a successful upload, the
                        // returned value is added to miImage and Tiny's compression directory is
                        // cleared.
                        if (isSuccess && outfile != null) {
                            ImageLoader.uploadImage(this, new File(outfile), null, qiniu -> {
                                miImage.addImage(qiniu);
                                Tiny.getInstance().clearCompressDirectory();
                            });
                        }
                    }
            );
        }
    }
}
