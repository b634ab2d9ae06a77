/*
 * Tops up an existing member card passed in the "data" extra, showing its balance, discount and
 * deadline before and after the top-up. MemberTextWatcher recalculates the "after" previews as
 * fields change. The pay-method click handler keeps selectedMethods, the three pay flags and each
 * method's amount in step. The confirm button runs validateInput and then checkScanAndSubmit,
 * which may go through a QR scan whose result sets authCode and calls submitRecharge.
 * submitRecharge sends two JSON strings built from the shared fields, plus the seller id and the
 * remark, and closes the screen on success.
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
import com.torroren.business.bean.CardReceive;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.manager.card.ui.CardReceiveActivity;
import com.torroren.business.manager.writeoff.ui.QrCodeScanActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.CameraPermissionRequest;

import vipmember.adapter.PayAmountAdapter;
import vipmember.adapter.PayMethodAdapter;

import app.vipmember.VipMemberApi;

import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

public class CardRechargeActivity extends SimpleActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each child
     * screen has its own code so the result switch knows which field to update.
     */
    public static final int REQUEST_RECEIVE = 10, REQUEST_PRESENT = 11, REQUEST_TECH = 12, REQUEST_REMARK = 13, REQUEST_SCAN = 14;

    @BindView(R.id.card_recharge_period)
    public CustomWrapEditUnitLayout euPeriod;        //充值天数输入框
    @BindView(R.id.card_recharge_price)
    public CustomEditUnitLayout euPrice;             //充值金额输入框
    @BindView(R.id.card_recharge_reward)
    public CustomEditUnitLayout euReward;            //售卡提成输入
    @BindView(R.id.card_recharge_discount)
    public CustomEditUnitLayout euDiscount;          //新折扣输入
    @BindView(R.id.card_recharge_receive)
    public EditText etReceive;                       //赠送金额输入
    @BindView(R.id.card_recharge_before)
    public TextView tvBefore;                        //充值前余额
    @BindView(R.id.card_recharge_after)
    public TextView tvAfter;                         //充值后余额
    @BindView(R.id.card_recharge_before_deadline)
    public TextView tvBeforeDeadline;                //充值前到期时间
    @BindView(R.id.card_recharge_after_deadline)
    public TextView tvAfterDeadline;                 //充值后到期时间
    @BindView(R.id.card_recharge_before_discount)
    public TextView tvBeforeDiscount;                //充值前折扣
    @BindView(R.id.card_recharge_after_discount)
    public TextView tvAfterDiscount;                 //充值后折扣
    @BindView(R.id.card_recharge_receive_more)
    public TextView tvReceiveMore;
    @BindView(R.id.card_recharge_receive_unit)
    public TextView tvReceiveUnit;                   //赠送金额单位
    @BindView(R.id.card_recharge_receive_content)
    public TextView tvReceiveContent;                //赠送描述
    @BindView(R.id.card_recharge_discount_tip)
    public TextView tvDiscountTip;                   //折扣提示
    @BindView(R.id.card_recharge_method_tip)
    public TextView tvMethodTip;                     //支付方式提示
    @BindView(R.id.card_recharge_present)
    public CustomSelectLayout slPresent;             //选择赠送
    @BindView(R.id.card_recharge_tech)
    public CustomWrapSelectLayout slTech;            //业绩归属
    @BindView(R.id.card_recharge_remark)
    public CustomSelectLayout slRemark;
    @BindView(R.id.card_recharge_method)
    public RecyclerView rvMethod;
    @BindView(R.id.card_recharge_amount)
    public RecyclerView rvAmount;
    @BindView(R.id.card_recharge_keep_host)
    public AutoLinearLayout llKeepHost;
    @BindView(R.id.card_recharge_keep_title)
    public TextView tvKeepTitle;
    @BindView(R.id.card_recharge_keep_desc)
    public TextView tvKeepDesc;
    @BindView(R.id.card_recharge_up_host)
    public AutoLinearLayout llUpHost;
    @BindView(R.id.card_recharge_up_title)
    public TextView tvUpTitle;
    @BindView(R.id.card_recharge_up_desc)
    public TextView tvUpDesc;
    @BindView(R.id.card_recharge_discount_host)
    public AutoLinearLayout llDiscountHost;
    @BindView(R.id.card_recharge_receive_host)//金额父布局
    public AutoLinearLayout llReceiveHost;

    /**
     * Filled from the intent in initData, which finishes the activity when it is null, so every
     * later method assumes it is set.
     */
    public VipMemberCardList card;        // 卡信息
    /**
     * Starts as an empty plan and is replaced by the CardReceiveActivity result; its givingWay
     * decides whether the gift amount comes from etReceive (0) or from
     * FormatUtils.givingAmountText.
     */
    public CardReceive receive = new CardReceive();        // 赠送方案对象
    /**
     * Items chosen in CardPresentActivity; buildRechargeJson serializes them into giveSubjectList.
     */
    public ArrayList<CardPresent> presents = new ArrayList<>();        // 赠送对象

    /**
     * True while a method with payId 3 is selected; together with hasPayMethod5 it stops 3 and 5
     * from being picked together, and it tells checkScanAndSubmit that a scan may be needed.
     */
    public boolean hasPayMethod3 = false;
    /**
     * Set by the keep/upgrade cards; only when true is the new discount validated and sent,
     * otherwise cardDiscount goes out empty.
     */
    public boolean upgradeMode = false;
    public boolean hasPayMethod5 = false;
    /**
     * True while payId 14 is selected; no other method can be combined with it, and the seller
     * picker stays hidden meanwhile.
     */
    public boolean offlineMemberSelected = false;

    public PayMethodAdapter methodAdapter;
    public PayAmountAdapter amountAdapter;
    public List<PayMethod> methods = new ArrayList<>();
    /**
     * Chosen methods in ascending payNo order; this list also backs amountAdapter, so each change
     * must be followed by amountAdapter.notifyDataSetChanged.
     */
    public List<PayMethod> selectedMethods = new ArrayList<>();

    /**
     * Seller id from SelectTechActivity, empty until one is chosen.
     */
    public String techId = "";
    /**
     * Code returned by the QR scan; buildPayMethodJson attaches this one value to every method,
     * and it stays empty when no scan took place.
     */
    public String authCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recharge;
    }

    @Override
    public void initData() {
        //设置按钮
        initTitleBar("充值卡续充").setRightText("确定").setRightClickListener(v -> {
            // Validation runs before the method check, so a toast about a bad amount comes before
            // the missing-method toast.
            if (validateInput()) {
                if (selectedMethods.size() <= 0) {
                    showToast("请选择支付方式");
                } else {
                    checkScanAndSubmit();// 或提交充值
                }
            }
        });

        //  传递卡信息
        card = (VipMemberCardList) getIntent().getSerializableExtra("data");
        // Every later step dereferences card, so the screen closes at once without it.
        if (card == null) {
            finish();
            return;
        }

        // One watcher class serves all fields; the mode picks the branch: 0 price, 1 gift amount,
        // 2 new discount, 3 extra days.
        euPrice.addTextWatcher(new MemberTextWatcher(0));
        etReceive.addTextChangedListener(new MemberTextWatcher(1));
        euDiscount.addTextWatcher(new MemberTextWatcher(2));
        // A rest-day value of -1 hides the day input and both deadline labels; validateInput skips
        // the day check in the same case.
        if (card.cardRestDay == -1) {
            euPeriod.setVisibility(View.GONE);
            tvBeforeDeadline.setVisibility(View.GONE);
            tvAfterDeadline.setVisibility(View.GONE);
        } else {
            euPeriod.setVisibility(View.VISIBLE);
            euPeriod.addTextWatcher(new MemberTextWatcher(3));
            euPeriod.setValue("0");
            tvBeforeDeadline.setVisibility(View.VISIBLE);
            tvAfterDeadline.setVisibility(View.VISIBLE);
            tvBeforeDeadline.setText(FormatUtils.formatDate(card.cardEndTime));
        }
        slTech.setLabel("售卡" + PrefsUtil.getTechTitle());

        //  设置余額
        String currentBalanceStr = FormatUtils.trimTrailingZero(card.cardBalance);
        tvBefore.setText(currentBalanceStr);
        tvAfter.setText(currentBalanceStr);

        //  设置折扣
        String discountStr = FormatUtils.trimTrailingZero(card.cardDiscount);
        double disc = FormatUtils.parseDoubleOrZero(discountStr);
        // A discount of 10 or more counts as no discount and its labels are hidden; the
        // keep-discount click branch uses the same threshold.
        if (disc >= 10) {
            tvBeforeDiscount.setVisibility(View.GONE);
            tvAfterDiscount.setVisibility(View.GONE);
            tvBeforeDiscount.setText("无折扣");
            tvAfterDiscount.setText("无折扣");
        } else {
            tvBeforeDiscount.setText(discountStr + "折");
            tvAfterDiscount.setText(discountStr + "折");
        }
        
        //  相关提示
        String discountContent = disc >= 10 ? "无折扣" : discountStr + "折";
        String discountTipRaw = "*当前卡剩余 {￥" + currentBalanceStr + "(" + discountContent + ")} ，将等额加到升卡后的金额中";
        tvDiscountTip.setText(FormatUtils.highlightPlaceholder(discountTipRaw, -16733458, -6908266));

        //  设置列表项
        methodAdapter = new PayMethodAdapter(methods);
        rvMethod.setAdapter(methodAdapter);
        // Four method tiles per row.
        rvMethod.setLayoutManager(new GridLayoutManager(this, 4));
        methodAdapter.setItemClickListener((vh, v, position) -> {
            PayMethod method = methodAdapter.getItem(position);
            // Input is validated only when a method is being turned on; turning one off always
            // goes through, so the user can back out even with a broken form.
            if (!method.isSelected) {
                if (!validateInput()) return;
            }
            int payId = method.payId;
            // payId 14 can be added only when nothing else is selected, and while it is selected
            // only a tap on 14 itself, which turns it off, passes.
            if (selectedMethods.size() > 0 && !offlineMemberSelected) {
                if (payId == 14) {
                    showToast("线下会员不可与其他支付方式同时使用");
                    return;
                }
            }
            if (offlineMemberSelected) {
                if (payId != 14) {
                    showToast("线下会员不可与其他支付方式同时使用");
                    return;
                }
            }
            // These two checks keep payIds 3 and 5 apart; tapping the one already selected still
            // passes, so it can be deselected.
            if (hasPayMethod5) {
                if (payId == 3) {
                    showToast("支付宝收款不可与微信收款同时使用");
                    return;
                }
            }
            if (hasPayMethod3) {
                if (payId == 5) {
                    showToast("支付宝收款不可与微信收款同时使用");
                    return;
                }
            }
            // The tip and seller picker are reset to their default first; only turning 14 on hides
            // the picker again below.
            tvMethodTip.setVisibility(View.GONE);
            slTech.setVisibility(View.VISIBLE);
            // The price is read once here and used to split the amount between methods.
            double amountNumber = euPrice.getDoubleValue();      //本次充值金额
            method.isSelected = !method.isSelected;
            if (!method.isSelected) {
                if (payId == 3) {
                    hasPayMethod3 = false;
                }
                if (payId == 5) {
                    hasPayMethod5 = false;
                }
                if (payId == 14) {
                    offlineMemberSelected = false;
                }
                // Removal matches by payId. When exactly one method remains it takes the full
                // price: with price 100 split 60/40, dropping the 40 leaves the other at "100.0",
                // since a double concatenated with "" keeps its decimal part.
                for (int i = 0; i < selectedMethods.size(); i++) {
                    if (method.payId == selectedMethods.get(i).payId) {
                        selectedMethods.remove(i);
                        if (selectedMethods.size() == 1) {
                            selectedMethods.get(0).payAmt = amountNumber + "";
                        }
                        break;
                    }
                }
            } else {
                if (payId == 3) {
                    hasPayMethod3 = true;
                }
                if (payId == 5) {
                    hasPayMethod5 = true;
                }
                if (payId == 14) {
                    offlineMemberSelected = true;
                    tvMethodTip.setVisibility(View.VISIBLE);
                    slTech.setVisibility(View.GONE);
                }
                // A newly selected method gets what the already chosen ones leave unpaid: price
                // 100 with 60 already assigned gives it 40. If the others already cover 100 or
                // more, it gets an empty amount for the user to fill in.
                double otherMethodAmountTotal = 0;
                for (PayMethod m : selectedMethods) {
                    otherMethodAmountTotal = DecimalMath.addDoubles(otherMethodAmountTotal, FormatUtils.parseDoubleOrZero(m.payAmt));
                }
                if (otherMethodAmountTotal < amountNumber) {
                    method.payAmt = DecimalMath.subtractDoubles(amountNumber,    otherMethodAmountTotal);
                } else {
                    method.payAmt = "";
                }
                selectedMethods.add(method);
                // Sorting by payNo keeps the amount list in a fixed order whatever order the tiles
                // were tapped in.
                Collections.sort(selectedMethods, (o1, o2) -> {
                    int a = o1.payNo;
                    int b = o2.payNo;
                    return a > b ? 1 : a == b ? 0 : -1;
                });
            }
            // Both lists are redrawn because selectedMethods feeds amountAdapter and isSelected
            // feeds methodAdapter.
            amountAdapter.notifyDataSetChanged();
            methodAdapter.notifyDataSetChanged();
        });

        amountAdapter = new PayAmountAdapter(selectedMethods);
        rvAmount.setAdapter(amountAdapter);
        rvAmount.setLayoutManager(new LinearLayoutManager(this));

        //加载支付方式列表
        loadPayMethods();
    }

    //*************************************************充值逻辑****************************************************************

    private void checkScanAndSubmit() {
        // A scan is needed only when a selected method with payId 3 or 5 carries a positive
        // amount; a 3 or 5 with an empty or zero amount falls through to a direct submit with an
        // empty authCode.
        if (hasPayMethod3 || hasPayMethod5) {
            boolean hasPayAmt = false;
            for (PayMethod method : selectedMethods) {
                double payAmt = FormatUtils.parseDoubleOrZero(method.payAmt);
                int payId = method.payId;
                if ((payId == 3 || payId == 5) && payAmt > 0) {
                    hasPayAmt = true;
                    break;
                }
            }
            if (hasPayAmt) {
                // The scanner starts only after camera permission is granted; its result comes
                // back as REQUEST_SCAN in onActivityResult, which stores authCode and submits, so
                // this path returns without submitting.
                new CameraPermissionRequest(this) {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(CardRechargeActivity.this, QrCodeScanActivity.class);
                        CardRechargeActivity.this.startActivityForResult(intent, REQUEST_SCAN);
                        // Passing 0 and 0 switches to the scanner without a transition animation.
                        CardRechargeActivity.this.overridePendingTransition(0, 0);
                    }
                }.request();
                return;
            }
        }

        // 提交充值
        submitRecharge();
    }

    /**
     * A JSONException stops filling in the remaining keys, and the partly filled object is still
     * returned.
     */
    private String buildRechargeJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("packagePrice", euPrice.getContent());
            json.put("givingWay", receive.givingWay);
            // With givingWay 0 the typed gift amount is sent; any other way sends the total
            // computed from the plan.
            json.put("totalGivingAmt", receive.givingWay == 0 ? etReceive.getText().toString() : FormatUtils.givingAmountText(receive));
            json.put("firstGivingAmt", receive.firstGivingAmt);
            json.put("perGivingWay", receive.perGivingWay);
            json.put("totalGivingNum", receive.totalGivingNum);
            json.put("perGivingAmt", receive.perGivingAmt);
            JSONArray array = new JSONArray();
            for (String amt : receive.givingAmtList) array.put(amt);
            json.put("givingAmtList", array);
            // Empty when keeping the old discount, so any text left in the new-discount field is
            // ignored.
            json.put("cardDiscount", upgradeMode ? euDiscount.getContent() : "");
            json.put("effectiveDays", euPeriod.getText());
            json.put("commissionAmt", euReward.getContent());

            JSONArray presentArray = new JSONArray();
            for (CardPresent present : presents) {
                JSONObject obj = new JSONObject();
                obj.put("subjectType", present.subjectType);
                obj.put("totalKindNum", present.totalKindNum);
                obj.put("optionalKindNum", present.optionalKindNum);        //自选数量
                obj.put("memo", present.memo);
                obj.put("isPermanentEffective", present.isPermanentEffective);
                obj.put("effectiveDays", present.effectiveDays);

                JSONArray detailArray = new JSONArray();
                // Text properties go through nullToEmpty because org.json's put with a null value
                // removes the key instead of storing it.
                for (CardPresentDetail detail : present.shopSubjectDetails) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("subjectId", detail.subjectId);
                    detailObj.put("number", detail.number);
                    detailObj.put("properties", FormatUtils.nullToEmpty(detail.properties));
                    detailObj.put("propertiesName", FormatUtils.nullToEmpty(detail.propertiesName));
                    detailObj.put("dispatchingType", FormatUtils.nullToEmpty(detail.dispatchingType));
                    detailArray.put(detailObj);
                }
                obj.put("shopSubjectDetails", detailArray);

                presentArray.put(obj);
            }
            json.put("giveSubjectList", presentArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String buildPayMethodJson() {
        JSONArray json = new JSONArray();
        // One entry per selected method in list order; payAmt is sent as a parsed number rather
        // than the stored string, and every entry carries the same authCode.
        for (PayMethod method : selectedMethods) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("payId", method.payId);
                obj.put("payAmt", FormatUtils.parseDoubleOrZero(method.payAmt));
                obj.put("authCode", authCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json.put(obj);
        }
        return json.toString();
    }


    private void loadPayMethods() {
        // Fetches the methods allowed for this card type and member. On success it replaces the
        // method list and empties the selection, so amounts split before the reload are discarded;
        // a null result leaves both lists as they were.
        ApiClient
                .createService(VipMemberApi.class)
                .getRechargeMethods(card.cardType, card.memberId, true)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataList<PayMethod>>() {
                    @Override
                    public void onSuccess(DataList<PayMethod> data) {
                        if (data != null && data.dataList != null) {
                            methods.clear();
                            methods.addAll(data.dataList);
                            methodAdapter.notifyDataSetChanged();

                            selectedMethods.clear();
                            amountAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private long lastSubmitTime;

    private void submitRecharge() {
        long now = System.currentTimeMillis();
        // Taps within one second of the previous submit are ignored. lastSubmitTime is updated
        // before the request, so a failed request also blocks a retry for that second;
        // throttleFirst further drops extra emissions within a second on the stream.
        if (now - lastSubmitTime < 1000) return;
        lastSubmitTime = now;
        ApiClient
                .createService(VipMemberApi.class)
                .continueCardCharge(card.cardId, buildRechargeJson(), buildPayMethodJson(), techId, slRemark.getContent())
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        ResourceUtils.postEvent(3005);
                        CardRechargeActivity.this.finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens and results without an intent leave all state untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_RECEIVE:
                    receive = (CardReceive) data.getSerializableExtra("data");
                    // With givingWay 0, setText fires the mode-1 watcher, which recomputes the
                    // after balance. Other ways hide the edit text, so the balance is computed
                    // here instead: price 100 + balance 50 + plan gift 20 gives 170.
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

                        double priceNumber = euPrice.getDoubleValue(), balanceNumber = FormatUtils.parseDoubleOrZero(card.cardBalance), giveAmtNumber = FormatUtils.parseDoubleOrZero(FormatUtils.givingAmountText(receive));
                        double afterBalance = priceNumber + balanceNumber + giveAmtNumber;
                        tvAfter.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(afterBalance)));
                    }
                    break;
                case REQUEST_PRESENT:
                    // The whole gift list is replaced by the child's result, and its summary
                    // becomes the selector text.
                    presents = (ArrayList<CardPresent>) data.getSerializableExtra("data");
                    slPresent.setContent(FormatUtils.presentKindSummary(presents));
                    break;
                case REQUEST_TECH:
                    techId = data.getStringExtra("tech_id");
                    String techName = data.getStringExtra("tech_name");        // 技师姓名
                    String techNo = data.getStringExtra("tech_no");    // 技师编号
                    // An empty name shows only the number; otherwise the name is wrapped in
                    // parentheses, so number 12 and name Ann show "12(Ann)".
                    techName = "".equals(techName) ? techName : "(" + techName + ")";
                    slTech.setContent(techNo + techName);
                    break;
                case REQUEST_REMARK:
                    slRemark.setContent(data.getStringExtra("content"));
                    break;
                case REQUEST_SCAN:
                    // A null scan result becomes an empty code, and submitRecharge runs right
                    // away, so returning from the scanner sends the recharge without another tap.
                    authCode = FormatUtils.nullToEmpty(data.getStringExtra("content"));
                    submitRecharge();
                    break;
            }
        }
    }

    @OnClick({R.id.card_recharge_receive_more,R.id.card_recharge_present, R.id.card_recharge_remark, R.id.card_recharge_tech, R.id.card_recharge_keep_host, R.id.card_recharge_up_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_recharge_receive_more://充值方案
                Intent receiveIntent = new Intent(this, CardReceiveActivity.class);
                // The typed gift amount is copied into receive first, so the plan screen opens
                // with the current value.
                receive.totalGivingAmt = etReceive.getText().toString();
                receiveIntent.putExtra("data", receive);
                startActivityForResult(receiveIntent, REQUEST_RECEIVE);
                break;
            case R.id.card_recharge_present:
                Intent presentIntent = new Intent(this, CardPresentActivity.class);
                presentIntent.putExtra("title", "续充赠送");
                presentIntent.putExtra("type", 1);
                presentIntent.putExtra("data", presents);
                startActivityForResult(presentIntent, REQUEST_PRESENT);
                break;
            case R.id.card_recharge_remark:        //备注
                Intent remarkIntent = new Intent(this, RemarkActivity.class);
                remarkIntent.putExtra("content", slRemark.getContent());
                startActivityForResult(remarkIntent, REQUEST_REMARK);
                break;
            case R.id.card_recharge_tech:
                Intent techIntent = new Intent(this, SelectTechActivity.class);
                techIntent.putExtra("tech_id", techId);
                startActivityForResult(techIntent, REQUEST_TECH);
                break;
            case R.id.card_recharge_keep_host:        //保留老折扣
                // Keeping the old discount hides the new-discount input and shows the discount
                // labels only when the card's discount is below 10, matching initData.
                upgradeMode = false;
                llKeepHost.setBackgroundResource(R.drawable.shape_round_blue_line4);
                tvKeepTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvKeepDesc.setTextColor(ResourceUtils.getColor(R.color.blue));
                llUpHost.setBackgroundResource(R.drawable.shape_round_gray_line);
                tvUpTitle.setTextColor(ResourceUtils.getColor(R.color.one_level));
                tvUpDesc.setTextColor(ResourceUtils.getColor(R.color.three_level));
                llDiscountHost.setVisibility(View.GONE);
                if (FormatUtils.parseDoubleOrZero(card.cardDiscount) >= 10) {
                    tvBeforeDiscount.setVisibility(View.GONE);
                    tvAfterDiscount.setVisibility(View.GONE);
                } else {
                    tvBeforeDiscount.setVisibility(View.VISIBLE);
                    tvAfterDiscount.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.card_recharge_up_host:        //升级新折扣
                // Upgrading always shows both discount labels, even for a card without a discount,
                // and reveals the new-discount input.
                upgradeMode = true;
                llKeepHost.setBackgroundResource(R.drawable.shape_round_gray_line);
                tvKeepTitle.setTextColor(ResourceUtils.getColor(R.color.one_level));
                tvKeepDesc.setTextColor(ResourceUtils.getColor(R.color.three_level));
                llUpHost.setBackgroundResource(R.drawable.shape_round_blue_line4);
                tvUpTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvUpDesc.setTextColor(ResourceUtils.getColor(R.color.blue));
                llDiscountHost.setVisibility(View.VISIBLE);
                tvBeforeDiscount.setVisibility(View.VISIBLE);
                tvAfterDiscount.setVisibility(View.VISIBLE);
                break;
        }
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure with a toast. A lone "." is rejected
        // in price, gift and commission because it is neither empty nor a number. In upgrade mode
        // the new discount must be above 0 and below the card's current one: with a current 8.5, 8
        // passes but 9 fails.
        if (euPrice.isContentEmpty()) {
            showToast("充值金额不能为空");
            return false;
        }
        if (".".equals(euPrice.getContent())) {
            showToast("充值金额输入有误");
            return false;
        }
        if (".".equals(etReceive.getText().toString())) {
            showToast("赠送金额输入有误");
            return false;
        }
        if (upgradeMode && euDiscount.isContentEmpty()) {
            showToast("新折扣不能为空");
            return false;
        }
        if (upgradeMode && euDiscount.getDoubleValue() <= 0) {
            showToast("新折扣需大于0");
            return false;
        }
        if (upgradeMode && euDiscount.getDoubleValue() >= FormatUtils.parseDoubleOrZero(card.cardDiscount)) {
            showToast("新折扣应小于原折扣");
            return false;
        }
        // Days are required only when the day field is shown, that is when cardRestDay is not -1.
        if (card.cardRestDay != -1 && "".equals(euPeriod.getText())) {
            showToast("请输入要延长的天数");
            return false;
        }
        if (".".equals(euReward.getContent())) {
            showToast("售卡提成输入有误");
            return false;
        }
        // Commission and seller must be filled in both or left empty both.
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

    //输入框统一监听 0-充值金额 1-赠送金额 2-新折扣 3-延长天数
    public class MemberTextWatcher implements TextWatcher {

        /**
         * Each branch below returns early, so any mode other than 0, 1 and 2 reaches the deadline
         * code at the end.
         */
        public int mode;

        public MemberTextWatcher(int mode) {
            super();
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mode 0: after balance = price + card balance + gift, where the gift comes from
            // etReceive for givingWay 0 and from the plan otherwise; price 100, balance 50 and
            // gift 20 give 170.
            if (mode == 0) {
                double giveAmtNumber;
                if (receive.givingWay == 0) {
                    giveAmtNumber = FormatUtils.parseDoubleOrZero(etReceive.getText().toString());
                } else {
                    giveAmtNumber = FormatUtils.parseDoubleOrZero(FormatUtils.givingAmountText(receive));
                }
                double priceNumber = FormatUtils.parseDoubleOrZero(s.toString()), balanceNumber = FormatUtils.parseDoubleOrZero(card.cardBalance);
                double afterBalance = priceNumber + balanceNumber + giveAmtNumber;
                tvAfter.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(afterBalance)));
                return;
            }
            if (mode == 1) {
                String priceStr = s.toString();
                int dotIndex = priceStr.indexOf(".");
                // Mode 1: a third decimal digit is deleted, so "1.234" becomes "1.23". Editing s
                // re-runs this watcher, so each edit returns here and the next pass does the
                // recalculation.
                if (dotIndex >= 0 && (priceStr.length() - dotIndex - 1) > 2) {
                    s.delete(dotIndex + 3, dotIndex + 4);
                    return;
                }
                // Values above 200000 are replaced with "200000"; empty text and a lone "." skip
                // the cap.
                if (!"".equals(priceStr) && !".".equals(priceStr) && FormatUtils.parseDoubleOrZero(priceStr) > 200000) {
                    s.replace(0, s.length(), "200000");
                    return;
                }
                double currentPrice = euPrice.getDoubleValue(), balanceNumber = FormatUtils.parseDoubleOrZero(card.cardBalance), giveAmtNumber;
                giveAmtNumber = FormatUtils.parseDoubleOrZero(s.toString());
                double afterBalance = currentPrice + balanceNumber + giveAmtNumber;
                tvAfter.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(afterBalance)));
                return;
            }
            if (mode == 2) {
                String discountStr = s.toString();
                // Mode 2: empty input leaves the after-discount label unchanged, and a lone "." is
                // cleared.
                if ("".equals(discountStr)) {
                    return;
                } else if (".".equals(discountStr)) {
                    s.clear();
                    return;
                }
                double disCountNumber = FormatUtils.parseDoubleOrZero(discountStr);
                int endIndex = s.length();
                // Discounts are kept below 10: "10" loses its last digit and becomes "1", and a
                // value above 10 is split into one digit before and one after the dot, so typing
                // "85" gives "8.5". Each edit re-enters the watcher, and the final short value
                // updates the label.
                if (disCountNumber == 10) {
                    s.delete(endIndex - 1, endIndex);
                    return;
                } else if (disCountNumber > 10) {
                    discountStr = (int) (disCountNumber / 10.0) + "." + (int) (disCountNumber % 10);
                    s.replace(0, s.length(), discountStr);
                    return;
                }
                tvAfterDiscount.setText(s.toString() + "折");
                return;
            }
            // Mode 3: the deadline is today plus the remaining days (skipped for an expired card)
            // plus the entered days. With 30 days left and 10 entered it shows today + 40; an
            // expired card shows today + 10.
            Calendar calendar = Calendar.getInstance();
            if (!card.isExpired) {
                calendar.add(Calendar.DAY_OF_YEAR, card.cardRestDay);
            }
            calendar.add(Calendar.DAY_OF_YEAR, FormatUtils.parseIntOrZero(s.toString()));
            tvAfterDeadline.setText(FormatUtils.formatDate(calendar.getTimeInMillis()));
        }
    }
}
