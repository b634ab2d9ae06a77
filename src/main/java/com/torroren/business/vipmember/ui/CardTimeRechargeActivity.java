/*
 * Tops up a count-based member card. The staff member enters added uses, either per project or as
 * one shared total, an optional extension in days, a price, gifts, a commission with its seller,
 * and one or more payment methods whose amounts are split against the price. On start the card
 * comes from the intent, and two async loads fill the payment-method grid and the member's
 * stored-value cards. Tapping a grid item toggles it into selectedMethods, applying the exclusion
 * flags and auto-filling its amount. Confirm validates, opens the QR scanner when a scan method
 * carries a positive amount, then posts both JSON payloads and finishes on success.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.bean.VipMemberDetailWrapper;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.manager.writeoff.ui.QrCodeScanActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.CameraPermissionRequest;

import vipmember.adapter.PayAmountAdapter;
import vipmember.adapter.PayMethodAdapter;

import app.vipmember.VipMemberApi;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import card.TimeRechargeProjectAdapter;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the TextWatcher for the extension-days field, so typing days refreshes the
 * projected end date in tvAfter.
 */
public class CardTimeRechargeActivity extends SimpleActivity implements TextWatcher {

    /**
     * Request codes that onActivityResult uses to route picker results; only a REQUEST_SCAN result
     * goes on to submit the recharge.
     */
    public static final int REQUEST_PRESENT = 11;
    public static final int REQUEST_TECH = 12;
    public static final int REQUEST_REMARK = 13;
    public static final int REQUEST_SCAN = 14;

    @BindView(R.id.card_time_recharge_count)
    public EditText etCount;
    @BindView(R.id.card_time_recharge_period)
    public CustomWrapEditUnitLayout euPeriod;
    @BindView(R.id.card_time_recharge_price)
    public CustomWrapEditUnitLayout euPrice;
    @BindView(R.id.card_time_recharge_reward)
    public CustomEditUnitLayout euReward;
    @BindView(R.id.card_time_recharge_left_host)
    public AutoLinearLayout llLeftHost;
    @BindView(R.id.card_time_recharge_period_host)
    public AutoLinearLayout llPeriodHost;
    @BindView(R.id.card_time_recharge_title_host)
    public AutoRelativeLayout rlTitleHost;
    @BindView(R.id.card_time_recharge_after)
    public TextView tvAfter;
    @BindView(R.id.card_time_recharge_before)
    public TextView tvBefore;
    @BindView(R.id.card_time_recharge_left_title)
    public TextView tvLeftTitle;
    @BindView(R.id.card_time_recharge_method_tip)
    public TextView tvMethodTip;

    @BindView(R.id.card_time_recharge_present)
    public CustomSelectLayout slPresent;
    @BindView(R.id.card_time_recharge_remark)
    public CustomSelectLayout slRemark;
    @BindView(R.id.card_time_recharge_tech)
    public CustomWrapSelectLayout slTech;

    @BindView(R.id.card_time_recharge_amount)
    public RecyclerView rvAmount;
    @BindView(R.id.card_time_recharge_list)
    public RecyclerView rvList;
    @BindView(R.id.card_time_recharge_method)
    public RecyclerView rvMethod;

    /**
     * Every later method dereferences this, which is why initData finishes the screen when the
     * intent extra is missing.
     */
    public VipMemberCardList card;
    /**
     * Replaced as a whole by the gift picker's result and serialized into giveSubjectList on
     * submit.
     */
    public ArrayList<CardPresent> presents = new ArrayList<>();
    /**
     * Stays null until loadMemberCards succeeds, then is sorted by balance in descending order, so
     * index 0 is the card with the largest balance.
     */
    public ArrayList<VipMemberCardList> cardList;//支付方式为会员卡的会员卡列表

    /**
     * These flags are set when payId 3, 5 or 14 is selected and cleared when it is deselected, so
     * they mirror what selectedMethods holds; scanThenSubmit reads the first two.
     */
    public boolean hasAlipaySelected = false;//是否选择了支付宝扫码
    public boolean hasWechatSelected = false;//是否选择了微信扫码
    public boolean hasOfflineMemberSelected = false;//是否选择了"线下会员"支付方式

    /**
     * Backing list of payMethodAdapter; loadPayMethods refills it in place so the adapter keeps
     * the same reference.
     */
    public List<PayMethod> payMethods = new ArrayList<>();//所有支付方式
    /**
     * Backing list of amountAdapter. It is re-sorted by payNo after each addition, so a row index
     * here is the position that a Message2 subtype refers to.
     */
    public List<PayMethod> selectedMethods = new ArrayList<>();//所有被选中的支付方式
    public PayMethodAdapter payMethodAdapter;
    public PayAmountAdapter amountAdapter;

    /**
     * Empty until the seller picker returns; it is sent as-is with the recharge.
     */
    public String techId = "";
    /**
     * Filled from the scanner result; buildPayMethodJson attaches this same code to every payment
     * entry.
     */
    public String authCode = "";
    /**
     * Card currently chosen for the member-card method; it is passed to the selection dialog so
     * the dialog knows the current choice.
     */
    public String selectedCardId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_time_recharge;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Matched by the unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Confirm runs validateInput first, then requires at least one payment method before going
        // to the scan/submit path.
        initTitleBar("次数续充").setRightText("确定").setRightClickListener(view -> {
            if (validateInput()) {
                if (selectedMethods.size() > 0) {
                    scanThenSubmit();
                } else {
                    showToast("请选择支付方式");
                }
            }
        });
        card = (VipMemberCardList) getIntent().getSerializableExtra("data");
        if (card == null) {
            finish();
            return;
        }
        // A rule of 0 means counts are typed per project in the list. Any other value shows one
        // shared-total field, headed by the card's remaining balance.
        if (card.timesLimitRule == 0) {//按项目分别续充次数
            rlTitleHost.setVisibility(View.VISIBLE);
            llLeftHost.setVisibility(View.GONE);
        } else {//限定项目共用总次数
            rlTitleHost.setVisibility(View.GONE);
            llLeftHost.setVisibility(View.VISIBLE);
            // The braces mark the segment that highlightPlaceholder draws in the first colour,
            // with the rest in the second.
            String base = "以下限总次共剩余 {" + FormatUtils.trimTrailingZero(card.cardBalance) + "} 次，续充";
            tvLeftTitle.setText(FormatUtils.highlightPlaceholder(base, 0xff00aaee, 0xff323232));
        }
        // The adapter edits item.count on the same cardProjectList objects that validateInput and
        // buildRechargeJson later read.
        TimeRechargeProjectAdapter adapter = new TimeRechargeProjectAdapter(card.cardProjectList, card.timesLimitRule);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        // A cardRestDay of -1 marks a permanent card, so only non-permanent cards show the
        // extension field. The watcher is attached before the initial "0" is set, so that value
        // can reach afterTextChanged and fill tvAfter.
        if (card.cardRestDay != -1) {//非永久
            euPeriod.setVisibility(View.VISIBLE);
            llPeriodHost.setVisibility(View.VISIBLE);
            euPeriod.addTextWatcher(this);
            euPeriod.setValue("0");
            tvBefore.setText(FormatUtils.formatDate(card.cardEndTime));
        }
        slTech.setLabel("售卡" + PrefsUtil.getTechTitle());
        payMethodAdapter = new PayMethodAdapter(payMethods);
        rvMethod.setAdapter(payMethodAdapter);
        rvMethod.setLayoutManager(new GridLayoutManager(this, 4));
        rvMethod.setHasFixedSize(true);
        rvMethod.setNestedScrollingEnabled(false);
        // Selecting a method needs valid input because its amount is derived from euPrice;
        // deselecting is allowed even when input is invalid.
        payMethodAdapter.setItemClickListener((adapter1, view, postion) -> {
            PayMethod method = payMethodAdapter.getItem(postion);
            if (!method.isSelected && !validateInput()) {
                return;
            }
            int currentPayId = method.payId;
            //已选择其他支付方式 且 当前是线下会员
            if (selectedMethods.size() > 0 && !hasOfflineMemberSelected && currentPayId == 14) {
                showToast("线下会员不可与其他支付方式同时使用");
                return;
            }
            //之前选择过线下会员 且 当前支付方式不是线下会员
            if (hasOfflineMemberSelected && currentPayId != 14) {
                showToast("线下会员不可与其他支付方式同时使用");
                return;
            }
            //之前选择过微信支付 且 当前是支付宝支付
            if (hasWechatSelected && currentPayId == 3) {
                showToast("支付宝收款不可与微信收款同时使用");
                return;
            }
            //之前选择过支付宝支付 且 当前是微信支付
            if (hasAlipaySelected && currentPayId == 5) {
                showToast("支付宝收款不可与微信收款同时使用");
                return;
            }
            // Reset on each accepted tap; selecting 14 below hides the seller row again and shows
            // the tip.
            tvMethodTip.setVisibility(View.GONE);
            slTech.setVisibility(View.VISIBLE);
            // The price is read at tap time. Amounts already filled are not recomputed if the
            // price is edited later.
            double mTotal = euPrice.getDoubleValue();
            // The toggle happens first, so the branch below sees the new state; the member-card
            // path flips it back when no card is available.
            method.isSelected = !method.isSelected;
            if (!method.isSelected) {
                //清除不可同时抵扣的支付方式状态
                if (currentPayId == 3) {
                    hasAlipaySelected = false;
                }
                if (currentPayId == 5) {
                    hasWechatSelected = false;
                }
                if (currentPayId == 14) {
                    hasOfflineMemberSelected = false;
                }
                // The entry is removed by payId. When exactly one method remains, it absorbs the
                // whole price. For the member card, with a total of 100, a balance of 60 gives
                // "60" and a balance of 150 gives "100.0", because of the string concatenation
                // with a double.
                for (int i = 0; i < selectedMethods.size(); i++) {
                    if (method.payId == selectedMethods.get(i).payId) {
                        selectedMethods.remove(i);
                        if (selectedMethods.size() == 1) {
                            PayMethod m = selectedMethods.get(0);
                            if (m.payId == 7) {//会员卡
                                double cardBalance = FormatUtils.parseDoubleOrZero(m.cardBalance);
                                if (cardBalance > mTotal) {//会员余额大于应付金额(账单合计)
                                    m.payAmt = "" + mTotal;
                                } else if (cardBalance < 0) {
                                    m.payAmt = "";
                                } else {
                                    m.payAmt = m.cardBalance;
                                }
                            } else {
                                m.payAmt = "" + mTotal;
                            }
                        }
                        break;
                    }
                }
            } else {
                double cardBalance = 0;
                //是否选择了会员卡支付
                if (currentPayId == 7) {
                    // A null list means the member cards have not loaded yet; it is treated the
                    // same as an empty one.
                    if (cardList == null || cardList.size() <= 0) {
                        showToast("会员卡已耗完");
                        method.isSelected = false;
                        return;
                    }
                    // Because of the descending sort, this defaults to the card with the largest
                    // balance.
                    VipMemberCardList cardItem = cardList.get(0);
                    cardBalance = FormatUtils.parseDoubleOrZero(cardItem.cardBalance);
                    selectedCardId = cardItem.cardId;
                    method.cardName = cardItem.cardName;
                    method.cardId = cardItem.cardId;
                    method.cardBalance = cardItem.cardBalance;
                    method.cardDiscount = cardItem.cardDiscount;
                    // isMulti records that more than one card is available to choose from.
                    method.isMulti = cardList.size() > 1;
                }
                //设置不可同时抵扣的支付方式
                if (currentPayId == 3) {
                    hasAlipaySelected = true;
                }
                if (currentPayId == 5) {
                    hasWechatSelected = true;
                }
                if (currentPayId == 14) {
                    hasOfflineMemberSelected = true;
                    tvMethodTip.setVisibility(View.VISIBLE);
                    slTech.setVisibility(View.GONE);
                }
                // The new method gets what is still unpaid. With a total of 100 and 30 already
                // entered, the remainder is 70. A member card with balance 50 gets "50" and one
                // with 80 gets 70. If the entered sum already reaches the total, the amount is
                // left empty.
                double paybable = 0;
                for (PayMethod item : selectedMethods) {
                    paybable = DecimalMath.addDoubles(paybable, FormatUtils.parseDoubleOrZero(item.payAmt));
                }
                if (paybable < mTotal) {//直接判断已付金额是否超过了总额
                    if (currentPayId == 7) {
                        if (cardBalance >= (mTotal - paybable)) {
                            method.payAmt = FormatUtils.trimTrailingZero(DecimalMath.subtractDoubles(mTotal, paybable));
                        } else if (cardBalance < 0) {
                            method.payAmt = "";
                        } else {
                            method.payAmt = FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(cardBalance));
                        }
                    } else {
                        method.payAmt = FormatUtils.trimTrailingZero(DecimalMath.subtractDoubles(mTotal, paybable));
                    }
                } else {
                    method.payAmt = "";
                }
                // After the sort by payNo ascending, row order follows payNo rather than tap
                // order.
                selectedMethods.add(method);
                Collections.sort(selectedMethods, (o1, o2) -> {
                    if (o1.payNo > o2.payNo) {
                        return 1;
                    }
                    if (o1.payNo == o2.payNo) {
                        return 0;
                    }
                    return -1;
                });
            }
            // Both lists are refreshed because a toggle changes the highlighted grid item and the
            // amount rows.
            amountAdapter.notifyDataSetChanged();
            payMethodAdapter.notifyDataSetChanged();
        });
        // This must exist before loadPayMethods runs, because that method's callback calls
        // amountAdapter.notifyDataSetChanged.
        amountAdapter = new PayAmountAdapter(selectedMethods);
        rvAmount.setAdapter(amountAdapter);
        rvAmount.setLayoutManager(new LinearLayoutManager(this));
        rvAmount.setHasFixedSize(true);
        rvAmount.setNestedScrollingEnabled(false);
        // The two loads are independent and async. A member-card tap that comes before
        // loadMemberCards finishes gets the "used up" toast.
        loadPayMethods();
        loadMemberCards();
    }

    @OnClick({R.id.card_time_recharge_present, R.id.card_time_recharge_remark,
            R.id.card_time_recharge_tech})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.card_time_recharge_present:
                intent = new Intent(this, CardPresentActivity.class);
                intent.putExtra("title", "续充赠送");
                intent.putExtra("type", 1);
                intent.putExtra("data", presents);
                startActivityForResult(intent, REQUEST_PRESENT);
                break;
            case R.id.card_time_recharge_tech:
                intent = new Intent(this, SelectTechActivity.class);
                intent.putExtra("tech_id", techId);
                startActivityForResult(intent, REQUEST_TECH);
                break;
            case R.id.card_time_recharge_remark:
                intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                startActivityForResult(intent, REQUEST_REMARK);
                break;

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
        // Empty text shows "-". Otherwise the count starts from today, adds cardRestDay unless the
        // card is expired, then adds the typed days. With 10 days left and 30 typed, the result is
        // today plus 40; an expired card gives today plus 30.
        if ("".equals(s.toString())) {
            tvAfter.setText("-");
        } else {
            Calendar calendar = Calendar.getInstance();
            if (!card.isExpired) {
                calendar.add(Calendar.DAY_OF_YEAR, card.cardRestDay);
            }
            int addDays = FormatUtils.parseIntOrZero(s.toString());
            calendar.add(Calendar.DAY_OF_YEAR, addDays);
            tvAfter.setText(FormatUtils.formatDate(calendar.getTimeInMillis()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so backing out of the scanner does not submit anything.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PRESENT:
                    presents = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                    slPresent.setContent(FormatUtils.presentKindSummary(presents));
                    break;
                case REQUEST_TECH:
                    techId = data.getStringExtra("tech_id");
                    String content = data.getStringExtra("tech_name");
                    String no = data.getStringExtra("tech_no");
                    String name = "";
                    // The name is wrapped in parentheses only when non-empty: number "A1" with
                    // name "X" shows "A1(X)", and with an empty name just "A1".
                    if (!"".equals(content)) {
                        name = "(" + content + ")";
                    }
                    slTech.setContent(no + name);
                    break;
                case REQUEST_REMARK:
                    slRemark.setContent(data.getStringExtra("content"));
                    break;
                case REQUEST_SCAN:
                    // A scan result submits straight away, and the code goes into every payment
                    // entry.
                    authCode = FormatUtils.nullToEmpty(data.getStringExtra("content"));
                    submitRecharge();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread. Type 60 carries the row position in
     * subtype and opens the dialog for switching which stored-value card that row pays with.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 60) {
            DialogLauncher.showSelectRechargeCardDialog(this, selectedCardId, cardList,
                    selectedCard -> {
                        int position = message.subtype;
                        // The position comes from the event, so it is bounds-checked against the
                        // current list before use.
                        if (position >= 0 && position < selectedMethods.size() && selectedCard != null) {
                            PayMethod method = selectedMethods.get(position);
                            selectedCardId = selectedCard.cardId;
                            method.cardId = selectedCard.cardId;
                            method.cardName = selectedCard.cardName;
                            method.cardBalance = selectedCard.cardBalance;
                            method.cardDiscount = selectedCard.cardDiscount;
                            // The row's amount is cleared before summing, so the sum below counts
                            // only the other rows.
                            method.payAmt = "";
                            double mTotal = euPrice.getDoubleValue();
                            double cardBalance = FormatUtils.parseDoubleOrZero(method.cardBalance);
                            // With other rows present, this row gets the unpaid remainder capped
                            // by the card balance, or empty if nothing remains. Alone, it gets the
                            // smaller of balance and total, with the same "100.0" string form as
                            // above.
                            if (selectedMethods.size() > 1) {
                                double paybable = 0;
                                for (PayMethod item : selectedMethods) {
                                    paybable = DecimalMath.addDoubles(paybable
                                            , FormatUtils.parseDoubleOrZero(item.payAmt));
                                }
                                if (paybable >= mTotal) {
                                    method.payAmt = "";
                                } else if (cardBalance >= (mTotal - paybable)) {
                                    method.payAmt = FormatUtils.trimTrailingZero(DecimalMath.subtractDoubles(mTotal, paybable));
                                } else if (cardBalance < 0) {
                                    method.payAmt = "";
                                } else {
                                    method.payAmt = FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(cardBalance));
                                }
                            } else {
                                if (cardBalance > mTotal) {
                                    method.payAmt = "" + mTotal;
                                } else if (cardBalance < 0) {
                                    method.payAmt = "";
                                } else {
                                    method.payAmt = method.cardBalance;
                                }
                            }
                            amountAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Checks run in order and the first failure shows its toast. A price of "." alone is rejected,
     * as is a zero total count, whether from summing per-project counts or from the shared field.
     */
    private boolean validateInput() {
        if (euPrice.isEmpty()) {
            showToast("续充办卡金额不能为空");
            return false;
        }
        if (".".equals(euPrice.getText())) {
            showToast("续充办卡金额输入有误");
            return false;
        }
        if (card.timesLimitRule == 0) {
            int count = 0;
            for (CardPresentDetailSimple item : card.cardProjectList) {
                count += FormatUtils.parseIntOrZero(item.count);
            }
            if (count <= 0) {
                showToast("请至少给一个项目增加次数");
                return false;
            }
        } else {
            String str = etCount.getText().toString();
            if ("".equals(str)) {
                showToast("请输入续充的次数");
                return false;
            }
            int count = FormatUtils.parseIntOrZero(str);
            if (count <= 0) {
                showToast("续充的次数至少为1");
                return false;
            }
        }
        // Extension days are required only when the period field is shown.
        if (card.cardRestDay != -1 && "".equals(euPeriod.getText())) {
            showToast("请输入要延长的天数");
            return false;
        }
        if (".".equals(euReward.getContent())) {
            showToast("售卡提成输入有误");
            return false;
        }
        // Commission and seller must be both filled or both empty.
        if (!euReward.isContentEmpty() && slTech.isEmpty()) {
            showToast("请选择" + slTech.getLabel());
            return false;
        }
        if (euReward.isContentEmpty() && !slTech.isEmpty()) {
            showToast("请输入售卡提成");
            return false;
        }
        return true;
    }

    private void scanThenSubmit() {
        // The flags are a quick pre-check. The scanner is opened only if a payId 3 or 5 row
        // actually has an amount above 0; otherwise the recharge is submitted directly.
        if (hasAlipaySelected || hasWechatSelected) {
            boolean scanable = false;
            for (PayMethod item : selectedMethods) {
                double payAmt = FormatUtils.parseDoubleOrZero(item.payAmt);
                int payId = item.payId;
                if ((payId == 3 /*支付宝收款*/
                        || payId == 5  /*微信收款*/) && payAmt > 0) {
                    scanable = true;
                    break;
                }
            }
            if (scanable) {
                // Scanning starts only after camera permission is granted; the code then returns
                // through REQUEST_SCAN.
                new CameraPermissionRequest(this) {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(CardTimeRechargeActivity.this
                                , QrCodeScanActivity.class);
                        CardTimeRechargeActivity.this.startActivityForResult(intent, REQUEST_SCAN);
                        // Passing 0, 0 disables the transition animation into the scanner.
                        CardTimeRechargeActivity.this.overridePendingTransition(0, 0);
                    }
                }.request();
            } else {
                submitRecharge();
            }
        } else {
            submitRecharge();
        }
    }

    /**
     * Time of the last accepted submit; calls within 1000 ms of it are dropped, so a double tap
     * cannot send the recharge twice.
     */
    private long lastSubmitTime;

    private void submitRecharge() {
        long now = System.currentTimeMillis();
        if (now - lastSubmitTime < 1000) return;
        lastSubmitTime = now;
        // Sends the card id, both JSON payloads, the seller id and the remark text in one request.
        ApiClient.createService(VipMemberApi.class)
                .continueCardCharge(card.cardId, buildRechargeJson(), buildPayMethodJson()
                        , techId, slRemark.getContent())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {

                    @Override
                    public void onSuccess(Object data) {
                        // On success, event code 3005 is posted through ResourceUtils and the
                        // screen closes.
                        ResourceUtils.postEvent(3005);
                        CardTimeRechargeActivity.this.finish();
                    }
                });
    }

    /**
     * Field texts are sent as typed. A JSONException is only printed, so whatever was put before
     * it is still returned.
     */
    private String buildRechargeJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packagePrice", euPrice.getText());
            jsonObject.put("effectiveDays", euPeriod.getText());
            jsonObject.put("commissionAmt", euReward.getContent());
            JSONObject project = new JSONObject();
            project.put("subjectType", "PROJECT");
            // Any non-zero timesLimitRule sends a single total from etCount. Zero sends
            // per-project counts.
            if (card.timesLimitRule != 0) {//限定项目限总次
                project.put("totalTimesNum", etCount.getText().toString());
            } else {//按项目分别续充次数
                JSONArray details = new JSONArray();
                for (CardPresentDetailSimple item : card.cardProjectList) {
                    // Rows with a null or empty count are skipped, but "0" is still sent. Counts
                    // "2", "", "0" yield two detail entries.
                    String count = FormatUtils.nullToEmpty(item.count);
                    if ("".equals(count)) {
                        continue;
                    }
                    JSONObject detail = new JSONObject();
                    detail.put("subjectId", item.subjectId);
                    detail.put("number", item.count);
                    details.put(detail);
                }
                project.put("shopSubjectDetails", details);
            }
            jsonObject.put("cardProject", project);
            // One object per gift, each with its own subject detail array; null string properties
            // are sent as empty strings.
            JSONArray presentArray = new JSONArray();
            for (CardPresent present : presents) {
                JSONObject presentObject = new JSONObject();
                presentObject.put("subjectType", present.subjectType);
                presentObject.put("totalKindNum", present.totalKindNum);
                presentObject.put("optionalKindNum", present.optionalKindNum);
                presentObject.put("memo", present.memo);
                presentObject.put("isPermanentEffective", present.isPermanentEffective);
                presentObject.put("effectiveDays", present.effectiveDays);
                JSONArray detailArray = new JSONArray();
                for (CardPresentDetail item : present.shopSubjectDetails) {
                    JSONObject object = new JSONObject();
                    object.put("subjectId", item.subjectId);
                    object.put("number", item.number);
                    object.put("properties", FormatUtils.nullToEmpty(item.properties));
                    object.put("propertiesName", FormatUtils.nullToEmpty(item.propertiesName));
                    object.put("dispatchingType", FormatUtils.nullToEmpty(item.dispatchingType));
                    detailArray.put(object);
                }
                presentObject.put("shopSubjectDetails", detailArray);
                presentArray.put(presentObject);
            }
            jsonObject.put("giveSubjectList", presentArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * One entry per selected method, in payNo order. The amount is parsed to a number, and every
     * entry carries the same authCode, which stays empty when no scan took place.
     */
    private String buildPayMethodJson() {
        JSONArray array = new JSONArray();
        for (PayMethod item : selectedMethods) {
            JSONObject object = new JSONObject();
            try {
                object.put("payId", item.payId);
                object.put("cardId", item.cardId);
                object.put("payAmt", FormatUtils.parseDoubleOrZero(item.payAmt));
                object.put("authCode", authCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * Replaces the method grid in place and clears the selection, so amounts computed earlier are
     * discarded.
     */
    private void loadPayMethods() {
        ApiClient.createService(VipMemberApi.class)
                .getRechargeMethods(card.cardType, card.memberId, true)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<PayMethod>>() {

                    @Override
                    public void onSuccess(DataList<PayMethod> payload) {
                        // A null payload or list leaves the current methods untouched.
                        if (payload != null && payload.dataList != null) {
                            payMethods.clear();
                            payMethods.addAll(payload.dataList);
                            payMethodAdapter.notifyDataSetChanged();
                            selectedMethods.clear();
                            amountAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Loads the member's stored-value cards used by the member-card payment method and the
     * card-switch dialog.
     */
    private void loadMemberCards() {
        ApiClient.createService(VipMemberApi.class)
                .getMemberDetail(card.memberId)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<VipMemberDetailWrapper>() {

                    @Override
                    public void onSuccess(VipMemberDetailWrapper payload) {
                        cardList = payload.memberInfo.chargeCardList;
                        // A missing list becomes empty, so the member-card tap shows the "used up"
                        // toast instead of failing.
                        if (cardList == null) {
                            cardList = new ArrayList<>();
                        }
                        // Sorted in descending order of parsed balance, and since Collections.sort
                        // is stable, equal balances keep their server order. Balances "20", "150",
                        // "80" become 150, 80, 20.
                        Collections.sort(cardList, (card1, card2) -> {
                            double balance1 = FormatUtils.parseDoubleOrZero(card1.cardBalance);
                            double balance2 = FormatUtils.parseDoubleOrZero(card2.cardBalance);
                            if (balance1 > balance2) {
                                return -1;
                            }
                            if (balance1 == balance2) {
                                return 0;
                            }
                            return 1;
                        });
                    }
                });
    }

}
