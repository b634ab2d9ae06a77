/*
 * Parses the payDetail answer once and writes each section of HomeOrderPayDetailsActivity through
 * its fields, from the top of the screen down. Each amount is read as a string into BigDecimal by
 * amount, then shown or hidden by row and formatted by yuan. The price left after times cards and
 * discounts is held in orderAmtDec. At the end it is set against the sum really paid (deposit plus
 * rest payment, less refunds) to show a discount or an extra charge. A key read through amount or
 * getString must be present by the time it is read; a missing one stops the rest of the filling.
 */
package com.torroren.business.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.App;
import com.torroren.business.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;

import adapter.TimesCardAdapter;
import app.util.NumberFormatUtil;
import listener.MemberClickListener;
import listener.PhoneCallClickListener;
import model.TimesCardItem;
import net.ApiCallbacks;
import util.ErrorHandler;
import util.SpanTextBuilder;

/**
 * The answer of an order's payment details (HomeOrderPayDetailsActivity, v1/order/payDetail):
 * fills the customer, the price, the times card deduction, what is left to pay, the deposit, the
 * rest payment, the refunds and what was really paid. A failed or unreadable answer closes the
 * screen.
 */
public class OrderCallbackImpl extends ApiCallbacks.ResponseCallback {

    private final HomeOrderPayDetailsActivity a;

    public OrderCallbackImpl(HomeOrderPayDetailsActivity activity) {
        this.a = activity;
    }

    /** "￥" and the amount to two places without trailing zeros, e.g. ￥12.5. */
    private static String yuan(BigDecimal amount) {
        // Rounds half-up to two places, then drops trailing zeros. toPlainString keeps a whole
        // amount out of exponent form, so 100.00 gives ￥100 rather than ￥1E+2, and 12.345 gives
        // ￥12.35.
        return "￥" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Shows the row with prefix + amount when the amount is above zero, else hides it; whether it showed. */
    private static boolean row(LinearLayout layout, TextView amountText, String prefix, BigDecimal amount) {
        // Zero and negative amounts both hide the row. Callers use the returned flag to pick the
        // first positive channel and to fill extra views only for a shown row.
        if (amount.compareTo(BigDecimal.ZERO) > 0) {
            layout.setVisibility(View.VISIBLE);
            amountText.setText(prefix + yuan(amount));
            return true;
        }
        layout.setVisibility(View.GONE);
        return false;
    }

    /**
     * Throws when the key is missing or its value is not a number, which sends onSuccess into its
     * catch and closes the screen.
     */
    private static BigDecimal amount(JSONObject res, String key) throws Exception {
        return new BigDecimal(res.getString(key));
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            int statusCode = jo.getInt("statusCode");
            if (statusCode != 1) {
                a.finish();
                ErrorHandler.handle(a, statusCode, new Throwable(jo.getString("message")));
                return;
            }
            JSONObject res = jo.getJSONObject("data");
            int payStatus = res.getInt("pay_status");
            int orderStatus = res.getInt("order_status");

            // 账户信息
            if (res.has("userinfo")) {
                JSONObject user = res.getJSONObject("userinfo");
                String telNum = user.getString("contact_phone");
                a.userLayout.setVisibility(View.VISIBLE);
                a.userAvatar.displayCircleImage(user.getString("avatar"), R.drawable.head_default, true);
                a.userRate.setText(NumberFormatUtil.formatPriceOneDecimal(user.getDouble("rate")));
                a.userLevel.setImageResource(App.getLevel(user.getInt("level")));
                a.userName.setText(user.getString("user_name"));
                // The phone may come back empty, as the text null, or as 0; all three hide both
                // the number and the call button.
                if (telNum.equals("") || telNum.equals("null") || telNum.equals("0")) {
                    a.userPhone.setVisibility(View.GONE);
                    a.userTakePhone.setVisibility(View.GONE);
                } else {
                    a.userPhone.setVisibility(View.VISIBLE);
                    a.userTakePhone.setVisibility(View.VISIBLE);
                    a.userPhone.setText("手机号码:" + telNum);
                    a.userTakePhone.setOnClickListener(new PhoneCallClickListener(a, telNum));
                }
                // Non-members get a null listener, so tapping their row does nothing.
                a.userLayout.setOnClickListener(user.getInt("is_member") == 1
                        ? new MemberClickListener(a, user.getInt("user_id")) : null);
            } else {
                a.userLayout.setVisibility(View.GONE);
            }

            // 订单原价, 次卡抵扣, 会员优惠和团购抵扣之后剩余
            BigDecimal orderAmtDec = amount(res, "price");
            BigDecimal restTimesAmtDec = res.has("rest_times_amt") ? amount(res, "rest_times_amt") : BigDecimal.ZERO;
            BigDecimal discountAmtDec = res.has("mem_dis_amt") ? amount(res, "mem_dis_amt") : BigDecimal.ZERO;
            // Only the first group-buy discount present is added to the member discount: with
            // mem_dis_amt 5, mt_dis_amt 10 and dp_dis_amt 8, the total discount is 15.
            for (String key : new String[]{"mt_dis_amt", "dp_dis_amt", "nm_dis_amt"}) {
                if (res.has(key)) {
                    discountAmtDec = discountAmtDec.add(amount(res, key));
                    break;
                }
            }
            a.orderAmt.setText(yuan(orderAmtDec));
            // The times card list is built only when the deduction is above zero, and only then
            // are rest_times_refund_flag and rest_times_detail required.
            if (row(a.timesCardLayout, a.timesCardAmt, "-", restTimesAmtDec)) {
                a.timesCardRefund.setVisibility(res.getInt("rest_times_refund_flag") == 1 ? View.VISIBLE : View.GONE);
                JSONArray timesCardArr = res.getJSONArray("rest_times_detail");
                ArrayList<TimesCardItem> timesCardItems = new ArrayList<>();
                for (int i = 0; i < timesCardArr.length(); i++) {
                    JSONObject item = timesCardArr.getJSONObject(i);
                    BigDecimal timesDec = new BigDecimal(item.getString("total_times"));
                    // Lines with zero or negative total_times are left out of the list.
                    if (timesDec.compareTo(BigDecimal.ZERO) <= 0) {
                        continue;
                    }
                    TimesCardItem timesCardItem = new TimesCardItem();
                    timesCardItem.setProjectName(item.getString("project_name"));
                    timesCardItem.setTimes(timesDec);
                    timesCardItem.setTotalPrice(item.getDouble("total_price"));
                    timesCardItem.setRevoked(item.getInt("is_revoke") == 1);
                    StringBuilder sb = new StringBuilder(timesCardItem.getProjectName());
                    // Names longer than ten characters keep their first six and last four around
                    // an ellipsis: ABCDEFGHIJKL becomes ABCDEF...IJKL.
                    if (sb.length() > 10) {
                        sb.delete(6, sb.length() - 4);
                        sb.insert(6, "...");
                    }
                    if (timesCardItem.isRevoked()) {
                        // The braces are the markers passed to SpanTextBuilder below, so the
                        // revoked tag takes the marked colour and the rest of the line takes the
                        // normal one.
                        sb.insert(0, "{(已撤销)}");
                    }
                    sb.append("*").append(timesDec.stripTrailingZeros().toPlainString()).append("次");
                    if (item.getInt("type") == 1) {
                        sb.append("(半个钟)");
                    }
                    timesCardItem.setDisplayText(SpanTextBuilder.from(sb.toString()).markers("{}")
                            .markedColor(a.getResources().getColor(R.color.green_light))
                            .normalColor(a.getResources().getColor(R.color.two_level)).build());
                    timesCardItems.add(timesCardItem);
                }
                a.timesCardList.setAdapter(new TimesCardAdapter(a, timesCardItems));
            }
            // From here on, orderAmtDec is the amount left to pay; it is shown now and compared
            // with the real payment at the end.
            orderAmtDec = orderAmtDec.subtract(restTimesAmtDec).subtract(discountAmtDec);
            a.waitPayAmt.setText(yuan(orderAmtDec));

            // 定金支付: 红包, 然后会员卡, 支付宝或微信
            BigDecimal depositAmtDec = amount(res, "deposit");
            if (row(a.depositLayout, a.depositAmt, "", depositAmtDec)) {
                row(a.depositRedpacketLayout, a.depositRedpacketAmt, "", amount(res, "dep_benefit_amt"));
                // Each channel whose amount is zero or less hides the row again, so the row shows
                // only the first positive channel, in the order member card, Alipay, WeChat. Keys
                // after that channel are not read.
                a.depositRestLayout.setVisibility(View.GONE);
                String[][] channels = {{"dep_mem_amt", "会员卡:"}, {"dep_alipay_amt", "支付宝:"}, {"dep_wxpay_amt", "微信:"}};
                for (String[] channel : channels) {
                    if (row(a.depositRestLayout, a.depositRestAmt, "", amount(res, channel[0]))) {
                        a.depositRestText.setText(channel[1]);
                        break;
                    }
                }
            }

            // 剩余支付
            BigDecimal totalPayAmtDec = amount(res, "rest_amt");
            // The group-bought projects' amount is taken off the rest payment: rest_amt 100 with
            // total_group_project_amt 30 leaves 70.
            if (res.has("total_group_project_amt")) {
                totalPayAmtDec = totalPayAmtDec.subtract(amount(res, "total_group_project_amt"));
            }
            if (totalPayAmtDec.compareTo(BigDecimal.ZERO) > 0 && payStatus == 2) {
                a.restLayout.setVisibility(View.VISIBLE);
                a.restAmt.setText(yuan(totalPayAmtDec));
                row(a.restMemberLayout, a.restMemberAmt, "", amount(res, "rest_mem_amt"));
                // Pay type 3 is paid at the shop, in cash and through a group-buy platform; any
                // other value is treated as online payment.
                if (res.getInt("rest_pay_type") == 3) {
                    // 到店支付: 现金和团购
                    a.restRedpacketLayout.setVisibility(View.GONE);
                    if (row(a.restCashLayout, a.restCashAmt, "", amount(res, "rest_cash_amt"))) {
                        a.restCashText.setText("现金:");
                    }
                    BigDecimal groupProjectPayAmtDec = res.has("total_group_project_amt")
                            ? amount(res, "total_group_project_amt") : BigDecimal.ZERO;
                    a.restGroupLayout.setVisibility(View.GONE);
                    String[][] groups = {{"rest_mt_amt", "美团优惠买单:"}, {"rest_dp_amt", "大众闪惠买单:"}, {"rest_nm_amt", "糯米到店付:"}};
                    for (String[] group : groups) {
                        // Each platform's amount has the group projects taken off before the test,
                        // as with rest_amt above: rest_mt_amt 50 and total_group_project_amt 30
                        // show 20. The first platform left positive is the one shown.
                        if (row(a.restGroupLayout, a.restGroupAmt, "", amount(res, group[0]).subtract(groupProjectPayAmtDec))) {
                            a.restGroupText.setText(group[1]);
                            break;
                        }
                    }
                } else {
                    // 在线支付: 红包, 然后支付宝或微信
                    a.restGroupLayout.setVisibility(View.GONE);
                    row(a.restRedpacketLayout, a.restRedpacketAmt, "", amount(res, "rest_benefit_amt"));
                    // Alipay is tried first. WeChat is read only when the Alipay amount is zero or
                    // less, and the label is set only for a shown row.
                    if (row(a.restCashLayout, a.restCashAmt, "", amount(res, "rest_alipay_amt"))) {
                        a.restCashText.setText("支付宝(在线):");
                    } else if (row(a.restCashLayout, a.restCashAmt, "", amount(res, "rest_wxpay_amt"))) {
                        a.restCashText.setText("微信(在线):");
                    }
                }
            } else {
                // Zeroing here leaves the real payment below as the deposit less refunds whenever
                // the rest section is hidden.
                totalPayAmtDec = BigDecimal.ZERO;
                a.restLayout.setVisibility(View.GONE);
            }

            // 退款金额
            BigDecimal totalRefundAmtDec = BigDecimal.ZERO;
            if (res.has("refund_amt")) {
                // The refund total is shown whenever the key is present, even at zero, while each
                // refund channel row follows row's above-zero rule.
                a.restRefundLayout.setVisibility(View.VISIBLE);
                totalRefundAmtDec = amount(res, "refund_amt");
                a.restRefundAmt.setText("-" + yuan(totalRefundAmtDec));
                row(a.restRefundRedpacketLayout, a.restRefundRedpacketAmt, "-", amount(res, "refund_benefit_amt"));
                row(a.restRefundMemberLayout, a.restRefundMemberAmt, "-", amount(res, "refund_mem_amt"));
                row(a.restRefundAlipayLayout, a.restRefundAlipayAmt, "-", amount(res, "refund_alipay_amt"));
                row(a.restRefundWeixinLayout, a.restRefundWeixinAmt, "-", amount(res, "refund_wxpay_amt"));
            } else {
                a.restRefundLayout.setVisibility(View.GONE);
            }

            // 实际支付: 定金 + 剩余支付 (已支付时) - 退款
            totalPayAmtDec = (payStatus == 2 ? depositAmtDec.add(totalPayAmtDec) : depositAmtDec).subtract(totalRefundAmtDec);
            a.restRealPayAmt.setText(yuan(totalPayAmtDec));
            int compare = orderAmtDec.compareTo(totalPayAmtDec);
            // The difference is shown only for an order with order_status 0 and pay_status 2. With
            // 100 left to pay, a real payment of 90 shows a discount of ￥10, and 110 shows an
            // extra charge of ￥10.
            if (orderStatus == 0 && payStatus == 2 && compare != 0) {
                a.restRealDiscount.setVisibility(View.VISIBLE);
                a.restRealDiscount.setText(compare > 0 ? "(优惠了" + yuan(orderAmtDec.subtract(totalPayAmtDec)) + ")"
                        : "(额外收取了" + yuan(totalPayAmtDec.subtract(orderAmtDec)) + ")");
                a.restRealDiscount.setTextColor(a.getResources().getColor(R.color.two_level));
            } else {
                a.restRealDiscount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Covers every missing key and bad number above; views already filled before the
            // failure keep their values while the screen closes.
            a.finish();
            ErrorHandler.handle(a, 105, e);
        }
    }

    @Override
    public void onFailure() {
        // A failed request closes the screen without a message from this callback.
        a.finish();
    }
}
