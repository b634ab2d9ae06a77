/*
 * Loads an activity card's detail through a presenter built from the "activityId" and "category"
 * intent extras, copies it into a three-step form, and submits the form as a new activity. Step
 * one holds the name, member cards, gifts and description; step two holds pricing for either
 * group-buy (saleWay 0) or flash sale (saleWay 1), plus limits, dates, extra gifts and visibility;
 * step three holds the card style. Child screens return their choices through onActivityResult
 * under request codes 10 to 13, and results for codes 1 and 2 go through cropping, compression and
 * upload. validateAll gates both preview and submit and sends the user back to the step of the
 * first failing field. A successful submit posts event 147, opens the success screen and finishes;
 * the EventBus handler also finishes on events 69 and 147.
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
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.frame.LoadActivity;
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

import card2.ActivityCardDetailPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.event.Message2;

/**
 * LoadActivity is parameterized with the presenter type that createPresenter returns and the
 * ActivityCardDetail type that onDataLoaded receives.
 */
public class ActivityCardCopyActivity extends LoadActivity<ActivityCardDetailPresenter, ActivityCardDetail> {

    @BindView(R.id.activity_card_add_title)
    public AutoLinearLayout llTitle;
    @BindView(R.id.activity_card_add_step)
    public CustomThreeStepLayout slStep;
    @BindView(R.id.activity_card_add_step_one_host)
    public AutoLinearLayout llOneHost;
    @BindView(R.id.activity_card_add_step_two_host)
    public AutoLinearLayout llTwoHost;
    @BindView(R.id.activity_card_add_step_three_host)
    public AutoLinearLayout llThreeHost;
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
    @BindView(R.id.activity_card_add_next)
    public TextView tvNext;
    @BindView(R.id.activity_card_add_group)
    public TextView tvGroup;
    @BindView(R.id.activity_card_add_sniping)
    public TextView tvSniping;
    @BindView(R.id.activity_card_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.activity_card_add_group_price)
    public CustomEditUnitLayout euGroupPrice;
    @BindView(R.id.activity_card_add_sniping_price)
    public CustomEditUnitLayout euSnipingPrice;
    @BindView(R.id.activity_card_add_people_count)
    public CustomPeopleCount pcCount;
    @BindView(R.id.activity_card_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.activity_card_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.activity_card_add_price_tip)
    public TextView tvPriceTip;
    @BindView(R.id.activity_card_add_refund_tip)
    public TextView tvRefundTip;
    @BindView(R.id.activity_card_add_stock_tip)
    public TextView tvStockTip;
    @BindView(R.id.activity_card_add_start_date)
    public CustomSelectTimeLayout slStart;
    @BindView(R.id.activity_card_add_end_date)
    public CustomSelectTimeLayout slEnd;
    @BindView(R.id.activity_card_add_auto_group)
    public CustomAutoGroupLayout autoGroupLayout;
    @BindView(R.id.activity_card_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.activity_card_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.activity_card_add_extend_number)
    public EditText etExtendNumber;
    @BindView(R.id.activity_card_add_extend_present)
    public CustomSelectLayout slExtendPresent;
    @BindView(R.id.activity_card_add_open)
    public CustomSelectLayout slOpen;
    @BindView(R.id.activity_card_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.activity_card_add_style)
    public CardStyleLayout slStyle;

    /**
     * Gifts for the activity. The list is replaced whole by the result of request 11 and
     * serialized with FormatUtils.cardPresentsJson for both preview and submit.
     */
    public ArrayList<CardPresent> presents = new ArrayList<>();
    /**
     * Extra gifts that go with the number in etExtendNumber. The list is replaced by the result of
     * request 13 and sent as topRewards.
     */
    public ArrayList<CardPresent> extendPresents = new ArrayList<>();
    /**
     * Package ids of the selected member cards, each mapped to true. The map is passed to
     * CardSelectActivity as "map" so it opens with the current selection, and it is replaced by
     * that screen's result.
     */
    public HashMap<String, Boolean> cardSubjectMap = new HashMap<>();
    /**
     * The loaded detail, kept after onDataLoaded so cardSubjectMapInit can read mainSubject from
     * it.
     */
    public ActivityCardDetail activityDetail;

    /**
     * Index returned by the visibility dialog. It is sent as-is to both preview and submit, and
     * FormatUtils.visibilityText turns it into the label shown in slOpen.
     */
    public int showWay = 0;
    /**
     * Besides the visible tab, this decides which price field the validation, preview and submit
     * read. The click handlers set it before calling the matching switchTo method.
     */
    public int saleWay = 0;    //销售方式：0-拼团；1-秒杀

    /**
     * Selected cards as one JSON object string. It stays empty until cardSubjectMapInit or request
     * 10 fills it, and validateBasicInfo rejects the empty value.
     */
    public String cardsJson = "";
    /**
     * Null from the loaded detail becomes "", so the "已填写" check works. Request 12 overwrites it
     * with whatever the description screen returns.
     */
    public String description;


    /**
     * The layout named here supplies all the step hosts and fields bound above.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_activity_card_add;
    }

    /**
     * Called from initData, so the title is set before any detail data arrives.
     */
    public void initView() {
        setTitleText("添加活动卡");
    }

    /**
     * Fills every field from the loaded detail and wires up the step header and the two-button
     * bar. saleWay has to be assigned before the mode branch below, because the switchTo methods
     * only change visibility and the validators read saleWay.
     */
    @Override
    public void onDataLoaded(ActivityCardDetail data) {
        // Without data there is nothing to copy, so the screen closes at once and no field is read
        // from null.
        if (data == null) {
            finish();
            return;
        }
        activityDetail = data;

        // 标题栏
        titleBar.setRightText("预览").setRightClickListener(v -> {
            if (validateAll()) previewActivity();
        });

        llTitle.setVisibility(View.GONE);
        // Moving forward through the header needs the earlier steps to be valid. Clicking step 2
        // with bad basic info does nothing beyond the toast. Clicking step 3 with bad prices falls
        // back to step two. The card preview is refreshed before step three is shown.
        slStep.setOnStepClickListener(index -> {
            switch (index) {
                case 0:
                    showStepOne();
                    break;
                case 1:
                    if (validateBasicInfo()) showStepTwo();
                    break;
                case 2:
                    if (validateBasicInfo()) {
                        if (validatePrices()) {
                            // Only the price of the active sale way goes to the style preview.
                            // pcCount is passed even in flash-sale mode, where that field is
                            // hidden.
                            String price = saleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
                            slStyle.bindGroupInfo(
                                    saleWay,
                                    etName.getContent(),
                                    euOriginalPrice.getContent(),
                                    price,
                                    pcCount.getPeopleCount()
                            );
                            showStepThree();
                        } else {
                            showStepTwo();
                        }
                    }
                    break;
            }
        });

        etName.setContent(activityDetail.activityName);

        // Must run after activityDetail is assigned, because it reads mainSubject from it.
        cardSubjectMapInit();

        // The detail's own list object is used. A null list becomes an empty one so the summary,
        // the gift screen and serialization always get a list.
        presents = activityDetail.giveSubjectList;
        if (presents == null) {
            presents = new ArrayList<>();
        }
        slPresent.setContent(FormatUtils.presentKindSummary(presents));

        description = FormatUtils.nullToEmpty(activityDetail.activityDescription);
        // An empty description leaves slDesc with its default text; any other value shows "已填写"
        // (filled) instead of the text itself.
        if (!"".equals(description)) {
            slDesc.setContent("已填写");
        }

        saleWay = activityDetail.saleWay;

        euOriginalPrice.setContentText(activityDetail.originalPrice);
        // Restores only the fields of the loaded mode. Group mode restores the group price, people
        // count and the auto-group switch and hours. Flash sale restores its price and stock. The
        // other mode's fields keep their layout defaults.
        if (saleWay == 0) {
            switchToGroupMode();
            euGroupPrice.setContentText(activityDetail.activityPrice);
            pcCount.setPeopleCount(activityDetail.activityPeopleNum);
            autoGroupLayout.setSwitchOn(activityDetail.isFictitiousGroup);
            autoGroupLayout.setHours(activityDetail.automaticGroupTime);
        } else {
            switchToSnipingMode();
            euSnipingPrice.setContentText(activityDetail.activityPrice);
            euStock.setContentText(activityDetail.inventory);
        }
        lcLimit.setCount(activityDetail.buyNumLimit);

        slShow.setChecked(activityDetail.isShowTech);
        // The technician title from preferences is put into both the switch label and the tip
        // text, so both use the same wording.
        String technicianLabel = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + technicianLabel);
        tvShowTip.setText("*开启展示" + technicianLabel + "，可以让客人看到" + technicianLabel + "头像，增强购买欲望");

        extendPresents = activityDetail.topGiveSubjectList;
        if (extendPresents == null) {
            extendPresents = new ArrayList<>();
        }

        // Null becomes "", so the text box shows nothing and parseIntOrZero later reads it as 0.
        String extendNumberStr = FormatUtils.nullToEmpty(activityDetail.topNum);
        etExtendNumber.setText(extendNumberStr);
        slExtendPresent.setContent(FormatUtils.presentKindSummary(extendPresents));

        showWay = activityDetail.showWay;
        slOpen.setContent(FormatUtils.visibilityText(showWay));

        slStyle.setCardType(4);
        // Restores the stored style type, background color and background image URL. validateAll
        // later checks the image URL when type 2 is selected.
        slStyle.applyStyle(activityDetail.cardStyleType, activityDetail.cardBgColor, activityDetail.cardBgUrl);

        // Button 0 runs full validation and submits. Any other index acts as "next": it checks
        // only prices, refreshes the style preview and shows step three, without checking basic
        // info.
        tbSubmit.setOnButtonClickListener(index -> {
            if (index == 0) {
                if (validateAll()) {
                    submitActivity();
                }
            } else {
                if (validatePrices()) {
                    String price = saleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
                    slStyle.bindGroupInfo(
                            saleWay,
                            etName.getContent(),
                            euOriginalPrice.getContent(),
                            price,
                            pcCount.getPeopleCount()
                    );
                    showStepThree();
                }
            }
        });
    }

    /**
     * Changes visibility and tab styling only, without touching saleWay. It shows the group price,
     * people count, refund tip and auto-group controls, and hides the flash-sale price, stock and
     * stock tip. Values typed in the hidden fields are kept.
     */
    private void switchToGroupMode() {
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
     * The mirror of switchToGroupMode. It shows the flash-sale price, stock and stock tip, and
     * hides the group-only controls.
     */
    private void switchToSnipingMode() {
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

    /**
     * The request codes used here (10 for cards, 11 for gifts, 12 for description, 13 for extra
     * gifts) must match the cases in onActivityResult.
     */
    @OnClick({R.id.activity_card_add_group, R.id.activity_card_add_sniping,
            R.id.activity_card_add_cards, R.id.activity_card_add_present,
            R.id.activity_card_add_desc, R.id.activity_card_add_next,
            R.id.activity_card_add_open, R.id.activity_card_add_save,
            R.id.activity_card_add_extend_present})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 步骤1：基本信息
            case R.id.activity_card_add_cards:
                Intent intentCard = new Intent(this, CardSelectActivity.class);
                // Passes the current selection so the card selector can mark what is already
                // chosen.
                intentCard.putExtra("map", cardSubjectMap);
                startActivityForResult(intentCard, 10);
                break;
            case R.id.activity_card_add_present:
                Intent intentActivityPresent = new Intent(this, CardPresentActivity.class);
                intentActivityPresent.putExtra("title", "活动赠送");
                // The current gift list goes to the child as "data", and the child returns a full
                // replacement under the same key.
                intentActivityPresent.putExtra("data", presents);
                startActivityForResult(intentActivityPresent, 11);
                break;
            case R.id.activity_card_add_desc:
                Intent intentDesc = new Intent(this, CardDescriptionActivity.class);
                intentDesc.putExtra("content", description);
                startActivityForResult(intentDesc, 12);
                break;
            case R.id.activity_card_add_next:
                if (validateBasicInfo()) {
                    showStepTwo();
                }
                break;

            // 步骤2：价格设置 - 销售方式切换
            case R.id.activity_card_add_group:
                // Switching tabs changes only which set of fields is shown and read. Values
                // entered under the other mode stay in their hidden fields and are not validated.
                saleWay = 0;
                switchToGroupMode();
                break;
            case R.id.activity_card_add_sniping:
                saleWay = 1;
                switchToSnipingMode();
                break;
            case R.id.activity_card_add_extend_present:
                Intent intentExtendPresent = new Intent(this, CardPresentActivity.class);
                intentExtendPresent.putExtra("title", "额外赠送");
                intentExtendPresent.putExtra("data", extendPresents);
                // "type" 1 is the only extra that tells this launch apart from the activity-gift
                // launch above, apart from the title.
                intentExtendPresent.putExtra("type", 1);
                startActivityForResult(intentExtendPresent, 13);
                break;

            // 公开方式
            case R.id.activity_card_add_open:
                DialogLauncher.showActivityCardShowTypeDialog(this,
                        showWay,
                        (index, type) -> {
                            slOpen.setContent(type);
                            showWay = index;
                        });
                break;

            // 添加按钮
            case R.id.activity_card_add_save:
                if (validateAll()) {
                    submitActivity();
                }
                break;
        }
    }

    /**
     * Checks only the name and the card selection. It shows a toast for the first failure and
     * returns false, but unlike validateAll it does not change the visible step.
     */
    private boolean validateBasicInfo() {
        if (etName.isContentEmpty()) {
            showToast("活动名称不能为空");
            return false;
        }

        if ("".equals(cardsJson)) {
            showToast("请选择会员卡");
            return false;
        }

        return true;
    }

    /**
     * Checks the step-two fields in order and stops at the first failure with a toast. For
     * example, the original price "0" passes the empty and "." checks and then fails the
     * greater-than-zero check. Flash sale also needs a stock of at least 1. Group-buy checks
     * neither stock nor people count here.
     */
    private boolean validatePrices() {
        if (euOriginalPrice.isContentEmpty()) {
            showToast("原价不能为空");
            return false;
        }
        // A lone decimal point is not empty, so it is rejected here before the numeric check reads
        // it.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            return false;
        }
        if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            return false;
        }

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

        // An empty limit is allowed. A filled limit must be at least 1.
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

        // The times are compared in milliseconds. Equal times are rejected along with reversed
        // ones, so the end must be strictly later.
        if (slStart.getTimeMillis() >= slEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            return false;
        }

        String extendNumberStr = etExtendNumber.getText().toString();
        // Blank or non-numeric input parses to 0, which needs no gift. For example, "3" with an
        // empty extra-gift summary fails. The check reads slExtendPresent's displayed text, not
        // the extendPresents list.
        int extendNumber = FormatUtils.parseIntOrZero(extendNumberStr);
        if (extendNumber > 0 && "".equals(slExtendPresent.getContent())) {
            showToast("请选择额外赠送内容");
            return false;
        }

        return true;
    }

    /**
     * Runs the checks in step order and shows the step holding the first invalid field, so the
     * user lands where the toast points.
     */
    private boolean validateAll() {
        if (!validateBasicInfo()) {
            showStepOne();
            return false;
        }

        if (!validatePrices()) {
            showStepTwo();
            return false;
        }

        // Style type 2 needs an uploaded image. An empty URL means handleCropResult has not
        // finished an upload yet.
        if (slStyle.getTypeSelected() == 2 && "".equals(slStyle.getImageUrl())) {
            showToast("请上传图片");
            showStepThree();
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the card selection from the loaded main subject. If it or its detail list is null,
     * nothing is set and cardsJson stays "", so the user must pick cards again before leaving step
     * one. Otherwise it fills cardSubjectMap, cardsJson and both amount tips.
     */
    private void cardSubjectMapInit() {
        CardPresent card = activityDetail.mainSubject;
        if (card != null && card.shopSubjectDetails != null) {
            // The count is the list size, so a package id that appears twice is counted twice,
            // while cardSubjectMap keeps one key for it.
            slCards.setContent("共" + card.shopSubjectDetails.size() + "种会员卡");

            JSONArray cardArray = new JSONArray();
            double totalAmount = 0;

            for (CardPresentDetail detail : card.shopSubjectDetails) {
                // An unparseable price adds 0. For example, package prices "100" and "50.5" total
                // 150.5 for the tips.
                totalAmount += FormatUtils.parseDoubleOrZero(detail.packagePrice);

                cardSubjectMap.put(detail.packageId, true);

                JSONObject obj = new JSONObject();
                try {
                    obj.put("subjectId", detail.packageId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cardArray.put(obj);
            }

            JSONObject cardObj = new JSONObject();
            try {
                cardObj.put("subjectType", "CARD_PACKAGE");
                cardObj.put("shopSubjectDetails", cardArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result looks like
            // {"subjectType":"CARD_PACKAGE","shopSubjectDetails":[{"subjectId":...},...]} and is
            // sent unchanged as the cards field.
            cardsJson = cardObj.toString();

            String amountStr = FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(totalAmount));
            tvCardsTip.setVisibility(View.VISIBLE);
            // The braces mark the amount for highlightPlaceholder, which gets two ARGB colors. The
            // same amount is repeated in the pricing tip on step two.
            tvCardsTip.setText(FormatUtils.highlightPlaceholder(
                    "*累计充值+办卡金额为{￥" + amountStr + "}\n 会员卡参加活动，卡套餐赠送内容不再赠送",
                    0xFFF15A24, 0xFF969696
            ));

            tvPriceTip.setText(FormatUtils.highlightPlaceholder(
                    "*定价参考：参与活动的会员卡，累计充值+办卡金额为{￥" + amountStr + "}",
                    0xFFF15A24, 0xFF969696
            ));
        }
    }

    /**
     * The three showStep methods keep the header highlight and the visible host in step: exactly
     * one host is VISIBLE and the other two are GONE.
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
     * Reads every form field at call time and sends them to addActivity. People count, stock and
     * the auto-group values are sent whatever the sale way, and only activityPrice depends on
     * saleWay. Callers run validateAll first.
     */
    private void submitActivity() {
        // 活动名称
        String name = etName.getContent();

        // 1. 原价
        String originalPrice = euOriginalPrice.getContent();
        // 2. 销售方式及相关参数
        String activityPrice = (saleWay == 0 ? euGroupPrice : euSnipingPrice).getContent();
        // Read even in flash-sale mode, where the field is hidden.
        int peopleNumber = pcCount.getPeopleCount();
        String stock = euStock.getContent();

        // 3. 限购数量
        String buyNumberLimit = lcLimit.getCount();
        // 4. 活动起止时间
        String start = slStart.getContentText();
        // The display text of each time field is sent, not the milliseconds used in validation.
        String end = slEnd.getContentText();
        // 5. 自动成团
        boolean isFictitious = autoGroupLayout.isSwitchOn();
        int autoGroupTime = autoGroupLayout.getHours();
        // 6. 是否展示头像
        boolean showTech = slShow.isChecked();
        // 7. 额外赠送
        String extendNumberStr = etExtendNumber.getText().toString();
        // Extra gifts are serialized the same way as the main gifts, through cardPresentsJson.
        String topRewards = FormatUtils.cardPresentsJson(extendPresents);

        // 8. 卡片样式
        int cardStyle = slStyle.getTypeSelected();
        String defaultColor = slStyle.getSelectedColor();
        String customUrl = slStyle.getImageUrl();

        // An effectively final copy that the anonymous callback below can capture.
        String finalActivityPrice = activityPrice;
        // throttleFirst passes the first emission and drops any further ones that arrive within
        // 1000 ms of it.
        ApiClient.createService(ActivityCardService.class)
                .addActivity(name,
                        cardsJson,
                        FormatUtils.cardPresentsJson(presents),
                        description,
                        showWay,
                        saleWay,
                        originalPrice,
                        activityPrice,
                        peopleNumber,
                        stock,
                        buyNumberLimit,
                        start,
                        end,
                        isFictitious,
                        autoGroupTime,
                        showTech,
                        extendNumberStr,
                        topRewards,
                        cardStyle,
                        defaultColor,
                        customUrl)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Event 147 is also one of the types this screen's own onEventMainThread
                        // finishes on.
                        ResourceUtils.postEvent(147);

                        Intent intent = new Intent(ActivityCardCopyActivity.this, MarketAddSuccessActivity.class);

                        // If the response lacks activityId or it cannot be read as a string, the
                        // exception is swallowed and the id stays "". The success screen still
                        // opens with the empty id.
                        String activityId = "";
                        try {
                            activityId = data.get("activityId").getAsString();
                        } catch (Exception ignore) {
                        }
                        intent.putExtra("activityId", activityId);

                        // The type string follows saleWay: 0 gives CARD_GROUP, anything else gives
                        // CARD_SECKILL.
                        String type = saleWay == 0 ? "CARD_GROUP" : "CARD_SECKILL";
                        intent.putExtra("type", type);

                        // Only the id, type, current name and submitted price come from this
                        // screen; the other arguments are constants.
                        DistributionScope scope = new DistributionScope(activityId, type, etName.getContent(),
                                finalActivityPrice, "", true, "RATIO",
                                "", "", true, "RATIO",
                                "", "");
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 5002 shows a prompt with the server's message instead of the
                        // default failure handling in ApiCallback.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(ActivityCardCopyActivity.this, msg);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                });
    }

    /**
     * Sends the same fields as submitActivity to getPreviewUrl and opens the preview with the
     * returned URL. The form values are first copied into locals, so the ActivityCardDetail built
     * in the callback matches what was sent. cardsJson, description and showWay, however, are read
     * from the fields when the response arrives.
     */
    private void previewActivity() {
        String name = etName.getContent();
        String presentsStr = FormatUtils.cardPresentsJson(presents);
        String originalPriceStr = euOriginalPrice.getContent();

        String groupPrice = euGroupPrice.getContent();
        String sniping = euSnipingPrice.getContent();
        // Captured so the callback records the sale way that was sent, even if the user switches
        // tabs before the response.
        final int sentSaleWay = saleWay;
        String priceStr = sentSaleWay == 0 ? groupPrice : sniping;

        int peopleCount = pcCount.getPeopleCount();
        String inventory = euStock.getContent();
        String buyLimit = lcLimit.getCount();
        String startTime = slStart.getContentText();
        String endTime = slEnd.getContentText();
        boolean autoMode = autoGroupLayout.isSwitchOn();
        int autoTime = autoGroupLayout.getHours();
        boolean showTech = slShow.isChecked();
        String extendNumber = etExtendNumber.getText().toString();
        String topRewards = FormatUtils.cardPresentsJson(extendPresents);

        int cardStyle = slStyle.getTypeSelected();
        String defaultColor = slStyle.getSelectedColor();
        String customUrl = slStyle.getImageUrl();

        ApiClient.createService(ActivityCardService.class)
                .getPreviewUrl(name, cardsJson, presentsStr, description, showWay, sentSaleWay,
                        originalPriceStr,
                        priceStr,
                        peopleCount,
                        inventory,
                        buyLimit,
                        startTime,
                        endTime,
                        autoMode,
                        autoTime,
                        showTech,
                        extendNumber,
                        topRewards,
                        cardStyle,
                        defaultColor,
                        customUrl)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Intent intent = new Intent(ActivityCardCopyActivity.this, MarketPreviewActivity.class);
                        ActivityCardDetail card = new ActivityCardDetail();
                        card.activityName = name;
                        card.cards = cardsJson;
                        // present and topPresent hold the serialized JSON strings, not the
                        // CardPresent lists that the loaded detail used.
                        card.present = presentsStr;
                        card.activityDescription = description;
                        card.showWay = showWay;
                        card.saleWay = sentSaleWay;
                        card.originalPrice = originalPriceStr;
                        card.activityPrice = priceStr;
                        card.activityPeopleNum = peopleCount;
                        card.inventory = inventory;
                        card.buyNumLimit = buyLimit;
                        card.start = startTime;
                        card.end = endTime;
                        card.isFictitiousGroup = autoMode;
                        card.automaticGroupTime = autoTime;
                        card.isShowTech = showTech;
                        card.topNum = extendNumber;
                        card.topPresent = topRewards;
                        card.cardStyleType = cardStyle;
                        card.cardBgColor = defaultColor;
                        card.cardBgUrl = customUrl;
                        String url = "";
                        try {
                            // A missing or unreadable url falls back to "", and the preview screen
                            // is still started.
                            url = data.get("url").getAsString();
                        } catch (Exception ignore) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 22);
                        intent.putExtra("activity_card", card);
                        startActivity(intent);
                    }
                });
    }

    /*******************************************对外接口*******************************************************/

    /**
     * 获取销售方式
     *
     * @return 0：拼团；1：秒杀
     */
    public static int getSaleWay(ActivityCardCopyActivity activity) {
        return activity.saleWay;
    }

    /**
     * Returns "" until cards are loaded or selected, and otherwise the JSON string built by
     * cardSubjectMapInit or returned for request 10.
     */
    public static String getCardsJson(ActivityCardCopyActivity activity) {
        return activity.cardsJson;
    }

    public static String getDescription(ActivityCardCopyActivity activity) {
        return activity.description;
    }

    public static int getShowWay(ActivityCardCopyActivity activity) {
        return activity.showWay;
    }


    /**
     * Routes each child result by request code. Codes 1 and 2 both start a crop at the 375:250
     * ratio, code 1 from App.tempFile and code 2 from the returned Uri. The crop result then goes
     * to handleCropResult, and codes 10 to 13 replace the selection they belong to.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves every field unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 250);
                break;

            case 2:
                if (data != null) {
                    Uri uri = data.getData();
                    // A result without a Uri has nothing to crop, so the method ends here.
                    if (uri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, uri, 375, 250);
                }
                break;

            case UCrop.REQUEST_CROP:
                handleCropResult(data);
                break;

            case 10:
                if (data != null) {
                    slCards.setContent(data.getStringExtra("content"));
                    // The returned map replaces the old one, so the next launch of the card
                    // selector starts from this selection.
                    cardSubjectMap = (HashMap<String, Boolean>) data.getSerializableExtra("map");
                    cardsJson = data.getStringExtra("data");
                    // The amount comes from the child as a ready string and is put into both tips
                    // as-is, with no recalculation here.
                    tvCardsTip.setText(FormatUtils.highlightPlaceholder(
                            "*累计充值+办卡金额为{￥" + data.getStringExtra("amount") + "}\n 会员卡参加活动，卡套餐赠送内容不再赠送",
                            0xFFF15A24, 0xFF969696
                    ));
                    tvPriceTip.setText(FormatUtils.highlightPlaceholder(
                            "*定价参考：参与活动的会员卡，累计充值+办卡金额为{￥" + data.getStringExtra("amount") + "}",
                            0xFFF15A24, 0xFF969696
                    ));
                }
                break;
            case 11:
                if (data == null) {
                    return;
                }
                // The child's list replaces the current one whole, and the summary is rebuilt from
                // it.
                presents = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                slPresent.setContent(FormatUtils.presentKindSummary(presents));
                break;
            case 12:
                if (data == null) {
                    return;
                }
                description = data.getStringExtra("content");
                break;
            case 13:
                if (data == null) {
                    return;
                }
                // Only the list and its summary change. etExtendNumber keeps whatever the user
                // typed.
                extendPresents = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                slExtendPresent.setContent(FormatUtils.presentKindSummary(extendPresents));
                break;
        }
    }

    /**
     * Takes the cropped output Uri, compresses it to a file with Tiny, uploads the file, then
     * stores the resulting URL in the style layout. A null Uri, a failed compression or a null
     * output path ends the chain with nothing stored. The compression folder is cleared only in
     * the upload's success callback.
     */
    private void handleCropResult(Intent data) {
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outPath, t) -> {
                        if (!isSuccess || outPath == null) {
                            return;
                        }
                        ImageLoader.uploadImage(this, new File(outPath), null, url -> {
                            // The URL stored here is the value validateAll checks for style type
                            // 2.
                            slStyle.setImageUrl("https://images.example/" + url);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    /**
     * Registers with EventBus after setup so onEventMainThread can receive events. onDestroy
     * unregisters to match.
     */
    @Override
    public void initData() {
        super.initData();
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收事件消息
     */
    public void onEventMainThread(Message2 event) {
        // Event types 69 and 147 close the screen; every other type is ignored.
        switch (event.getType()) {
            case 69:
            case 147:
                finish();
                break;
        }
    }

    /**
     * Builds the presenter from the two intent extras. finish() does not stop this method, so when
     * an extra is missing, a presenter is still returned with whatever null values were read.
     */
    @Override
    public ActivityCardDetailPresenter createPresenter() {
        Intent i = getIntent();
        String id = i.getStringExtra("activityId");
        String category = i.getStringExtra("category");

        if (id == null || category == null) {
            finish();
        }

        return new ActivityCardDetailPresenter(id, category);
    }
}
