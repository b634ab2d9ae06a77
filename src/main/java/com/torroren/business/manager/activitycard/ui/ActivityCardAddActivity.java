/*
 * Drives a three-step form for creating an activity card. Step one collects the name, the member
 * cards, gifts, description and visibility; step two collects the sale mode with its prices,
 * stock, limits and dates; step three collects the card style. Only one step's host layout is
 * visible at a time, and moving forward from the step bar or the next button re-runs the checks of
 * the steps before it. Picker results are held in fields until submit or preview reads every field
 * and widget into one ActivityCardService call. A successful submit opens the success screen and
 * posts an event that this screen's own EventBus handler also answers by finishing, while the
 * style image arrives through a crop, compress and upload chain.
 */
package com.torroren.business.manager.activitycard.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.ActivityCardDetail;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.dialog.ActivityCardShowTypeDialog;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.card.ui.CardDescriptionActivity;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CardStyleLayout;
import com.torroren.business.view.CustomAutoGroupLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeStepLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.activitycard2.ActivityCardService;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

/**
 * 功能:营销活动卡-添加活动卡
 */
public class ActivityCardAddActivity extends SimpleActivity {

    /**
     * Gifts chosen in the activity gift picker; the whole list is replaced by each picker result
     * and serialised with FormatUtils.cardPresentsJson by both submit and preview.
     */
    public ArrayList<CardPresent> selectedPresents = new ArrayList<>();
    /**
     * Extra gifts, kept apart from selectedPresents; checkPrices requires a chosen extra gift
     * whenever the extra number field parses above zero.
     */
    public ArrayList<CardPresent> extendPresents = new ArrayList<>();

    /**
     * Request codes for the pickers; onActivityResult also switches on 1, 2 and UCrop.REQUEST_CROP
     * for the image flow, so these values must stay distinct from those.
     */
    public static final int requestCodeCards = 10;    // 选择会员卡
    public static final int requestCodePresent = 11;    // 活动赠送
    public static final int requestCodeDescription = 12;    // 活动描述
    public static final int requestCodeExtendPresent = 13;    // 额外赠送

    /**
     * Selection state handed to CardSelectActivity and replaced by the map it returns, so
     * reopening the picker starts from the previous choice.
     */
    public HashMap<String, Boolean> cardMap = new HashMap<>();

    /**
     * Set only by the show-type dialog callback and sent unchanged to the service.
     */
    public int showWay = 0;    // 公开方式
    /**
     * 0 means group buying and 1 flash sale; selectGroupMode and selectSnipingMode set it together
     * with the matching field visibility, and checkPrices, submit and preview use it to pick which
     * price field counts.
     */
    public int saleWay = 0;    // 售卖方式（拼团/秒杀）
    /**
     * Filled from the card picker's data extra; an empty value is what checkBasicInfo treats as no
     * card selected.
     */
    public String cardIds = "";
    /**
     * Filled from the description editor; it is sent as is, so an untouched description goes out
     * empty.
     */
    public String description = "";

    @BindView(R.id.activity_card_add_step)
    public CustomThreeStepLayout slStep;
    @BindView(R.id.activity_card_add_step_one_host)
    public AutoLinearLayout llOneHost;
    @BindView(R.id.activity_card_add_name)
    public CustomEditLayout etName;
    @BindView(R.id.activity_card_add_cards)
    public CustomWrapSelectLayout slCards;
    @BindView(R.id.activity_card_add_cards_tip)
    public TextView tvCardsTip;
    @BindView(R.id.activity_card_add_present)
    public CustomSelectLayout slPresent;
    @BindView(R.id.activity_card_add_desc)
    public CustomSelectLayout slDesc;
    @BindView(R.id.activity_card_add_open)
    public CustomSelectLayout slOpen;
    @BindView(R.id.activity_card_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.activity_card_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.activity_card_add_next)
    public TextView tvNext;
    @BindView(R.id.activity_card_add_step_two_host)
    public AutoLinearLayout llTwoHost;
    @BindView(R.id.activity_card_add_group)
    public TextView tvGroup;
    @BindView(R.id.activity_card_add_sniping)
    public TextView tvSniping;
    @BindView(R.id.activity_card_add_group_price)
    public CustomEditUnitLayout euGroupPrice;
    @BindView(R.id.activity_card_add_sniping_price)
    public CustomEditUnitLayout euSnipingPrice;
    @BindView(R.id.activity_card_add_people_count)
    public CustomPeopleCount pcCount;
    @BindView(R.id.activity_card_add_refund_tip)
    public TextView tvRefundTip;
    @BindView(R.id.activity_card_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.activity_card_add_price_tip)
    public TextView tvPriceTip;
    /**
     * Shown and validated only in flash-sale mode, though submit and preview send its content in
     * both modes.
     */
    @BindView(R.id.activity_card_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.activity_card_add_stock_tip)
    public TextView tvStockTip;
    @BindView(R.id.activity_card_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.activity_card_add_start_date)
    public CustomSelectTimeLayout slStart;
    @BindView(R.id.activity_card_add_end_date)
    public CustomSelectTimeLayout slEnd;
    /**
     * Visible only in group mode, but its switch state and hours are still read by submit and
     * preview in either mode.
     */
    @BindView(R.id.activity_card_add_auto_group)
    public CustomAutoGroupLayout autoGroupLayout;
    @BindView(R.id.activity_card_add_extend_present)
    public CustomSelectLayout slExtendPresent;
    @BindView(R.id.activity_card_add_extend_number)
    public EditText etExtendNumber;
    @BindView(R.id.activity_card_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.activity_card_add_step_three_host)
    public AutoLinearLayout llThreeHost;
    @BindView(R.id.activity_card_add_style)
    public CardStyleLayout slStyle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_activity_card_add;
    }

    @Override
    public void initData() {
        // The preview button validates all three steps, jumping to the first failing one, before
        // asking the server for a preview URL.
        setTitleText("添加活动卡").setRightText("预览").setRightClickListener(v -> {
            if (validateAll()) {
                preview();
            }
        });
        initStep();
        // The technician title from preferences is spliced into both the switch label and its tip,
        // so the wording follows that setting.
        String title = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + title);
        tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像，增强购买欲望");
        slStyle.setCardType(4);
        initButton();
    }

    private void initStep() {
        slStep.setOnStepClickListener(new CustomThreeStepLayout.ThreeStepClickListener() {
            @Override
            public void onSelected(int position) {
                // Forward jumps are gated: step two needs valid basic info, and step three needs
                // both basic info and prices, falling back to step two when only the prices fail;
                // going back to step one is always allowed.
                switch (position) {
                    case 0:
                        showStepOne();
                        break;
                    case 1:
                        if (checkBasicInfo()) {
                            showStepTwo();
                        }
                        break;
                    case 2:
                        if (checkBasicInfo()) {
                            if (checkPrices()) {
                                // The style preview is rebound from the current form on every
                                // entry to step three, so edits made in step two show up in the
                                // card preview.
                                String salePrice = saleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
                                slStyle.bindGroupInfo(saleWay, etName.getContent(), euOriginalPrice.getContent(), salePrice, pcCount.getPeopleCount());
                                showStepThree();
                            } else {
                                showStepTwo();
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initButton() {
        tbSubmit.setOnButtonClickListener(new CustomTwoButtonLayout.TwoButtonClickListener() {
            @Override
            public void onSelected(int type) {
                // Type 0 is the final submit and validates every step; any other type checks only
                // the prices before rebinding the style preview and showing step three.
                if (type == 0) {
                    if (validateAll()) {
                        submit();
                    }
                } else {
                    if (checkPrices()) {
                        String salePrice = saleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
                        slStyle.bindGroupInfo(saleWay, etName.getContent(), euOriginalPrice.getContent(), salePrice, pcCount.getPeopleCount());
                        showStepThree();
                    }
                }
            }
        });
    }

    /**
     * Checks run in step order, and the first failure both toasts and switches to the step holding
     * the bad field. For example, an empty name returns false with step one shown even if the
     * prices are also missing.
     */
    private boolean validateAll() {
        if (!checkBasicInfo()) {
            showStepOne();
            return false;
        }
        if (!checkPrices()) {
            showStepTwo();
            return false;
        }
        // Style type 2 needs an uploaded image; its URL is set only by handleCropResult after a
        // successful upload.
        if (slStyle.getTypeSelected() == 2 && "".equals(slStyle.getImageUrl())) {
            showToast("请上传图片");
            showStepThree();
            return false;
        }
        return true;
    }

    /**
     * 步骤1：基础信息校验
     */
    private boolean checkBasicInfo() {
        if (etName.isContentEmpty()) {
            showToast("活动名称不能为空");
            return false;
        }
        // cardIds is filled only by the card picker result, so this check fails until the picker
        // has returned with RESULT_OK at least once.
        if ("".equals(cardIds)) {
            showToast("请选择会员卡");
            return false;
        }
        return true;
    }

    /**
     * 步骤2：价格与库存校验（含拼团/秒杀分支）
     */
    private boolean checkPrices() {
        // Each price goes through the same three checks: non-empty, not a lone decimal point, and
        // greater than zero. For example, an original price of 0.00 passes the first two checks
        // but fails the third.
        if (euOriginalPrice.isContentEmpty()) {
            showToast("原价不能为空");
            return false;
        }
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            return false;
        }
        if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            return false;
        }
        // Only the price field for the current saleWay is checked; stock is required only in
        // flash-sale mode, where it must be at least 1.
        if (saleWay == 0) {
            if (euGroupPrice.isContentEmpty()) {
                showToast("拼团价不能为空");
                return false;
            }
            if (".".equals(euGroupPrice.getContent())) {
                showToast("拼团价输入有误");
                return false;
            }
            if (euGroupPrice.getDoubleValue() <= 0) {
                showToast("拼团价需大于0元");
                return false;
            }
        } else {
            if (euSnipingPrice.isContentEmpty()) {
                showToast("秒杀价不能为空");
                return false;
            }
            if (".".equals(euSnipingPrice.getContent())) {
                showToast("秒杀价输入有误");
                return false;
            }
            if (euSnipingPrice.getDoubleValue() <= 0) {
                showToast("秒杀价需大于0元");
                return false;
            }
            if (euStock.isContentEmpty()) {
                showToast("请填写库存");
                return false;
            }
            if (euStock.getIntValue() <= 0) {
                showToast("库存数量至少需1个");
                return false;
            }
        }
        // The purchase limit is optional: an empty field passes, but a filled one must be at least
        // 1.
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() <= 0) {
            showToast("每人限购数量至少需1个");
            return false;
        }
        if (slStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            return false;
        }
        if (slEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            return false;
        }
        // Times are compared in milliseconds and equality is rejected, so a start and end at the
        // same moment fail.
        if (slStart.getTimeMillis() >= slEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            return false;
        }
        // An extra gift count above zero needs a chosen extra gift; a count that
        // FormatUtils.parseIntOrZero reads as zero passes without one.
        if (FormatUtils.parseIntOrZero(etExtendNumber.getText().toString()) > 0 && "".equals(slExtendPresent.getContent())) {
            showToast("请选择额外赠送内容");
            return false;
        }
        return true;
    }

    /**
     * Switches to group buying. It shows the group price, people count, refund tip and auto-group
     * layout, hides the flash-sale price and stock, and highlights the group tab.
     */
    private void selectGroupMode() {
        saleWay = 0;
        tvGroup.setBackgroundResource(R.drawable.shape_round_blue_line4);
        tvGroup.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvSniping.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvSniping.setTextColor(ResourceUtils.getColor(R.color.one_level));
        euGroupPrice.setVisibility(View.VISIBLE);
        euSnipingPrice.setVisibility(View.GONE);
        pcCount.setVisibility(View.VISIBLE);
        tvRefundTip.setVisibility(View.VISIBLE);
        euStock.setVisibility(View.GONE);
        tvStockTip.setVisibility(View.GONE);
        autoGroupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of selectGroupMode for flash sale; saleWay must change together with the visibility,
     * since validation follows saleWay rather than which fields are visible.
     */
    private void selectSnipingMode() {
        saleWay = 1;
        tvGroup.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvGroup.setTextColor(ResourceUtils.getColor(R.color.one_level));
        tvSniping.setBackgroundResource(R.drawable.shape_round_blue_line4);
        tvSniping.setTextColor(ResourceUtils.getColor(R.color.blue));
        euGroupPrice.setVisibility(View.GONE);
        euSnipingPrice.setVisibility(View.VISIBLE);
        pcCount.setVisibility(View.GONE);
        tvRefundTip.setVisibility(View.GONE);
        euStock.setVisibility(View.VISIBLE);
        tvStockTip.setVisibility(View.VISIBLE);
        autoGroupLayout.setVisibility(View.GONE);
    }

    private void submit() {
        // The price sent comes from the field matching saleWay and is kept in a final, so the
        // success screen gets the same value that was sent.
        CustomEditUnitLayout priceEt = saleWay == 0 ? euGroupPrice : euSnipingPrice;
        final String activityPrice = priceEt.getContent();
        // Every widget is read at call time; the gift lists go as JSON strings, and the times go
        // as the widgets' display text.
        ApiClient.createService(ActivityCardService.class)
                .addActivity(etName.getContent(), cardIds, FormatUtils.cardPresentsJson(selectedPresents), description,
                        showWay, saleWay, euOriginalPrice.getContent(), activityPrice, pcCount.getPeopleCount(),
                        euStock.getContent(), lcLimit.getCount(), slStart.getContentText(), slEnd.getContentText(),
                        autoGroupLayout.isSwitchOn(), autoGroupLayout.getHours(), slShow.isChecked(),
                        etExtendNumber.getText().toString(), FormatUtils.cardPresentsJson(extendPresents),
                        slStyle.getTypeSelected(), slStyle.getSelectedColor(), slStyle.getImageUrl())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject jsonResponse) {
                        // Event 147 is also handled by this class's onEventMainThread, which
                        // finishes this screen, alongside the explicit finish() below.
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(ActivityCardAddActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        // A missing or non-string activityId leaves the id empty instead of
                        // aborting, so the success screen still opens.
                        try {
                            activityId = jsonResponse.get("activityId").getAsString();
                        } catch (Exception e) {
                            // ignore
                        }
                        intent.putExtra("activityId", activityId);
                        // The type string follows saleWay at response time: 0 maps to CARD_GROUP
                        // and any other value to CARD_SECKILL.
                        String type = saleWay == 0 ? "CARD_GROUP" : "CARD_SECKILL";
                        intent.putExtra("type", type);
                        DistributionScope scope = new DistributionScope(activityId, type,
                                etName.getContent(), activityPrice, "", true, "RATIO", "", "",
                                true, "RATIO", "", "");
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 5002 opens DialogLauncher.showBuyMallPrompt with the server
                        // message; every other code falls back to ApiCallback's default failure
                        // handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(ActivityCardAddActivity.this, msg);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                });
    }

    /**
     * Asks the server for a preview URL, then opens MarketPreviewActivity with that URL, type 22
     * and an ActivityCardDetail rebuilt from the captured values; unlike submit, it leaves this
     * screen open.
     */
    private void preview() {
        final String activityName = etName.getContent();
        final String present = FormatUtils.cardPresentsJson(selectedPresents);
        final String originalPrice = euOriginalPrice.getContent();
        // The values are captured as finals so the success callback copies the exact values
        // that were sent.
        final int sentSaleWay = saleWay;
        final String activityPrice = sentSaleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
        final int peopleNum = pcCount.getPeopleCount();
        final String stock = euStock.getContent();
        final String buyLimit = lcLimit.getCount();
        final String start = slStart.getContentText();
        final String end = slEnd.getContentText();
        final boolean isFictitious = autoGroupLayout.isSwitchOn();
        final int autoTime = autoGroupLayout.getHours();
        final boolean isTech = slShow.isChecked();
        final String topNum = etExtendNumber.getText().toString();
        final String topPresent = FormatUtils.cardPresentsJson(extendPresents);
        final int styleType = slStyle.getTypeSelected();
        final String color = slStyle.getSelectedColor();
        final String imageUrl = slStyle.getImageUrl();
        ApiClient.createService(ActivityCardService.class)
                .getPreviewUrl(activityName, cardIds, present, description, showWay, saleWay,
                        originalPrice, activityPrice, peopleNum, stock, buyLimit, start, end,
                        isFictitious, autoTime, isTech, topNum, topPresent, styleType, color, imageUrl).compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject jsonResponse) {
                        Intent i = new Intent(ActivityCardAddActivity.this, MarketPreviewActivity.class);
                        ActivityCardDetail detail = new ActivityCardDetail();
                        detail.activityName = activityName;
                        detail.cards = cardIds;
                        detail.present = present;
                        detail.activityDescription = description;
                        detail.showWay = showWay;
                        detail.saleWay = sentSaleWay;
                        detail.originalPrice = originalPrice;
                        detail.activityPrice = activityPrice;
                        detail.activityPeopleNum = peopleNum;
                        detail.inventory = stock;
                        detail.buyNumLimit = buyLimit;
                        detail.start = start;
                        detail.end = end;
                        detail.isFictitiousGroup = isFictitious;
                        detail.automaticGroupTime = autoTime;
                        detail.isShowTech = isTech;
                        detail.topNum = topNum;
                        detail.topPresent = topPresent;
                        detail.cardStyleType = styleType;
                        detail.cardBgColor = color;
                        detail.cardBgUrl = imageUrl;
                        // A missing url leaves an empty string, which is still passed on to the
                        // preview screen.
                        String url = "";
                        try {
                            url = jsonResponse.get("url").getAsString();
                        } catch (Exception e) {
                            // ignore
                        }
                        i.putExtra("url", url);
                        i.putExtra("type", 22);
                        i.putExtra("activity_card", detail);
                        startActivity(i);
                    }
                });
    }

    /**
     * Each of the three showStep methods highlights one step in the bar and shows exactly one of
     * the three host layouts.
     */
    private void showStepOne() {
        slStep.highlightFirst();
        llOneHost.setVisibility(View.VISIBLE);
        llTwoHost.setVisibility(View.GONE);
        llThreeHost.setVisibility(View.GONE);
    }

    private void showStepTwo() {
        slStep.highlightSecond();
        llOneHost.setVisibility(View.GONE);
        llTwoHost.setVisibility(View.VISIBLE);
        llThreeHost.setVisibility(View.GONE);
    }

    private void showStepThree() {
        slStep.highlightThird();
        llOneHost.setVisibility(View.GONE);
        llTwoHost.setVisibility(View.GONE);
        llThreeHost.setVisibility(View.VISIBLE);
    }

    /**
     * These static accessors return the picker-held state of the given instance.
     */
    public static String getCards(ActivityCardAddActivity activity) {
        return activity.cardIds;
    }

    public static String getDescription(ActivityCardAddActivity activity) {
        return activity.description;
    }

    public static int getShowWay(ActivityCardAddActivity activity) {
        return activity.showWay;
    }

    public static int getSaleWay(ActivityCardAddActivity activity) {
        return activity.saleWay;
    }

    @OnClick({R.id.activity_card_add_cards, R.id.activity_card_add_present, R.id.activity_card_add_desc,
            R.id.activity_card_add_open, R.id.activity_card_add_next, R.id.activity_card_add_group,
            R.id.activity_card_add_sniping, R.id.activity_card_add_extend_present, R.id.activity_card_add_save})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The card picker gets the current selection map; its result replaces cardMap and
            // cardIds and rewrites both tips.
            case R.id.activity_card_add_cards:
                intent = new Intent(this, CardSelectActivity.class);
                intent.putExtra("map", cardMap);
                startActivityForResult(intent, requestCodeCards);
                break;
            // The gift picker receives the current list so it can show it, and onActivityResult
            // replaces the list with whatever comes back.
            case R.id.activity_card_add_present:
                intent = new Intent(this, CardPresentActivity.class);
                intent.putExtra("title", "活动赠送");
                intent.putExtra("data", selectedPresents);
                startActivityForResult(intent, requestCodePresent);
                break;
            case R.id.activity_card_add_desc:
                intent = new Intent(this, CardDescriptionActivity.class);
                intent.putExtra("content", description);
                startActivityForResult(intent, requestCodeDescription);
                break;
            case R.id.activity_card_add_open:
                // The dialog receives the current showWay, and its callback updates the label and
                // showWay together.
                DialogLauncher.showActivityCardShowTypeDialog(this, showWay, new ActivityCardShowTypeDialog.OnShowTypeChosenListener() {
                    @Override
                    public void onTypeChosen(int processor, String content) {
                        slOpen.setContent(content);
                        showWay = processor;
                    }
                });
                break;
            // Next checks only the basic info; the prices are checked later, when moving on from
            // step two.
            case R.id.activity_card_add_next:
                if (checkBasicInfo()) {
                    showStepTwo();
                }
                break;
            case R.id.activity_card_add_group:
                selectGroupMode();
                break;
            case R.id.activity_card_add_sniping:
                selectSnipingMode();
                break;
            // Same gift picker as above, with type 1 and the extra gift list, answering on
            // requestCodeExtendPresent.
            case R.id.activity_card_add_extend_present:
                intent = new Intent(this, CardPresentActivity.class);
                intent.putExtra("title", "额外赠送");
                intent.putExtra("type", 1);
                intent.putExtra("data", extendPresents);
                startActivityForResult(intent, requestCodeExtendPresent);
                break;
            // Save goes through the same full validation and submit as the button bar's type 0
            // button.
            case R.id.activity_card_add_save:
                if (validateAll()) {
                    submit();
                }
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registering here pairs with the unregister in onDestroy; the subscriber method is
        // onEventMainThread below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        int type = message.getType();
        // Event types 69 and 147 close this screen; 147 is the one submit posts after a successful
        // save.
        if (type == 69 || type == 147) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled picker leaves the earlier
        // selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                handleCropResult(data);
                break;
            // Request 2 carries a picked image URI in data, and request 1 reads the image from
            // App.tempFile. Both start a crop with a 375 to 250 ratio, that is 3:2, whose result
            // comes back as UCrop.REQUEST_CROP.
            case 2:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, uri, 375, 250);
                }
                break;
            case 1:
                Uri uri = Uri.fromFile(App.tempFile);
                CropUtil.startCropWithRatio(this, uri, 375, 250);
                break;
            case requestCodeCards:
                if (data == null) {
                    return;
                }
                // The card picker returns display text, the selection map, the id string and an
                // amount; the amount is spliced into both the card tip and the pricing tip.
                slCards.setContent(data.getStringExtra("content"));
                cardMap = (HashMap<String, Boolean>) data.getSerializableExtra("map");
                cardIds = data.getStringExtra("data");
                tvCardsTip.setVisibility(View.VISIBLE);
                tvCardsTip.setText(FormatUtils.highlightPlaceholder("*累计充值+办卡金额为{￥" + data.getStringExtra(
                        "amount") + "}\n 会员卡参加活动，卡套餐赠送内容不再赠送", 0xFFF15A24, 0xFF969696));
                tvPriceTip.setText(FormatUtils.highlightPlaceholder("*定价参考：参与活动的会员卡，累计充值+办卡金额为{￥" +
                        data.getStringExtra("amount") + "}", 0xFFF15A24, 0xFF969696));
                break;
            case requestCodePresent:
                if (data == null) {
                    return;
                }
                selectedPresents = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                // The label shows the FormatUtils.presentKindSummary of the returned list.
                slPresent.setContent(FormatUtils.presentKindSummary(selectedPresents));
                break;
            case requestCodeDescription:
                if (data == null) {
                    return;
                }
                description = data.getStringExtra("content");
                // The label only marks that a description exists; the text itself is held in the
                // description field.
                slDesc.setContent("已填写");
                break;
            case requestCodeExtendPresent:
                if (data == null) {
                    return;
                }
                extendPresents = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                slExtendPresent.setContent(FormatUtils.presentKindSummary(extendPresents));
                break;
        }
    }

    /**
     * Handles the style image: the crop output is compressed to a file by Tiny and uploaded, and
     * the returned path becomes the image URL that validateAll checks for style type 2.
     */
    private void handleCropResult(Intent data) {
        Uri uri = UCrop.getOutput(data);
        if (uri != null) {
            Tiny.getInstance().source(uri)
                    .asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, t) -> {
                        // A failed compression ends the chain quietly, so the image URL keeps its
                        // previous value.
                        if (!isSuccess) {
                            return;
                        }
                        File file = new File(outfile);
                        ImageLoader.uploadImage(ActivityCardAddActivity.this,
                                file, null, new ImageLoader.OnUploadSuccess() {
                                    @Override
                                    public void onSuccess(String path) {
                                        // The compress directory is cleared only after a
                                        // successful upload.
                                        slStyle.setImageUrl("https://pic.cdn.example/" + path);
                                        Tiny.getInstance().clearCompressDirectory();
                                    }
                                });
                    });
        }
    }

}
