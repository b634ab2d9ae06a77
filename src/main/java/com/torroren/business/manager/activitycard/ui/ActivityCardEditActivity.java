/*
 * Loads an existing activity card through the presenter, fills a three-step form (basic info,
 * pricing, card style) from it, and lets the user edit, preview, save or delete the card.
 * onDataLoaded wires the step bar, title bar and submit buttons, copies the detail into the views,
 * and then locks inputs according to activityStatus and releaseRole. Child screens return their
 * picks through onActivityResult by request code. Those picks update shared fields such as
 * cardsJson, giveSubjects, description and extendPresentList, which validation, save and preview
 * read later. validateBasic, validatePrice and validateAll gate every step change and network
 * call; onEventMainThread closes the screen when a Message2 of type 147 arrives.
 */
package com.torroren.business.manager.activitycard.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.ActivityCardDetail;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.card.ui.CardDescriptionActivity;
import com.torroren.business.manager.card.ui.CardPresentActivity;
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

import manager.activitycard.DeleteActivityCardCallback;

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

import app.event.Message2;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

/**
 * 活动卡编辑
 */

public class ActivityCardEditActivity extends LoadActivity<ActivityCardDetailPresenter, ActivityCardDetail> {
    //活动标题
    @BindView(R.id.activity_card_add_title)
    public AutoLinearLayout llTitle;
    //步骤条
    @BindView(R.id.activity_card_add_step)
    public CustomThreeStepLayout slStep;
    //第一步：填写基本信息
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
    @BindView(R.id.activity_card_add_next)
    public TextView tvNext;
    //第二步：设置活动价格
    @BindView(R.id.activity_card_add_step_two_host)
    public AutoLinearLayout llTwoHost;
    @BindView(R.id.activity_card_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.activity_card_add_price_tip)
    public TextView tvPriceTip;
    @BindView(R.id.activity_card_add_group)
    public TextView tvGroup;
    @BindView(R.id.activity_card_add_sniping)
    public TextView tvSniping;
    @BindView(R.id.activity_card_add_group_price)
    public CustomEditUnitLayout euGroupPrice;
    @BindView(R.id.activity_card_add_people_count)
    public CustomPeopleCount pcCount;
    @BindView(R.id.activity_card_add_refund_tip)
    public TextView tvRefundTip;
    @BindView(R.id.activity_card_add_sniping_price)
    public CustomEditUnitLayout euSnipingPrice;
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
    @BindView(R.id.activity_card_add_auto_group)
    public CustomAutoGroupLayout autoGroupLayout;
    @BindView(R.id.activity_card_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.activity_card_add_show_tip)
    public TextView tvShowTip;
    @BindView(R.id.activity_card_add_extend_present)
    public CustomSelectLayout slExtendPresent;
    @BindView(R.id.activity_card_add_extend_number)
    public EditText etExtendNumber;
    @BindView(R.id.activity_card_add_extend_tv_number)
    public TextView tvExtendNumber;
    @BindView(R.id.activity_card_add_open)
    public CustomSelectLayout slOpen;
    @BindView(R.id.activity_card_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.activity_card_add_save)
    public TextView tvSave;
    @BindView(R.id.activity_card_add_delete)
    public TextView tvDelete;
    //第三步：设置卡片样式
    @BindView(R.id.activity_card_add_step_three_host)
    public AutoLinearLayout llThreeHost;
    @BindView(R.id.activity_card_add_style)
    public CardStyleLayout slStyle;

    /**
     * Keyed by card package id, with true for each chosen card. fillCardsInfo fills it from the
     * loaded detail, and it is sent to the card selection screen so that screen can preselect. A
     * result for request 10 replaces the whole map.
     */
    public HashMap<String, Boolean> cardSubjectMap = new HashMap<>();// 已选会员卡
    /**
     * Empty string means no card is chosen, and validateBasic rejects that. fillCardsInfo builds
     * it as {"subjectType":"CARD_PACKAGE","shopSubjectDetails":[{"subjectId":...}]}, and request
     * 10 replaces it with the "data" extra.
     */
    public String cardsJson = "";                                    // 已选会员卡json
    public String description;                                       // 活动说明
    /**
     * 0 selects the group-buy path in every branch that reads it; any other value takes the
     * flash-sale path (sniping price and stock).
     */
    public int saleWay;                                              // 售卖方式
    /**
     * Passed to the show-type dialog as the current choice, updated by its callback, and sent
     * unchanged to save and preview.
     */
    public int showWay;                                              // 分享活动卡的visible
    public ArrayList<CardPresent> giveSubjects;                      // 选择的会员产品赠送
    public ArrayList<CardPresent> extendPresentList;                 // 选择的拓客产品赠送

    public String activityId;                                        // 活动卡id
    public String category;                                          // 活动类别
    /**
     * Sent as the "editable" extra to the card and gift screens; only the IN_PROGRESS status sets
     * it to false.
     */
    public boolean editable = true;                                  // 会员卡及赠送是否可编辑
    /**
     * Sent to the description screen; only applyFinishedState clears it, so finished and
     * chain-released cards open the description read-only.
     */
    public boolean descEditable = true;                              // 活动卡说明是否可编辑
    public ActivityCardDetail activityDetail;                        // 活动卡信息

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration lets onEventMainThread receive event 147; onDestroy undoes it, and the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑活动卡");
    }

    @Override
    public void onDataLoaded(ActivityCardDetail detail) {
        // With no detail there is nothing to edit, so the screen closes before any view is
        // touched.
        if (detail == null) {
            finish();
            return;
        }
        this.activityDetail = detail;
        // 预览
        titleBar.setRightText("预览").setRightClickListener(v -> {
            if (validateAll())
                previewCard();
        });
        llTitle.setVisibility(View.GONE);
        // 步骤按钮点击
        slStep.setOnStepClickListener(step -> {
            switch (step) {
                case 0 :
                    showStepOne();
                    break;
                case 1 :
                    if (validateBasic())                // 第二步之前首先校验基本信息
                        showStepTwo();
                    break;
                case 2 :
                    // Step three needs both checks. If pricing fails, step two is shown so the
                    // faulty price fields are visible; if basic info fails, the view stays where
                    // it is and validateBasic's toast is shown.
                    if (validateBasic()) {
                        if (validatePrice()) {
                            // The price shown on the styled card follows saleWay: group price when
                            // it is 0, sniping price otherwise. bindGroupInfo must run before
                            // showStepThree so the style preview reflects the current name, prices
                            // and head count.
                            String price = saleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
                            slStyle.bindGroupInfo(saleWay, etName.getContent(), euOriginalPrice.getContent(),
                                    price, pcCount.getPeopleCount());
                            showStepThree();
                        } else
                            showStepTwo();
                    }
                    break;
            }
        });
        // 设置第一步填写基本信息
        etName.setContent(activityDetail.activityName);
        fillCardsInfo();
        // A null list from the server becomes an empty list, so the summary, the gift screen extra
        // and cardPresentsJson always receive a list.
        giveSubjects = activityDetail.giveSubjectList;
        if (giveSubjects == null)
            giveSubjects = new ArrayList<>();
        slPresent.setContent(FormatUtils.presentKindSummary(giveSubjects));
        description = FormatUtils.nullToEmpty(activityDetail.activityDescription);
        // An empty description leaves the label at its default; any text marks it as filled in.
        if (!"".equals(description))
            slDesc.setContent("已填写");
        // 设置活动价格
        saleWay = activityDetail.saleWay;
        euOriginalPrice.setContentText(activityDetail.originalPrice);
        // Only the fields of the loaded sale mode are filled; the other mode's inputs stay empty
        // and hidden.
        if (saleWay == 0) {                                                            // 拼团
            showGroupMode();
            euGroupPrice.setContentText(activityDetail.activityPrice);
            pcCount.setPeopleCount(activityDetail.activityPeopleNum);
            autoGroupLayout.setSwitchOn(activityDetail.isFictitiousGroup);
            autoGroupLayout.setHours(activityDetail.automaticGroupTime);
        } else {                                                                       // 秒杀
            showSnipingMode();
            euSnipingPrice.setContentText(activityDetail.activityPrice);
            euStock.setContentText(activityDetail.inventory);
        }
        // -1 from the server is turned into an empty string so lcLimit shows no limit. For example
        // "-1" parses to -1 and becomes "", while "abc" parses to 0 and is kept as is. This
        // changes activityDetail itself.
        if (FormatUtils.parseIntOrZero(activityDetail.buyNumLimit) == -1)
            activityDetail.buyNumLimit = "";
        lcLimit.setCount(activityDetail.buyNumLimit);
        // 设置活动时间
        slStart.setTime(activityDetail.startTime);
        slEnd.setTime(activityDetail.endTime);
        // 设置是否展示技师和推客产品赠送
        slShow.setChecked(activityDetail.isShowTech);
        // The technician title comes from preferences and is inserted into both the switch label
        // and its tip text.
        String technician = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + technician);
        tvShowTip.setText("*开启展示" + technician + "，可以让客人看到" + technician + "头像，增强购买欲望");
        extendPresentList = activityDetail.topGiveSubjectList;
        if (extendPresentList == null)
            extendPresentList = new ArrayList<>();
        String topNum = FormatUtils.nullToEmpty(activityDetail.topNum);
        etExtendNumber.setText(topNum);
        // Both views get the same value; resetInputs hides the EditText and shows the TextView, so
        // an in-progress card only displays it.
        tvExtendNumber.setText(topNum);                           // 编辑时只做展示，不允许编辑topNum
        slExtendPresent.setContent(FormatUtils.presentKindSummary(extendPresentList));
        showWay = activityDetail.showWay;
        slOpen.setContent(FormatUtils.visibilityText(showWay));
        // 设置卡片样式
        slStyle.setCardType(4);
        slStyle.applyStyle(activityDetail.cardStyleType, activityDetail.cardBgColor , activityDetail.cardBgUrl);
        // 根据活动卡状态修改UI
        String status = FormatUtils.nullToEmpty(activityDetail.activityStatus);
        switch (status) {
            case "IN_PROGRESS" :
                // editable must be false before resetInputs and before any child screen opens,
                // because onViewClicked reads it when building the intents.
                editable = false;
                resetInputs();
                break;
            case "FINISH" :
                applyFinishedState();
                break;
        }
        // 返回键点击
        if (!"FINISH".equals(status))
            titleBar.setLeftClickListener(v -> {
                // The unsaved-change prompt applies only while the form content is showing; in any
                // other load state the screen just closes.
                if (state == STATE_CONTENT)
                    confirmExit();
                else
                    finish();
            });
        // 按钮点击
        tbSubmit.setOnButtonClickListener(buttonId -> {
            if (buttonId == 0) {
                if (validateAll())
                    submitSave();
            } else {
                if (validatePrice()) {
                    String price = saleWay == 0 ? euGroupPrice.getContent() : euSnipingPrice.getContent();
                    slStyle.bindGroupInfo(saleWay, etName.getContent(), euOriginalPrice.getContent(),
                            price, pcCount.getPeopleCount());
                    showStepThree();
                }
            }
        });
        // This runs after the status switch, so a chain-released card ends up locked like a
        // finished one whatever its status was, with the card picker disabled and delete hidden.
        if ("CHAIN".equals(activityDetail.releaseRole))
            applyChainState();              // 连锁发布的活动卡不可编辑和删除
    }

    @Override
    public ActivityCardDetailPresenter createPresenter() {
        // Both extras are read before the presenter is built, and the presenter receives them
        // unchanged. finish is requested when either extra is missing.
        activityId = getIntent().getStringExtra("activityId");
        category = getIntent().getStringExtra("category");
        if (activityId == null || category == null)
            finish();
        return new ActivityCardDetailPresenter(activityId, category);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_activity_card_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens return early, so the current selections are kept.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Card selection result: the extras "content", "map" and "data" replace the label,
            // cardSubjectMap and cardsJson. "amount" is inserted into both tips in the same format
            // fillCardsInfo uses.
            case 10 :
                if (data != null) {
                    slCards.setContent(data.getStringExtra("content"));
                    cardSubjectMap = (HashMap<String, Boolean>) data.getSerializableExtra("map");
                    cardsJson = data.getStringExtra("data");
                    tvCardsTip.setText(FormatUtils.highlightPlaceholder("*累计充值+办卡金额为{￥" +
                                data.getStringExtra("amount") + "}\n 会员卡参加活动，卡套餐赠送内容不再赠送", -959964, -6908266));
                    tvPriceTip.setText(FormatUtils.highlightPlaceholder("*定价参考：参与活动的会员卡，累计充值+办卡金额为{￥" +
                            data.getStringExtra("amount") + "}", -959964, -6908266));
                }
                break;
            case 11 :
                if (data == null)
                    return;
                // The returned gift list replaces giveSubjects, and its summary refreshes the
                // label.
                giveSubjects = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                String present = FormatUtils.presentKindSummary(giveSubjects);
                slPresent.setContent(present);
                break;
            case 12 :
                if (data == null)
                    return;
                // Any returned description marks the field as filled in, even when the content is
                // empty.
                description = data.getStringExtra("content");
                slDesc.setContent("已填写");
                break;
            case 13 :
                if (data == null)
                    return;
                // Extra gifts for the step-two section; validatePrice checks that this label is
                // non-empty whenever the extra number is positive.
                extendPresentList = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                slExtendPresent.setContent(FormatUtils.presentKindSummary(extendPresentList));
                break;
            case 1 :                                              // 拍照
                // 调用裁剪方法，裁剪图片
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375 ,250);
                break;
            case 2 :                                              // 从相册选择
                if (data == null)
                    return;
                Uri u = data.getData();
                if (u == null)
                    return;
                // Gallery picks are cropped at the same 375:250 ratio as camera shots.
                CropUtil.startCropWithRatio(this, u, 375, 250);
                break;
            // 69 matches the request code UCrop uses for its crop screen.
            case 69 :                                             // 裁剪完成
                handleCropResult(data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // Type 147 is also what submitSave posts on success, so a matching event closes this
        // screen.
        if (event.type == 147)
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 reacts only to the first press of a held key. Returning true
        // consumes the event, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT)
                confirmExit();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request codes 10, 11, 12 and 13 set here must match the cases in onActivityResult.
     */
    @OnClick({R.id.activity_card_add_cards, R.id.activity_card_add_desc, R.id.activity_card_add_present,
                R.id.activity_card_add_open, R.id.activity_card_add_extend_present, R.id.activity_card_add_next,
                R.id.activity_card_add_save, R.id.activity_card_add_delete})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_card_add_cards:              // 选择会员卡
                intent = new Intent(this, CardSelectActivity.class);
                // Sending the current map lets the selection screen preselect the chosen cards;
                // editable decides whether the user may change them.
                intent.putExtra("map", cardSubjectMap);
                intent.putExtra("editable", editable);
                startActivityForResult(intent, 10);
                break;
            case R.id.activity_card_add_desc:               // 填写活动说明
                intent = new Intent(this, CardDescriptionActivity.class);
                intent.putExtra("content", description);
                intent.putExtra("editable", descEditable);
                startActivityForResult(intent, 12);
                break;
            case R.id.activity_card_add_present:            // 添加活动赠送
                intent = new Intent(this, CardPresentActivity.class);
                intent.putExtra("title", "活动赠送");
                intent.putExtra("data", giveSubjects);
                intent.putExtra("editable", editable);
                startActivityForResult(intent, 11);
                break;
            case R.id.activity_card_add_extend_present:     // 选择推客产品赠送
                intent = new Intent(this, CardPresentActivity.class);
                intent.putExtra("title", "额外赠送");
                intent.putExtra("data", extendPresentList);
                // Both gift buttons open CardPresentActivity; only this one adds "type" 1, and its
                // result comes back under request 13 instead of 11.
                intent.putExtra("type", 1);
                intent.putExtra("editable", editable);
                startActivityForResult(intent, 13);
                break;
            case R.id.activity_card_add_open:               // 选择展示方式
                // The callback updates the label and showWay together, so save and preview send
                // the chosen id.
                DialogLauncher.showActivityCardShowTypeDialog(this, showWay, (id, text) -> {
                    slOpen.setContent(text);
                    showWay = id;
                });
                break;
            case R.id.activity_card_add_next:               // 下一步
                if (validateBasic())
                    showStepTwo();
                break;
            case R.id.activity_card_add_save:               // 编辑保存
                if (validateAll())
                    submitSave();
                break;
            case R.id.activity_card_add_delete:             // 删除
                confirmDelete();
                break;
        }
    }

    /**
     * 显示第一步：填写基本信息
     */
    private void showStepOne() {
        slStep.highlightFirst();
        llOneHost.setVisibility(View.VISIBLE);
        llTwoHost.setVisibility(View.GONE);
        llThreeHost.setVisibility(View.GONE);
    }

    /**
     * 显示第二步：设置活动价格
     */
    private void showStepTwo() {
        slStep.highlightSecond();
        llOneHost.setVisibility(View.GONE);
        llTwoHost.setVisibility(View.VISIBLE);
        llThreeHost.setVisibility(View.GONE);
    }

    /**
     * 显示第三步：设置卡片样式
     */
    private void showStepThree() {
        slStep.highlightThird();
        llOneHost.setVisibility(View.GONE);
        llTwoHost.setVisibility(View.GONE);
        llThreeHost.setVisibility(View.VISIBLE);
    }

    /**
     * 全部校验
     * @return 是否校验通过
     */
    private boolean validateAll() {
        // 基本信息
        if (!validateBasic()) {
            // Checks run in step order, and the first failure switches to its step, so the user
            // sees the field that needs fixing.
            showStepOne();
            return false;
        }
        if (!validatePrice()) {
            showStepTwo();
            return false;
        }
        // Style type 2 needs an uploaded image; an empty URL blocks submission and opens step
        // three.
        if (slStyle.getTypeSelected() == 2 && "".equals(slStyle.getImageUrl())) {
            showToast("请上传图片");
            showStepThree();
            return false;
        }
        return true;
    }

    /**
     * 校验基本信息
     * @return 是否校验通过
     */
    private boolean validateBasic() {
        // Only the name and the card selection are required; the gifts and description are
        // optional here.
        if (etName.isContentEmpty()) {
            showToast("活动名称不能为空");
            return false;
        } else if ("".equals(cardsJson)) {
            showToast("请选择会员卡");
            return false;
        }
        return true;
    }

    /**
     * 校验定价
     * @return 是否校验通过
     */
    private boolean validatePrice() {
        // Each price goes through three checks: not empty, not just ".", and a value above zero.
        // For example "0.00" passes the first two and fails the third with the "must be greater
        // than 0" toast.
        if (euOriginalPrice.isContentEmpty()) {
            showToast("原价不能为空");
            return false;
        } else if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            return false;
        } else if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            return false;
        }
        // Only the active sale mode's fields are checked, so hidden inputs of the other mode may
        // hold anything.
        if (saleWay == 0) {
            if (euGroupPrice.isContentEmpty()) {
                showToast("拼团价不能为空");
                return false;
            } else if (".".equals(euGroupPrice.getContent())) {
                showToast("拼团价输入有误");
                return false;
            } else if (euGroupPrice.getDoubleValue() <= 0) {
                showToast("拼团价需大于0元");
                return false;
            }
        } else {
            if (euSnipingPrice.isContentEmpty()) {
                showToast("秒杀价不能为空");
                return false;
            } else if (".".equals(euSnipingPrice.getContent())) {
                showToast("秒杀价输入有误");
                return false;
            } else if (euSnipingPrice.getDoubleValue() <= 0) {
                showToast("秒杀价需大于0元");
                return false;
            } else if (euStock.isContentEmpty()) {
                showToast("请填写库存");
                return false;
            } else if (euStock.getIntValue() <= 0) {
                showToast("库存数量至少需1个");
                return false;
            }
        }
        // The per-person limit is optional, but an entered value must be at least 1.
        if (!lcLimit.isEmpty()) {
            if (lcLimit.getCountValue() <= 0) {
                showToast("每人限购数量至少需1个");
                return false;
            }
        }
        if (slStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            return false;
        }
        if (slEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            return false;
        }
        // Start must be strictly earlier than end; equal times fail.
        if (slStart.getTimeMillis() >= slEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            return false;
        }
        // Blank or non-numeric text parses as 0 and skips the extra-gift check; for example "3"
        // with no gift chosen shows the toast.
        int number = FormatUtils.parseIntOrZero(etExtendNumber.getText().toString());
        if (number > 0 && "".equals(slExtendPresent.getContent())) {
            showToast("请选择额外赠送内容");
            return false;
        }
        return true;
    }

    /**
     * 确定开团模式
     */
    private void showGroupMode() {
        // Both buttons keep the same text color; only their backgrounds swap to mark the chosen
        // mode. This shows the group price, head count, refund tip and auto-group controls and
        // hides the sniping price and stock, the reverse of showSnipingMode.
        tvGroup.setBackgroundResource(R.drawable.shape_round_gray3);
        tvGroup.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvSniping.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvSniping.setTextColor(ResourceUtils.getColor(R.color.three_level));
        euGroupPrice.setVisibility(View.VISIBLE);
        euSnipingPrice.setVisibility(View.GONE);
        pcCount.setVisibility(View.VISIBLE);
        tvRefundTip.setVisibility(View.VISIBLE);
        euStock.setVisibility(View.GONE);
        tvStockTip.setVisibility(View.GONE);
        autoGroupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 确定秒杀模式
     */
    private void showSnipingMode() {
        tvGroup.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvGroup.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvSniping.setBackgroundResource(R.drawable.shape_round_gray3);
        tvSniping.setTextColor(ResourceUtils.getColor(R.color.three_level));
        euGroupPrice.setVisibility(View.GONE);
        euSnipingPrice.setVisibility(View.VISIBLE);
        pcCount.setVisibility(View.GONE);
        tvRefundTip.setVisibility(View.GONE);
        euStock.setVisibility(View.VISIBLE);
        tvStockTip.setVisibility(View.VISIBLE);
        autoGroupLayout.setVisibility(View.GONE);
    }

    /**
     * 展示填充活动对应的会员卡
     */
    private void fillCardsInfo() {
        // 会员卡
        CardPresent mainSubject = activityDetail.mainSubject;
        // With no main subject or no details, cardsJson stays "", and validateBasic will then ask
        // for a card choice.
        if (mainSubject == null || mainSubject.shopSubjectDetails == null)
            return;
        slCards.setContent("共" + mainSubject.shopSubjectDetails.size() + "种会员卡");
        // packagePrice values are summed for the tips; a value that cannot be parsed adds 0. For
        // example "100" and "50.5" give 150.5 before formatting to two decimals.
        double amount = 0;
        JSONArray array = new JSONArray();
        for (CardPresentDetail detail : mainSubject.shopSubjectDetails) {
            amount += FormatUtils.parseDoubleOrZero(detail.packagePrice);
            // Each package id is marked true so the selection screen can preselect it.
            cardSubjectMap.put(detail.packageId, true);
            JSONObject o = new JSONObject();
            // A failed put is only logged, and the object is still appended to the array.
            try {
                o.put("subjectId", detail.packageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(o);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("subjectType", "CARD_PACKAGE");
            data.put("shopSubjectDetails", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same JSON shape that a result for request 10 would otherwise supply; it is sent
        // unchanged by save and preview.
        cardsJson = data.toString();
        String a = FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(amount));
        // The amount goes inside the braces of the text passed to highlightPlaceholder, together
        // with two color values.
        tvCardsTip.setVisibility(View.VISIBLE);
        tvCardsTip.setText(FormatUtils.highlightPlaceholder("*累计充值+办卡金额为{￥" + a + "}\n 会员卡参加活动，" +
                "卡套餐赠送内容不再赠送", -959964, -6908266));
        tvPriceTip.setText(FormatUtils.highlightPlaceholder("*定价参考：参与活动的会员卡，累计充值+办卡金额为{￥" +
                a + "}", -959964, -6908266));
    }

    /**
     * 是否修改过会员卡活动的内容（用于退出时提示）
     * @return 是否有改动
     */
    private boolean isContentChanged() {
        // 已结束的活动卡不做提醒
        if ("FINISH".equals(activityDetail.activityStatus))
            return false;
        String nameS = etName.getContent();
        String originalS = euOriginalPrice.getContent();
        String groupS = euGroupPrice.getContent();
        // Only the name, original price and start and end times are compared, so changes to other
        // fields close the screen without a prompt.
        if (!nameS.equals(activityDetail.activityName))
            return true;
        // Prices are compared as numbers, so "100" and "100.00" count as unchanged.
        if (FormatUtils.parseDoubleOrZero(originalS) != FormatUtils.parseDoubleOrZero(activityDetail.originalPrice))
            return true;
        // Server times are formatted to minute precision before being compared with the picker
        // text.
        if (!slStart.getContentText().equals(FormatUtils.formatDateTimeMinute(activityDetail.startTime)))
            return true;
        return !slEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(activityDetail.endTime));
    }

    /**
     * 退出前的确认弹窗
     */
    private void confirmExit() {
        // With changes, the dialog's "放弃" button runs finish; otherwise the screen closes at once.
        if (isContentChanged())
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消",
                    "放弃",
                    this::finish);
        else
            finish();
    }

    /**
     * 删除活动卡的确认弹窗
     */
    private void confirmDelete() {
        // The delete request is sent only after the user confirms; it uses the ids read in
        // createPresenter and a 1000 ms timeout, and DeleteActivityCardCallback receives the
        // outcome.
        DialogLauncher.showConfirmDialog(this,
                "确定删除该活动卡",
                () -> ApiClient.createService(ActivityCardService.class)
                        .deleteActivity(activityId, category)
                        .compose(new ResponseTransformer())
                        .timeout(1000, TimeUnit.MILLISECONDS)
                        .subscribeWith(new DeleteActivityCardCallback(this, this))
                );
    }

    /**
     * 改为不可编辑状态
     */
    private void resetInputs() {
        // Used for both in-progress and finished cards. The end time, purchase limit, gifts and
        // show switch stay editable here; applyFinishedState locks those too.
        etName.showReadOnly();
        euOriginalPrice.showDisplayMode();
        euGroupPrice.showDisplayMode();
        euSnipingPrice.showDisplayMode();
        euStock.showDisplayMode();
        pcCount.showLabel();
        slStart.disable();
        autoGroupLayout.reset();
        etExtendNumber.setVisibility(View.GONE);
        tvExtendNumber.setVisibility(View.VISIBLE);
        slOpen.disable();
    }

    /**
     * 进入已结束状态
     */
    private void applyFinishedState() {
        // Clearing the right text removes the preview action. The save controls are hidden, and
        // delete stays visible as the only action on a finished card.
        titleBar.setRightText("");
        resetInputs();
        slPresent.disable();
        descEditable = false;
        slEnd.disable();
        lcLimit.showLabelOnly();
        slShow.disable();
        slExtendPresent.disable();
        slStyle.lockSelection();
        tvNext.setVisibility(View.GONE);
        tbSubmit.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 进入不可操作的状态
     */
    private void applyChainState() {
        // The finished lock is applied first, then the card picker is also disabled and delete is
        // hidden, so nothing can change.
        applyFinishedState();
        slCards.disable();
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * 提交编辑保存
     */
    private void submitSave() {
        String groupS = euGroupPrice.getContent();
        // The submitted price follows saleWay, as in the step bar. Fields of the hidden mode, such
        // as stock for group buys, are sent as they stand.
        String priceS = saleWay == 0 ? groupS : euSnipingPrice.getContent();
        // Sends every form value plus the shared fields taken from child screens, with a 1000 ms
        // timeout.
        ApiClient.createService(ActivityCardService.class).updateActivity(activityId, etName.getContent(),
                cardsJson, FormatUtils.cardPresentsJson(giveSubjects), description, showWay, saleWay,
                euOriginalPrice.getContent(), priceS, pcCount.getPeopleCount(), euStock.getContent(),
                lcLimit.getCount(), slStart.getContentText(), slEnd.getContentText(),
                autoGroupLayout.isSwitchOn(), autoGroupLayout.getHours(), slShow.isChecked(),
                etExtendNumber.getText().toString(), FormatUtils.cardPresentsJson(extendPresentList),
                slStyle.getTypeSelected(), slStyle.getSelectedColor(), slStyle.getImageUrl())
                .compose(new ResponseTransformer<>())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        // Posts event 147 before finishing; onEventMainThread finishes when a
                        // Message2 of type 147 arrives.
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * 请求活动预览链接并调起预览页
     */
    private void previewCard() {
        // Values are read into locals before the request so the preview bean holds exactly what
        // was sent, even if the form changes before the response.
        String name = etName.getContent();
        String present = FormatUtils.cardPresentsJson(giveSubjects);
        String originalS = euOriginalPrice.getContent();
        String groupS = euGroupPrice.getContent();
        final int sentSaleWay = saleWay;
        String priceS = sentSaleWay == 0 ? groupS : euSnipingPrice.getContent();
        int count = pcCount.getPeopleCount();
        String stockS = euStock.getContent();
        String limitS = lcLimit.getCount();
        String startS = slStart.getContentText();
        String endS = slEnd.getContentText();
        boolean isAuto = autoGroupLayout.isSwitchOn();
        int autoHours = autoGroupLayout.getHours();
        boolean isShowTech = slShow.isChecked();
        String topNum = etExtendNumber.getText().toString();
        String topPresent = FormatUtils.cardPresentsJson(extendPresentList);
        int styleType = slStyle.getTypeSelected();
        String styleColor = slStyle.getSelectedColor();
        String styleUrl = slStyle.getImageUrl();
        // Sends the same field set as submitSave, but without activityId, and asks for a preview
        // link.
        ApiClient.createService(ActivityCardService.class)
                .getPreviewUrl(name, cardsJson, present, description, showWay, sentSaleWay, originalS,
                        priceS, count, stockS, limitS, startS, endS, isAuto, autoHours, isShowTech,
                        topNum, topPresent, styleType, styleColor, styleUrl)
                .compose(new ResponseTransformer<>())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Intent intent = new Intent(ActivityCardEditActivity.this, MarketPreviewActivity.class);
                        // A new detail bean is built from the sent values. Start and end go into
                        // start and end, not startTime and endTime.
                        ActivityCardDetail bean = new ActivityCardDetail();
                        bean.activityId = activityId;
                        bean.activityName = name;
                        bean.cards = cardsJson;
                        bean.present = present;
                        bean.activityDescription = description;
                        bean.showWay = showWay;
                        bean.saleWay = sentSaleWay;
                        bean.originalPrice = originalS;
                        bean.activityPrice = priceS;
                        bean.activityPeopleNum = count;
                        bean.inventory = stockS;
                        bean.buyNumLimit = limitS;
                        bean.start = startS;
                        bean.end = endS;
                        bean.isFictitiousGroup = isAuto;
                        bean.automaticGroupTime = autoHours;
                        bean.isShowTech = isShowTech;
                        bean.topNum = topNum;
                        bean.topPresent = topPresent;
                        bean.cardStyleType = styleType;
                        bean.cardBgColor = styleColor;
                        bean.cardBgUrl = styleUrl;
                        String url;
                        try {
                            // A missing "url" key or a non-string value throws, and the preview
                            // then opens with an empty URL.
                            url = data.get("url").getAsString();
                        } catch (Exception e) {
                            url = "";
                        }
                        intent.putExtra("url", url);
                        // The preview screen receives "type" 23, the URL and the bean.
                        intent.putExtra("type", 23);
                        intent.putExtra("activity_card", bean);
                        startActivity(intent);
                    }
                });
    }

    // 处理裁剪结果：压缩图片->上传->显示
    private void handleCropResult(Intent intent) {
        // A null crop output ends the chain, so nothing is compressed or uploaded.
        Uri uri = UCrop.getOutput(intent);
        if (uri == null)
            return;
        Tiny.getInstance().source(uri).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress((isSuccess, outfile, t) -> {
                    // On failed compression the callback returns without uploading, and the style
                    // image stays as it was.
                    if (!isSuccess || outfile == null)
                        return;
                        ImageLoader.uploadImage(this, new File(outfile), null, path -> {
                            // The returned path is appended to a fixed host prefix to form the
                            // style image URL that validateAll checks for type 2. The compress
                            // folder is cleared only after an upload succeeds.
                            slStyle.setImageUrl("https://images.example/" + path);
                            // 最后清空输出文件夹里的压缩文件
                            Tiny.getInstance().clearCompressDirectory();
                        });
                });
    }
}
