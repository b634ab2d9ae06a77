/*
 * Shows a member card top-up or deduction record, with headers titled as revocation details, for a
 * standard card (cardType 1) or a times card (cardType 2). onCreate reads the card type, spend
 * type and record id from the intent, binds the views and starts a CardDetailTask whose reply goes
 * to requestCallback. The callback fills the upper section from data.acctdetail and the lower
 * section from data.origdetail. It picks headers, row labels and visible rows by cardType and
 * spendType. It also stores orderId, which onClick reads later to open order details when the card
 * type row is tapped.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.PhoneCallClickListener;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import task.CardDetailTask;

import app.util.DateUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;
import util.SpanTextBuilder;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 种类，支出原由类型，id
 * */
public class HomeVipCardBackOperateDetailActivity extends BaseActivity {

    // 标题
    private TextView titleText;
    private TextView optShopName; // 充值店铺
    private TextView optTime; // 充值时间
    private LinearLayout optNameLayout; // 充值人员
    private TextView optName; // 充值人员
    private LinearLayout optMemoLayout; // 充值备注
    private TextView optMemo; // 充值备注

    // 详情数据
    private TextView cardTypeText; // 会员卡种类
    private TextView discountTitle; // 卡折扣或项目
    private TextView discount; // 卡折扣或项目
    private TextView priceTitle; // 充值次数或金额
    private TextView price; // 充值次数或金额
    private LinearLayout rewardLayout;// 赠送金额、充值金额
    private TextView rewardTitle;
    private TextView reward; // 赠送金额、充值金额
    private LinearLayout payTypeLayout;// 充值方式
    private TextView payType; // 充值方式
    private LinearLayout sellLayout;// 销售人员
    private TextView sellName; // 销售人员
    private TextView shopNameTitle;// 充值店铺、扣款店铺、扣除店铺
    private TextView shopName; // 充值店铺
    private TextView timeTitle; // 时间
    private TextView time; // 时间
    private LinearLayout nameLayout; // 人员model
    private TextView nameTitle;// 充值人员、扣款人员、扣除人员 ，人员model
    private TextView name; // 人员
    private LinearLayout memoLayout; // 备注model
    private TextView memoTitle; // 充值备注、扣款备注 ，备注
    private TextView memo; // 备注

    // 订单号
    private TextView order;
    /**
     * Set from origdetail by the callback. It stays 0 until a reply arrives, and also when the
     * record has no order, so onClick does nothing in either case.
     */
    private int orderId;

    /**
     * 充值---20014，20008
     * 扣款---20012，20007
     *
     */
    private int spendType;

    /**
     * 1=标准卡，2=次卡
     *
     */
    private int cardType;


    /**
     * Extras default to cardType 1, spendType 1 and id 0. A spendType of 1 matches no case in the
     * callback, so the default top-up labels are kept. initViews must run before the task starts,
     * because the callback writes into the fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cardType = intent.getIntExtra("cardType", 1);
        spendType = intent.getIntExtra("spendType", 1);
        int spendId = intent.getIntExtra("id", 0);

        setContentView(R.layout.activity_vip_card_back_operate_detail);

        initViews();

        // The reply arrives through requestCallback below. spendType is passed as an int, while
        // cardType and the id are turned into strings by concatenation; for example, cardType 2
        // becomes "2".
        CardDetailTask cardDetailTask = new CardDetailTask(HomeVipCardBackOperateDetailActivity.this, requestCallback, ""+cardType, spendType, ""+spendId);
        cardDetailTask.execute(new Void[0]);

    }

    /**
     * Binds every widget the callback writes to. detailTitleText, which the callback also sets, is
     * not declared in this class and comes from BaseActivity.
     */
    @Override
    protected void initViews() {
        super.initViews();

        titleText = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_title);
        optShopName = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_opt_shop_name);
        optTime = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_opt_time);
        optNameLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_opt_name_layout);
        optName = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_opt_name);
        optMemoLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_opt_memo_layout);
        optMemo = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_opt_memo);

        // 详情数据
        cardTypeText = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_card_type);
        discountTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_discount_title);
        discount = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_discount);
        priceTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_price_title);
        price = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_price);
        rewardLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_reward_layout);
        rewardTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_reward_title);
        reward = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_reward);
        payTypeLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_pay_type_layout) ;
        payType = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_pay_type);
        sellLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_sell_layout);
        sellName = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_sell_name);
        shopNameTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_shop_name_title);
        shopName = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_shop_name);
        timeTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_time_title);
        time = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_time);
        nameLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_name_layout);
        nameTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_name_title);
        name = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_name);
        memoLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_detail_memo_layout);
        memoTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_memo_title);
        memo = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_memo);

        // The callback shows or hides this view depending on whether orderId is positive.
        order = (TextView) findViewById(R.id.activity_vip_card_back_operate_detail_order);

    }

    /**
     * 数据请求
     * */
    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {
        // Nothing is prepared here, so no loading state is shown while the task runs.
        @Override
        public void onStart() {}

        @Override
        public void onResponse(String response) {
            try {
                JSONObject objectSource = new JSONObject(response);
                int statusCode = objectSource.getInt("statusCode");
                // Any status other than 1 goes to ErrorHandler with the server message. The return
                // leaves every view as the layout defines it.
                if (statusCode != 1) {
                    ErrorHandler.handle(HomeVipCardBackOperateDetailActivity.this, statusCode, new Throwable(objectSource.getString("message")));
                    return;
                }

                // acctdetail fills the upper opt rows. A missing key makes getString or getLong
                // throw a JSONException, which lands in the catch below with code 105; rows
                // already filled stay filled.
                JSONObject acctDetail = objectSource.getJSONObject("data").getJSONObject("acctdetail");
                // 公共数据
                optShopName.setText(acctDetail.getString("shop_name"));
                optTime.setText(DateUtil.format("yyyy-MM-dd HH:mm", acctDetail.getLong("opt_time")));
                String optNameString = acctDetail.getString("opt_name");
                String chargePhone = acctDetail.getString("charge_phone");
                // The row shows only when both name and phone are non-empty. For example, name A
                // with phone 123 shows "A(123)". Tapping the row passes the phone to
                // PhoneCallClickListener.
                if (optNameString.equals("") || chargePhone.equals("")) {
                    optNameLayout.setVisibility(View.GONE);
                } else {
                    optNameLayout.setVisibility(View.VISIBLE);
                    optName.setText(optNameString + "(" + chargePhone + ")");
                    optNameLayout.setOnClickListener(new PhoneCallClickListener(HomeVipCardBackOperateDetailActivity.this, acctDetail.getString("charge_phone")));
                }
                // The memo is optional: a missing key and an empty string both hide the row.
                if (acctDetail.has("memo")) {
                    String optMemoString = acctDetail.getString("memo");
                    if (optMemoString.equals("")) {
                        optMemoLayout.setVisibility(View.GONE);
                    } else {
                        optMemoLayout.setVisibility(View.VISIBLE);
                        optMemo.setText(optMemoString);
                    }
                } else {
                    optMemoLayout.setVisibility(View.GONE);
                }

                // origdetail drives the lower detail section and the order link.
                JSONObject origDetail = objectSource.getJSONObject("data").getJSONObject("origdetail");

                // 订单id
                orderId = origDetail.getInt("order_id");
                // Only a positive order id shows the order view and registers this activity as
                // click listener on the card type row. onClick turns that tap into navigation to
                // order details.
                if (orderId > 0) {
                    order.setVisibility(View.VISIBLE); // 有订单信息
                    findViewById(R.id.activity_vip_card_back_operate_detail_card_type_layout).setOnClickListener(HomeVipCardBackOperateDetailActivity.this);
                } else {
                    order.setVisibility(View.GONE); // 没有订单信息
                }

                // 会员卡种类
                // 卡折扣或者项目
                // 次数或金额
                String titleNameString = "充值店铺"; // 充值店铺、扣款店铺、扣除店铺
                String timeNameString = "充值时间"; // 充值时间、扣款时间、扣除时间
                String nameNameString = "充值人员"; // 充值人员、扣款人员、扣除人员
                String memoNameString = "充值备注"; // 充值备注、扣款备注、扣除备注
                String discountNameString = "卡  折  扣"; // 卡折扣或项目
                String priceString = "充值金额";
                String rewardString = "赠送金额";
                // Any cardType other than 1 or 2 leaves the card type, discount and price rows
                // unfilled. The default labels and the shared rows below are still applied.
                switch (cardType) {
                    case 1: // 标准卡
                        // is_chain 0 means a single-shop card; any other value means a chain card.
                        cardTypeText.setText(origDetail.getInt("is_chain") == 0 ? "单店会员卡" : "连锁会员卡");
                        BigDecimal discountBigDecimal = new BigDecimal(origDetail.getString("discount"));// 折扣
                        String discountString;
                        // compareTo is used instead of equals so that "1", "1.0" and "1.00" all
                        // count as no discount. BigDecimal.equals also compares scale, so it would
                        // treat those as different.
                        if (discountBigDecimal.compareTo(new BigDecimal("1")) == 0) {
                            discountString = "无折扣卡";
                        } else {
                            // Scales the 0–1 factor to the tenths shown on the card. "0.85" gives
                            // 8.50, then 8.5, shown as "8.5折卡". "0.8" gives 8.0, stripped to 8,
                            // shown as "8折卡". A discount with more than two decimals rounds half up
                            // to one decimal.
                            discountBigDecimal = discountBigDecimal.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP);
                            discountBigDecimal = discountBigDecimal.stripTrailingZeros();
                            discountString = discountBigDecimal.toPlainString() + "折卡";
                        }
                        discount.setText(discountString);
                        // The price is set here for every standard-card spend type. The 20014
                        // branch sets the same value again.
                        price.setText("￥"+ NumberFormatUtil.format(origDetail.getString("price")));

                        // Standard cards handle 20014 (top-up) and 20012 (deduction). Other spend
                        // types fall to default and keep the default labels.
                        switch (spendType) {
                            case 20014: // 充值类型
                                detailTitleText.setText("充值撤销详情");
                                 titleText.setText("充值信息");
                                titleNameString = "充值店铺"; // 充值店铺、扣款店铺、扣除店铺
                                timeNameString = "充值时间"; // 充值时间、扣款时间、扣除时间
                                nameNameString = "充值人员"; // 充值人员、扣款人员、扣除人员
                                memoNameString = "充值备注"; // 充值备注、扣款备注、扣除备注
                                discountNameString = "卡  折  扣"; // 卡折扣或项目
                                priceString = "充值金额"; // 充值金额、扣款金额、充值次数、扣除次数
                                rewardString = "赠送金额";
                                price.setText("￥"+ NumberFormatUtil.format(origDetail.getString("price"))); // 次数、金额
                                // The reward is formatted once just to compare it. A result of
                                // "0.00" is shown as "￥0"; any other amount keeps its formatted
                                // form.
                                String rewardMoneyString = NumberFormatUtil.format(origDetail.getString("reward")).equals("0.00") ? "0" : NumberFormatUtil.format(origDetail.getString("reward"));
                                reward.setText("￥" + rewardMoneyString); // 赠送金额
                                rewardLayout.setVisibility(View.VISIBLE);
                                payTypeLayout.setVisibility(View.VISIBLE) ;
                                // Payment codes 1 to 7 have labels here; 8 is only known for times
                                // cards. Any other code hides the whole pay type row.
                                switch (origDetail.getInt("type")) {
                                    case 1:
                                        payType.setText("线上支付宝");
                                        break;
                                    case 2:
                                        payType.setText("线上微信支付");
                                        break;
                                    case 3:
                                        payType.setText("线下现金");
                                        break;
                                    case 4:
                                        payType.setText("线下支付宝");
                                        break;
                                    case 5:
                                        payType.setText("线下微信");
                                        break;
                                    case 6:
                                        payType.setText("线下银行卡");
                                        break;
                                    case 7:
                                        payType.setText("补录线下余额");
                                        break;
                                    default:
                                        payTypeLayout.setVisibility(View.GONE);
                                        break;
                                }
                                break;
                            case 20012: // 扣款类型
                                // When an order is linked, the header reads as a consumption
                                // revocation; otherwise it reads as a deduction revocation.
                                if (orderId > 0) {
                                    detailTitleText.setText("消费撤销详情");
                                } else {
                                    detailTitleText.setText("扣款撤销详情");
                                }

                                titleText.setText("扣款信息");
                                titleNameString = "扣款店铺"; // 充值店铺、扣款店铺、扣除店铺
                                timeNameString = "扣款时间"; // 充值时间、扣款时间、扣除时间
                                nameNameString = "扣款人员"; // 充值人员、扣款人员、扣除人员
                                memoNameString = "扣款备注"; // 充值备注、扣款备注、扣除备注
                                discountNameString = "卡  折  扣"; // 卡折扣或项目
                                priceString = "扣款金额";
                                price.setText("￥"+ NumberFormatUtil.format(origDetail.getString("price"))); // 次数、金额
                                // The deducted amount is drawn in red. The reward row is hidden,
                                // so the default reward label is never seen.
                                price.setTextColor(getResources().getColor(R.color.red));
                                rewardLayout.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2: // 次卡
                        // For times cards, the discount row shows the project name and the price
                        // row shows a count rather than money.
                        cardTypeText.setText(origDetail.getInt("is_chain") == 0 ? "单店次卡" : "连锁次卡");
                        discountNameString = "次卡项目"; // 卡折扣或项目
                        discount.setText(origDetail.getString("project_name"));
                        // num is read as a double, wrapped by BigDecimal.valueOf and stripped of
                        // trailing zeros. For example, 10.0 becomes 1E+1, which toPlainString
                        // writes as "10", so the row shows "10次". A value of 2.5 shows "2.5次".
                        price.setText(BigDecimal.valueOf(origDetail.getDouble("num")).stripTrailingZeros().toPlainString() + "次");

                        switch (spendType) {
                            case  20008: // 充值类型
                                detailTitleText.setText("充值撤销详情");
                                titleText.setText("充值信息");
                                titleNameString = "充值店铺"; // 充值店铺、扣款店铺、扣除店铺
                                timeNameString = "充值时间"; // 充值时间、扣款时间、扣除时间
                                nameNameString = "充值人员"; // 充值人员、扣款人员、扣除人员
                                memoNameString = "充值备注"; // 充值备注、扣款备注、扣除备注
                                discountNameString = "次卡项目"; // 卡折扣或项目
                                priceString = "充值次数"; // 充值金额、扣款金额、充值次数、扣除次数
                                // On a times card top-up, the reward row is relabelled as the
                                // top-up amount and shows the money price, since the price row
                                // already holds the count.
                                rewardString = "充值金额";
                                reward.setText("￥" + NumberFormatUtil.format(origDetail.getString("price")));
                                rewardLayout.setVisibility(View.VISIBLE);
                                payTypeLayout.setVisibility(View.VISIBLE) ;
                                // This uses the same code table as standard cards, plus 8 for card
                                // payment. Any other code hides the pay type row.
                                switch (origDetail.getInt("type")) {
                                    case 1:
                                        payType.setText("线上支付宝");
                                        break;
                                    case 2:
                                        payType.setText("线上微信支付");
                                        break;
                                    case 3:
                                        payType.setText("线下现金");
                                        break;
                                    case 4:
                                        payType.setText("线下支付宝");
                                        break;
                                    case 5:
                                        payType.setText("线下微信");
                                        break;
                                    case 6:
                                        payType.setText("线下银行卡");
                                        break;
                                    case 7:
                                        payType.setText("补录线下余额");
                                        break;
                                    case 8:
                                        payType.setText("会员卡支付");
                                        break;
                                    default:
                                        payTypeLayout.setVisibility(View.GONE);
                                        break;
                                }
                                break;
                            case 20007: // 扣款类型
                                if (orderId > 0) {
                                    detailTitleText.setText("消费撤销详情");
                                } else {
                                    // Without an order, the header uses the deduction wording for
                                    // times cards, which differs from the standard card deduction
                                    // header.
                                    detailTitleText.setText("扣除撤销详情");
                                }
                                titleText.setText("扣除信息");
                                titleNameString = "扣除店铺"; // 充值店铺、扣款店铺、扣除店铺
                                timeNameString = "扣除时间"; // 充值时间、扣款时间、扣除时间
                                nameNameString = "扣除人员"; // 充值人员、扣款人员、扣除人员
                                memoNameString = "扣除备注"; // 充值备注、扣款备注、扣除备注
                                discountNameString = "次卡项目"; // 卡折扣或项目
                                priceString ="扣除次数";
                                // The deducted count is drawn in red, and the reward row is
                                // hidden.
                                price.setTextColor(getResources().getColor(R.color.red));
                                rewardString = "赠送金额";
                                rewardLayout.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }

                        break;
                    default:
                        break;
                }
                // Labels are applied once after the switch, so each branch only has to set
                // strings. Any branch that sets no label keeps the top-up defaults.
                shopNameTitle.setText(titleNameString); // 充值店铺、扣款店铺、扣除店铺
                timeTitle.setText(timeNameString); // 充值时间、扣款时间、扣除时间
                nameTitle.setText(nameNameString); // 充值人员、扣款人员、扣除人员
                memoTitle.setText(memoNameString); // 充值备注、扣款备注、扣除备注
                discountTitle.setText(discountNameString); // 卡折扣或项目
                priceTitle.setText(priceString); // 次数、金额
                rewardTitle.setText(rewardString); // 赠送金额、充值金额

                // These lower rows come from origdetail whatever the card type or spend type.
                shopName.setText(origDetail.getString("shop_name")); // 充值店铺

                time.setText(DateUtil.format("yyyy-MM-dd HH:mm", origDetail.getLong("opt_time"))); // 充值时间
                if (origDetail.has("memo")) {
                    String memoString = origDetail.getString("memo");
                    if (memoString.equals("")) {
                        memoLayout.setVisibility(View.GONE);
                    } else {
                        memoLayout.setVisibility(View.VISIBLE);
                        memo.setText(memoString); // 充值备注
                    }
                } else {
                    memoLayout.setVisibility(View.GONE);
                }

                // The seller row needs a tech_no key and a non-zero tech_id. tech_id is read only
                // when tech_no is present; if tech_id is then absent, getInt throws and the reply
                // goes to the catch.
                if (origDetail.has("tech_no") && origDetail.getInt("tech_id") != 0) {
                    sellLayout.setVisibility(View.VISIBLE);
                    String techName = origDetail.getString("tech_name");

                    // An empty name, or the text "null" that getString returns for a JSON null, is
                    // replaced by a fixed label.
                    if (techName.equals("") || techName.equals("null")) {
                        techName = "已离职技师";
                    }

                    // The braces mark the number part. For example, tech_no 12 gives
                    // "name{(12号)}": delimiters("{}") selects "(12号)" for the two_level span
                    // colour, and the rest takes the one_level text colour.
                    CharSequence techinfo = SpanTextBuilder
                            .from(techName + "{(" + origDetail.getString("tech_no") + "号)}")
                            .delimiters("{}")
                            .spanColor(getResources().getColor(R.color.two_level))
                            .textColor(getResources().getColor(R.color.one_level)).build();
                    sellName.setText(techinfo);
                } else {
                    sellLayout.setVisibility(View.GONE);
                }

                String oriNameStr = origDetail.getString("opt_name");
                String oriChargePhone = origDetail.getString("charge_phone");

                // The same rule as the upper opt row applies here, using the original record's
                // operator name and phone.
                if (oriNameStr.equals("") || oriChargePhone.equals("")) {
                    nameLayout.setVisibility(View.GONE);
                } else {
                    nameLayout.setVisibility(View.VISIBLE);
                    name.setText(oriNameStr + "(" + oriChargePhone + ")"); // 充值人员
                    nameLayout.setOnClickListener(new PhoneCallClickListener(HomeVipCardBackOperateDetailActivity.this, origDetail.getString("charge_phone")));
                }

            } catch (Exception e) {
                // Any JSON or parse failure ends here with code 105. Views set before the failure
                // keep their new content, so the screen can be partly filled.
                e.printStackTrace();
                ErrorHandler.handle(HomeVipCardBackOperateDetailActivity.this, 105, e);
            }
        }
    };

    /**
     * super.onClick runs first so that base-class handling is kept. Only the card type row is
     * handled here, and it only gets this listener when orderId > 0; the check is repeated before
     * navigating.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_vip_card_back_operate_detail_card_type_layout:
                // 订单编号，查看订单详情
                if (orderId > 0) {
                    // The order id is sent as a string extra; for example, 57 becomes "57".
                    Intent intent = new Intent();
                    intent.putExtra("orderId", "" + orderId);
                    intent.setClass(HomeVipCardBackOperateDetailActivity.this, HomeOrderDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
