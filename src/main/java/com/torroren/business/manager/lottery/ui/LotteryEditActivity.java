/*
 * Loads an existing one-cent lottery group activity through the presenter and fills the edit form
 * from it in onDataLoaded. It then locks parts of the form depending on the activity status and
 * the release role. The bottom three-button bar routes to deleting or stopping, to a preview
 * request, or to submitting the edited form; preview and submit both run validateForm first and
 * read the same views. Child screens for project, article, image and video selection return
 * through onActivityResult, which updates the shared fields projectId and imageTexts and the image
 * and video views. EventBus registration in bindViews is undone in onDestroy, and the back key
 * asks before leaving when the project or the original price differs from the loaded values.
 */
package com.torroren.business.manager.lottery.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.LotteryCustomerInfo;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectGroupDetail;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import app.api.groupbuy.GroupActivityApi;
import app.projectgroup.ProjectGroupContract;
import app.projectgroup.ProjectGroupDetailPresenter;
import app.lottery.LotteryDeleteCallback;
import app.lottery.LotteryEditCallback;
import app.event.Message2;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.adapter.DividerDecoration;
import app.group.adapter.GroupDescribeInnerAdapter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 编辑一分钱抽奖
 */

public class LotteryEditActivity extends LoadActivity<ProjectGroupContract.DetailPresenter, ProjectGroupDetail>
        implements TextWatcher {

    /**
     * The activity loaded in onDataLoaded. Its activityStatus and releaseRole decide which
     * controls stay editable, and the bottom-bar listener and validateForm read activityStatus
     * again later, so it must be set before any of them run. A null buyerNotes list on it is
     * replaced with an empty one during loading.
     */
    public ProjectGroupInfo groupInfo;
    /**
     * Article entries shown in slImageText. They start as the loaded articleList and are replaced
     * wholesale by the project picker (request 100) or the article editor (request 101), then
     * serialized to JSON for both preview and submit.
     */
    public ArrayList<ImageText> imageTexts;
    /**
     * The same list instance is handed to GroupDescribeInnerAdapter and later turned into a JSON
     * array by submitEdit and previewActivity. When the loaded activity has no rules and the form
     * is not in chain mode, it holds a single blank entry.
     */
    public ArrayList<String> rules;

    /**
     * Starts as the loaded project id and changes only when a project comes back from the picker.
     * hasChanged compares it with groupInfo.projectId to decide whether leaving needs a
     * confirmation.
     */
    public String projectId;
    /**
     * Read from the "activityId" intent extra in createPresenter and used as the key for loading,
     * deleting, stopping and editing. The preview request does not send it, but the preview info
     * copies it.
     */
    public String activityId;

    /**
     * Divider hidden when the loaded activity has no rules and the form is in chain mode, because
     * the rules list then stays empty.
     */
    @BindView(R.id.lottery_add_line)
    public View line;
    /**
     * The title block and submit buttons are hidden as soon as data arrives; editing works through
     * tbBottom instead.
     */
    @BindView(R.id.lottery_add_title)
    public AutoLinearLayout llTitle;
    @BindView(R.id.lottery_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.lottery_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.lottery_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.lottery_add_project)
    public CustomSelectLayout slProject;
    @BindView(R.id.lottery_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.lottery_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.lottery_add_prize_count)
    public CustomEditUnitLayout euPrizeCount;         // 奖品数量
    @BindView(R.id.lottery_add_rule_prize_count)
    public TextView tvRulePrizeCount;           // 规则提示-奖品数量
    @BindView(R.id.lottery_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;      // 原价
    @BindView(R.id.lottery_add_start_time)
    public CustomSelectLayout slStartTime;            // 选择开始时间
    @BindView(R.id.lottery_add_send_time)
    public CustomSelectLayout slSendTime;             // 选择开奖时间
    @BindView(R.id.lottery_add_rule_time)
    public TextView tvRuleTime;                 // 时间规则
    @BindView(R.id.lottery_add_min_count)
    public CustomWrapEditUnitLayout euMinCount;       // 开奖最低人数
    @BindView(R.id.lottery_add_use_time)
    public CustomDaySpacial dsUseTime;                // 使用时段说明
    @BindView(R.id.lottery_add_min_tip)
    public TextView tvMinTip;                          // 拼团成功客人人数提示
    @BindView(R.id.lottery_add_period)
    public CustomEditUnitLayout euPeriod;      // 拼团有效期
    @BindView(R.id.lottery_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.lottery_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.lottery_add_people_count)
    public CustomLotteryCount lcPeopleCount;          // 开奖人数
    @BindView(R.id.lottery_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.lottery_add_rules)
    public RecyclerView rvRules;
    @BindView(R.id.lottery_add_image_text)
    public CustomSelectLayout slImageText;                 // 选择图文
    @BindView(R.id.lottery_add_detail)
    public CustomNoticeLayout nlDetail;
    @BindView(R.id.lottery_add_instructions)
    public CustomNoticeLayout nlInstructions;
    /**
     * Its buttons reach the listener set in onDataLoaded as index 0, 1 and 2: delete or stop,
     * preview, and submit. setFinishLayout hides the whole bar.
     */
    @BindView(R.id.lottery_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;
    /**
     * Shown by setFinishLayout and hidden again by setChainLayout. A click calls deleteActivity,
     * the same confirm-then-delete path as the bottom bar.
     */
    @BindView(R.id.lottery_add_delete)
    public TextView tvDelete;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_lottery_add;
    }

    /**
     * Runs before any data is loaded. When the extra is missing it requests finish, but it still
     * returns a presenter because the method must return one.
     */
    @Override
    public ProjectGroupDetailPresenter createPresenter() {
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            finish();
        }
        return new ProjectGroupDetailPresenter(activityId);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here pairs with the unregister in onDestroy. Without it onEventMainThread
        // would never receive the close or refresh events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑1分钱抽奖");
    }

    @Override
    public void onDataLoaded(ProjectGroupDetail entity) {
        // A missing body or activity closes the screen, because every later step dereferences
        // entity.activity.
        if (entity == null || entity.activity == null) {
            finish();
            return;
        }
        llTitle.setVisibility(View.GONE);
        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);
        groupInfo = entity.activity;
        projectId = groupInfo.projectId;
        slProject.setContent(groupInfo.projectName + " ￥" + groupInfo.projectPrice + "/" + groupInfo.projectDuring + "分钟");
        elName.setContent(groupInfo.activityName);
        // The activity itself is the prize-count watcher. Attaching it before the loaded value is
        // set lets that value pass through the cap of 20 and fill the prize tip.
        euPrizeCount.addTextWatcher(this);
        euPrizeCount.setContentText(groupInfo.prizeNum);        // 奖品数量
        euMinCount.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above 1000 are cut to 1000. Replacing the text fires afterTextChanged
                // again, and since 1000 is not above 1000 the nested call leaves the text alone.
                // Example: typing 1500 leaves 1000 in the field, and the tip shows {1000}.
                if (FormatUtils.parseIntOrZero(s.toString()) > 1000) {
                    s.clear();
                    s.append("1000");
                }
                // An empty field shows 0 in the tip. The count sits inside braces before
                // highlightPlaceholder is applied with the two colours.
                String tip = "*拼团成功的客人少于{" + ("".equals(s.toString()) ? "0" : s.toString()) + "}人不会有人中奖，系统会虚拟中奖信息";
                tvMinTip.setText(FormatUtils.highlightPlaceholder(tip, 0xFF00AAEE, 0xFF969696));
            }
        });
        euMinCount.setValue(groupInfo.lowestOpenNum);      // 开奖最低人数
        String status = FormatUtils.nullToEmpty(groupInfo.activityStatus);
        // isChain starts from the release role and is forced true for any status other than
        // TO_START. Only a not-yet-started activity published by a non-chain role passes mode 0 to
        // the image, detail and buyer-notes views. Example: a TO_START activity with releaseRole
        // CHAIN still gets mode 1.
        boolean isChain = "CHAIN".equals(groupInfo.releaseRole);
        // Only the label changes here. The click listener below chooses between delete and stop
        // with the same TO_START check on groupInfo.activityStatus.
        if ("TO_START".equals(status)) {
            tbBottom.setFirstText("删除");
        } else {
            tbBottom.setFirstText("立即结束");
            isChain = true;
        }
        miImage.setImages(groupInfo.imageList, isChain ? 1 : 0, 6);                         // 图片
        vlVideo.setVideo(groupInfo.videoUrl, groupInfo.videoScreenUrl);                     // 视频 截图

        euOriginalPrice.setContentText(groupInfo.originalPrice);        // 原价
        lcPeopleCount.setPersonCount(groupInfo.activityPeopleNum);      // 开奖人数
        // The formatted strings are both displayed and fed to the time rule, so the rule text
        // starts out matching the two pickers.
        String start = FormatUtils.formatDateTimeMinute(groupInfo.startTime);
        String send = FormatUtils.formatDateTimeMinute(groupInfo.endTime);
        slStartTime.setContent(start);
        slSendTime.setContent(send);
        updateTimeRule(start, send);
        euPeriod.setContentText(groupInfo.expityDuring);              // 拼团有效期
        seek.setProgress(groupInfo.fictitiousGroupNum);               // 虚拟拼团数
        slShow.setChecked(groupInfo.isShowTech);
        String tech = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + tech);
        tvShowTip.setText("*开启展示" + tech + "，可以让客人看到" + tech + "头像，增强购买欲望");
        rules = groupInfo.rules;
        if (rules == null) {
            rules = new ArrayList<>();
        }
        // An empty rules list gets one blank row to type into when the form is editable. In chain
        // mode the list stays empty and the divider is hidden instead.
        if (rules.size() == 0) {
            if (!isChain) {
                rules.add("");
            } else {
                line.setVisibility(View.GONE);
            }
        }
        // The rules adapter gets mode 1 only for FINISH. This is separate from the isChain mode
        // that the image and notice views receive.
        boolean isFinish = "FINISH".equals(status);
        GroupDescribeInnerAdapter adapter = new GroupDescribeInnerAdapter(rules, isFinish ? 1 : 0, "请输入自定义活动规则");
        rvRules.setHasFixedSize(true);
        rvRules.setNestedScrollingEnabled(false);
        rvRules.setAdapter(adapter);
        rvRules.setLayoutManager(new LinearLayoutManager(this));
        rvRules.addItemDecoration(new DividerDecoration(this, 1));

        // IN_PROGRESS locks the core fields. FINISH locks them as well and also hides the bottom
        // bar and shows the delete text. TO_START leaves the form fully editable.
        if ("IN_PROGRESS".equals(status)) {
            clearInputs();
        } else if ("FINISH".equals(status)) {
            setFinishLayout();
        }
        nlDetail.setNotices(groupInfo.descriptions, isChain ? 1 : 0);       // 详细内容
        imageTexts = groupInfo.articleList;
        FormatUtils.fillImageLayout(imageTexts, slImageText);
        dsUseTime.setTipMode(1);
        dsUseTime.setSpecial(groupInfo.useTimeType, groupInfo.useTimeExplain);  // 使用时段
        euPeriod.setContentText(groupInfo.expityDuring);   // 拼团有效期
        // Replacing a null list gives nlInstructions a list to show even when none was loaded.
        if (groupInfo.buyerNotes == null) {
            groupInfo.buyerNotes = new ArrayList<>();
        }
        nlInstructions.setNotices(groupInfo.buyerNotes, isChain ? 1 : 0);   // 购买须知
        // Index 0 deletes a not-started activity and stops any other. Index 1 previews, and any
        // other index submits; both of these run only after validateForm passes.
        tbBottom.setOnButtonClickListener(index -> {
            if (index == 0) {
                if ("TO_START".equals(groupInfo.activityStatus)) {
                    deleteActivity();
                } else {
                    endActivity();
                }
            } else if (index == 1) {
                if (validateForm()) {
                    previewActivity();
                }
            } else if (validateForm()) {
                submitEdit();
            }
        });
        // Runs last so that its locking and hiding take effect over the status-based layout chosen
        // above.
        if ("CHAIN".equals(groupInfo.releaseRole)) {
            setChainLayout();
        }
    }

    /**
     * 更新奖品规则提示
     */
    private void updatePrizeTip(String num) {
        // Empty input shows a placeholder instead of a count. Example: "5" yields
        // 奖品共5个，未中奖会全额退款，款项原路返还。
        num = "".equals(num) ? "{奖品数量}" : num;
        String tip = "奖品共" + num + "个，未中奖会全额退款，款项原路返还。";
        tvRulePrizeCount.setText(tip);
    }

    /**
     * 更新活动时间规则提示
     */
    private void updateTimeRule(String start, String end) {
        // Each side is replaced on its own. An empty start keeps its placeholder while a filled
        // draw time is still shown.
        start = "".equals(start) ? "{开始时间}" : start;
        end = "".equals(end) ? "{开奖时间}" : end;
        String rule = "活动时间：" + start + " ~ " + end;
        tvRuleTime.setText(rule);
    }
    /**
     * 删除
     */
    private void deleteActivity() {
        // Nothing is sent until the confirm callback runs. LotteryDeleteCallback handles the
        // response and receives this activity in both arguments. throttleFirst passes the first
        // emission and drops any others that arrive within one second.
        DialogLauncher.showConfirmDialog(this, "确定删除该1分钱抽奖", () -> {
            ApiClient
                    .createService(GroupActivityApi.class)
                    .deleteActivity(activityId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new LotteryDeleteCallback(this, this));
        });
    }

    // 提交
    private void submitEdit() {
        // The projectId field is sent here, so a project picked in the picker is saved.
        ApiClient
                .createService(GroupActivityApi.class)
                .editActivity(activityId, projectId, elName.getContent(),
                        euPrizeCount.getContent(),
                        euMinCount.getText(), miImage.getImagesString(), vlVideo.getVideoUrl(), vlVideo.getPicUrl(),
                        euOriginalPrice.getContent(), lcPeopleCount.getPersonCount(), slStartTime.getContent(),
                        slSendTime.getContent(), euPeriod.getContent(),
                        seek.getProgress(), slShow.isChecked(), FormatUtils.toJsonStringArray(rules),
                        dsUseTime.getType(),
                        dsUseTime.getDesc(), FormatUtils.imageTextJson(imageTexts), nlDetail.getNoticesJson(), nlInstructions.getNoticesJson()
                        )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    // Runs only after the server accepts the edit. Every field value was read from
                    // the views when the request was built, with rules, articles and notices
                    // serialized to JSON.
                    @Override
                    public void onSuccess(Object result) {
                        showToast("提交成功");
                        // Posts event type 147 through ResourceUtils. onEventMainThread in this
                        // class also finishes on that type, and finish is called directly on the
                        // next line as well.
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }
    // 结束
    private void endActivity() {
        // Asks the server for stop info before stopping, so the confirmation text can depend on
        // whether the minimum draw count has already been reached.
        ApiClient
                .createService(GroupActivityApi.class)
                .getStopInfo(activityId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LotteryCustomerInfo>() {
                    @Override
                    public void onSuccess(LotteryCustomerInfo info) {

                        // Example: with joinNum 12 and lowestOpenNum 10 the tip reads
                        // 当前拼团成功人数({12}人)，已满足最低开奖人数限制({10}人)… before the braces are highlighted.
                        // This text is shown only when info.isOpen is true.
                        String tip = "当前拼团成功人数({" + info.joinNum + "}人)，已满足最低开奖人数限制({" + info.lowestOpenNum + "}人)，系统将会在现有拼团成功的客人中抽取中奖者。" +
                                "尚未拼团成功的订单将自动拼团失败。";
                        CharSequence finalTip = FormatUtils.highlightPlaceholder(tip, 0xFF00AAEE, 0xFF323232);
                        // isOpen selects the highlighted count text; otherwise a plain message
                        // about virtual winner information is shown. The stop request is sent only
                        // when the user picks 立即结束, and 取消 does nothing.
                        DialogLauncher.showCharSequenceConfirmDialog(LotteryEditActivity.this,
                                info.isOpen ? finalTip : "尚未拼团成功的订单将自动拼团失败，系统会生成虚拟中奖信息。",
                                "取消", "立即结束", () -> {
                                    // Inside this lambda, this refers to the anonymous observer
                                    // rather than the activity, so LotteryEditCallback receives
                                    // the observer and the activity.
                                    ApiClient
                                            .createService(GroupActivityApi.class)
                                            .stopActivity(activityId)
                                            .compose(new ResponseTransformer())
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribeWith(new LotteryEditCallback(this, LotteryEditActivity.this));
                                }, null);
                    }
                });
    }
    // 预览
    private void previewActivity() {
        // Form values are read once into locals, so the success callback builds the preview from
        // the form as it was when the request was sent. projectId and the use-time values are read
        // again when the callback runs.
        String name = elName.getContent();
        String prize = euPrizeCount.getContent();
        String open = euMinCount.getText();
        String image = miImage.getImagesString();
        String videoUrl = vlVideo.getVideoUrl();
        String videoPicUrl = vlVideo.getPicUrl();

        String price = euOriginalPrice.getContent();
        int peopleCount = lcPeopleCount.getPersonCount();
        String start = slStartTime.getContent();
        String end = slSendTime.getContent();
        String period = euPeriod.getContent();
        int num = seek.getProgress();
        boolean isShowTech = slShow.isChecked();
        String rule = FormatUtils.toJsonStringArray(rules);
        String articleList = FormatUtils.imageTextJson(imageTexts);
        String descriptions = nlDetail.getNoticesJson();
        String buyerNotes = nlInstructions.getNoticesJson();

        BaseResultObserver callback;
        // The preview request carries the same form data as submitEdit but no activityId. Only the
        // callback adds activityId to the preview info.
        ApiClient
                .createService(GroupActivityApi.class)
                .getPreviewUrl(projectId, name, prize, open, image, videoUrl, videoPicUrl,
                        price, peopleCount, start, end, period, num, isShowTech, rule,
                        dsUseTime.getType(), dsUseTime.getDesc(), articleList, descriptions, buyerNotes
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(callback = new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonResponse) {
                        // The preview info is a fresh ProjectGroupInfo built from the sent values,
                        // not groupInfo, so unsaved edits appear in the preview without changing
                        // the loaded activity.
                        Intent intent = new Intent(LotteryEditActivity.this, MarketPreviewActivity.class);
                        ProjectGroupInfo info = new ProjectGroupInfo();
                        info.projectId = projectId;
                        info.activityId = activityId;
                        info.activityName = name;
                        info.prizeNum = prize;
                        info.lowestOpenNum = open;
                        info.activityLogo = image;
                        info.videoUrl = videoUrl;
                        info.videoScreenUrl = videoPicUrl;
                        info.originalPrice = price;
                        info.activityPeopleNum = peopleCount;
                        info.start = start;
                        info.end = end;
                        info.expityDuring = period;
                        info.fictitiousGroupNum = num;
                        info.isShowTech = isShowTech;
                        info.rule = rule;
                        info.useTimeType = dsUseTime.getType();
                        info.useTimeExplain = dsUseTime.getDesc();
                        info.imageText = articleList;
                        info.details = descriptions;
                        info.notes = buyerNotes;
                        // A response without a usable string "url" leaves url empty instead of
                        // failing, because the catch swallows any exception from the lookup.
                        String url = "";
                        try {
                            url = jsonResponse.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 19);
                        // The preview info travels as the "project_group" extra, together with the
                        // url and a type code.
                        intent.putExtra("project_group", info);
                        startActivity(intent);
                    }
                });
    }
    // 信息是否修改
    private boolean hasChanged() {
        // Only the project and the original price are compared, so other edited fields do not
        // trigger the discard prompt.
        if (!projectId.equals(groupInfo.projectId)) {
            return true;
        }
        // Both sides are compared as doubles, with the stored price parsed using a zero fallback.
        // Example: a loaded "88" and a field value of 88.0 count as unchanged.
        return euOriginalPrice.getDoubleValue() != FormatUtils.parseDoubleOrZero(groupInfo.originalPrice);
    }

    // 校验表单，未通过时提示并滚动到对应控件
    private boolean validateForm() {
        // Checks run in form order and stop at the first failure. Each failure shows a toast and
        // scrolls that control into view before returning false.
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
        if (euPrizeCount.isContentEmpty()) {
            showToast("请填写奖品数量");
            ResourceUtils.scrollToView(scrollView, euPrizeCount);
            return false;
        }
        // A filled but non-positive count is rejected. Example: "0" passes the emptiness check but
        // fails here; the watcher already caps the upper end at 20.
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
        // A lone dot passes the emptiness check but is not a number, so it is rejected before any
        // parsing.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euOriginalPrice.getDoubleValue() <= 0.0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euMinCount.isEmpty()) {
            showToast("请填写最低开奖人数");
            ResourceUtils.scrollToView(scrollView, euMinCount);
            return false;
        }
        // Together with the watcher cap, the accepted draw minimum is 3 to 1000. Example: 2 fails
        // here.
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
        boolean detailComplete = true;
        // Every notice is marked checked, even after an earlier one has failed. An empty title
        // fails its notice without looking at the lines; otherwise any blank line fails it.
        // refreshAdapter then redraws the list.
        for (Notice notice : nlDetail.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                detailComplete = false;
                continue;
            }
            for (String detail : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(detail))) {
                    detailComplete = false;
                }
            }
        }
        if (!detailComplete) {
            showToast("详细内容部分未填写");
            nlDetail.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlDetail);
            return false;
        }
        // The use-time description is required only while the activity has not started. In other
        // states an empty description passes.
        if ("TO_START".equals(groupInfo.activityStatus) && dsUseTime.isDescEmpty()) {
            showToast("请填写使用时段说明");
            ResourceUtils.scrollToView(scrollView, dsUseTime);
            return false;
        }
        if (euPeriod.isContentEmpty()) {
            showToast("请填写有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // The valid period is 1 to 360 days inclusive. Example: 0 and 361 fail, and 360 passes.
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
        boolean instructionsComplete = true;
        // Same rule as for the detail content: checked marks on all notices, empty titles fail,
        // and blank lines fail.
        for (Notice notice : nlInstructions.getNotices()) {
            notice.isChecked = true;
            if ("".equals(FormatUtils.nullToEmpty(notice.title))) {
                instructionsComplete = false;
                continue;
            }
            for (String detail : notice.details) {
                if ("".equals(FormatUtils.nullToEmpty(detail))) {
                    instructionsComplete = false;
                }
            }
        }
        if (!instructionsComplete) {
            showToast("购买须知部分未填写");
            nlInstructions.refreshAdapter();
            ResourceUtils.scrollToView(scrollView, nlInstructions);
            return false;
        }
        return true;
    }

    @OnClick({R.id.lottery_add_delete, R.id.lottery_add_send_time, R.id.lottery_add_start_time,
            R.id.lottery_add_project, R.id.lottery_add_image_text})
    public void onViewClicked(View view) {
        // The start and draw time cases share the same parsing and limits but swap which side of
        // the range the picked value fills.
        switch (view.getId()) {
            case R.id.lottery_add_project: {   // 选择项目
                // The current projectId is sent as "id". The chosen project comes back under
                // request code 100.
                Intent i = new Intent(this, MarketProjectActivity.class);
                i.putExtra("id", projectId);
                i.putExtra("type", 5);
                startActivityForResult(i, 100);
                break;
            }
            case R.id.lottery_add_delete:
                deleteActivity();
                break;
            case R.id.lottery_add_image_text: {    // 图文
                Intent intent = new Intent(this, ImageTextActivity.class);
                // The current article list goes out as "data". The edited list returns under
                // request code 101 and replaces imageTexts.
                intent.putExtra("data", imageTexts);
                startActivityForResult(intent, 101);
                break;
            }
            // 选择开奖时间
            case R.id.lottery_add_send_time: {
                // An empty field seeds the picker with the current time. Calendar.MONTH is
                // zero-based, hence the +1.
                String time = slSendTime.getContent();
                String[] date;
                String[] hourMinute;
                if ("".equals(time)) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int monthOfYear = calendar.get(Calendar.MONTH) + 1;
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);

                    date = new String[] {year + "", monthOfYear + "", dayOfMonth + ""};
                    hourMinute = new String[] {hour + "", minute +""};
                } else {
                    // Stored content must be a date and a time separated by a space, the date with
                    // at least three dash parts and the time with at least two colon parts.
                    // Anything else returns without opening the picker.
                    String[] times = time.split(" ");
                    if (times.length <= 1) {
                        return;
                    }
                    String dateStr = times[0];
                    date = dateStr.split("-");
                    if (date.length < 3) {
                        return;
                    }
                    hourMinute = times[1].split(":");
                    if (hourMinute.length <= 1) {
                        return;
                    }
                }
                DialogLauncher.showDateTimeDialog(this, "开奖时间",
                        date[0], date[1], date[2],
                        hourMinute[0], hourMinute[1], (year, month, day, hour, minute) -> {
                            // The parts are joined as the dialog delivers them, with dashes, a
                            // space and a colon, and no padding is added.
                            String value = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                            // 开始到开奖间隔最大1周
                            String start = slStartTime.getContent();
                            // With no start time yet, any draw time is accepted. Otherwise the
                            // draw must be later than the start and at most seven days after it.
                            // Example: a gap of exactly 7 days gives 0 and passes; 7 days and one
                            // minute gives 60000 ms, which is positive and rejected.
                            if (!"".equals(start)) {
                                long startMillis = FormatUtils.parseDateTime(start).getTime();
                                long endMillis = FormatUtils.parseDateTime(value).getTime();
                                if (startMillis >= endMillis) {
                                    showToast("开奖时间应晚于开始时间");
                                    return;
                                }
                                long n = 7 * DateUtils.DAY_IN_MILLIS;
                                if (endMillis - startMillis - n > 0) {
                                    showToast("活动周期应控制在7日之内");
                                    return;
                                }
                            }
                            // Only a value that passed the checks is stored, and the rule text is
                            // rebuilt from both pickers.
                            slSendTime.setContent(value);
                            updateTimeRule(slStartTime.getContent(), value);
                        });
                break;
            }

            // 开始时间
            case R.id.lottery_add_start_time: {
                // Seeds and parses the picker exactly like the draw-time case above.
                String time = slStartTime.getContent();
                String[] date;
                String[] hourMinute;
                if ("".equals(time)) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int monthOfYear = calendar.get(Calendar.MONTH) + 1;
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);

                    date = new String[] {year + "", monthOfYear + "", dayOfMonth + ""};
                    hourMinute = new String[] {hour + "", minute +""};
                } else {
                    String[] times = time.split(" ");
                    if (times.length <= 1) {
                        return;
                    }
                    String dateStr = times[0];
                    date = dateStr.split("-");
                    if (date.length < 3) {
                        return;
                    }
                    hourMinute = times[1].split(":");
                    if (hourMinute.length <= 1) {
                        return;
                    }
                }
                DialogLauncher.showDateTimeDialog(this, "开始时间",
                        date[0], date[1], date[2],
                        hourMinute[0], hourMinute[1], (year, month, day, hour, minute) -> {
                            String value = year + "-" + month + "-" + day + " " + hour + ":" + minute;

                            // 开始到开奖间隔最大1周
                            String start = slSendTime.getContent();
                            // The draw time read here is the end of the range and the picked value
                            // is its start. The same later-than and seven-day checks apply, and an
                            // empty draw time skips both.
                            if (!"".equals(start)) {
                                long startMillis = FormatUtils.parseDateTime(value).getTime();
                                long endMillis = FormatUtils.parseDateTime(start).getTime();
                                if (startMillis >= endMillis) {
                                    showToast("开奖时间应晚于开始时间");
                                    return;
                                }
                                long n = 7 * DateUtils.DAY_IN_MILLIS;
                                if (endMillis - startMillis - n > 0) {
                                    showToast("活动周期应控制在7日之内");
                                    return;
                                }
                            }
                            // Only a value that passed the checks is stored, and the rule text is
                            // rebuilt with the existing draw time.
                            slStartTime.setContent(value);
                            updateTimeRule(value, slSendTime.getContent());
                        });
                break;
            }
        }
    }

    /**
     * The chain layout is the finish layout with the delete text hidden again.
     */
    private void setChainLayout() {
        setFinishLayout();
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * Locks the same fields as clearInputs plus the show switch, hides the bottom bar and shows
     * the delete text. It is used for FINISH and, through setChainLayout, for chain releases.
     */
    private void setFinishLayout() {
        clearInputs();
        slShow.disable();
        tbBottom.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Switches these fields to read-only, display or disabled modes; their values are kept.
     * miImage, the rules list and the notice views are not touched here.
     */
    private void clearInputs() {
        slProject.disable();
        elName.showReadOnly();
        vlVideo.hideIfEmpty();      // 视频 封面
        euPrizeCount.showDisplayMode();     // 奖品数量

        euMinCount.showContent();
        euOriginalPrice.showDisplayMode();   // 原价
        lcPeopleCount.showValueLabel();   // 开奖人数
        slStartTime.disable();              // 禁止选择开始时间
        slSendTime.disable();
        dsUseTime.showSpecialPrice();    // 时段说明
        euPeriod.showDisplayMode();      // 拼团有效期
        seek.disable();  // 虚拟拼团数
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:     // 裁剪临时文件中的图片
                    // Request 1 crops the shared App.tempFile and request 2 crops the returned
                    // uri. Both use a 375 by 375 ratio and end in UCrop.REQUEST_CROP.
                    File srcFile = App.tempFile;
                    Uri source = Uri.fromFile(srcFile);
                    CropUtil.startCropWithRatio(this, source, 375, 375);
                    break;
                case 2:     // 裁剪
                    if (data == null) {
                        return;
                    }
                    Uri resultUri = data.getData();
                    if (resultUri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, resultUri, 375, 375);
                    break;
                case UCrop.REQUEST_CROP:        // 裁剪结果
                    handleCropResult(data);
                    break;
                case 4: {       // 临时视频文件
                    // Uploads App.tempFile, using its own path as the preview source that vlVideo
                    // receives.
                    File file = App.tempFile;
                    ImageLoader.uploadVideoWithPreview(this, file, file.getAbsolutePath(), vlVideo);
                    break;
                }
                case 5: {   // 选择视频
                    if (data == null) {
                        return;
                    }
                    // The chosen video arrives as a serialized EntityVideo. Its path serves as
                    // both the uploaded file and the preview source.
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) {
                        ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                    }
                    break;
                }
                case 100: {     // 选择项目
                    ProjectManager project = (ProjectManager) data.getSerializableExtra("project");
                    if (project != null) {
                        // A picked project rewrites the project id and label, the name and the
                        // price, adds the logo as one more image, feeds the detail content and
                        // replaces the articles. Rules, times and counts stay as they were.
                        projectId = project.projectId;
                        slProject.setContent(FormatUtils.nullToEmpty(project.projectName) + " ￥" +
                                FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring + "分钟");
                        // 联动
                        elName.setContent(project.projectName);
                        euOriginalPrice.setContentText(project.projectPrice);
                        String logo = FormatUtils.nullToEmpty(project.projectLogo);
                        if (!"".equals(logo)) {
                            miImage.addImage(logo);
                        }
                        nlDetail.setProjectInfo(project);
                        imageTexts = project.articleList;
                        FormatUtils.fillImageLayout(imageTexts, slImageText);
                    }
                    break;
                }
                case 101:   // 图文
                    if (data != null) {
                        // Replaced by whatever list the editor returns, and the summary line is
                        // rebuilt from it.
                        imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                        slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                    }
                    break;
            }
        }
    }

    // 裁剪结果
    private void handleCropResult(Intent result) {
        // The crop output is compressed with Tiny first. If compression fails or produces no file,
        // processing stops without any message.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outFile, t) -> {
                        if (!isSuccess || outFile == null) {
                            return;
                        }
                        // The URL is added to miImage only after the upload succeeds. The compress
                        // directory is cleared inside that callback, so the compressed file still
                        // exists during the upload.
                        ImageLoader.uploadImage(this, new File(outFile), null, url -> {
                            miImage.addUploadedImage(url);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread. Type 147 closes
     * this screen and type 37 redraws both notice lists; other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 147:      // 关闭页面
                finish();
                break;
            case 37:
                nlDetail.refreshAdapter();
                nlInstructions.refreshAdapter();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled and consumed; repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In the content state, edits may exist and confirmExit decides; in any other state
            // the screen simply closes.
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void confirmExit() {
        // When hasChanged is true, a dialog offers 取消 and 放弃, and only 放弃 finishes. Otherwise the
        // screen closes at once.
        if (hasChanged()) {
            // 提示
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消","放弃", this::finish);
        } else {
            finish();
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The prize count is capped at 20. Replacing the text retriggers this method with "20",
        // which passes unchanged. Example: typing 35 leaves 20, and the tip shows 奖品共20个; an empty
        // field shows the placeholder instead.
        if (FormatUtils.parseIntOrZero(s.toString()) > 20) {
            s.clear();
            s.append("20");
        }
        updatePrizeTip(s.toString());
    }
}
