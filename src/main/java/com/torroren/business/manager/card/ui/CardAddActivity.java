/*
 * Collects the fields for a new card package of one of four kinds, chosen by the "type" intent
 * extra, and saves them through the card package API. The form has two steps: step one holds the
 * inputs, which validateInput checks, and step two shows slStyle, bound to a CardManager built
 * from those inputs. The guide bar and the left submit button both switch steps and keep
 * isFirstStep in step with each other. Sub-editors for gift amount, presents, use range,
 * description and projects are opened for a result, and their Serializable results go into fields
 * that submitCard, previewCard and buildCardManager read later. Style photos are cropped,
 * compressed and uploaded before their URL reaches slStyle, and Message2 events with codes 4, 7,
 * 102 or 103 close the screen.
 */
package com.torroren.business.manager.card.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardManagerWrapper;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardReceive;
import com.torroren.business.bean.CardUseScope;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CardStyleLayout;
import com.torroren.business.view.CustomCardDiscountLayout;
import com.torroren.business.view.CustomCardLimitLayout;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomCardRuleLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoStepLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import app.call.TwoDecimalMaxWatcher;

import app.mivavio.CardPackageApi;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.event.Message2;

public class CardAddActivity extends SimpleActivity {
    @BindView(R.id.card_add_name)
    public CustomEditLayout elName;                   // 名称
    @BindView(R.id.card_add_price)
    public CustomEditUnitLayout euPrice;              // 价格
    @BindView(R.id.card_add_reward)
    public CustomEditUnitLayout euReward;             // 提成

    @BindView(R.id.card_add_desc)
    public CustomSelectLayout slDesc;                 // 描述
    @BindView(R.id.card_add_use_range)
    public CustomSelectLayout slRange;                // 使用范围
    @BindView(R.id.card_add_show)
    public CustomSelectLayout slShow;                 // 前台显示
    @BindView(R.id.card_add_present)
    public CustomSelectLayout slPresent;              // 赠品

    @BindView(R.id.recharge_card_add_discount)
    public CustomCardDiscountLayout dlDiscount;       // 折扣
    /**
     * Shown together with etReceive only while the chosen giving way is 0, and hidden with it
     * otherwise in onActivityResult.
     */
    @BindView(R.id.recharge_card_add_receive_unit)
    public TextView tvReceiveUnit;
    @BindView(R.id.recharge_card_add_receive)
    public EditText etReceive;                        // 赠送金额
    /**
     * Takes the place of etReceive for any giving way other than 0 and shows
     * FormatUtils.givingDescription of the returned CardReceive.
     */
    @BindView(R.id.recharge_card_add_receive_content)
    public TextView tvReceiveContent;

    @BindView(R.id.time_card_add_project)
    public CustomSelectLayout slTimeProject;          // 时做项目
    /**
     * Its selected index is sent as timesLimitRule for times cards, is passed as "rule" to the
     * project picker, and clears the chosen project when it changes after a pick.
     */
    @BindView(R.id.time_card_add_rule)
    public CustomCardRuleLayout rlTimeRule;           // 时做项目次数限制类型

    @BindView(R.id.card_add_period)
    public CustomCardPeriodLayout plPeriod;           // 有效期
    @BindView(R.id.period_card_add_project)
    public CustomSelectLayout slPeriodProject;        // 期限卡项目
    /**
     * Clicks are disabled in initData, because term cards always use rule 2.
     */
    @BindView(R.id.period_card_add_rule)
    public CustomCardRuleLayout rlPeriodRule;         // 项目选择规则
    @BindView(R.id.period_card_add_limit)
    public CustomCardLimitLayout llLimit;             // 限制单日使用次数

    @BindView(R.id.discount_card_add_project)
    public CustomSelectLayout slDiscountProject;      // 折扣卡折扣内容

    @BindView(R.id.card_add_style)
    public CardStyleLayout slStyle;                   // 产品样式

    @BindView(R.id.card_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;            // 两步提交
    @BindView(R.id.card_add_step_one)
    public AutoLinearLayout llStepOneHost;            // 第一步的内容Host
    @BindView(R.id.card_add_step_guide)
    public CustomTwoStepLayout slGuide;               // 两步引导

    /**
     * initData shows only the host that matches the card kind; discount cards show
     * slDiscountProject on its own instead of a host.
     */
    @BindView(R.id.card_add_recharge_host)
    public AutoLinearLayout llRechargeHost;
    @BindView(R.id.card_add_time_host)
    public AutoLinearLayout llTimeHost;
    @BindView(R.id.card_add_period_host)
    public AutoLinearLayout llPeriodHost;

    // 类型
    public String cardType;
    // 赠品list
    public ArrayList<CardPresent> presentList = new ArrayList<>();
    // 折扣list
    public ArrayList<CardPresent> discountContentList = new ArrayList<>();
    // 使用范围
    public CardUseScope useScope = new CardUseScope();
    // 充值卡-赠送金额
    public CardReceive receive = new CardReceive();
    // 疗程卡
    public CardPresent timesProject = new CardPresent("PROJECT");
    // 期限卡
    public CardPresent periodProject = new CardPresent("PROJECT");
    // 描述
    public String description;

    // 是否是第一步
    public boolean isFirstStep = true;

    // 0-充值卡,1-疗程卡,2-折扣卡,3-期限卡
    public int type = 0;
    // 前台显示方式
    public int showWay = 0;
    // 选择项目时的次数限制类型，-1表示未记录
    public int timeRuleValue = -1;

    /**
     * Request codes for the sub-editors. They share one switch in onActivityResult with codes 1, 2
     * and UCrop.REQUEST_CROP, so each must stay distinct from those.
     */
    public static final int REQUEST_RECEIVE = 10;
    public static final int REQUEST_PRESENT = 11;
    public static final int REQUEST_USE_RANGE = 12;
    public static final int REQUEST_DESC = 13;
    public static final int REQUEST_TIME_PROJECT = 14;
    public static final int REQUEST_DISCOUNT_PROJECT = 15;
    public static final int REQUEST_PERIOD_PROJECT = 16;

    /**
     * Asks before leaving only when hasUnsavedChanges finds text in the name, price, gift amount
     * or reward; the callback passed to the dialog finishes the activity.
     */
    private void confirmExit() {
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消",
                    "放弃", this::finish);
            // Returning here leaves the dialog in charge; without it the activity would finish at
            // once behind the dialog.
            return;
        }
        finish();
    }

    private void submitCard() {
        Integer givingType = null;
        String receiveAmt = null;
        String firstGivingAmt = null;
        String totalGivingNum = null;
        Integer perGivingWay = null;
        String perGivingAmt = null;
        String givingAmtList = null;
        Boolean isDiscount = null;
        String cardDiscount = null;
        Integer timesLimitRule = null;
        String cardProject = null;
        String discountContentList = null;
        Boolean isUseLimit = null;
        String useLimitTimes = null;
        if (type == 0) {
            // 充值卡
            givingType = receive.givingWay;
            // The typed amount is sent as receiveAmt even when the giving way is not 0 and
            // etReceive is hidden.
            receiveAmt = etReceive.getText().toString();
            firstGivingAmt = receive.firstGivingAmt;
            totalGivingNum = receive.totalGivingNum;
            perGivingWay = receive.perGivingWay;
            perGivingAmt = receive.perGivingAmt;
            givingAmtList = receive.givingAmtList.toString();
            isDiscount = dlDiscount.isChecked();
            cardDiscount = dlDiscount.getValue();
        }
        if (type == 1) {
            // 疗程卡
            timesLimitRule = rlTimeRule.getSelectedIndex();
            cardProject = FormatUtils.presentJson(timesProject);
        }
        if (type == 2) {
            // 折扣卡
            discountContentList = FormatUtils.discountPresentsJson(this.discountContentList);
        }
        if (type == 3) {
            // 期限卡
            timesLimitRule = 2;
            cardProject = FormatUtils.presentJson(periodProject);
            isUseLimit = llLimit.isChecked();
            useLimitTimes = llLimit.getValue();
        }

        // throttleFirst lets the first emission through and drops any others within one second.
        // Only the success path is handled in this class.
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        api.saveCardPackage(cardType, elName.getContent(), euPrice.getContent(), givingType, receiveAmt, firstGivingAmt, totalGivingNum,
                perGivingWay, perGivingAmt, givingAmtList, isDiscount, cardDiscount, timesLimitRule, cardProject, discountContentList,
                isUseLimit, useLimitTimes, plPeriod.isForever(), plPeriod.getValue(), FormatUtils.cardPresentsJson(presentList), description,
                showWay, FormatUtils.useScopeJson(useScope), euReward.getContent(), slStyle.getStyleParams())
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast(FormatUtils.addPackageSuccessText(type));
                        // The array is indexed by kind: 0 posts 4, 1 posts 102, 2 posts 7 and 3
                        // posts 103. These are the same four codes onEventMainThread finishes on.
                        ResourceUtils.postEvent(new int[]{4, 102, 7, 103}[type]); // the lists of charge, times, discount, term packages
                        finish();
                    }
                });
    }

    /**
     * Builds the in-memory model that slStyle renders in step two. Unlike submitCard, it keeps the
     * project and discount objects instead of JSON strings, and it leaves out presents,
     * description, use scope, reward and style.
     */
    private CardManager buildCardManager() {
        CardManager manager = new CardManager();
        manager.type = type;
        manager.packageName = elName.getContent();
        manager.packagePrice = euPrice.getContent();
        switch (type) {
            case 0:
                // 充值卡
                String giftAmount = FormatUtils.givingAmountText(receive);
                // With giving way 0 the total is the typed amount, such as "200". Any other way
                // uses the text FormatUtils.givingAmountText builds from receive, which is
                // computed in both cases but used only in the second.
                manager.totalGivingAmt = receive.givingWay == 0 ? etReceive.getText().toString() : giftAmount;
                manager.isDiscount = dlDiscount.isChecked();
                manager.cardDiscount = dlDiscount.getValue();
                break;
            case 1:
                // 疗程卡
                manager.timesLimitRule = rlTimeRule.getSelectedIndex();
                manager.cardProject = timesProject;
                break;
            case 2:
                // 折扣卡
                manager.discountContentList = discountContentList;
                break;
            case 3:
                // 期限卡
                manager.timesLimitRule = 2;
                manager.cardProject = periodProject;
                manager.isUseLimit = llLimit.isChecked();
                manager.useLimitTimes = llLimit.getValue();
                break;
        }

        // Period and show way apply to every kind, so they are set after the switch.
        manager.isPermanentEffective = plPeriod.isForever();
        manager.effectiveDays = plPeriod.getValue();

        manager.showWay = showWay;

        return manager;
    }

    /**
     * Reads every form value once into locals, so the wrapper handed to MarketPreviewActivity and
     * the getPreviewUrl request carry the same data. The kind-specific blocks mirror submitCard.
     */
    private void previewCard() {
        // These locals shadow the fields of the same names; the qualified CardAddActivity.this
        // reads below keep the field values reachable.
        final Integer type = CardAddActivity.this.type;
        final String cardType = CardAddActivity.this.cardType;
        final String packageName = elName.getContent();
        final String packagePrice = euPrice.getContent();
        Integer totalGivingType = null;
        String totalGivingAmt = null;
        String firstGivingAmt = null;
        String totalGivingNum = null;
        Integer perGivingWay = null;
        String perGivingAmt = null;
        String givingAmtList = null;
        Boolean isDiscount = null;
        String cardDiscount = null;
        Integer timesLimitRule = null;
        String cardProject = null;
        String discountContentList = null;
        Boolean isUseLimit = null;
        String useLimitTimes = null;
        if (type == 0) {
            // 充值卡
            totalGivingType = receive.givingWay;
            totalGivingAmt = etReceive.getText().toString();
            firstGivingAmt = receive.firstGivingAmt;
            totalGivingNum = receive.totalGivingNum;
            perGivingWay = receive.perGivingWay;
            perGivingAmt = receive.perGivingAmt;
            givingAmtList = receive.givingAmtList.toString();
            isDiscount = dlDiscount.isChecked();
            cardDiscount = dlDiscount.getValue();
        }
        if (type == 1) {
            // 疗程卡
            timesLimitRule = rlTimeRule.getSelectedIndex();
            cardProject = FormatUtils.presentJson(timesProject);
        }
        if (type == 2) {
            // 折扣卡
            discountContentList = FormatUtils.discountPresentsJson(CardAddActivity.this.discountContentList);
        }
        if (type == 3) {
            // 期限卡
            timesLimitRule = 2;
            cardProject = FormatUtils.presentJson(periodProject);
            isUseLimit = llLimit.isChecked();
            useLimitTimes = llLimit.getValue();
        }
        final boolean isPermanentEffective = plPeriod.isForever();
        final String effectiveDays = plPeriod.getValue();
        final String presentList = FormatUtils.cardPresentsJson(CardAddActivity.this.presentList);
        final String description = CardAddActivity.this.description;
        final int showWay = CardAddActivity.this.showWay;
        final String useScope = FormatUtils.useScopeJson(CardAddActivity.this.useScope);
        final String rewardRatio = euReward.getContent();
        final String styleJson = slStyle.getStyleParams();

        // 实例化第实体类（用来传递给预览页）
        final CardManagerWrapper wrapper = new CardManagerWrapper(type, cardType, packageName, packagePrice,
                totalGivingType, totalGivingAmt, firstGivingAmt, totalGivingNum, perGivingWay, perGivingAmt, givingAmtList,
                isDiscount, cardDiscount, timesLimitRule, cardProject, discountContentList, isUseLimit, useLimitTimes,
                isPermanentEffective, effectiveDays, presentList, description, showWay,
                useScope, rewardRatio, styleJson);
        // The first argument is null. The rest follow the wrapper constructor's order, starting
        // from cardType.
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        api.getPreviewUrl(null, cardType, packageName, packagePrice, totalGivingType, totalGivingAmt,
                firstGivingAmt, totalGivingNum, perGivingWay, perGivingAmt, givingAmtList, isDiscount, cardDiscount,
                timesLimitRule, cardProject, discountContentList, isUseLimit, useLimitTimes, isPermanentEffective,
                effectiveDays, presentList, description, showWay, useScope, rewardRatio, styleJson)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(CardAddActivity.this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // 预览跳转
                        Intent intent = new Intent(CardAddActivity.this, MarketPreviewActivity.class);
                        // The preview screen receives extra "type" 24, the wrapper under "card"
                        // and the returned URL.
                        intent.putExtra("type", 24);
                        intent.putExtra("card", wrapper);
                        String url = "";
                        // A missing or non-string "url" field throws here and is swallowed, so the
                        // preview opens with an empty URL instead of failing.
                        try {
                            url = data.get("url").getAsString();
                        } catch (Exception e) {

                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Looks only at the four text inputs. Picked presents, projects, use scope, description or
     * style do not count, so a form with only those set exits without asking.
     */
    private boolean hasUnsavedChanges() {
        if (!elName.isContentEmpty()) {
            return true;
        }
        if (!euPrice.isContentEmpty()) {
            return true;
        }
        // etReceive is a plain EditText, so its text is compared with the empty string directly.
        if (!"".equals(etReceive.getText().toString())) {
            return true;
        }
        return !euReward.isContentEmpty();
    }

    /**
     * Gate for both preview and submit. It reruns every step-one check, then, when style type 2 is
     * selected, requires getImageUrl to be non-empty, which it becomes after an upload.
     */
    private boolean checkStyleValid() {
        if (!validateInput()) {
            return false;
        }
        if (slStyle.getTypeSelected() == 2 && "".equals(slStyle.getImageUrl())) {
            showToast("请上传图片");
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failing check after showing one toast. Checks for a kind run only when
     * type matches it, and the period checks run only when the period is not forever.
     */
    private boolean validateInput() {
        if (elName.isContentEmpty()) {
            showToast("套餐名称不能为空");
            return false;
        }
        final String priceName = euPrice.getLabel();
        if (euPrice.isContentEmpty()) {
            showToast(priceName + "不能为空");
            return false;
        }
        // A lone decimal point passes the non-empty test but is not a number, so it is rejected on
        // its own; gift amount and reward get the same check.
        if (".".equals(euPrice.getContent())) {
            showToast(priceName + "输入有误");
            return false;
        }
        if (type == 0 && ".".equals(etReceive.getText().toString())) {
            showToast("赠送金额输入有误");
            return false;
        }
        if (type == 0 && dlDiscount.isChecked() && dlDiscount.getValue().isEmpty()) {
            showToast("请输入卡折扣");
            return false;
        }
        // Runs after the empty check, so a value such as "0" or "0.0" gives zero and is refused,
        // while "8.5" passes.
        if (type == 0 && dlDiscount.isChecked() && FormatUtils.parseDoubleOrZero(dlDiscount.getValue()) <= 0) {
            showToast("卡折扣需大于0");
            return false;
        }
        if (type == 1 && "".equals(slTimeProject.getContent())) {
            showToast("请选择项目");
            return false;
        }
        if (type == 2 && "".equals(slDiscountProject.getContent())) {
            showToast("请选择折扣内容");
            return false;
        }
        if (type == 3 && "".equals(slPeriodProject.getContent())) {
            showToast("请选择项目");
            return false;
        }
        if (type == 3 && llLimit.isChecked()) {
            if (llLimit.getValue().isEmpty()) {
                showToast("请输入单日限制使用次数");
                return false;
            }
            // After the empty check, "0" fails here, and "1" is the smallest value accepted.
            if (llLimit.getValueAsInt() <= 0) {
                showToast("单日限制使用次数至少为1次");
                return false;
            }
        }
        if (!plPeriod.isForever() && plPeriod.getValue().isEmpty()) {
            showToast("请输入有效期");
            return false;
        }
        // A value such as "0" parses to zero and is refused; "30" passes.
        if (!plPeriod.isForever() && FormatUtils.parseIntOrZero(plPeriod.getValue()) <= 0) {
            showToast("有效期需大于0天");
            return false;
        }
        // Reward may be left empty, because only the lone-point case is rejected.
        if (".".equals(euReward.getContent())) {
            showToast("售卡提成输入有误");
            return false;
        }
        return true;
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled crop or a cancelled
     * editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Crops the image at App.tempFile with a 375 by 250 aspect ratio; the crop result
            // comes back under UCrop.REQUEST_CROP.
            case 1:
                Uri u = Uri.fromFile(App.tempFile);
                // 通过Uri进行裁切
                CropUtil.startCropWithRatio(this, u, 375, 250);
                break;
            case 2:
                // 从相册返回的数据
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        CropUtil.startCropWithRatio(this, uri, 375, 250);
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                handleCropResult(intent);
                break;
            // Replaces receive with the editor's copy and picks the display. Giving way 0 keeps
            // the editable amount and sets it from totalGivingAmt; any other way hides the input
            // and unit and shows a text description.
            case REQUEST_RECEIVE: {
                if (intent == null) {
                    return;
                }
                receive = (CardReceive) intent.getSerializableExtra("data");
                if (receive.givingWay == 0) {
                    etReceive.setVisibility(View.VISIBLE);
                    tvReceiveUnit.setVisibility(View.VISIBLE);
                    tvReceiveContent.setVisibility(View.GONE);
                    etReceive.setText(FormatUtils.trimTrailingZero(receive.totalGivingAmt));
                } else {
                    etReceive.setVisibility(View.GONE);
                    tvReceiveUnit.setVisibility(View.GONE);
                    tvReceiveContent.setVisibility(View.VISIBLE);
                    tvReceiveContent.setText(FormatUtils.givingDescription(receive));
                }
            }
            break;
            case REQUEST_PRESENT: {
                if (intent == null) {
                    return;
                }
                // The whole list is replaced by the returned one through an unchecked cast, and
                // the row shows its summary.
                presentList = (ArrayList) intent.getSerializableExtra("data");
                slPresent.setContent(FormatUtils.presentSummary(presentList));
            }
            break;
            case REQUEST_USE_RANGE: {
                if (intent == null) {
                    return;
                }
                useScope = (CardUseScope) intent.getSerializableExtra("data");
                slRange.setContent(FormatUtils.useScopeCountText(useScope));
            }
            break;
            case REQUEST_DESC: {
                if (intent == null) {
                    return;
                }
                description = intent.getStringExtra("content");
                // The label becomes "已填写" whenever a result arrives, whatever the returned text
                // is.
                slDesc.setContent("已填写");
            }
            break;
            case REQUEST_TIME_PROJECT: {
                if (intent == null) {
                    return;
                }
                timesProject = (CardPresent) intent.getSerializableExtra("data");
                if (timesProject != null) {
                    slTimeProject.setContent(timesProject.optionalKindNum + "种项目");
                    // Records the rule in force when the project was chosen, so the rlTimeRule
                    // listener can tell a later rule change apart.
                    timeRuleValue = rlTimeRule.getSelectedIndex();
                }
            }
            break;
            case REQUEST_DISCOUNT_PROJECT: {
                if (intent == null) {
                    return;
                }
                discountContentList = (ArrayList) intent.getSerializableExtra("data");
                slDiscountProject.setContent(FormatUtils.presentSummary(discountContentList));
            }
            break;
            case REQUEST_PERIOD_PROJECT: {
                if (intent == null) {
                    return;
                }
                periodProject = (CardPresent) intent.getSerializableExtra("data");
                if (periodProject != null) {
                    slPeriodProject.setContent(periodProject.optionalKindNum + "种项目");
                }
            }
            break;
        }
    }

    /**
     * Removes the EventBus subscription made in bindViews, so the bus keeps no reference to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, going by the method name. The local type shadows the
     * field, and the four codes are the ones submitCard passes to ResourceUtils.postEvent after
     * saving any kind.
     */
    public void onEventMainThread(Message2 msg) {
        int type = msg.getType();
        if (type == 4 || type == 7 || type == 102 || type == 103) {
            finish();
        }
    }

    /**
     * Only the first back-key event, with repeat count 0, is sent to confirmExit and consumed;
     * held-key repeats and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent keyEvent) {
        if (keycode == KeyEvent.KEYCODE_BACK
                && keyEvent.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keycode, keyEvent);
    }

    /**
     * One handler for the title bar's right text and for each selectable row. Every editor
     * receives its current value, so it opens prefilled.
     */
    @OnClick({R.id.bar_right, R.id.card_add_show, R.id.card_add_use_range,
            R.id.recharge_card_add_receive_more, R.id.card_add_present, R.id.card_add_desc,
            R.id.time_card_add_project, R.id.discount_card_add_project, R.id.period_card_add_project})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bar_right:
                // 预览
                if (checkStyleValid()) {
                    previewCard();
                }
                break;
            case R.id.card_add_show:
                // 前台显示
                DialogLauncher.showActivityCardShowTypeDialog(this, showWay, (position, data) -> {
                    slShow.setContent(data);
                    showWay = position;
                });
                break;
            case R.id.card_add_use_range: {
                // 使用范围
                Intent intent3 = new Intent(this, CardUseRangeActivity.class);
                // The card kind goes along with the current scope, whose default initData set
                // according to that kind.
                intent3.putExtra("type", type);
                intent3.putExtra("data", useScope);
                startActivityForResult(intent3, REQUEST_USE_RANGE);
            }
            break;
            case R.id.card_add_desc: {
                // 说明
                Intent intent1 = new Intent(this, CardDescriptionActivity.class);
                intent1.putExtra("content", description);
                startActivityForResult(intent1, REQUEST_DESC);
            }
            break;
            case R.id.recharge_card_add_receive_more: {
                // 跳转 赠送金额
                Intent intent4 = new Intent(this, CardReceiveActivity.class);
                // Copies the typed amount into receive first, so the editor starts from what is on
                // screen.
                receive.totalGivingAmt = etReceive.getText().toString();
                intent4.putExtra("data", receive);
                startActivityForResult(intent4, REQUEST_RECEIVE);
            }
            break;
            case R.id.card_add_present: {
                // 赠品
                Intent intent2 = new Intent(this, CardPresentActivity.class);
                intent2.putExtra("data", presentList);
                startActivityForResult(intent2, REQUEST_PRESENT);
            }
            break;
            case R.id.time_card_add_project: {
                // 疗程卡选择项目
                Intent intent5 = new Intent(this, CardProjectActivity.class);
                // Sends the rule index selected now; timeRuleValue is recorded only when a project
                // comes back.
                intent5.putExtra("rule", rlTimeRule.getSelectedIndex());
                intent5.putExtra("data", timesProject);
                startActivityForResult(intent5, REQUEST_TIME_PROJECT);
            }
            break;
            case R.id.discount_card_add_project: {
                // 折扣卡选择折扣内容
                Intent intent6 = new Intent(this, CardDiscountActivity.class);
                intent6.putExtra("data", discountContentList);
                startActivityForResult(intent6, REQUEST_DISCOUNT_PROJECT);
            }
            break;
            case R.id.period_card_add_project: {
                // 期限卡选择项目
                Intent intent7 = new Intent(this, CardProjectActivity.class);
                // Term cards always open the picker with rule 2, the same value submitCard sends
                // for them.
                intent7.putExtra("rule", 2);
                intent7.putExtra("data", periodProject);
                startActivityForResult(intent7, REQUEST_PERIOD_PROJECT);
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card_add;
    }

    /**
     * Registers with EventBus after the parent binding; onDestroy holds the matching unregister.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the card kind from the "type" extra, default 0, and sets cardType, the visible host
     * and the title for it. A value outside 0 to 3 matches no case, which leaves cardType null and
     * the title empty.
     */
    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        String title = "";
        switch (type) {
            case 0:
                cardType = "CHARGE";
                llRechargeHost.setVisibility(View.VISIBLE);
                // Only charge cards attach TwoDecimalMaxWatcher to the gift amount.
                etReceive.addTextChangedListener(new TwoDecimalMaxWatcher());
                llTimeHost.setVisibility(View.GONE);
                slDiscountProject.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.GONE);
                title = "添加充值卡套餐";
                break;
            case 1:
                cardType = "TIMES";
                llRechargeHost.setVisibility(View.GONE);
                llTimeHost.setVisibility(View.VISIBLE);
                slDiscountProject.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.GONE);
                title = "添加疗程卡套餐";
                break;
            case 2:
                cardType = "DISCOUNT";
                llRechargeHost.setVisibility(View.GONE);
                llTimeHost.setVisibility(View.GONE);
                slDiscountProject.setVisibility(View.VISIBLE);
                llPeriodHost.setVisibility(View.GONE);
                // Discount and term cards start with a period that is not forever and is empty, so
                // validateInput demands a positive number of days unless the user switches to
                // forever.
                plPeriod.setValue(false, "");
                title = "添加折扣卡套餐";
                break;
            case 3:
                cardType = "TERM";
                llRechargeHost.setVisibility(View.GONE);
                llTimeHost.setVisibility(View.GONE);
                slDiscountProject.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.VISIBLE);
                plPeriod.setValue(false, "");
                title = "添加期限卡套餐";
                break;
        }
        // 使用范围
        slRange.setContent(type == 0 ? "4种可用" : "2种可用");
        // 套餐金额
        euPrice.setLabel(type == 0 ? "充值金额" : "办卡金额");
        // 使用范围
        if (type != 0) {
            // 非充值卡的默认使用范围
            useScope = new CardUseScope(1);
        }
        // The title bar's back arrow goes through the same confirmExit as the hardware back key,
        // and the right text triggers preview.
        initTitleBar(title).setRightText("预览").setLeftClickListener(v -> {
            confirmExit();
        });
        // Tapping step one returns without checks. Tapping step two runs the same validation and
        // CardManager binding as the next button and sets the same isFirstStep and button text, so
        // both controls agree on the current step.
        slGuide.setOnSelectListener(pos -> {
            if (pos == 0) {
                slGuide.setStepOne();
                isFirstStep = true;
                tbSubmit.setFirstText("下一步");
                llStepOneHost.setVisibility(View.VISIBLE);
                slStyle.setVisibility(View.GONE);
            } else {
                if (validateInput()) {
                    slStyle.bindCardManager(buildCardManager());
                    slGuide.setStepTwo();
                    isFirstStep = false;
                    tbSubmit.setFirstText("上一步");
                    llStepOneHost.setVisibility(View.GONE);
                    slStyle.setVisibility(View.VISIBLE);
                }
            }
        });
        // Example: the user picks a project under rule 1, so timeRuleValue becomes 1, then selects
        // rule 0. The project is cleared and timeRuleValue goes back to -1, so returning to rule 1
        // does not restore it. Changing the rule before any pick clears nothing.
        rlTimeRule.setListener(pos -> {
            if (timeRuleValue != -1 && pos != timeRuleValue) {
                // 有变化,更新已经选定的时做项目
                timeRuleValue = -1;
                slTimeProject.setContent("");
                // Clears the same project object in place, so the next picker launch gets an
                // emptied project rather than the old selection.
                timesProject.shopSubjectDetails.clear();
                timesProject.totalKindNum = 0;
                timesProject.optionalKindNum = 0;
                timesProject.presentType = 0;
                timesProject.totalTimesNum = 0;
                timesProject.memo = "";
            }
        });
        // 选择按钮
        rlPeriodRule.disableClicks();
        // 选择样式
        slStyle.setCardType(type);
        // 两步提交
        tbSubmit.setOnButtonClickListener(pos -> {
            // Going back from step two needs no checks; going forward needs validateInput.
            // Example: on step one with a valid form, isFirstStep flips to false, slStyle is
            // rebuilt from buildCardManager, and the button reads "上一步".
            if (pos == 0) {
                if (!isFirstStep || validateInput()) {
                    isFirstStep = !isFirstStep;
                    if (isFirstStep) {
                        tbSubmit.setFirstText("下一步");
                        slGuide.setStepOne();
                        llStepOneHost.setVisibility(View.VISIBLE);
                        slStyle.setVisibility(View.GONE);
                    } else {
                        slStyle.bindCardManager(buildCardManager());
                        slGuide.setStepTwo();
                        tbSubmit.setFirstText("上一步");
                        slGuide.setStepTwo();
                        llStepOneHost.setVisibility(View.GONE);
                        slStyle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (checkStyleValid()) {
                    submitCard();
                }
            }
        });
    }

    /**
     * Handles the crop output: a null output Uri ends here with nothing shown. Otherwise the image
     * is compressed by Tiny and then uploaded.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri == null) {
            return;
        }
        // 压缩后上传
        Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress((isSuccess, outfile, t) -> {
                    // A failed compression, or a success without an output path, shows a toast and
                    // skips the upload.
                    if (!isSuccess || outfile == null) {
                        showToast("图片压缩失败");
                        return;
                    }
                    ImageLoader.uploadImage(CardAddActivity.this, new File(outfile), null, url -> {
                        slStyle.setImageUrl("https://pic.example/" + url);
                        Tiny.getInstance().clearCompressDirectory();
                    });
                });
    }
}
