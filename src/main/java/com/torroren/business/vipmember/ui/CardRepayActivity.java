/*
 * Lets the user repay what is owed on a member card passed in the "data" extra. The typed amount
 * drives a preview of the balance after repayment and sets the default amount of each payment
 * method as it is selected. Payment methods load from the server into allPayMethods. The selected
 * ones live in selectedPayMethods, and the two adapters show these same list objects. Confirming
 * checks the amount and the chosen methods. If a method flagged by alipaySelected or
 * wechatSelected has a positive amount, a QR scan runs first and submission continues in
 * onActivityResult; otherwise submission happens at once.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.writeoff.ui.QrCodeScanActivity;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTextView;

import vipmember.adapter.PayAmountAdapter;
import vipmember.adapter.PayMethodAdapter;
import app.vipmember.VipMemberApi;
import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.call.CameraPermissionRequest;
import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.ResourceUtils;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardRepayActivity extends SimpleActivity implements TextWatcher {

    /**
     * Request codes let onActivityResult tell which screen returned a result.
     */
    public static final int REQUEST_REMARK = 100;
    public static final int REQUEST_SCAN = 101;

    @BindView(R.id.card_repay_pic)
    public ImageView ivPic;
    @BindView(R.id.card_repay_name)
    public CustomTextView tvName;
    @BindView(R.id.card_repay_phone)
    public CustomTextView tvPhone;
    @BindView(R.id.card_repay_no)
    public TextView tvNo;
    @BindView(R.id.card_repay_before)
    public TextView tvBefore;
    @BindView(R.id.card_repay_before_discount)
    public TextView tvBeforeDiscount;
    @BindView(R.id.card_repay_after)
    public TextView tvAfter;
    @BindView(R.id.card_repay_after_discount)
    public TextView tvAfterDiscount;
    @BindView(R.id.card_repay_value)
    public EditText etValue;
    @BindView(R.id.card_repay_method)
    public RecyclerView rvMethod;
    @BindView(R.id.card_repay_amount)
    public RecyclerView rvAmount;
    @BindView(R.id.card_repay_method_tip)
    public TextView tvMethodTip;
    @BindView(R.id.card_repay_remark)
    public CustomSelectLayout slRemark;


    /**
     * Set once in initData; every later handler assumes it is non-null because a missing card
     * closes the screen first.
     */
    public VipMemberCardList cardInfo;
    /**
     * The absolute value of the card balance as text, used in the hint and by the fill-all button.
     */
    public String unpaidAmount;
    /**
     * A value of 10 or more hides the discount labels.
     */
    public double discount;
    public PayAmountAdapter amountAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_repay;
    }

    @Override
    public void initData() {
        initTitleBar("还款")
                .setRightText("确定")
                .setRightClickListener(view -> {
                    // Checks run in order: a valid amount, then at least one method, then a
                    // positive total across the methods' amounts. Each failed check shows one
                    // toast and stops.
                    if (checkInputValid()) {
                        if (selectedPayMethods.size() <= 0) {
                            showToast("请选择支付方式");
                            return;
                        }
                        double total = 0;
                        for (PayMethod payMethod : selectedPayMethods) {
                            total += FormatUtils.parseDoubleOrZero(payMethod.payAmt);
                        }
                        // The total is passed through formatTwoDecimal before the zero check, so
                        // sums that float arithmetic leaves slightly off are compared after that
                        // formatting.
                        total = FormatUtils.parseDoubleOrZero(FormatUtils.formatTwoDecimal(total));
                        if (total <= 0) {
                            showToast("请输入支付金额");
                            return;
                        }
                        checkAuthAndPay();
                    }
                });

        cardInfo = (VipMemberCardList) getIntent().getSerializableExtra("data");
        // Closing and returning here happens before any listener is attached, so no handler below
        // ever sees a null cardInfo.
        if (cardInfo == null || cardInfo.cardProjectList == null) {
            finish();
            return;
        }
        ImageLoader.loadHeadImage(cardInfo.memberAvatar, ivPic);
        tvName.setFormattedText(cardInfo.memberName);
        tvPhone.setFormattedText(cardInfo.memberPhone);
        tvNo.setText("ID：" + cardInfo.memberNo);
        // Math.abs turns an owed balance into a positive figure: a cardBalance of "-150.5" gives
        // 150.5, which becomes "150.5" through string concatenation.
        unpaidAmount = FormatUtils.trimTrailingZero("" + Math.abs(FormatUtils.parseDoubleOrZero(cardInfo.cardBalance)));
        etValue.setHint("待还" + unpaidAmount);
        // Attached after the hint is set, so every edit afterwards refreshes the after-repayment
        // preview.
        etValue.addTextChangedListener(this);

        tvBefore.setText("￥" + FormatUtils.trimTrailingZero(cardInfo.cardBalance));
        discount = FormatUtils.parseDoubleOrZero(cardInfo.cardDiscount);
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no
        // discount.
        tvBeforeDiscount.setVisibility(discount >= 10 ? View.INVISIBLE : View.VISIBLE);
        tvBeforeDiscount.setText(FormatUtils.trimTrailingZero("" + discount) + "折");

        // The adapter holds allPayMethods itself, so the later clear and addAll in loadPayMethods
        // show up after notifyDataSetChanged.
        methodAdapter = new PayMethodAdapter(allPayMethods);
        rvMethod.setAdapter(methodAdapter);
        rvMethod.setLayoutManager(new GridLayoutManager(this, 4));
        methodAdapter.setItemClickListener((adapter, view, position) -> {
            PayMethod payMethod = methodAdapter.getItem(position);
            // 选中前先校验还款金额
            if (!payMethod.isSelected && !checkInputValid()) return;
            int payId = payMethod.payId;
            // Selection rules: payId 14 must be used alone, and payIds 3 and 5 exclude each other.
            // The checks run before toggling, so a rejected tap leaves every state unchanged.
            if (selectedPayMethods.size() > 0 && !offlineMemberSelected && payId == 14) {
                showToast("线下会员不可与其他支付方式同时使用");
                return;
            }
            if (offlineMemberSelected && payId != 14) {
                showToast("线下会员不可与其他支付方式同时使用");
                return;
            }
            if (wechatSelected && payId == 3) {
                showToast("支付宝收款不可与微信收款同时使用");
                return;
            }
            if (alipaySelected && payId == 5) {
                showToast("支付宝收款不可与微信收款同时使用");
                return;
            }
            // Any accepted tap hides the tip; it is shown again only when payId 14 becomes
            // selected.
            tvMethodTip.setVisibility(View.GONE);
            String input = etValue.getText().toString();
            double value = FormatUtils.parseDoubleOrZero(input);
            payMethod.isSelected = !payMethod.isSelected;
            if (!payMethod.isSelected) {
                if (payId == 3) {
                    alipaySelected = false;
                }
                if (payId == 5) {
                    wechatSelected = false;
                }
                if (payId == 14) {
                    offlineMemberSelected = false;
                }
                // After a removal that leaves exactly one method, that method takes the whole
                // entered amount. For example, with input 100 split 60/40, removing the 40 sets
                // the other to "100.0".
                for (int i = 0; i < selectedPayMethods.size(); i++) {
                    PayMethod temp = selectedPayMethods.get(i);
                    if (payMethod.payId != temp.payId) continue;
                    selectedPayMethods.remove(i);
                    if (selectedPayMethods.size() == 1) {
                        PayMethod last = selectedPayMethods.get(0);
                        last.payAmt = "" + value;
                    }
                    break;
                }
            } else {
                if (payId == 3) {
                    alipaySelected = true;
                }
                if (payId == 5) {
                    wechatSelected = true;
                }
                if (payId == 14) {
                    offlineMemberSelected = true;
                    tvMethodTip.setVisibility(View.VISIBLE);
                }
                // A new method gets whatever the others leave uncovered. With input 100 and 60
                // already assigned, it gets subtractDoubles(100, 60); if the others already cover
                // the input, it gets a blank amount.
                double selectedAmount = 0;
                for (PayMethod temp : selectedPayMethods) {
                    selectedAmount = DecimalMath.addDoubles(selectedAmount, FormatUtils.parseDoubleOrZero(temp.payAmt));
                }
                if (selectedAmount < value) {
                    payMethod.payAmt = DecimalMath.subtractDoubles(value, selectedAmount);
                } else {
                    payMethod.payAmt = "";
                }
                selectedPayMethods.add(payMethod);
                // Sorting by payNo keeps the amount rows in a fixed order whatever the order of
                // taps.
                Collections.sort(selectedPayMethods, (o1, o2) -> {
                    if (o1.payNo > o2.payNo) return 1;
                    else if (o1.payNo == o2.payNo) return 0;
                    else return -1;
                });
            }
            // Both adapters are refreshed because the tap changes a selection flag and the
            // contents of the selected list.
            amountAdapter.notifyDataSetChanged();
            methodAdapter.notifyDataSetChanged();
        });

        // Shares selectedPayMethods with the click handler above, so changes made there appear in
        // this list.
        amountAdapter = new PayAmountAdapter(selectedPayMethods);
        rvAmount.setAdapter(amountAdapter);
        rvAmount.setLayoutManager(new LinearLayoutManager(this));

        loadPayMethods();
    }

    public List<PayMethod> allPayMethods = new ArrayList<>();
    public List<PayMethod> selectedPayMethods = new ArrayList<>();
    public PayMethodAdapter methodAdapter;
    /**
     * Each flag records whether its payId (3, 5 or 14) is currently in selectedPayMethods; the
     * click handler and checkAuthAndPay read them.
     */
    public boolean alipaySelected = false, wechatSelected = false, offlineMemberSelected = false;

    // 支付方式
    private void loadPayMethods() {
        VipMemberApi api = ApiClient.createService(VipMemberApi.class);
        api.getRechargeMethods(cardInfo.cardType, cardInfo.memberId, true)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<DataList<PayMethod>>() {
                    @Override
                    public void onSuccess(DataList<PayMethod> data) {
                        // A null response keeps the current lists. Otherwise the fetched methods
                        // replace the old ones and every selection is dropped.
                        if (data == null || data.dataList == null) return;
                        allPayMethods.clear();
                        allPayMethods.addAll(data.dataList);
                        methodAdapter.notifyDataSetChanged();
                        selectedPayMethods.clear();
                        amountAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows a toast for the first failing rule: empty text, a lone ".", then a value not above
     * zero.
     */
    private boolean checkInputValid() {
        String input = etValue.getText().toString();
        if (input.isEmpty()) {
            showToast("还款金额不能为空");
            return false;
        }
        if (".".equals(input)) {
            showToast("还款金额输入有误");
            return false;
        }
        double value = FormatUtils.parseDoubleOrZero(input);
        if (value <= 0) {
            showToast("还款金额需大于0元");
            return false;
        }
        return true;
    }

    /**
     * Stays empty until a scan returns, and is then sent with every positive-amount method.
     */
    public String authCode = "";

    private void checkAuthAndPay() {
        // A scan is needed only when a method with payId 3 or 5 has a positive amount; if such a
        // method is selected but has a blank amount, submission goes ahead without a scan.
        if (alipaySelected || wechatSelected) {
            boolean scanRequired = false;
            for (PayMethod payMethod : selectedPayMethods) {
                double amount = FormatUtils.parseDoubleOrZero(payMethod.payAmt);
                if ((payMethod.payId == 3 || payMethod.payId == 5)
                        && amount > 0) {
                    scanRequired = true;
                    break;
                }
            }
            if (scanRequired) {
                // onGranted opens the scanner, and submission continues in onActivityResult under
                // REQUEST_SCAN.
                new CameraPermissionRequest(this) {

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(CardRepayActivity.this, QrCodeScanActivity.class);
                        CardRepayActivity.this.startActivityForResult(intent, REQUEST_SCAN);
                        // Passing zero for both animations makes the scanner open with no
                        // transition.
                        CardRepayActivity.this.overridePendingTransition(0, 0);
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
     * Produces an object with one key, packagePrice, that carries the raw entered text, for
     * example {"packagePrice":"100.5"}.
     */
    private String buildPriceJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("packagePrice", etValue.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Methods whose amount is not above zero are left out, and each remaining entry carries the
     * same authCode, so one scan serves every method that needs it.
     */
    private String buildPayMethodsJson() {
        JSONArray array = new JSONArray();
        for (PayMethod payMethod : selectedPayMethods) {
            double amount = FormatUtils.parseDoubleOrZero(payMethod.payAmt);
            if (amount <= 0) continue;
            JSONObject obj = new JSONObject();
            try {
                obj.put("payId", payMethod.payId);
                obj.put("payAmt", payMethod.payAmt);
                obj.put("authCode", authCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        return array.toString();
    }

    /**
     * Sends the card id, the two JSON strings, an empty fourth argument and the remark text.
     */
    private void submitRecharge() {
        // The loading dialog stays up until the server answers, so a second tap cannot charge
        // again. On success, event 3005 is posted before the screen closes.
        ApiClient.createService(VipMemberApi.class)
                .continueCardCharge(
                        cardInfo.cardId,
                        buildPriceJson(),
                        buildPayMethodsJson(),
                        "",
                        slRemark.getContent())
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this, true) {

                    @Override
                    public void onSuccess(Object data) {
                        ResourceUtils.postEvent(3005);
                        CardRepayActivity.this.finish();
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit to s triggers this watcher again, so every branch returns after its edit and
        // the next pass checks the corrected text.
        String spec = s.toString();
        if (".".equals(spec)) {
            s.clear();
            return;
        }
        int pointIndex = spec.indexOf(".");
        // Only one extra decimal is removed per pass. Pasting "1.23456" becomes "1.2356", then
        // "1.236", then "1.23" through the repeated calls.
        if (pointIndex >= 0 && spec.length() - pointIndex - 1 > 2) {
            s.delete(pointIndex + 3, pointIndex + 4);
            return;
        }
        // Any value above 200000 is replaced with the cap itself.
        if (!"".equals(spec) && FormatUtils.parseDoubleOrZero(spec) > 200000) {
            s.replace(0, s.length(), "200000");
            return;
        }
        String input = s.toString();
        if ("".equals(input)) {
            tvAfter.setText("-");
            tvAfterDiscount.setVisibility(View.INVISIBLE);
        } else {
            // The preview adds the entered amount to the signed balance: a balance of -150.5 with
            // an input of 100 shows -50.5 after formatting.
            double amount = FormatUtils.parseDoubleOrZero(cardInfo.cardBalance) +
                    FormatUtils.parseDoubleOrZero(input);
            tvAfter.setText("￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(amount)));
            tvAfterDiscount.setVisibility(discount >= 10 ? View.INVISIBLE : View.VISIBLE);
            tvAfterDiscount.setText(FormatUtils.trimTrailingZero("" + discount) + "折");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result does nothing, so a cancelled scan leaves the repayment
        // unsubmitted.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_REMARK:
                String content = data.getStringExtra("content");
                slRemark.setContent(content);
                break;
            case REQUEST_SCAN:
                // A missing scan result becomes an empty authCode, and the submission still goes
                // ahead.
                authCode = FormatUtils.nullToEmpty(data.getStringExtra("content"));
                submitRecharge();
                break;
        }
    }

    @OnClick({R.id.card_repay_all, R.id.card_repay_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_repay_all:
                // setText fires afterTextChanged, so the preview updates; moving the cursor to the
                // end lets the user keep typing after the filled value.
                etValue.setText(unpaidAmount);
                etValue.setSelection(etValue.length());
                break;
            case R.id.card_repay_remark:
                // The current remark is passed in so it can be edited, and the REQUEST_REMARK
                // branch writes the returned text back.
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("content", slRemark.getContent());
                startActivityForResult(intent, REQUEST_REMARK);
                break;
        }
    }
}
