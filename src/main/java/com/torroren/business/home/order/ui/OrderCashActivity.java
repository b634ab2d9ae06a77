/*
 * Runs the checkout screen for an order. It takes a loaded CashInfo and works out what is still
 * owed after reserve payments, per-item discounts and order-level prefers. It splits that amount
 * across the chosen pay methods and submits the settlement through OrderApi.settleOrder. Money is
 * kept as decimal strings and all arithmetic goes through DecimalMath. The inherited data field is
 * the shared state: onDataLoaded and appendData (through refreshCashInfo) set it up, and the
 * update methods recompute derived amounts in a fixed order (discount list, prefer amounts, pay
 * amounts, confirm bar), again whenever EventBus messages report an edit. Confirming passes
 * optional balance, verification and QR-scan steps before submitOrder sends JSON built from data.
 */
package com.torroren.business.home.order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.CashSuccessWrapper;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.bean.MemberSerialCard;
import com.torroren.business.bean.MemberTimeCard;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.Prefer;
import com.torroren.business.bean.SerialCardProject;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.dialog.OrderCashVerifyDialog;
import com.torroren.business.dialog.SelectRechargeCardDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.room.ui.InUsingRoomListActivity;
import com.torroren.business.manager.writeoff.ui.QrCodeScanActivity;
import com.torroren.business.vipmember.ui.MemberAddSuccessActivity;
import com.torroren.business.vipmember.ui.VipMemberAddActivity;
import com.torroren.business.vipmember.ui.VipMemberRechargeSelectCardActivity;

import app.order.adapter.CashOrderAdapter;
import app.net.order.OrderApi;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.call.CameraPermissionRequest;
import app.shop.presenter.CashContract;
import app.shop.presenter.CashLoader;
import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.BusinessLogger;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import com.google.gson.Gson;

/**
 * Screen implementing CashContract.CashView on top of LoadActivity, which supplies the data,
 * presenter and refreshLayout fields used throughout; it handles clicks on the confirm bar and the
 * card link itself.
 */
public class OrderCashActivity extends LoadActivity<CashContract.CashPresenter, CashInfo> implements CashContract.CashView, View.OnClickListener {

    /**
     * Request code for a member picker result; onActivityResult passes the picked member's id to
     * the presenter and reloads.
     */
    public static final int REQUEST_MEMBER_SELECT = 1000;
    /**
     * Request code for QrCodeScanActivity; its result carries the scanned content that submitOrder
     * sends as the remark.
     */
    public static final int REQUEST_SCAN = 100;
    /**
     * Same value as Android's Activity.RESULT_OK; onActivityResult ignores any other result code.
     */
    public static final int RESULT_OK_CODE = -1;

    @BindView(R.id.order_cash_ll_confirm)
    public RelativeLayout llConfirm;
    @BindView(R.id.order_cash_tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.order_cash_rv)
    public RecyclerView rvCash;
    @BindView(R.id.order_cash_ll_customer)
    public LinearLayout llCustomer;
    @BindView(R.id.order_cash_tv_consume_times)
    public TextView tvTimes;
    @BindView(R.id.order_cash_tv_consume_card)
    public TextView tvCard;
    /**
     * Built in onDataLoaded from data; appendData hands it the replacement CashInfo with
     * setCashInfo because refreshCashInfo swaps the data object.
     */
    public CashOrderAdapter adapter;

    /**
     * Intent extras read in initOrientation and passed to CashLoader by createPresenter; memberId
     * becomes "0" when absent, which the DecimalMath.isZeroOrEmpty checks treat as no member.
     */
    public String orderId;
    public String memberId;
    /**
     * Forwarded to CashLoader; orderIdList is also serialized with Gson into the settleOrder call,
     * or sent as null when absent.
     */
    public ArrayList<Map<String, Object>> detailList;
    public ArrayList<String> orderIdList;
    /**
     * Member type of the loaded member, set in onDataLoaded and updateMemberType; the 3025 event
     * reads it to choose which member id to reload with.
     */
    public String memberType;
    /**
     * Code entered in OrderCashVerifyDialog; it stays set for later submits and is sent as is,
     * null if the dialog never ran.
     */
    public String verifyCode;
    /**
     * Card id sent with every pay entry by buildPayJson; starts empty, is overwritten with
     * shopMcard.cardId after each load and with the card picked in the type-60 event dialog.
     */
    public String cardId = "";

    /**
     * Amount still due: totalPrice minus each discountList discountPrice, then minus the selected
     * order-level prefers from getPreferTotal. For example a total of 200, a reserve payment of 50
     * and a selected prefer of 0.50 leave 149.5. It reflects discountList and preferList as they
     * stand, so it is only current after updateDiscountList and updatePreferAmounts have run.
     */
    private String getPayableAmount() {
        String payableAmount = data.totalPrice;
        if (data.discountList != null) {
            for (Prefer prefer : data.discountList) {
                payableAmount = DecimalMath.subtractStrings(payableAmount, prefer.discountPrice);
            }
        }
        if (!TextUtils.isEmpty(getPreferTotal())) {
            return DecimalMath.subtractStrings(payableAmount, getPreferTotal());
        }
        return payableAmount;
    }

    /**
     * Sum of every discountList discountPrice starting from "0"; updatePreferAmounts subtracts it
     * from totalPrice to get the base that prefers are limited by. A null list gives "0".
     */
    private String getDiscountTotal() {
        String total = "0";
        if (data.discountList != null) {
            for (Prefer prefer : data.discountList) {
                total = DecimalMath.addStringsScale2(total, prefer.discountPrice);
            }
        }
        return total;
    }

    /**
     * etPrice of the first pay entry with payId 7, or null when there is none; onClick compares it
     * with shopMcard.balance before confirming.
     */
    private String getMemberPayAmount() {
        if (data.payList != null) {
            for (PayMethod payMethod : data.payList) {
                if (payMethod.payId == 7) {
                    return payMethod.etPrice;
                }
            }
        }
        return null;
    }

    /**
     * Sum of etPrice over the selected entries of data.preferList; "0" when nothing is selected or
     * the list is null.
     */
    private String getPreferTotal() {
        String total = "0";
        if (data.preferList != null) {
            for (Prefer prefer : data.preferList) {
                if (prefer.isSelected) {
                    total = DecimalMath.addStrings(total, prefer.etPrice);
                }
            }
        }
        return total;
    }

    /**
     * 获取输入框可输入的最大金额 选中支付方式才能输入
     * 1.代入两个单价需要比较 最大额为会员卡的时候
     * 2.常规只有总额和优惠
     */
    private void updatePayAmounts(int position) {
        // Fills the entry at position, an index into payList, with what is left to collect. It
        // runs only with at least two pay entries; a negative position changes nothing. The
        // remainder subtracts every entry's current etPrice, the target's included.
        if (data.payList != null && data.payList.size() > 1 && position >= 0) {
            String change = getPayableAmount();
            for (PayMethod payMethod : data.payList) {
                change = DecimalMath.subtractStrings(change, payMethod.etPrice);
            }

            // Nothing left to collect blanks the entry. Otherwise, say payable 100 with 60 entered
            // elsewhere: change is 40, so a payId 7 entry with balance 25 gets 25 and the card
            // name, and any other entry gets 40.
            if (DecimalMath.compareStrings(change, "0") <= 0) {
                data.payList.get(position).etPrice = "";
            } else {
                if (data.payList.get(position).payId == 7 && data.memberInfo != null && data.memberInfo.shopMcard != null && DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, "0") > 0) {
                    data.payList.get(position).etPrice = DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, change) < 0 ? data.memberInfo.shopMcard.balance : change;
                    data.payList.get(position).cardName = data.memberInfo.shopMcard.cardName;
                    if (DecimalMath.compareStrings(data.payList.get(position).etPrice, "0") < 0) {
                        data.payList.get(position).etPrice = "0";
                    }
                } else if (data.payList.get(position).payId == 7 && (data.memberInfo == null || data.memberInfo.shopMcard == null || DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, "0") <= 0)) {
                    data.payList.get(position).etPrice = "";
                    data.payList.get(position).cardName = "";
                } else {
                    data.payList.get(position).etPrice = change;
                }
            }
        }
    }

    /**
     * Counterpart of updatePayAmounts when there is exactly one pay entry: that entry receives the
     * payable amount, capped by the card balance for payId 7. Example: payable 80 and balance 50
     * give 50, and updateConfirmButton then shows 30 still unpaid.
     */
    private void updateSinglePayAmount() {
        if (data.payList != null && data.payList.size() == 1) {
            if (data.payList.get(0).payId == 7 && data.memberInfo != null && data.memberInfo.shopMcard != null && DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, "0") > 0) {
                String change = getPayableAmount();
                data.payList.get(0).etPrice = DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, change) < 0 ? data.memberInfo.shopMcard.balance : change;
                data.payList.get(0).cardName = data.memberInfo.shopMcard.cardName;
                if (DecimalMath.compareStrings(data.payList.get(0).etPrice, "0") < 0) {
                    data.payList.get(0).etPrice = "0";
                }
            } else if (data.payList.get(0).payId == 7 && (data.memberInfo == null || data.memberInfo.shopMcard == null || DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, "0") <= 0)) {
                // Without a usable balance the single payId 7 entry gets "0.00" where
                // updatePayAmounts would blank it; buildPayJson still sends it because the string
                // is not empty.
                data.payList.get(0).etPrice = "0.00";
                data.payList.get(0).cardName = "";
            } else {
                // Any other single method takes the full payable amount, clamped to "0" when
                // discounts exceed the total.
                data.payList.get(0).etPrice = getPayableAmount();
                if (DecimalMath.compareStrings(data.payList.get(0).etPrice, "0") < 0) {
                    data.payList.get(0).etPrice = "0";
                }
            }
        }
    }

    /**
     * 各个优惠的输入金额 ---- 也是可输入的最大金额
     */
    private void updatePreferAmounts() {
        // Limits each selected order-level prefer to what the items still cost after discountList.
        // preferId 1 is the entry governed by roundingParam; data.roundingParam is read only when
        // that entry is selected.
        if (data.preferList != null) {
            String standardAmount = "0";
            Prefer usePrefer = null;
            boolean use = false;
            int selectCount = 0;
            Prefer prefer = null;
            // Prefers are sized against this base rather than against getPayableAmount, which
            // already subtracts them.
            standardAmount = DecimalMath.subtractStrings(data.totalPrice, getDiscountTotal());

            String totalAmount = "0";
            String choice = "0";

            // One pass finds the preferId 1 entry, counts selections, sums all selected etPrice
            // into totalAmount and the non-1 ones into choice, and keeps the last selected entry
            // as usePrefer.
            for (Prefer item : data.preferList) {
                if (item.preferId == 1) {
                    prefer = item;
                }
                if (item.isSelected) {
                    if (item.preferId == 1) {
                        use = true;
                    }
                    selectCount++;
                    totalAmount = DecimalMath.addStringsScale2(totalAmount, item.etPrice);
                    if (item.preferId != 1) {
                        choice = DecimalMath.addStringsScale2(choice, item.etPrice);
                    }
                    usePrefer = item;
                }
            }

            // Several selections that together exceed the base clear every prefer amount; if auto
            // rounding is on and the preferId 1 entry is selected, only that entry is then
            // recomputed below against the full base.
            if (selectCount > 1) {
                if (DecimalMath.compareStrings(totalAmount, standardAmount) > 0) {
                    for (Prefer item2 : data.preferList) {
                        item2.etPrice = "";
                    }
                    if (use && data.roundingParam.isAutoRounding) {
                        usePrefer = prefer;
                        selectCount = 1;
                    }
                } else {
                    // When they fit, auto rounding is recomputed on what remains after the other
                    // prefers: a base of 100.55 with 10 of other prefers leaves 90.55 for
                    // rounding. Without rounding, amounts that fit are left as entered.
                    if (prefer != null && prefer.isSelected && data.roundingParam.isAutoRounding) {
                        //计算抹零
                        usePrefer = prefer;
                        standardAmount = DecimalMath.subtractStrings(standardAmount, choice);
                        selectCount = 1;
                    }
                }
            }
            // A single remaining entry: a base of zero or less blanks it and stops.
            if (selectCount == 1) {
                if (DecimalMath.compareStrings(standardAmount, "0") <= 0) {
                    usePrefer.etPrice = "";
                    return;
                }
                // Auto rounding keeps part of the fraction as the prefer amount. With base 90.55,
                // roundingWay 0 keeps the digit in the second decimal place and gives 0.05;
                // roundingWay 1 keeps the whole fraction and gives 0.55. A base without a decimal
                // point blanks the entry.
                if (usePrefer.preferId == 1 && data.roundingParam.isAutoRounding) {
                    if (standardAmount.contains(".")) {
                        if (data.roundingParam.roundingWay == 0) {
                            //抹去分位
                            if (standardAmount.length() >= (standardAmount.indexOf(".") + 3)) {
                                standardAmount = "0.0" + standardAmount.substring(standardAmount.indexOf(".") + 2, standardAmount.indexOf(".") + 3);
                            } else {
                                standardAmount = "";
                            }
                        } else if (data.roundingParam.roundingWay == 1) {
                            //去尾取整
                            standardAmount = "0" + standardAmount.substring(standardAmount.indexOf("."), standardAmount.length());
                        }
                        usePrefer.etPrice = DecimalMath.compareStrings(standardAmount, "0") <= 0 ? "" : standardAmount;
                    } else {
                        usePrefer.etPrice = "";
                    }
                } else {
                    // Any other single prefer is lowered to the base when it exceeds it; smaller
                    // amounts stay as entered.
                    if (DecimalMath.compareStrings(standardAmount, totalAmount) < 0) {
                        usePrefer.etPrice = standardAmount;
                    }
                }
            }
        }
    }

    /**
     * 非房间消费及其所选单品优惠 转为提交用的JSON
     */
    private String buildConsumeJson() {
        // Gson list for settleOrder with one ConsumeInfo per non-ROOM item; null when no such item
        // exists, so an all-room order sends no consume list.
        List<ConsumeInfo> undoList = new ArrayList<>();
        if (data.consumeList != null) {
            for (ConsumeInfo consumeInfo : data.consumeList) {
                if (!"ROOM".equals(consumeInfo.consumeType)) {     //room情况提交不需要
                    ConsumeInfo consumeObj = new ConsumeInfo();
                    // The copy starts with discountAmt equal to consumeAmt, discount "0" and
                    // preferId 0, then takes the first selected prefer with a non-zero id.
                    // discountAmt is the amount after the rate: consumeAmt 100 at rate 0.8 sends
                    // 80 with consumeDiscount 0.8.
                    if (consumeInfo.preferList != null) {
                        consumeObj.discountAmt = consumeInfo.consumeAmt;
                        consumeObj.consumeDiscount = "0";
                        consumeObj.preferId = 0;
                        consumeObj.consumeType = consumeInfo.consumeType;
                        consumeObj.consumeId = consumeInfo.consumeId;
                        consumeObj.projectOrGoodsId = consumeInfo.projectOrGoodsId;
                        consumeObj.consumePrice = consumeInfo.consumePrice;
                        consumeObj.consumeNum = consumeInfo.consumeNum;
                        consumeObj.consumeAmt = consumeInfo.consumeAmt;
                        for (Prefer prefer : consumeInfo.preferList) {
                            if (prefer.isSelected && prefer.preferId != 0) {
                                // preferId 2 takes its rate from the member's shopMcard and keeps
                                // the full amount when there is no card; 7 uses the prefer's own
                                // consumeDiscount; -1 uses preferValue and sends preferChildId as
                                // the id; any other id sends discountAmt 0.
                                if (prefer.preferId == 2) {
                                    if (data.memberInfo != null && data.memberInfo.shopMcard != null) {
                                        consumeObj.discountAmt = DecimalMath.multiplyStrings(consumeInfo.consumeAmt, data.memberInfo.shopMcard.consumeDiscount);
                                        consumeObj.consumeDiscount = data.memberInfo.shopMcard.consumeDiscount;
                                    }
                                } else if (prefer.preferId == 7) {
                                    consumeObj.discountAmt = DecimalMath.multiplyStrings(consumeInfo.consumeAmt, prefer.consumeDiscount);
                                    consumeObj.consumeDiscount = prefer.consumeDiscount;
                                } else if (prefer.preferId == -1) {
                                    consumeObj.discountAmt = DecimalMath.multiplyStrings(consumeInfo.consumeAmt, prefer.preferValue);
                                    consumeObj.consumeDiscount = prefer.preferValue;
                                } else {
                                    consumeObj.discountAmt = "0";
                                }
                                if (prefer.preferId == -1) {
                                    consumeObj.preferId = prefer.preferChildId;
                                } else {
                                    consumeObj.preferId = prefer.preferId;
                                }
                                break;
                            }
                        }
                    }
                    undoList.add(consumeObj);
                }
            }
        }
        return undoList.isEmpty() ? null : new Gson().toJson(undoList);
    }

    /**
     * 汇总预约已付款及各消费项所选优惠的优惠金额
     */
    private void updateDiscountList() {
        // Rebuilt from scratch on every call, so repeated events never add the same saving twice.
        if (data.discountList == null) {
            data.discountList = new ArrayList<>();
        } else {
            data.discountList.clear();
        }
        // A positive reservePayPrice becomes the first entry, marked isReserve, so
        // getPayableAmount subtracts it like any other discount.
        if (!FormatUtils.isBlank(data.orderInfo.reservePayPrice) && DecimalMath.compareStrings(data.orderInfo.reservePayPrice, "0") > 0) {
            Prefer prefer = new Prefer();
            prefer.discountPrice = data.orderInfo.reservePayPrice;
            prefer.isReserve = true;
            prefer.methodName = "预约已付款";
            prefer.redPacketPrice = data.orderInfo.redPacketPrice;
            data.discountList.add(prefer);
        }
        if (data.consumeList != null) {
            for (ConsumeInfo consumeInfo : data.consumeList) {
                if (consumeInfo != null && consumeInfo.preferList != null) {
                    for (Prefer mPrefer : consumeInfo.preferList) {
                        // Each selected prefer with a non-zero id is merged by methodId. If an
                        // entry with that methodId exists, this item's saving is added to it;
                        // otherwise the prefer object itself is stored after its discountPrice is
                        // set, so later items add onto an object that still sits in the first
                        // item's preferList.
                        if (mPrefer.isSelected && mPrefer.preferId != 0) {
                            boolean hasPrefer = false;
                            for (Prefer discount : data.discountList) {
                                if (discount.methodId == mPrefer.methodId) {     //例如 会员卡支付方式 --- 可以循环添加金额
                                    hasPrefer = true;
                                    // The saving is the part taken off, not the amount paid:
                                    // consumeAmt 100 at member rate 0.8 adds 20. preferId -1 adds
                                    // consumeAmt times (1 - preferValue), and any other id adds
                                    // the whole consumeAmt.
                                    if (mPrefer.preferId == 2) {
                                        //会员卡打折
                                        String amount = "0.00";
                                        if (data.memberInfo != null && data.memberInfo.shopMcard != null) {
                                            amount = DecimalMath.subtractStrings(consumeInfo.consumeAmt, DecimalMath.multiplyStrings(consumeInfo.consumeAmt, data.memberInfo.shopMcard.consumeDiscount));
                                        }
                                        discount.discountPrice = DecimalMath.addStringsScale2(discount.discountPrice, amount);
                                    } else if (mPrefer.preferId == 7) {
                                        String amount = DecimalMath.subtractStrings(consumeInfo.consumeAmt, DecimalMath.multiplyStrings(consumeInfo.consumeAmt, mPrefer.consumeDiscount));
                                        BusinessLogger.logDebug("  amount:" + consumeInfo.consumeAmt + "    discount:" + discount.consumeDiscount);
                                        discount.discountPrice = DecimalMath.addStringsScale2(discount.discountPrice, amount);
                                    } else if (mPrefer.preferId == -1) {
                                        discount.discountPrice = DecimalMath.addStringsScale2(discount.discountPrice, DecimalMath.multiplyStrings(consumeInfo.consumeAmt, DecimalMath.subtractStrings("1", mPrefer.preferValue)));
                                    } else {
                                        discount.discountPrice = DecimalMath.addStringsScale2(discount.discountPrice, consumeInfo.consumeAmt);
                                    }
                                }
                            }
                            if (!hasPrefer) {
                                // First occurrence of a methodId: the same formulas write the
                                // prefer's own discountPrice, with "0.00" for preferId 2 when
                                // there is no card.
                                if (mPrefer.preferId == 2) {
                                    String amount = "0.00";
                                    if (data.memberInfo != null && data.memberInfo.shopMcard != null) {
                                        amount = DecimalMath.subtractStrings(consumeInfo.consumeAmt, DecimalMath.multiplyStrings(consumeInfo.consumeAmt, data.memberInfo.shopMcard.consumeDiscount));
                                    }
                                    mPrefer.discountPrice = amount;
                                } else if (mPrefer.preferId == -1) {
                                    mPrefer.discountPrice = DecimalMath.multiplyStrings(consumeInfo.consumeAmt, DecimalMath.subtractStrings("1", mPrefer.preferValue));
                                } else if (mPrefer.preferId == 7) {
                                    String amount = DecimalMath.subtractStrings(consumeInfo.consumeAmt, DecimalMath.multiplyStrings(consumeInfo.consumeAmt, mPrefer.consumeDiscount));
                                    mPrefer.discountPrice = amount;
                                } else {
                                    mPrefer.discountPrice = consumeInfo.consumeAmt;
                                }
                                data.discountList.add(mPrefer);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected order-level prefers with a non-blank etPrice, as objects with preferAmt and
     * preferId; no selection gives "[]" rather than null, unlike buildConsumeJson.
     */
    private String buildPreferJson() {
        JSONArray undoList = new JSONArray();
        if (data.preferList != null) {
            for (Prefer mPrefer : data.preferList) {
                if (mPrefer.isSelected && FormatUtils.notBlank(mPrefer.etPrice)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("preferAmt", mPrefer.etPrice);
                        jsonObject.put("preferId", mPrefer.preferId);
                        undoList.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return undoList.toString();
    }

    /**
     * Each pay entry with a non-empty etPrice becomes an object with payAmt, payId and cardId; all
     * entries carry the same cardId whatever their payId.
     */
    private String buildPayJson() {
        JSONArray payList = new JSONArray();
        if (data.payList != null) {
            for (PayMethod mPayMethod : data.payList) {
                if (!TextUtils.isEmpty(mPayMethod.etPrice)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("payAmt", mPayMethod.etPrice);
                        jsonObject.put("payId", mPayMethod.payId);
                        jsonObject.put("cardId", cardId);
                        payList.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return payList.toString();
    }

    //只有第一次打开 支持会员卡自动选择
    private void selectMemberPay() {
        // Adds the first payId 7 method to payList as selected and prefills it with the payable
        // amount capped by the card balance, or "0.00" without a positive balance; isMulti marks
        // more than one charge card. It reads data.memberInfo unchecked, and its only caller,
        // onDataLoaded, runs it after confirming memberInfo exists.
        if (data.payMethodList != null) {
            boolean isMulti = false;
            if (data.memberInfo != null && data.memberInfo.chargeCardList != null && data.memberInfo.chargeCardList.size() > 1) {
                isMulti = true;
            }
            for (PayMethod payMethod : data.payMethodList) {
                if (payMethod != null && payMethod.payId == 7) {
                    payMethod.isSelected = true;
                    payMethod.isMulti = isMulti;
                    if (data.payList == null) {
                        data.payList = new ArrayList<>();
                    }
                    data.payList.add(payMethod);
                    String amount = getPayableAmount();
                    if (data.memberInfo.shopMcard != null && DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, "0") > 0) {
                        payMethod.etPrice = DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, amount) < 0 ? data.memberInfo.shopMcard.balance : amount;
                        payMethod.cardName = data.memberInfo.shopMcard.cardName;
                    } else {
                        payMethod.etPrice = "0.00";
                        payMethod.cardName = "";
                    }
                    break;
                }
            }
        }
    }

    private void updateMemberHint() {

        llCustomer.setVisibility(View.GONE);
        // Non-MEMBER customers always get a visit-count line, plus a card-creation link when the
        // saved shop_id matches the member's shopId; onClick opens VipMemberAddActivity from it.
        if (data.memberInfo != null && data.memberInfo.shopMemberInfo != null) {
            if (!"MEMBER".equals(data.memberInfo.shopMemberInfo.memberType)) {
                // consumeTimes 3 with consumeAmt 120 renders as 客人已消费3次(￥120); zero or fewer
                // visits show 首次消费.
                String consumeTimes = data.memberInfo.shopMemberInfo.consumeTimes > 0 ?
                        "客人已消费" + data.memberInfo.shopMemberInfo.consumeTimes + "次" + "(￥" + data.memberInfo.shopMemberInfo.consumeAmt + ")" :
                        "首次消费";
                tvTimes.setText(consumeTimes);

                if (PrefsUtil.getString("shop_id").equals(data.memberInfo.shopMemberInfo.shopId)) {
                    tvCard.setVisibility(View.VISIBLE);
                    tvCard.setText("去办卡");
                    tvCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvCard.getPaint().setAntiAlias(true);   //抗锯齿
                } else {
                    tvCard.setVisibility(View.GONE);
                }
            } else {
                // MEMBER customers get a line only when something is owed and the card is missing
                // or its balance is below the payable amount; a negative balance reads as existing
                // debt, anything else as insufficient balance. When neither applies, tvTimes and
                // tvCard keep what they showed before.
                String amount = getPayableAmount();
                if (DecimalMath.compareStrings(amount, "0") > 0 && (data.memberInfo.shopMcard == null || DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, amount) < 0)) {
                    String consumeTimes = data.memberInfo.shopMcard != null && DecimalMath.compareStrings(data.memberInfo.shopMcard.balance, "0") < 0 ?
                            "已有欠款" :
                            "余额不足";
                    tvTimes.setText(consumeTimes);

                    if (PrefsUtil.getString("shop_id").equals(data.memberInfo.shopMemberInfo.shopId)) {
                        tvCard.setVisibility(View.VISIBLE);
                        tvCard.setText("去充值");
                        tvCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tvCard.getPaint().setAntiAlias(true);   //抗锯齿
                    } else {
                        tvCard.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Folds serial-card projects with a positive timesNum into shopTcardList, matching the String
     * projectId against the int projectId as text. A match adds the counts into the existing card,
     * otherwise a new MemberTimeCard is appended with restNum "0". Counts accumulate in place, and
     * both callers run it once per freshly loaded CashInfo; a non-numeric projectId makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void mergeProjectCards() {
        if (data.memberInfo != null) {
            List<MemberTimeCard> tcardList = data.memberInfo.shopTcardList;
            List<MemberSerialCard> ccardList = data.memberInfo.shopCcardList;
            // A missing list is created and stored back on memberInfo so merged entries stay
            // reachable through data.
            if (tcardList == null) {
                data.memberInfo.shopTcardList = new ArrayList<>();
                tcardList = data.memberInfo.shopTcardList;
            }

            if (ccardList != null) {
                for (MemberSerialCard mMemberSerialCard : ccardList) {
                    if (mMemberSerialCard != null && mMemberSerialCard.projects != null) {
                        for (SerialCardProject mSerialCardProject : mMemberSerialCard.projects) {
                            if (DecimalMath.compareStrings(mSerialCardProject.timesNum, "0") > 0) {
                                boolean hasOldProject = false;
                                for (MemberTimeCard mMemberTimeCard : tcardList) {
                                    if (mSerialCardProject.projectId.equals("" + mMemberTimeCard.projectId)) {
                                        hasOldProject = true;
                                        //合并次数至相同projectId
                                        mMemberTimeCard.timesNum = DecimalMath.addStrings(mMemberTimeCard.timesNum, mSerialCardProject.timesNum);
                                        break;
                                    }
                                }
                                if (!hasOldProject) {
                                    //原次卡中不存在该projectId 直接添加至tcardList
                                    MemberTimeCard mMemberTimeCard = new MemberTimeCard();
                                    mMemberTimeCard.projectId = Integer.parseInt(mSerialCardProject.projectId);
                                    mMemberTimeCard.projectName = mSerialCardProject.projectName;
                                    mMemberTimeCard.timesNum = mSerialCardProject.timesNum;
                                    mMemberTimeCard.restNum = "0";
                                    tcardList.add(mMemberTimeCard);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Left is payable minus every non-empty pay amount, and only an exact zero enables the confirm
     * bar. For example payable 100 with 60 and 30 entered leaves 10 and shows (还有￥10未收), while 110
     * entered shows (多收了￥10).
     */
    private void updateConfirmButton() {
        String leftPrice = getPayableAmount();
        if (data.payList != null) {
            for (PayMethod mPayMethod : data.payList) {
                if (!TextUtils.isEmpty(mPayMethod.etPrice)) {
                    leftPrice = DecimalMath.subtractStrings(leftPrice, mPayMethod.etPrice);
                }
            }
        }
        // Copied into a variable that is never reassigned so the lambdas below can capture it;
        // leftPrice itself changes in the loop.
        String shownPrice = leftPrice;

        int absCompare = DecimalMath.compareStrings(leftPrice, "0");

        if (absCompare == 0) {
            // Text changes go through post and run later on the view's message queue, while the
            // enabled state and colour change at once.
            tvConfirm.post(() -> tvConfirm.setText(""));
            llConfirm.setEnabled(true);
            llConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
        } else if (absCompare > 0) {
            tvConfirm.post(() -> tvConfirm.setText("(还有￥" + DecimalMath.stripZeros(shownPrice) + "未收)"));
            llConfirm.setEnabled(false);
            llConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.confirm_bg));
        } else {
            tvConfirm.post(() -> tvConfirm.setText("(多收了￥" + DecimalMath.stripZeros(DecimalMath.subtractStrings("0", shownPrice)) + ")"));
            llConfirm.setEnabled(false);
            llConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.confirm_bg));
        }
    }

    /**
     * Replaces data with a reloaded CashInfo while keeping the user's choices. Per-item prefer
     * selections are copied across, and the old payMethodList and payList objects, typed amounts
     * included, move into the new data. Derived amounts are then rebuilt, and the payId 7 entry is
     * added or removed depending on whether the customer is now a MEMBER.
     */
    private void refreshCashInfo(CashInfo newCashInfo) {

        //更新之前的折扣选择 避免都没有选中
        if (data.consumeList != null) {
            for (ConsumeInfo consumeInfo : data.consumeList) {
                if (consumeInfo != null) {
                    if (!"ROOM".equals(consumeInfo.consumeType) && consumeInfo.preferList != null) {
                        // For each non-ROOM item the first selected prefer is found, and the
                        // prefer with the same id on the new item with the same consumeId is
                        // selected; for id -1 the chosen child id, name and value are copied and
                        // the child list reselected to match.
                        int preferId = 0;
                        Prefer prefer = null;
                        for (Prefer each : consumeInfo.preferList) {
                            if (each.isSelected) {
                                prefer = each;
                                preferId = each.preferId;
                                break;
                            }
                        }
                        if (newCashInfo.consumeList != null && prefer != null) {
                            for (ConsumeInfo newConsumeInfo : newCashInfo.consumeList) {
                                if (newConsumeInfo != null && newConsumeInfo.consumeId == consumeInfo.consumeId) {
                                    if (newConsumeInfo.preferList != null) {
                                        for (Prefer newPrefer : newConsumeInfo.preferList) {
                                            if (newPrefer.preferId == preferId) {
                                                newPrefer.isSelected = true;
                                                if (preferId == -1) {
                                                    newPrefer.preferChildId = prefer.preferChildId;
                                                    newPrefer.preferChildName = prefer.preferChildName;
                                                    newPrefer.preferValue = prefer.preferValue;
                                                    if (newPrefer.childList != null) {
                                                        for (Prefer child : newPrefer.childList) {
                                                            child.isSelected = child.preferId == prefer.preferChildId;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Pay methods and entries stay the same objects across the reload, so payList still refers
        // into payMethodList and the contains and indexOf calls below find them.
        newCashInfo.payMethodList = data.payMethodList;
        newCashInfo.payList = data.payList;
        data = newCashInfo;
        // isMulti follows the reloaded charge card count.
        if (data.memberInfo != null && data.payMethodList != null && data.memberInfo.chargeCardList != null) {
            for (PayMethod payMethod : data.payMethodList) {
                payMethod.isMulti = data.memberInfo.chargeCardList.size() > 1;
            }
        }

        if (data.consumeList != null) {
            for (ConsumeInfo consumeInfo : data.consumeList) {
                if (consumeInfo != null && !"ROOM".equals(consumeInfo.consumeType)) {
                    // A non-zero preferId from the server overrides the carried-over choice: only
                    // the matching prefer stays selected, and a deselected -1 prefer loses its
                    // child selections.
                    if (consumeInfo.preferId != 0) {
                        for (Prefer prefer : consumeInfo.preferList) {
                            if (prefer != null) {
                                if (prefer.preferId == consumeInfo.preferId) {
                                    prefer.isSelected = true;
                                } else {
                                    prefer.isSelected = false;
                                    if (prefer.preferId == -1 && prefer.childList != null) {
                                        for (Prefer child : prefer.childList) {
                                            child.isSelected = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Prefer amounts are sized after the discount list, and the pay amounts below read both
        // through getPayableAmount.
        updateDiscountList();
        updatePreferAmounts();

        int position = -1;

        if (newCashInfo.payMethodList != null) {
            for (int i = 0; i < newCashInfo.payMethodList.size(); i++) {
                PayMethod payMethod = newCashInfo.payMethodList.get(i);
                // Only the first payId 7 method is handled; the loop returns or breaks there.
                if (payMethod.payId == 7) {
                    if (data.memberInfo != null && data.memberInfo.shopMemberInfo != null && "MEMBER".equals(data.memberInfo.shopMemberInfo.memberType)) {
                        payMethod.isSelected = true;
                        if (newCashInfo.payList == null) {
                            newCashInfo.payList = new ArrayList<>();
                        }
                        // An empty payList just takes the entry. Otherwise it is kept in
                        // payMethodList order by inserting it before the first pay entry that sits
                        // later in payMethodList: with payMethodList [cash, 7, other] and payList
                        // [cash, other], i is 1 and it goes in at index 1. With no later entry it
                        // is appended.
                        if (newCashInfo.payList.isEmpty()) {
                            newCashInfo.payList.add(payMethod);
                        } else if (!newCashInfo.payList.contains(payMethod)) {
                            for (int j = 0; j < newCashInfo.payList.size(); j++) {
                                PayMethod fromPayList = newCashInfo.payList.get(j);
                                if (i < newCashInfo.payMethodList.indexOf(fromPayList)) {
                                    //比较原payList每个item在新的payMethodList中的位置 在新加的 支付方式前面
                                    newCashInfo.payList.add(j, payMethod);
                                    break;
                                }
                            }
                            if (!newCashInfo.payList.contains(payMethod)) {
                                newCashInfo.payList.add(payMethod);
                            }
                        } else {
                            // Already present: its amount is cleared so the two update calls below
                            // refill it from the new payable amount.
                            payMethod.etPrice = null;
                        }
                        updateSinglePayAmount();
                        updatePayAmounts(newCashInfo.payList.indexOf(payMethod));
                        return;
                    } else {
                        // A customer who is not a MEMBER loses the payId 7 entry, and its amount
                        // is cleared.
                        payMethod.isSelected = false;
                        if (newCashInfo.payList != null) {
                            payMethod.etPrice = null;
                            newCashInfo.payList.remove(payMethod);
                        }
                        break;
                    }
                }
            }
        }

        // Reached when no MEMBER entry was handled; position is still -1, so only a single pay
        // entry is refilled here.
        updateSinglePayAmount();
        updatePayAmounts(position);
    }

    /**
     * True when a selected entry with payId 3 or 5 has a positive amount; confirmPayment then
     * routes through the QR scanner instead of submitting directly.
     */
    private boolean hasScanPayMethod() {
        if (data.payList != null) {
            for (PayMethod payMethod : data.payList) {
                if (payMethod.isSelected && (payMethod.payId == 3 || payMethod.payId == 5) && DecimalMath.compareStrings(payMethod.etPrice, "0") > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * type 1 comes from the low-balance dialog and still needs verification when
     * isMemberConsumeMsgVerify is set. The dialog stores the code and re-enters with 0, so
     * verification is asked once. With 0 the order is submitted directly or through the scanner,
     * whose result reaches submitOrder in onActivityResult.
     */
    private void confirmPayment(int type) {

        if (type == 1 && data.isMemberConsumeMsgVerify) {
            DialogLauncher.showOrderCashVerifyDialog(OrderCashActivity.this,
                    data.memberInfo.shopMemberInfo.memberId, data.memberInfo.shopMemberInfo.memberName,
                    data.memberInfo.shopMemberInfo.memberPhone, new OrderCashVerifyDialog.OnCodeSubmitListener() {
                        @Override
                        public void onCodeSubmit(String code) {
                            verifyCode = code;
                            confirmPayment(0);
                        }

                    });
        } else {
            if (hasScanPayMethod()) {
                // Only onGranted is overridden here; the scanner opens from it.
                new CameraPermissionRequest(this) {

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(OrderCashActivity.this, QrCodeScanActivity.class);
                        startActivityForResult(intent, REQUEST_SCAN);
                        // Zero for both animations makes the scanner appear without a transition.
                        overridePendingTransition(0, 0);
                    }
                }.request();
            } else {
                submitOrder(null);
            }
        }
    }

    //恢复各消费项预设的优惠选中状态
    private void restoreSelectedPrefers() {
        // Marks the prefer matching each item's server preferId as selected, room items included,
        // without clearing other selections; it runs before updateDiscountList, which collects
        // selected prefers.
        if (data != null && data.consumeList != null) {
            for (ConsumeInfo consumeInfo : data.consumeList) {
                if (consumeInfo != null && consumeInfo.preferList != null) {
                    for (Prefer prefer : consumeInfo.preferList) {
                        if (prefer != null && prefer.preferId == consumeInfo.preferId) {
                            prefer.isSelected = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    private void submitOrder(String remark) {
        // Builds the settleOrder payload from data as it is at call time; remark is the scanned
        // content or null.
        String consumeList = buildConsumeJson();
        //会员类型为MEMBER时 将memberId回传给server
        String memberId = null;
        // This local hides the memberId field, so the intent's member id is not sent here; only a
        // MEMBER customer's own id is.
        if (data.memberInfo != null && data.memberInfo.shopMemberInfo != null && "MEMBER".equals(data.memberInfo.shopMemberInfo.memberType)) {
            memberId = data.memberInfo.shopMemberInfo.memberId;
        }
        // Also a local hiding the field; the id comes from the loaded order info.
        String orderId = data.orderInfo.orderId;
        String payList = buildPayJson();
        String payAmt = getPayableAmount();
        String preferList = buildPreferJson();
        // payAmt is the payable amount after discounts and prefers, not the sum of pay entries;
        // throttleFirst passes the first response and drops any others within 600 ms.
        ApiClient.createService(OrderApi.class).settleOrder(consumeList, 0, memberId, orderId, payList, preferList, payAmt, verifyCode, remark, orderIdList == null ? null : new Gson().toJson(orderIdList))
                .compose(new ResponseTransformer()).throttleFirst(600L, TimeUnit.MILLISECONDS).subscribeWith(new ApiCallback<CashSuccessWrapper>(this) {
            @Override
            public void onSuccess(CashSuccessWrapper successInfo) {
                // Posts event 3027 before leaving the screen.
                ResourceUtils.postEvent(3027);
                Intent intent = new Intent(OrderCashActivity.this, OrderCashSuccessActivity.class);
                // An unbound member in the response opens MemberAddSuccessActivity with the member
                // and mini-program info; otherwise OrderCashSuccessActivity gets the member and
                // the order id.
                if (successInfo.memberInfo != null && !successInfo.memberInfo.isBind) {
                    intent = new Intent(OrderCashActivity.this, MemberAddSuccessActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("member_info", successInfo.memberInfo);
                    intent.putExtra("mini_program_info", successInfo.miniProgramInfo);
                } else {
                    if (successInfo != null) {
                        intent.putExtra("member", successInfo.memberInfo);
                    }
                    intent.putExtra("order_id", data.orderInfo.orderId);
                }
                // This screen and any open OrderActivity and InUsingRoomListActivity are closed
                // after the next screen starts, so back does not return to a settled order.
                startActivity(intent);
                finish();
                AppActivityManager.getInstance().finishActivityByClass(OrderActivity.class);
                AppActivityManager.getInstance().finishActivityByClass(InUsingRoomListActivity.class);
            }
        });
    }

    public CashOrderAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter named data is the result Intent and hides the CashInfo field inside this
        // method.
        if (resultCode == RESULT_OK_CODE) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    if (data != null) {
                        // A missing content extra becomes an empty remark through nullToEmpty.
                        submitOrder(FormatUtils.nullToEmpty(data.getStringExtra("content")));
                    }
                    break;
                case REQUEST_MEMBER_SELECT:
                    //选择会员用于打折等 重新刷
                    if (data != null && data.getSerializableExtra("member") != null) {
                        VipMemberManager mMemberManager = (VipMemberManager) data.getSerializableExtra("member");
                        // The picked member's id reaches the presenter before the reload is
                        // requested.
                        presenter.setAmount(mMemberManager.memberId);
                        loadData(true);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_cash_ll_confirm:
                // A payId 7 amount larger than the card balance, with a missing card counted as 0,
                // first asks whether to record the difference as debt. Balance 30 and card amount
                // 50 give -20 and show the dialog; confirming continues as type 1 so verification
                // still applies.
                if (data.memberInfo != null && DecimalMath.compareStrings(getMemberPayAmount(), "0") > 0) {
                    String originMoney = data.memberInfo.shopMcard == null ? "0" : data.memberInfo.shopMcard.balance;
                    //会员余额不足
                    if (DecimalMath.compareStrings(DecimalMath.subtractStrings(originMoney, getMemberPayAmount()), "0") < 0) {
                        DialogLauncher.showConfirmDialogWithButtons(OrderCashActivity.this, "该会员余额不足\n确定收银将记为欠款", "取消", "确定", () -> confirmPayment(1));
                        return;
                    }
                }
                // Otherwise the verification dialog, when required, replaces the plain confirm
                // dialog; both lead to confirmPayment(0).
                if (data.isMemberConsumeMsgVerify) {
                    DialogLauncher.showOrderCashVerifyDialog(OrderCashActivity.this,
                            data.memberInfo.shopMemberInfo.memberId, data.memberInfo.shopMemberInfo.memberName,
                            data.memberInfo.shopMemberInfo.memberPhone, new OrderCashVerifyDialog.OnCodeSubmitListener() {
                                @Override
                                public void onCodeSubmit(String code) {
                                    verifyCode = code;
                                    confirmPayment(0);
                                }

                            });
                } else {
                    DialogLauncher.showConfirmDialogWithButtons(OrderCashActivity.this, "确定继续收款?", "取消", "继续收款", () -> confirmPayment(0));
                }
                break;
            case R.id.order_cash_tv_consume_card:
                // The card link opens recharge for MEMBER customers and card creation for others,
                // matching the text updateMemberHint set.
                if (data.memberInfo != null && data.memberInfo.shopMemberInfo != null) {
                    if ("MEMBER".equals(data.memberInfo.shopMemberInfo.memberType)) {
                        //充值余额
                        Intent intent = new Intent(OrderCashActivity.this, VipMemberRechargeSelectCardActivity.class);
                        intent.putExtra("member_id", data.memberInfo.shopMemberInfo.memberId);
                        startActivity(intent);
                    } else {
                        //办卡
                        Intent intent = new Intent(OrderCashActivity.this, VipMemberAddActivity.class);
                        intent.putExtra("vip_member", data.memberInfo.shopMemberInfo);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; onEventMainThread stops receiving after this.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Registered before the base initData runs; onEventMainThread is the EventBus callback
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_cash;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // detailList comes from an unchecked cast of the serializable extra; a missing extra
        // leaves it null.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            memberId = getIntent().getStringExtra("member_id");
            detailList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("detailList");
            orderIdList = getIntent().getStringArrayListExtra("orderIdList");
            if (TextUtils.isEmpty(memberId)) {
                memberId = "0";
            }
        }
    }

    /**
     * 判断memberId类型
     */
    private void updateMemberType(CashInfo cashInfo) {
        // Updates only while an intent member id is set and the type is not yet MEMBER, and only
        // when the reloaded member has that same id; once MEMBER, the type stays fixed here.
        if (!DecimalMath.isZeroOrEmpty(memberId) && !"MEMBER".equals(memberType)) {
            if (cashInfo != null && cashInfo.memberInfo != null && cashInfo.memberInfo.shopMemberInfo != null) {
                if (memberId.equals(cashInfo.memberInfo.shopMemberInfo.memberId)) {
                    memberType = cashInfo.memberInfo.shopMemberInfo.memberType;
                }
            }
        }
    }

    @Override
    public void onDataLoaded(CashInfo cashInfo) {
        // A response without orderInfo shows the error state; everything below works on the
        // inherited data field.
        if (cashInfo.orderInfo == null) {
            showError();
        } else {
            // Prefers with isShow false are removed from tablePreferList before the adapter is
            // built.
            if (data.tablePreferList != null) {
                Iterator<Prefer> iterator = data.tablePreferList.iterator();
                while (iterator.hasNext()) {
                    Prefer item = iterator.next();
                    if (!item.isShow) {
                        iterator.remove();
                    }
                }
            }
            // Several orders get a count title; one order gets its room name.
            if (data.orderNum > 1) {
                setTitleText("共" + data.orderNum + "个房间");
            } else {
                setTitleText(data.orderInfo.roomName + "房间");
            }
            // Derived values follow their dependencies: selections, then the discount list, then
            // prefer amounts, and only then the member pay entry, whose amount reads
            // getPayableAmount.
            restoreSelectedPrefers();
            updateDiscountList();
            updatePreferAmounts();
            // The payId 7 entry is preselected only on this first load, and only when a member id
            // came in the intent and that member is a MEMBER.
            if (!DecimalMath.isZeroOrEmpty(memberId) && data.memberInfo != null && data.memberInfo.shopMemberInfo != null) {
                memberType = data.memberInfo.shopMemberInfo.memberType;
                if ("MEMBER".equals(memberType)) {
                    selectMemberPay();
                }
            }
            updateMemberHint();
            mergeProjectCards();
            rvCash.setLayoutManager(new LinearLayoutManager(this));
            adapter = new CashOrderAdapter(data);
            rvCash.setAdapter(adapter);
            llConfirm.setOnClickListener(this);
            tvCard.setOnClickListener(this);

            // Reads the pay entries prefilled above to set the bar's state.
            updateConfirmButton();

            // cardId follows the member's card and is later sent with every pay entry.
            if (data.memberInfo != null && data.memberInfo.shopMcard != null) {
                cardId = data.memberInfo.shopMcard.cardId;
            }
        }
    }

    @Override
    public void appendData(CashInfo cashInfo) {
        // Handles reloads: refreshCashInfo swaps in the new CashInfo, then card merge, bar, hint
        // and adapter are refreshed against it; a response without orderInfo shows the error
        // state.
        if (cashInfo != null && cashInfo.orderInfo != null) {
            // Sets memberType from the response, which the 3025 event later reads.
            updateMemberType(cashInfo);
            if (cashInfo.tablePreferList != null) {
                Iterator<Prefer> iterator = cashInfo.tablePreferList.iterator();
                while (iterator.hasNext()) {
                    Prefer item = iterator.next();
                    if (!item.isShow) {
                        iterator.remove();
                    }
                }
            }
            refreshCashInfo(cashInfo);

            mergeProjectCards();
            updateConfirmButton();
            updateMemberHint();
            // The adapter gets the new object because refreshCashInfo replaced data.
            adapter.setCashInfo(data);
            // Stops the refresh indicator on the inherited refreshLayout.
            refreshLayout.setRefreshing(false);
            rvCash.smoothScrollToPosition(4);
            if (data.memberInfo != null && data.memberInfo.shopMcard != null) {
                cardId = data.memberInfo.shopMcard.cardId;
            }
        } else {
            showError();
        }
    }

    @Override
    public CashContract.CashPresenter createPresenter() {
        // cardId is still "" on first creation; later card picks reach the presenter through
        // setRemark instead.
        return new CashLoader(orderId, memberId, cardId, detailList, orderIdList);
    }

    /**
     * Shorter overloads pass null for detailList and orderIdList; the extra keys match those read
     * in initOrientation.
     */
    public static Intent createIntent(Context context, String orderId, String memberId) {
        return createIntent(context, orderId, memberId, null);
    }

    public static Intent createIntent(Context context, String orderId, String memberId, ArrayList<Map<String, Object>> detailList) {
        return createIntent(context, orderId, memberId, detailList, null);
    }

    public static Intent createIntent(Context context, String orderId, String memberId, ArrayList<Map<String, Object>> detailList, ArrayList<String> orderIdList) {
        Intent intent = new Intent(context, OrderCashActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("member_id", memberId);
        intent.putExtra("detailList", detailList);
        intent.putExtra("orderIdList", orderIdList);
        return intent;
    }

    /**
     * EventBus Message2 events rerun different subsets of the update methods, always in the order
     * used on load.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            // 3035 recomputes prefer and single pay amounts, the bar and the hint, then redraws
            // the whole list; the discount list stays as it is.
            case 3035:
                updatePreferAmounts();
                updateSinglePayAmount();
                updateConfirmButton();
                updateMemberHint();
                adapter.notifyDataSetChanged();
                break;
            // These types reload with the current member's id when a member is present and do
            // nothing otherwise.
            case 3030:
            case 3012:
            case 3013:
                if (data.memberInfo != null && data.memberInfo.shopMemberInfo != null) {
                    presenter.setAmount(data.memberInfo.shopMemberInfo.memberId);
                    loadData(true);
                }
                break;
            // Reloads without a member when none came in the intent or the current type is MEMBER,
            // otherwise with the intent's member id.
            case 3025:
                if (DecimalMath.isZeroOrEmpty(memberId)) {
                    presenter.setAmount(null);
                } else {
                    if ("MEMBER".equals(memberType)) {
                        presenter.setAmount(null);
                    } else {
                        presenter.setAmount(memberId);
                    }
                }
                loadData(true);
                break;
            // The subtype is the payList position to fill with the remaining amount.
            case 3026:
                updateSinglePayAmount();
                updatePayAmounts(event.getSubtype());
                updateConfirmButton();
                adapter.refreshPayHolder();
                rvCash.smoothScrollToPosition(4);
                break;
            // Only the bar and the pay rows are refreshed; amounts stay as entered.
            case 3023:
                updateConfirmButton();
                adapter.refreshPayHolder();
                break;
            // Everything is rebuilt from the discount list onward before the whole list is
            // redrawn.
            case 3024:
                updateDiscountList();
                updatePreferAmounts();
                updateSinglePayAmount();
                updateConfirmButton();
                updateMemberHint();
                adapter.notifyDataSetChanged();
                break;
            // The subtype goes to adapter.setOrderPosition; subtype 1 also resizes the prefers
            // first.
            case 3036:
                if (event.getSubtype() == 1) {
                    updatePreferAmounts();
                }
                adapter.setOrderPosition(event.getSubtype());
                updateSinglePayAmount();
                updateMemberHint();
                updateConfirmButton();
                adapter.refreshPayHolder();
                break;
            // Shows a picker over the member's charge cards, starting from the current cardId; the
            // chosen card becomes cardId, is passed to presenter.setRemark and triggers a reload.
            case 60:
                DialogLauncher.showSelectRechargeCardDialog(this, cardId, data.memberInfo.chargeCardList, new SelectRechargeCardDialog.OnCardSelectedListener() {
                    @Override
                    public void onCardSelected(VipMemberCardList bean) {
                        cardId = bean.cardId;
                        presenter.setRemark(cardId);
                        loadData(true);
                    }
                });
                break;
        }
    }
}
