/*
 * Shows the card package being sold to a member, lets the operator split its price across one or
 * more pay methods, and submits the recharge. initData reads the intent extras and renders the
 * card summary for its type. It then wires a pay-method grid whose click handler keeps
 * selectedPayMethods, and the amount assigned to each entry, in step with packagePrice. Two
 * network loads fill payMethods and memberCardList. An EventBus message swaps the stored card on a
 * selected row. On submit the code validates, may first open a QR scanner whose result sets
 * authCode and resubmits, then posts to one of two endpoints depending on isCustom.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.bean.VipMemberDetailWrapper;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.manager.writeoff.ui.QrCodeScanActivity;
import com.torroren.business.view.CardBackgroundLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.CameraPermissionRequest;

import vipmember.adapter.PayAmountAdapter;
import vipmember.adapter.PayMethodAdapter;

import app.vipmember.VipMemberApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.event.Message2;

/**
 * 会员充值支付流程，负责确认支付方式，支持一个支付方式，或者多个支付方式的混合支付
 */
public class VipMemberRechargePayActivity extends SimpleActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * value must stay distinct.
     */
    public static final int REMARK_REQUEST_CODE = 100;
    public static final int TECH_REQUEST_CODE = 101;
    public static final int SCAN_REQUEST_CODE = 102;
    public static final int PRESENT_REQUEST_CODE = 103;

    /**
     * Read from the "member_id" extra and passed to every API call made here: pay methods, member
     * detail and both submit endpoints.
     */
    public String memberId;
    /**
     * Package being sold, from the "data" extra; initData finishes and returns before building
     * adapters when it is null.
     */
    public CardManager cardManager;
    /**
     * Parsed price, 0 when unparsable; the total that the selected methods' payAmt values are
     * filled toward.
     */
    public double packagePrice;
    /**
     * Empty means no technician chosen; set from the tech picker result and cleared when payId 14
     * is selected.
     */
    public String techId = "";
    /**
     * Filled from the scan result; buildPayMethodsJson puts this one code on every pay method
     * entry.
     */
    public String authCode = "";
    /**
     * Set to the first card when payId 7 is picked and updated when a card is chosen in the
     * dialog; passed to the dialog as the current choice.
     */
    public String selectedCardId = ""; //当前选中储值卡id
    /**
     * These three flags mirror whether payId 3, 5 and 14 are selected; the click handler reads
     * them to reject combinations that may not be used together.
     */
    public boolean alipayCollectSelected = false; //支付宝收款选中
    public boolean wechatCollectSelected = false; //微信收款选中
    public boolean offlineMemberSelected = false; //线下会员选中
    /**
     * Backing list of payMethodAdapter; loadPayMethods refills it in place, so it must not be
     * reassigned.
     */
    public List<PayMethod> payMethods = new ArrayList<>();
    public PayMethodAdapter payMethodAdapter;
    /**
     * Chosen methods kept sorted by payNo; also the backing list of amountAdapter, and the index
     * that event subtypes refer to.
     */
    public List<PayMethod> selectedPayMethods = new ArrayList<>();
    public PayAmountAdapter amountAdapter;
    /**
     * Null until loadMemberCards succeeds, then sorted by balance from high to low so get(0) is
     * the richest card.
     */
    public ArrayList<VipMemberCardList> memberCardList; //持有的储值卡列表
    /**
     * From the "is_custom" extra; selects customCardCharge over chargeCardPackage in
     * submitRecharge.
     */
    public boolean isCustom = false; //是否为自定义充值
    /**
     * Replaced wholesale by CardPresentActivity's result and serialized with presentDetailsJson on
     * submit.
     */
    public ArrayList<CardPresent> presents = new ArrayList<>(); //额外赠送的项目

    @BindView(R.id.recharge_pay_change)
    public TextView tvChange;
    @BindView(R.id.recharge_pay_card_type)
    public TextView tvCardType;
    @BindView(R.id.recharge_pay_period)
    public TextView tvPeriod;
    @BindView(R.id.recharge_pay_name)
    public CustomTextView tvName;
    @BindView(R.id.recharge_pay_price)
    public TextView tvPrice;
    @BindView(R.id.recharge_pay_present)
    public CustomTextView tvPresent;
    @BindView(R.id.recharge_pay_bg)
    public CardBackgroundLayout blBg;
    @BindView(R.id.recharge_pay_chain)
    public TextView tvChain;
    @BindView(R.id.recharge_pay_label)
    public TextView tvLabel; //充值/次卡/折扣卡的小标题
    @BindView(R.id.recharge_pay_info)
    public TextView tvInfo;
    @BindView(R.id.recharge_pay_desc)
    public TextView tvDesc;
    @BindView(R.id.recharge_pay_reward)
    public TextView tvReward; //提成信息
    @BindView(R.id.recharge_pay_limit)
    public TextView tvLimit;
    /**
     * Also a click target that opens the card present dialog; hidden for type 0 cards that have no
     * gift subjects.
     */
    @BindView(R.id.recharge_pay_contain_host)
    public AutoLinearLayout llContainHost;
    @BindView(R.id.recharge_pay_iv_contain)
    public ImageView ivContain;
    @BindView(R.id.recharge_pay_rv_method)
    public RecyclerView rvMethod;
    @BindView(R.id.recharge_pay_method_tip)
    public TextView tvMethodTip;
    @BindView(R.id.recharge_pay_amount)
    public TextView tvAmount;
    @BindView(R.id.recharge_pay_rv_amount)
    public RecyclerView rvAmount;
    /**
     * Hidden, and its content cleared, while payId 14 is selected; shown again on the next
     * accepted tap.
     */
    @BindView(R.id.recharge_pay_tech)
    public CustomWrapSelectLayout slTech;
    @BindView(R.id.recharge_pay_extend_present)
    public CustomSelectLayout slExtendPresent;
    @BindView(R.id.recharge_pay_remark)
    public CustomSelectLayout slRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }

    /**
     * Both adapters are built before the two loads start, because the loads' callbacks notify
     * them.
     */
    @Override
    public void initData() {
        initTitleBar("确定办卡信息");
        memberId = getIntent().getStringExtra("member_id");
        isCustom = getIntent().getBooleanExtra("is_custom", false);
        cardManager = (CardManager) getIntent().getSerializableExtra("data");
        // Without a package nothing below runs, so no adapter or click listener is set up.
        if (cardManager == null) {
            finish();
            return;
        }

        tvCardType.setText("办理" + FormatUtils.cardTypeName(cardManager.cardType));
        packagePrice = FormatUtils.parseDoubleOrZero(cardManager.packagePrice);
        // Type index 0 to 3 drives the switch below; any other index matches no case and leaves
        // the labels as the layout set them.
        int cardType = FormatUtils.cardTypeIndex(cardManager.cardType);
        blBg.showPicOrColor(cardType, FormatUtils.nullToEmpty(cardManager.faceBlankUrl));
        // Visible only when releaseRole is exactly "CHAIN"; a null role hides it.
        tvChain.setVisibility("CHAIN".equals(cardManager.releaseRole) ? View.VISIBLE : View.GONE); //只有连锁总部发布才显示
        String packageName = FormatUtils.nullToEmpty(cardManager.packageName);
        // A nameless package, as a custom recharge has, falls back to this fixed label.
        if ("".equals(packageName)) {
            packageName = "自定义充值";
        }
        tvName.setFormattedText(packageName);
        tvPeriod.setText(FormatUtils.validityText(cardManager.isPermanentEffective, cardManager.effectiveDays));
        tvPrice.setText(FormatUtils.trimTrailingZero(packagePrice + ""));
        String presentSummary = FormatUtils.presentSummary(cardManager.giveSubjectList);
        // The text is still set when hidden, so showing the view later would show the prefix with
        // an empty summary.
        tvPresent.setVisibility("".equals(presentSummary) ? View.GONE : View.VISIBLE);
        tvPresent.setFormattedText("赠送：" + presentSummary);
        // Copies the displayed price text, so the amount header and the price label always show
        // the same string.
        tvAmount.setText("￥" + tvPrice.getText());
        // The amount is wrapped in braces and the string is passed with two colors to
        // highlightPlaceholder.
        String rewardText = "售卡提成 {￥" + FormatUtils.trimTrailingZero(FormatUtils.parseDoubleOrZero(cardManager.commissionAmt) + "") + "}";
        tvReward.setText(FormatUtils.highlightPlaceholder(rewardText, 0xFF00AAEE, 0xFF969696));
        slTech.setLabel("售卡" + PrefsUtil.getTechTitle());

        // Each branch sets tvLabel, tvInfo and tvDesc for its type; only type 3 hides tvInfo and
        // shows tvLimit.
        switch (cardType) {
            // 充值卡
            case 0:
                tvLabel.setText("充 ￥");
                double giveAmt = FormatUtils.parseDoubleOrZero(cardManager.totalGivingAmt);
                String giveAmtString = FormatUtils.trimTrailingZero(giveAmt + "");
                // Discount variant: tvInfo shows the discount only when it parses above 0, and
                // tvDesc shows the gift only when it is above 0.
                if (cardManager.isDiscount) {
                    if (FormatUtils.parseDoubleOrZero(cardManager.cardDiscount) > 0) {
                        tvInfo.setText(FormatUtils.trimTrailingZero(cardManager.cardDiscount) + "折卡");
                    } else {
                        tvInfo.setText("");
                    }
                    tvDesc.setVisibility(giveAmt > 0 ? View.VISIBLE : View.GONE);
                    tvDesc.setText("送￥" + giveAmtString);
                } else {
                    if (giveAmt > 0) {
                        double packageAmt = FormatUtils.parseDoubleOrZero(cardManager.packagePrice);
                        tvInfo.setText("送￥" + giveAmtString);
                        // Effective discount when gifted money is added: price 100 with gift 25
                        // gives 10*100/125 = 8 before formatting.
                        String realDiscount = FormatUtils.formatOneDecimal(10 * packageAmt / (packageAmt + giveAmt));
                        tvDesc.setText("(相当于" + FormatUtils.trimTrailingZero(realDiscount) + "折)");
                        tvDesc.setVisibility(View.VISIBLE);
                    } else {
                        tvInfo.setText("");
                        tvDesc.setVisibility(View.GONE);
                    }
                }
                if (cardManager.giveSubjectList == null || cardManager.giveSubjectList.size() <= 0) {
                    llContainHost.setVisibility(View.GONE); //没有赠送项目就不显示卡内含
                }
                break;
            // 次卡
            case 1:
                tvLabel.setText("￥");
                // A missing project is taken from the first discount content entry and written
                // back into cardManager, so submitRecharge's presentJson sends it as well.
                if (cardManager.cardProject == null && cardManager.discountContentList != null && cardManager.discountContentList.size() > 0) {
                    cardManager.cardProject = cardManager.discountContentList.get(0);
                }
                if (cardManager.cardProject != null && cardManager.cardProject.shopSubjectDetails != null
                        && cardManager.cardProject.shopSubjectDetails.size() > 0) {
                    CardPresentDetail detail = cardManager.cardProject.shopSubjectDetails.get(0);
                    int subjectSize = cardManager.cardProject.shopSubjectDetails.size();
                    // Rule 0 counts times per subject by summing each number; any other rule uses
                    // the project's totalTimesNum. Subjects with 3 and 5 give "8次" with no
                    // per-time price, because the price is shown only for a single subject.
                    if (cardManager.timesLimitRule == 0) {
                        //按项目限定
                        int times = 0;
                        for (CardPresentDetail d : cardManager.cardProject.shopSubjectDetails) {
                            times += d.number;
                        }
                        String totalCountString = times + "次";
                        if (subjectSize == 1) {
                            // Single subject, price 200 over 10 times gives 20 per time before
                            // formatting.
                            double averagePrice = packagePrice / times;
                            totalCountString += " (￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(averagePrice)) + "/次)";
                        }
                        tvInfo.setText(totalCountString);
                    } else {
                        //按总次数限定
                        int times = cardManager.cardProject.totalTimesNum;
                        String totalCountString = "共" + times + "次";
                        if (subjectSize == 1) {
                            double averagePrice = packagePrice / times;
                            totalCountString += " (￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(averagePrice)) + "/次)";
                        }
                        tvInfo.setText(totalCountString);
                    }
                    tvDesc.setVisibility(View.VISIBLE);
                    // More than one subject shows a count; one subject shows its name, taken from
                    // detail, which is element 0.
                    if (subjectSize > 1) {
                        tvDesc.setText("共" + subjectSize + "种项目");
                    } else {
                        tvDesc.setText(FormatUtils.nullToEmpty(detail.subjectName));
                    }
                } else {
                    // No subject details: tvDesc is hidden and tvInfo keeps whatever text the
                    // layout gave it.
                    tvDesc.setVisibility(View.GONE);
                }
                break;
            // 折扣卡
            case 2:
                tvLabel.setText("￥");
                // Both lines come from discountContentList alone; tvDesc visibility is not changed
                // here.
                tvInfo.setText(FormatUtils.presentDiscountText(cardManager.discountContentList));
                tvDesc.setText(FormatUtils.presentKindSummary(cardManager.discountContentList));
                break;
            // 时间卡
            case 3:
                tvLabel.setText("￥");
                tvInfo.setVisibility(View.GONE);
                // Same fallback as type 1: a missing project is taken from the first discount
                // content entry.
                if (cardManager.cardProject == null) {
                    if (cardManager.discountContentList != null && cardManager.discountContentList.size() > 0) {
                        cardManager.cardProject = cardManager.discountContentList.get(0);
                    }
                }
                // A project with an empty subject list still makes tvDesc visible, but neither
                // text branch below runs.
                if (cardManager.cardProject != null && cardManager.cardProject.shopSubjectDetails != null) {
                    tvDesc.setVisibility(View.VISIBLE);
                    int subjectSize = cardManager.cardProject.shopSubjectDetails.size();
                    if (subjectSize > 1) {
                        tvDesc.setText("共" + subjectSize + "种项目");
                    } else if (subjectSize == 1) {
                        tvDesc.setText(FormatUtils.nullToEmpty(cardManager.cardProject.shopSubjectDetails.get(0).subjectName));
                    }
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
                tvLimit.setVisibility(View.VISIBLE);
                String limitTimesString = "不限次";
                // The daily cap is added only when isUseLimit is set and useLimitTimes parses
                // above 0; "3" gives "不限次 | 每天最多3次".
                if (cardManager.isUseLimit && FormatUtils.parseIntOrZero(cardManager.useLimitTimes) > 0) {
                    limitTimesString = "不限次 | 每天最多" + cardManager.useLimitTimes + "次";
                }
                tvLimit.setText(limitTimesString);
                break;
        }

        payMethodAdapter = new PayMethodAdapter(payMethods);
        rvMethod.setAdapter(payMethodAdapter);
        // Methods are laid out four per row.
        rvMethod.setLayoutManager(new GridLayoutManager(this, 4));
        // The handler first rejects incompatible combinations with a toast, then toggles the
        // tapped method and recomputes amounts so that selectedPayMethods and both lists stay
        // consistent.
        payMethodAdapter.setItemClickListener((adapter, view, position) -> {
            PayMethod payMethod = payMethodAdapter.getItem(position);
            int payId = payMethod.payId;
            // payId 14 cannot join an existing selection. The !offlineMemberSelected check lets an
            // already selected 14 pass through here and be toggled off.
            if (selectedPayMethods.size() > 0 && !offlineMemberSelected && payId == 14) {
                showToast("线下会员不可与其他支付方式同时使用");
                return;
            }
            // While 14 is selected, any other method is refused, so 14 is only ever selected on
            // its own.
            if (offlineMemberSelected && payId != 14) {
                showToast("线下会员不可与其他支付方式同时使用");
                return;
            }
            // payId 3 and 5 exclude each other; re-tapping the one already selected is allowed and
            // deselects it.
            if (wechatCollectSelected && payId == 3) {
                showToast("支付宝收款不可与微信收款同时使用");
                return;
            }
            if (alipayCollectSelected && payId == 5) {
                showToast("支付宝收款不可与微信收款同时使用");
                return;
            }
            // Every accepted tap restores these views; the payId 14 branch below hides them again.
            tvMethodTip.setVisibility(View.GONE);
            slTech.setVisibility(View.VISIBLE);
            tvReward.setVisibility(View.VISIBLE);
            rvAmount.setVisibility(View.VISIBLE);

            // Toggled before branching; the payId 7 failure path sets it back.
            payMethod.isSelected = !payMethod.isSelected;
            if (!payMethod.isSelected) {
                if (payId == 3) {
                    alipayCollectSelected = false;
                }
                if (payId == 5) {
                    wechatCollectSelected = false;
                }
                if (payId == 14) {
                    offlineMemberSelected = false;
                }
                // Removes only the first match and then breaks, since the list has just shrunk.
                for (int i = 0; i < selectedPayMethods.size(); i++) { //此处比较payId而不是对象
                    if (payMethod.payId == selectedPayMethods.get(i).payId) {
                        selectedPayMethods.remove(i);
                        // With one method left, it takes the whole price, and a card is capped at
                        // its balance. Price 100 with balance 60 gives "60"; balance 150 gives
                        // packagePrice + "". With two or more left, amounts are unchanged and may
                        // total less than the price.
                        if (selectedPayMethods.size() == 1) { //删除后仅剩一个方式时，重新计算该方式的金额
                            PayMethod method = selectedPayMethods.get(0);
                            if (method.payId == 7) {
                                double balance = FormatUtils.parseDoubleOrZero(method.cardBalance);
                                if (balance > packagePrice) {
                                    method.payAmt = packagePrice + "";
                                } else if (balance < 0) {
                                    method.payAmt = "";
                                } else {
                                    method.payAmt = method.cardBalance;
                                }
                            } else {
                                method.payAmt = packagePrice + "";
                            }
                        }
                        break;
                    }
                }
            } else {
                // Only payId 7 sets balance; for other methods it stays 0 and is not read.
                double balance = 0;
                if (payId == 7) {
                    // Cards not loaded yet, or none held: the toggle is reverted and the method
                    // returns before either adapter is notified.
                    if (memberCardList == null || memberCardList.size() <= 0) {
                        showToast("会员卡已耗完");
                        payMethod.isSelected = false;
                        return;
                    }
                    // Uses the first card, the highest balance after the sort in loadMemberCards;
                    // isMulti marks that other cards are available to switch to.
                    VipMemberCardList cardList = memberCardList.get(0);
                    balance = FormatUtils.parseDoubleOrZero(cardList.cardBalance);
                    selectedCardId = cardList.cardId;
                    payMethod.cardName = cardList.cardName;
                    payMethod.cardId = cardList.cardId;
                    payMethod.cardBalance = cardList.cardBalance;
                    payMethod.cardDiscount = cardList.cardDiscount;
                    payMethod.isMulti = memberCardList.size() > 1;
                }
                if (payId == 3) {
                    alipayCollectSelected = true;
                }
                if (payId == 5) {
                    wechatCollectSelected = true;
                }
                // Selecting 14 drops any chosen technician and hides the tech, reward and amount
                // views.
                if (payId == 14) {
                    offlineMemberSelected = true;
                    tvMethodTip.setVisibility(View.VISIBLE);
                    slTech.setContent("");
                    techId = "";
                    slTech.setVisibility(View.GONE);
                    tvReward.setVisibility(View.GONE);
                    rvAmount.setVisibility(View.GONE);
                }
                // Sums what the existing methods already cover; an empty or unparsable payAmt
                // counts as 0.
                double selectedAmt = 0;
                for (PayMethod method : selectedPayMethods) {
                    selectedAmt = DecimalMath.addDoubles(selectedAmt, FormatUtils.parseDoubleOrZero(method.payAmt));
                }
                // The new method takes the remaining gap, and a card is capped at its balance.
                // Price 100 with 30 already covered leaves 70: a card with 50 gets "50", a card
                // with 80 gets "70". When the price is already covered, the new amount is empty.
                if (selectedAmt < packagePrice) {
                    if (payId == 7) {
                        if (balance >= packagePrice - selectedAmt) {
                            payMethod.payAmt = FormatUtils.trimTrailingZero(
                                    DecimalMath.subtractDoubles(packagePrice, selectedAmt)
                            );
                        } else if (balance < 0) {
                            payMethod.payAmt = "";
                        } else {
                            payMethod.payAmt = FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(balance));
                        }
                    } else {
                        payMethod.payAmt = FormatUtils.trimTrailingZero(
                                DecimalMath.subtractDoubles(packagePrice, selectedAmt)
                        );
                    }

                } else {
                    payMethod.payAmt = "";
                }
                // Sorting by payNo keeps the amount rows in a fixed order whatever the tap order,
                // so row positions in events refer to this sorted order.
                selectedPayMethods.add(payMethod);
                Collections.sort(selectedPayMethods, (o1, o2) -> {
                    if (o1.payNo > o2.payNo) {
                        return 1;
                    } else if (o1.payNo == o2.payNo) {
                        return 0;
                    }
                    return -1;
                });
            }
            // Both lists refresh because a toggle changes both the grid state and the amount rows.
            amountAdapter.notifyDataSetChanged();
            payMethodAdapter.notifyDataSetChanged();
        });

        // Shares selectedPayMethods with the click handler and the event handler, which edit
        // entries in place and then notify it.
        amountAdapter = new PayAmountAdapter(selectedPayMethods);
        rvAmount.setAdapter(amountAdapter);
        rvAmount.setLayoutManager(new LinearLayoutManager(this));
        // The two loads run independently; a card tap before the member load returns sees
        // memberCardList null and gets the empty toast.
        loadPayMethods(cardManager.cardType);
        loadMemberCards();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered here and unregistered in onDestroy; with this EventBus, onEventMainThread is
        // delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results with no intent are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String content;
        switch (requestCode) {
            case REMARK_REQUEST_CODE:
                content = data.getStringExtra("content");
                slRemark.setContent(content);
                break;

            case PRESENT_REQUEST_CODE:
                // The returned list replaces presents entirely, and the summary label is rebuilt
                // from it.
                presents = (ArrayList) data.getSerializableExtra("data");
                slExtendPresent.setContent(FormatUtils.presentKindSummary(presents));
                break;

            case TECH_REQUEST_CODE:
                techId = data.getStringExtra("tech_id");
                content = data.getStringExtra("tech_name");
                String techNo = data.getStringExtra("tech_no");
                String name = "";
                // The name is wrapped in parentheses only when non-empty; tech_no 12 with name A
                // shows "12(A)".
                if (!"".equals(content)) {
                    name = "(" + content + ")";
                }
                slTech.setContent(techNo + name);
                break;
            // The scan result is stored as authCode and submitted directly, bypassing
            // validatePayment so the scanner is not opened again.
            case SCAN_REQUEST_CODE:
                authCode = FormatUtils.nullToEmpty(data.getStringExtra("content"));
                submitRecharge();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only messages of type 60 are handled; their subtype is read as an index into
     * selectedPayMethods for the row whose card is being replaced.
     */
    public void onEventMainThread(Message2 message2) {
        if (message2.getType() == 60) {
            DialogLauncher.showSelectRechargeCardDialog(this, selectedCardId, memberCardList, card -> {
                int position = message2.subtype;
                // The list may have changed since the event was sent, so a stale position or no
                // chosen card is ignored.
                if (position < 0 || position >= selectedPayMethods.size() || card == null) {
                    return;
                }
                PayMethod method = selectedPayMethods.get(position);
                selectedCardId = card.cardId;
                method.cardId = card.cardId;
                method.cardName = card.cardName;
                method.cardBalance = card.cardBalance;
                method.cardDiscount = card.cardDiscount;
                // Cleared first so that the sum below leaves out this row's old amount.
                method.payAmt = "";
                double cardAmt = FormatUtils.parseDoubleOrZero(method.cardBalance);
                // With several methods, the card fills the remaining gap up to its balance: price
                // 100 with 40 covered elsewhere gives "60" for balance 100 and "30" for balance
                // 30. Alone, it pays min(balance, price), the same rule as on deselection.
                if (selectedPayMethods.size() > 1) {
                    //计算已选支付金额，卡余额足够时支付差额，否则支付卡余额
                    double selectedAmt = 0;
                    for (PayMethod m : selectedPayMethods) {
                        selectedAmt = DecimalMath.addDoubles(selectedAmt, FormatUtils.parseDoubleOrZero(m.payAmt));
                    }
                    if (selectedAmt >= packagePrice) {
                        method.payAmt = "";
                    } else if (cardAmt >= packagePrice - selectedAmt) {
                        method.payAmt = FormatUtils.trimTrailingZero(DecimalMath.subtractDoubles(packagePrice, selectedAmt));
                    } else if (cardAmt < 0) {
                        method.payAmt = "";
                    } else {
                        method.payAmt = FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(cardAmt));
                    }
                } else {
                    if (cardAmt > packagePrice) {
                        method.payAmt = packagePrice + "";
                    } else if (cardAmt < 0) {
                        method.payAmt = "";
                    } else {
                        method.payAmt = method.cardBalance;
                    }
                }
                // Only the amount rows change here, so the method grid is not refreshed.
                amountAdapter.notifyDataSetChanged();
            });
        }
    }

    @OnClick({
            R.id.recharge_pay_change, R.id.recharge_pay_contain_host, R.id.recharge_pay_tech,
            R.id.recharge_pay_remark, R.id.recharge_pay_submit, R.id.recharge_pay_extend_present
    })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.recharge_pay_change:
                finish();
                break;
            case R.id.recharge_pay_contain_host:
                // Rotation is set to 0 now, and the callback handed to the dialog sets it back to
                // 180.
                DialogLauncher.showCardPresentDialog(this, cardManager, () -> ivContain.setRotation(180));
                ivContain.setRotation(0);
                break;
            case R.id.recharge_pay_extend_present:
                intent = new Intent(this, CardPresentActivity.class);
                intent.putExtra("title", "额外赠送");
                intent.putExtra("type", 1);
                intent.putExtra("data", presents);
                startActivityForResult(intent, PRESENT_REQUEST_CODE);
                break;
            case R.id.recharge_pay_remark:
                intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                startActivityForResult(intent, REMARK_REQUEST_CODE);
                break;
            case R.id.recharge_pay_tech:
                intent = new Intent(this, SelectTechActivity.class);
                intent.putExtra("tech_id", techId);
                startActivityForResult(intent, TECH_REQUEST_CODE);
                break;
            case R.id.recharge_pay_submit:
                // A false result can also mean the scanner was launched; in that case submission
                // resumes from the SCAN_REQUEST_CODE result.
                if (validatePayment()) {
                    submitRecharge();
                }
                break;
        }
    }

    /**
     * Fails with a toast when nothing is selected; otherwise it hands off to scanning only when
     * payId 3 or 5 carries a positive amount.
     */
    private boolean validatePayment() {
        if (selectedPayMethods.size() <= 0) {
            showToast("请选择支付方式");
            return false;
        }
        if (alipayCollectSelected || wechatCollectSelected) {
            boolean authFlag = false;
            for (PayMethod m0 : selectedPayMethods) {
                double amt = FormatUtils.parseDoubleOrZero(m0.payAmt);
                // 选择支付宝收款或者微信收款，加载出摄像头进行扫码
                if ((m0.payId == 3 || m0.payId == 5) && amt > 0) {
                    authFlag = true;
                    break;
                }
            }
            if (authFlag) {
                // The camera permission is requested first; only onGranted opens the scanner, with
                // the transition animation turned off.
                new CameraPermissionRequest(VipMemberRechargePayActivity.this) {
                    @Override
                    public void onGranted() {
                        Intent orderAuthIntent = new Intent(VipMemberRechargePayActivity.this, QrCodeScanActivity.class);
                        VipMemberRechargePayActivity.this.startActivityForResult(orderAuthIntent, SCAN_REQUEST_CODE);
                        VipMemberRechargePayActivity.this.overridePendingTransition(0, 0);
                    }
                }.request();
                // Returns false whether or not permission is granted, so a denied request leaves
                // nothing submitted.
                return false;
            }
        }
        return true;
    }

    /**
     * The custom path sends the full card definition; the package path sends only versionId and
     * the two option fields. Both send presents, pay methods, techId and remark. Success is
     * handled after a 1000 ms delay on the main thread: event 3013 is posted and the screen
     * finishes.
     */
    private void submitRecharge() {
        if (isCustom) {
            // 自定义充值
            ApiClient.createService(VipMemberApi.class)
                    .customCardCharge(
                            memberId, cardManager.cardType, cardManager.packagePrice,
                            cardManager.givingWay,
                            cardManager.totalGivingAmt,
                            cardManager.firstGivingAmt,
                            cardManager.totalGivingNum,
                            cardManager.perGivingWay,
                            cardManager.perGivingAmt,
                            cardManager.givingAmtList.toString(),
                            cardManager.isDiscount,
                            cardManager.cardDiscount,
                            cardManager.timesLimitRule,
                            FormatUtils.presentJson(cardManager.cardProject),
                            FormatUtils.discountPresentsJson(cardManager.discountContentList),
                            cardManager.isUseLimit,
                            cardManager.useLimitTimes, cardManager.isPermanentEffective, cardManager.effectiveDays,
                            FormatUtils.cardPresentsJson(cardManager.giveSubjectList),
                            FormatUtils.useScopeJson(cardManager.useScope),
                            cardManager.commissionAmt, FormatUtils.presentDetailsJson(presents),
                            buildPayMethodsJson(),
                            techId,
                            slRemark.getContent()
                    ).compose(new ResponseTransformer()).delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback<Object>(this) {
                @Override
                public void onSuccess(Object object) {
                    ResourceUtils.postEvent(3013);
                    finish();
                }
            });
        } else {
            // 非自定义充值
            ApiClient.createService(VipMemberApi.class)
                    .chargeCardPackage(
                            memberId, cardManager.versionId,
                            cardManager.mainOptional,
                            cardManager.giveOptional,
                            FormatUtils.presentDetailsJson(presents),
                            buildPayMethodsJson(),
                            techId,
                            slRemark.getContent()
                    ).compose(new ResponseTransformer()).delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback<Object>(VipMemberRechargePayActivity.this) {
                @Override
                public void onSuccess(Object o) {
                    ResourceUtils.postEvent(3013);
                    finish();
                }
            });
        }
    }

    /**
     * 将已选支付方式列表转为JSON数组字符串
     */
    private String buildPayMethodsJson() {
        // One object per selected method, in sorted order: payId, cardId, payAmt as a number
        // (empty becomes 0) and the shared authCode.
        JSONArray array = new JSONArray();
        for (PayMethod m : selectedPayMethods) {
            JSONObject object = new JSONObject();
            try {
                object.put("payId", m.payId);
                object.put("cardId", m.cardId);
                object.put("payAmt", FormatUtils.parseDoubleOrZero(m.payAmt));
                object.put("authCode", authCode);
            } catch (JSONException e) {
                // The failure is only printed, and the partly filled object is still added to the
                // array.
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * 加载会员持有的储值卡列表，按余额从高到低排序
     */
    private void loadMemberCards() {
        ApiClient.createService(VipMemberApi.class)
                .getMemberDetail(memberId)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<VipMemberDetailWrapper>() {
                    @Override
                    public void onSuccess(VipMemberDetailWrapper response) {
                        // A null card list becomes empty, so later code needs only a size check.
                        memberCardList = response.memberInfo.chargeCardList;
                        if (memberCardList == null) {
                            memberCardList = new ArrayList<>();
                        }
                        // Balances are compared numerically, so "50", "200" and an unparsable
                        // value order as 200, 50, then the unparsable one counted as 0.
                        Collections.sort(memberCardList, new Comparator<VipMemberCardList>() {
                            @Override
                            public int compare(VipMemberCardList o1, VipMemberCardList o2) {
                                double b1 = FormatUtils.parseDoubleOrZero(o1.cardBalance);
                                double b2 = FormatUtils.parseDoubleOrZero(o2.cardBalance);
                                if (b1 > b2) {
                                    return -1;
                                } else if (b1 == b2) {
                                    return 0;
                                }
                                return 1;
                            }
                        });
                    }
                });
    }

    /**
     * The package's cardType and memberId select which methods the server offers.
     */
    private void loadPayMethods(String cardType) {
        // 获取充值支付方式
        ApiClient.createService(VipMemberApi.class).getRechargeMethods(cardType, memberId, false).compose(new ResponseTransformer()).subscribeWith(new BaseResultObserver<DataList<PayMethod>>() {
            @Override
            public void onSuccess(DataList<PayMethod> response) {
                // A fresh list replaces the grid's methods, and any selection made before the
                // response arrived is cleared, because those entries are no longer in the grid.
                if (response != null && response.dataList != null) {
                    payMethods.clear();
                    payMethods.addAll(response.dataList);
                    payMethodAdapter.notifyDataSetChanged();
                    selectedPayMethods.clear();
                    amountAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
