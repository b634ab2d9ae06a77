/*
 * Loads an existing lottery activity by the "activityId" intent extra and pre-fills an editable
 * form with it, then publishes the edited form as a new activity through
 * GroupActivityApi.addActivity or requests a preview URL. The presenter fetches a
 * ProjectGroupDetail, which arrives in onDataLoaded; that method fills every view, installs the
 * text watchers and the rules list, and wires the submit buttons. Both buttons run validateForm
 * before any network call. Click handlers open the project, date-time and image-text pickers, and
 * their results come back through onActivityResult, which updates project_id, image_text and the
 * views they feed. EventBus registration spans bindViews to onDestroy, so message 147, which a
 * successful submit posts itself, closes the screen.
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

import com.torroren.business.App;
import com.torroren.business.R;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import app.api.groupbuy.GroupActivityApi;
import app.projectgroup.ProjectGroupContract;
import app.projectgroup.ProjectGroupDetailPresenter;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * The activity is its own TextWatcher, but only for the prize-count field, which onDataLoaded
 * attaches; the minimum-count field gets a separate anonymous watcher.
 */
public class LotteryCopyActivity extends LoadActivity<ProjectGroupContract.DetailPresenter, ProjectGroupDetail>
        implements TextWatcher {

    /**
     * Every validation failure scrolls this view to the offending field through
     * ResourceUtils.scrollToView.
     */
    @BindView(R.id.lottery_add_scroll)
    public ScrollView scrollView;
    /**
     * Hidden in onDataLoaded once the activity detail has loaded.
     */
    @BindView(R.id.lottery_add_title)
    public AutoLinearLayout llTitle;
    @BindView(R.id.lottery_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.lottery_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.lottery_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.lottery_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.lottery_add_prize_count)
    public CustomEditUnitLayout euPrizeCount;
    @BindView(R.id.lottery_add_min_count)
    public CustomWrapEditUnitLayout euMinCount;
    /**
     * Its person count is sent as activityPeopleNum by both submit and preview.
     */
    @BindView(R.id.lottery_add_people_count)
    public CustomLotteryCount lcCount;
    /**
     * Its progress is sent as fictitiousGroupNum; onDataLoaded restores it from the loaded
     * activity.
     */
    @BindView(R.id.lottery_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.lottery_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.lottery_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.lottery_add_start_time)
    public CustomSelectLayout slStartTime;
    @BindView(R.id.lottery_add_send_time)
    public CustomSelectLayout slSendTime;
    @BindView(R.id.lottery_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.lottery_add_use_time)
    public CustomDaySpacial dsUseTime;
    @BindView(R.id.lottery_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.lottery_add_detail)
    public CustomNoticeLayout nlDetail;
    @BindView(R.id.lottery_add_instructions)
    public CustomNoticeLayout nlInstructions;
    @BindView(R.id.lottery_add_rules)
    public RecyclerView rvRules;
    @BindView(R.id.lottery_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    @BindView(R.id.lottery_add_min_tip)
    public TextView tvMinTip;
    @BindView(R.id.lottery_add_show_tip)
    public TextView tvShowTip;
    /**
     * Kept in sync with the prize-count field by updatePrizeRuleText, called from
     * afterTextChanged.
     */
    @BindView(R.id.lottery_add_rule_prize_count)
    public TextView tvRulePrizeCount;
    /**
     * Rewritten by updateTimeRuleText whenever either time picker accepts a value.
     */
    @BindView(R.id.lottery_add_rule_time)
    public TextView tvRuleTime;

    /**
     * Null until onDataLoaded copies the loaded project id or the project picker (request 100)
     * returns one; validateForm refuses to continue while it is null.
     */
    public String project_id;
    /**
     * onDataLoaded hands this same list instance to the rules adapter, and submit and preview
     * serialize it with toJsonStringArray at the time they run.
     */
    public ArrayList<String> rules;
    /**
     * Replaced by the loaded activity's article list, by a picked project's article list, or by
     * the image-text editor's result (request 101); it is also passed to that editor as its "data"
     * extra.
     */
    public ArrayList<ImageText> image_text;


    @Override
    public void initData() {
        // The title is set here, before any detail is loaded.
        super.initData();
        setTitleText("添加1分钱抽奖");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister in onDestroy; events reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_lottery_add;
    }

    /**
     * 更新活动时间规则文字
     *
     * @param start 开始时间
     * @param send  开奖时间
     */
    private void updateTimeRuleText(String start, String send) {
        if ("".equals(start))
            start = "{开始时间}";
        if ("".equals(send))
            send = "{开奖时间}";
        tvRuleTime.setText("活动时间：" + start + " ~ " + send);
    }

    /**
     * 更新奖品数量规则文字
     *
     * @param value 数值
     */
    private void updatePrizeRuleText(String value) {
        // An empty value becomes the "{奖品数量}" placeholder; otherwise the (already capped) number
        // is inserted into the sentence.
        if ("".equals(value))
            value = "{奖品数量}";
        tvRulePrizeCount.setText("奖品共" + value + "个，未中奖会全额退款，款项原路返还。");
    }

    /**
     * 展示活动详情
     */
    @Override
    public void onDataLoaded(ProjectGroupDetail o) {
        // Without a detail or its activity nothing can be pre-filled, so the screen closes instead
        // of showing an empty form.
        if (o == null || o.activity == null) {
            finish();
            return;
        }
        llTitle.setVisibility(View.GONE);

        final ProjectGroupInfo activity = o.activity;

        // Copying the project id means validateForm passes the project check without the user
        // picking a project again.
        project_id = activity.projectId;
        slProject.setContent(activity.projectName + " ￥" + activity.projectPrice + "/" + activity.projectDuring + "分钟");
        elName.setContent(activity.activityName);

        miImage.setImages(activity.imageList, 0, 6);
        vlVideo.setVideo(activity.videoUrl, activity.videoScreenUrl);

        // The watcher is attached before the loaded value is set, because a TextWatcher only sees
        // changes made after it is added.
        euPrizeCount.addTextWatcher(this);
        euPrizeCount.setContentText(activity.prizeNum);

        // Caps the minimum opening count at 1000 and rewrites the tip. Replacing the text
        // re-enters afterTextChanged, but the second pass sees exactly 1000, which is not above
        // 1000, so the loop ends. For example, typing 1500 leaves 1000 in the field and the tip
        // reads {1000}.
        euMinCount.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (FormatUtils.parseIntOrZero(s.toString()) > 1000) {
                    s.clear();
                    s.append("1000");
                }
                // An empty field is shown as 0 in the tip, so the placeholder braces are never
                // empty.
                String value = "".equals(s.toString()) ? "0" : s.toString();
                String text = "*拼团成功的客人少于{" + value + "}人不会有人中奖，系统会虚拟中奖信息";
                // highlightPlaceholder colours the braced number with the first colour and the
                // rest of the text with the second.
                tvMinTip.setText(FormatUtils.highlightPlaceholder(text, 0xff00aaee, 0xff969696));
            }
        });
        euOriginalPrice.setContentText(activity.originalPrice);
        lcCount.setPersonCount(activity.activityPeopleNum);
        // Set after the watcher above is attached, so the tip is built for the loaded value as
        // well.
        euMinCount.setValue(activity.lowestOpenNum);
        seek.setProgress(activity.fictitiousGroupNum);

        slShow.setChecked(activity.isShowTech);
        // The same preference-backed title is used in both the switch label and the tip text.
        final String tech = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + tech);
        tvShowTip.setText("*开启展示" + tech + "，可以让客人看到" + tech + "头像，增强购买欲望");

        // The start and send times are not copied from the loaded activity, so both rule slots
        // start as placeholders and validateForm requires new times to be picked.
        updateTimeRuleText("", "");
        // A null rules list is replaced, and an empty one gets a single blank entry, so the
        // adapter always receives at least one item.
        rules = activity.rules;
        if (rules == null)
            rules = new ArrayList<>();
        if (rules.size() == 0)
            rules.add("");
        GroupDescribeInnerAdapter adapter = new GroupDescribeInnerAdapter(rules, 0, "请输入自定义活动规则");
        rvRules.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with the outer ScrollView instead of
        // scrolling on its own.
        rvRules.setNestedScrollingEnabled(false);
        rvRules.setAdapter(adapter);
        rvRules.setLayoutManager(new LinearLayoutManager(this));
        rvRules.addItemDecoration(new DividerDecoration(this, 1));

        // Null description and buyer-note lists are replaced with empty lists on the activity
        // object itself before they are handed to the notice layouts.
        if (activity.descriptions == null)
            activity.descriptions = new ArrayList<>();
        nlDetail.setNotices(activity.descriptions, 0);

        image_text = activity.articleList;
        // Fills the image-text row from the loaded articles; a later project pick or editor result
        // overwrites image_text.
        FormatUtils.fillImageLayout(image_text, slImageText);

        dsUseTime.setTipMode(1);
        dsUseTime.setSpecial(activity.useTimeType, activity.useTimeExplain);

        euPeriod.setContentText(activity.expityDuring);

        if (activity.buyerNotes == null)
            activity.buyerNotes = new ArrayList<>();
        nlInstructions.setNotices(activity.buyerNotes, 0);

        // Button type 0 previews and any other type publishes; both paths are skipped when
        // validation fails, because validateForm has already shown the toast and scrolled to the
        // problem.
        tbSubmit.setOnButtonClickListener(type -> {
            if (validateForm()) {
                if (type == 0)
                    previewActivity();
                else
                    submitActivity();
            }
        });

    }

    @Override
    public ProjectGroupDetailPresenter createPresenter() {
        // The id passed to the presenter decides which activity detail is loaded and delivered to
        // onDataLoaded.
        String id = getIntent().getStringExtra("activityId");
        if (id == null)
            finish();
        return new ProjectGroupDetailPresenter(id);
    }

    /**
     * 校验表单
     */
    private boolean validateForm() {

        if (project_id == null) {
            showToast("请选择项目");
            ResourceUtils.scrollToView(scrollView, slProject);
            return false;
        } else if (elName.isContentEmpty()) {
            showToast("请填写活动名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        } else if (FormatUtils.containsSquareBracket(elName.getContent())) {
            showToast("活动名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        } else if (miImage.isEmpty()) {
            showToast("请添加图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        } else if (euPrizeCount.isContentEmpty()) {
            showToast("请填写奖品数量");
            ResourceUtils.scrollToView(scrollView, euPrizeCount);
            return false;
        } else if (euPrizeCount.getIntValue() <= 0) {
            showToast("奖品数量至少需1个");
            ResourceUtils.scrollToView(scrollView, euPrizeCount);
            return false;
        } else if (euOriginalPrice.isContentEmpty()) {
            showToast("请填写原价");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        } else if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        } else if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        } else if (euMinCount.isEmpty()) {
            showToast("请填写最低开奖人数");
            ResourceUtils.scrollToView(scrollView, euMinCount);
            return false;
        } else if (euMinCount.getIntValue() < 3) {
            showToast("最低开奖人数至少需3人");
            ResourceUtils.scrollToView(scrollView, euMinCount);
            return false;
        } else if (slStartTime.isContentEmpty()) {
            showToast("请选择开始时间");
            ResourceUtils.scrollToView(scrollView, slStartTime);
            return false;
        } else if (slSendTime.isContentEmpty()) {
            showToast("请选择开奖时间");
            ResourceUtils.scrollToView(scrollView, slSendTime);
            return false;
        } else {
            // Every detail notice is scanned even after a failure, so each one ends up with
            // isChecked set. A missing title marks failure and skips that notice's detail lines;
            // otherwise any blank detail line marks failure.
            ArrayList<Notice> detail = nlDetail.getNotices();
            boolean detailSuccess = true;
            for (Notice notice : detail) {
                notice.isChecked = true;
                if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                    detailSuccess = false;
                    continue;
                }
                for (String s : notice.details)
                    if ("".equals(FormatUtils.nullToEmpty(s)))
                        detailSuccess = false;
            }
            if (!detailSuccess) {
                showToast("详细内容部分未填写");
                // refreshAdapter redraws the list now that every notice carries isChecked = true.
                nlDetail.refreshAdapter();
                ResourceUtils.scrollToView(scrollView, nlDetail);
                return false;
            }

            if (dsUseTime.isDescEmpty()) {
                showToast("请填写使用时段说明");
                ResourceUtils.scrollToView(scrollView, dsUseTime);
                return false;
            } else if (euPeriod.isContentEmpty()) {
                showToast("请填写有效天数");
                ResourceUtils.scrollToView(scrollView, euPeriod);
                return false;
            } else if (euPeriod.getIntValue() < 1) {
                showToast("有效天数至少需1天");
                ResourceUtils.scrollToView(scrollView, euPeriod);
                return false;
            } else if (euPeriod.getIntValue() > 360) {
                showToast("有效天数最长不超过360天");
                ResourceUtils.scrollToView(scrollView, euPeriod);
                return false;
            } else {
                // Buyer notes are checked by the same rules as the detail notices, and only after
                // the use-time and valid-days checks have passed.
                ArrayList<Notice> instructions = nlInstructions.getNotices();
                boolean instructionsSuccess = true;
                for (Notice notice : instructions) {
                    notice.isChecked = true;
                    if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                        instructionsSuccess = false;
                        continue;
                    }
                    for (String s : notice.details)
                        if ("".equals(FormatUtils.nullToEmpty(s)))
                            instructionsSuccess = false;
                }
                if (!instructionsSuccess) {
                    showToast("购买须知部分未填写");
                    nlInstructions.refreshAdapter();
                    ResourceUtils.scrollToView(scrollView, nlInstructions);
                    return false;
                }
            }
            // Reached only when every check above has passed.
            return true;
        }
    }

    /**
     * 发布
     */
    private void submitActivity() {
        // Sends the current form values; the response passes through ResponseTransformer and is
        // then delayed one second on the main thread before the callback runs.
        ApiClient.createService(GroupActivityApi.class)
                .addActivity(project_id, elName.getContent(), euPrizeCount.getContent(), euMinCount.getText(), miImage.getImagesString(),
                        vlVideo.getVideoUrl(), vlVideo.getPicUrl(), euOriginalPrice.getContent(), lcCount.getPersonCount(), slStartTime.getContent(),
                        slSendTime.getContent(), euPeriod.getContent(), seek.getProgress(), slShow.isChecked(), FormatUtils.toJsonStringArray(rules),
                        dsUseTime.getType(), dsUseTime.getDesc(), FormatUtils.imageTextJson(image_text), nlDetail.getNoticesJson(), nlInstructions.getNoticesJson())
                .compose(new ResponseTransformer())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {

                        // Event 147 is also handled by this activity's own onEventMainThread,
                        // which calls finish; the explicit finish below closes the screen as well.
                        ResourceUtils.postEvent(147);

                        Intent intent = new Intent(LotteryCopyActivity.this, MarketAddSuccessActivity.class);
                        String id = "";
                        // A missing or non-string activityId leaves the id empty instead of
                        // aborting the success path.
                        try {
                            id = response.get("activityId").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("activityId", id);
                        intent.putExtra("type", "CENT_GROUP");
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // For error code 5002 the server message is shown in a tip dialog; every
                        // other failure gets the callback's default handling.
                        if (errorCode == 5002)
                            DialogLauncher.showTipDialog(LotteryCopyActivity.this, msg);
                        else
                            super.onFailure(errorCode, msg);
                    }
                });
    }

    /**
     * 预览
     */
    private void previewActivity() {

        // Every form value is read once into finals, so the request and the preview object built
        // in the callback carry the same values. Only the use-time type and description are read
        // from dsUseTime again inside the callback.
        final String activityName = elName.getContent();
        final String prizeNum = euPrizeCount.getContent();
        final String lowestOpenNum = euMinCount.getText();
        final String activityLogo = miImage.getImagesString();
        final String videoUrl = vlVideo.getVideoUrl();
        final String videoScreenUrl = vlVideo.getPicUrl();
        final String originalPrice = euOriginalPrice.getContent();
        final int activityPeopleNum = lcCount.getPersonCount();
        final String start = slStartTime.getContent();
        final String end = slSendTime.getContent();
        final String expityDuring = euPeriod.getContent();
        final int fictitiousGroupNum = seek.getProgress();
        final boolean isShowTech = slShow.isChecked();
        final String rule = FormatUtils.toJsonStringArray(rules);
        final String imageText = FormatUtils.imageTextJson(image_text);
        final String details = nlDetail.getNoticesJson();
        final String notes = nlInstructions.getNoticesJson();

        // Uses the same parameter order as addActivity, but requests a preview URL instead of
        // creating the activity.
        ApiClient.createService(GroupActivityApi.class)
                .getPreviewUrl(project_id, activityName, prizeNum, lowestOpenNum, activityLogo,
                        videoUrl, videoScreenUrl, originalPrice, activityPeopleNum, start,
                        end, expityDuring, fictitiousGroupNum, isShowTech, rule,
                        dsUseTime.getType(), dsUseTime.getDesc(), imageText, details, notes)
                .compose(new ResponseTransformer())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        Intent intent = new Intent(LotteryCopyActivity.this, MarketPreviewActivity.class);
                        ProjectGroupInfo info = new ProjectGroupInfo();
                        info.projectId = project_id;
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
                        info.useTimeType = dsUseTime.getType();
                        info.useTimeExplain = dsUseTime.getDesc();
                        info.imageText = imageText;
                        info.details = details;
                        info.notes = notes;
                        // A missing url in the response still opens the preview, with an empty
                        // "url" extra.
                        String url = "";
                        try {
                            url = response.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        // The preview screen receives type 18 and the rebuilt ProjectGroupInfo as
                        // "project_group".
                        intent.putExtra("type", 18);
                        intent.putExtra("project_group", info);
                        startActivity(intent);

                    }

                });

    }

    // --------------- 监听 ---------------

    /**
     * 裁切回调
     *
     * @param intent Intent
     */
    private void handleCropResult(Intent intent) {
        // Takes the UCrop output, compresses it to a file with Tiny, uploads it, and appends the
        // returned URL to the image grid. A null output does nothing, and a failed compression
        // stops with a toast before any upload.
        final Uri resultUri = UCrop.getOutput(intent);
        if (resultUri != null)
            Tiny.getInstance()
                    .source(resultUri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, path, t) -> {
                        if (path == null) {
                            showToast("图片压缩失败");
                            return;
                        }
                        ImageLoader.uploadImage(this, new File(path), null, url -> {
                            miImage.addImage(url);
                            // The compression directory is cleared only after the upload callback
                            // has delivered a URL.
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
    }

    @OnClick({
            R.id.lottery_add_project,
            R.id.lottery_add_start_time,
            R.id.lottery_add_send_time,
            R.id.lottery_add_image_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lottery_add_project: {
                // Opens the project picker with the current id and type 5; the choice returns
                // through onActivityResult as request 100.
                Intent intent = new Intent(LotteryCopyActivity.this, MarketProjectActivity.class);
                intent.putExtra("id", project_id);
                intent.putExtra("type", 5);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.lottery_add_start_time: {
                // The picker is seeded from the current field value, or from the current time when
                // the field is empty.
                String date = slStartTime.getContent();
                String[] d, t;
                if ("".equals(date)) {
                    // 尚未选择，弹出当前时间
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added to match the month typed into
                    // the field.
                    int month = 1 + calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    d = new String[]{"" + year, "" + month, "" + day};
                    t = new String[]{"" + hour, "" + minute};
                } else {
                    // Expects "year-month-day hour:minute" split on a space, dashes and a colon;
                    // malformed text makes the click do nothing at all.
                    String[] dateTime = date.split(" ");
                    if (dateTime.length <= 1)
                        break;
                    d = dateTime[0].split("-");
                    if (d.length < 3)
                        break;
                    t = dateTime[1].split(":");
                    if (t.length <= 1)
                        break;
                }
                DialogLauncher.showDateTimeDialog(LotteryCopyActivity.this, "开始时间",
                        d[0], d[1], d[2], t[0], t[1],
                        (year, month, day, hour, minute) -> {
                            // Values are concatenated without padding, so hour 9 and minute 5 give
                            // "9:5"; FormatUtils.parseDateTime must read this same shape back.
                            String text = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                            String lastText = slSendTime.getContent();
                            if (!"".equals(lastText)) {
                                long sendTime = FormatUtils.parseDateTime(lastText).getTime();
                                long startTime = FormatUtils.parseDateTime(text).getTime();
                                // A start time equal to or after an already chosen send time is
                                // refused, and the field keeps its old value.
                                if (startTime >= sendTime) {
                                    showToast("开奖时间应晚于开始时间");
                                    return;
                                }
                                // 86400L * 7 * 1000 is 604,800,000 ms, one week; the long literal
                                // keeps the product from overflowing int. A gap of exactly one
                                // week is accepted, and one millisecond more is refused.
                                if (sendTime - startTime - 86400L * 7 * 1000 > 0) {
                                    showToast("活动周期应控制在7日之内");
                                    return;
                                }
                            }
                            slStartTime.setContent(text);
                            updateTimeRuleText(text, slSendTime.getContent());
                        });
                break;
            }
            case R.id.lottery_add_send_time: {
                // Mirrors the start-time case, with the roles reversed: the picked value is the
                // send time and the stored start time is the comparison point.
                String date = slSendTime.getContent();
                String[] d, t;
                if ("".equals(date)) {
                    // 尚未选择，弹出当前时间
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = 1 + calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    d = new String[]{"" + year, "" + month, "" + day};
                    t = new String[]{"" + hour, "" + minute};
                } else {
                    String[] dateTime = date.split(" ");
                    if (dateTime.length <= 1)
                        break;
                    d = dateTime[0].split("-");
                    if (d.length < 3)
                        break;
                    t = dateTime[1].split(":");
                    if (t.length <= 1)
                        break;
                }
                DialogLauncher.showDateTimeDialog(LotteryCopyActivity.this, "开奖时间",
                        d[0], d[1], d[2], t[0], t[1],
                        (year, month, day, hour, minute) -> {
                            String text = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                            String lastText = slStartTime.getContent();
                            if (!"".equals(lastText)) {
                                // The same two checks as for the start time, so the same range
                                // rules hold whichever end is picked last.
                                long sendTime = FormatUtils.parseDateTime(text).getTime();
                                long startTime = FormatUtils.parseDateTime(lastText).getTime();
                                if (startTime >= sendTime) {
                                    showToast("开奖时间应晚于开始时间");
                                    return;
                                }
                                if (sendTime - startTime - 86400L * 7 * 1000 > 0) {
                                    showToast("活动周期应控制在7日之内");
                                    return;
                                }
                            }
                            slSendTime.setContent(text);
                            updateTimeRuleText(slStartTime.getContent(), text);
                        });
                break;
            }
            case R.id.lottery_add_image_text: {
                // Passes the current image_text list to the editor; the edited list returns as
                // request 101.
                Intent intent = new Intent(this, ImageTextActivity.class);
                intent.putExtra("data", image_text);
                startActivityForResult(intent, 101);
                break;
            }
        }
    }

    /**
     * 编辑奖品数量实时显示
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Caps the prize count at 20. For example, typing 25 is replaced with 20, and the
        // re-entered call sees 20, which is not above the cap, so the replacement stops there.
        if (FormatUtils.parseIntOrZero(s.toString()) > 20) {
            s.clear();
            s.append("20");
        }
        // An empty field reaches updatePrizeRuleText as "" and shows the placeholder.
        updatePrizeRuleText(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case 1:
                    // Request 1 crops the shared App.tempFile, and request 2 crops the returned
                    // content URI, both at a 375 by 375 ratio; the crop comes back as
                    // UCrop.REQUEST_CROP.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;
                case 2:
                    if (intent == null || (uri = intent.getData()) == null)
                        break;
                    else
                        CropUtil.startCropWithRatio(this, uri, 375, 375);
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(intent);
                    break;
                // A picked project replaces the project id and label, and overwrites the activity
                // name, original price and image-text list. It also appends the project logo to
                // the images and passes the project to the detail notices.
                case 100://选择项目
                    ProjectManager project = (ProjectManager) intent.getSerializableExtra("project");
                    if (project != null) {
                        project_id = project.projectId;
                        // trimTrailingZero formats the price for the label only; the
                        // original-price field receives the unformatted projectPrice.
                        slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟");

                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);

                        String logo = FormatUtils.nullToEmpty(project.projectLogo);
                        if (!"".equals(logo))
                            miImage.addImage(logo);

                        nlDetail.setProjectInfo(project);
                        image_text = project.articleList;
                        FormatUtils.fillImageLayout(image_text, slImageText);
                    }
                    break;
                case 101:
                    if (intent != null) {
                        // The edited list replaces image_text, and the row shows its summary.
                        image_text = (ArrayList<ImageText>) intent.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(image_text));
                    }
                    break;
                case 4://使用临时文件中的视频
                    // Request 4 uploads the video stored in App.tempFile; request 5 uploads the
                    // file at the selected EntityVideo's path. Both use the file path as the
                    // preview source for vlVideo.
                    File video = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, video, video.getAbsolutePath(), vlVideo);
                    break;
                case 5://视频选择返回
                    if (intent != null) {
                        EntityVideo data = (EntityVideo) intent.getSerializableExtra("select_video");
                        if (data != null)
                            ImageLoader.uploadVideoWithPreview(LotteryCopyActivity.this, new File(data.path), data.path, vlVideo);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what bindViews registered, so events stop reaching this finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With this EventBus, a method named onEventMainThread is invoked on the main thread. Message
     * 37 redraws both notice lists, and 147 closes the activity.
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
        }
    }

}
