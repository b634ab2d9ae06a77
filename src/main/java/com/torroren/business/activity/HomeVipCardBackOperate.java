/*
 * Shows one card account record (a top-up, a deduction or a card return) loaded by its record id,
 * and lets the user cancel it with an optional memo. onCreate reads the card type, spend type,
 * operation type, record id and event type from the intent, binds the views and starts
 * CardDetailTask. loadCallback fills labels and values from the returned "acctdetail" object and
 * stores the card id and order id it carries. The action button then starts one of six cancel
 * tasks chosen by eventType, and operateCallback announces success over EventBus and closes the
 * screen. The memo returns from HomeVipMemoActivity as an EventBus message, so the activity stays
 * registered from onCreate until onDestroy.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.Message2;

import listener.PhoneCallClickListener;
import listener.ViewClickListener;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import task.CancelRechargeTask;
import task.CardDetailTask;
import task.ChargeCancelTask;
import task.ConsumeCancelTask;
import task.DeductCancelTask;
import task.RefundCancelTask;
import task.ReturnCardCancelTask;

import app.util.DateUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;
import util.SpanTextBuilder;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * Describe:VIP卡操作界面
 */
public class HomeVipCardBackOperate extends BaseActivity {

    private int cardType;           // 卡类型:1会员卡 2.次卡
    private int optType;            // 操作类型：1充值2扣款3退卡
    private int id;                 // 后台记录ID
    /**
     * Stays 0 until the detail response arrives; it is then read from card_id for member cards or
     * tcard_id for count cards, and sent with every cancel request.
     */
    private int cardId;             // 请求卡ID
    private int eventType;          // 事件ID，决定撤销请求
    /**
     * Set from the detail response; a value above 0 means the record belongs to an order, which
     * shows the order link and changes the deduction button label.
     */
    private int orderId;            // 订单ID

    private LinearLayout memoLayout;
    private LinearLayout rewardLayout;
    private LinearLayout optNameLayout;
    private TextView shopNameTitle;
    private TextView timeTitle;
    private TextView optNameTitle;
    private TextView memoTitle;
    private TextView discountTitle;
    private TextView priceTitle;
    private TextView rewardTitle;
    private TextView optMemoTitle;

    private TextView shopNameView;
    private TextView timeView;
    private TextView optNameView;
    private TextView memoView;
    private TextView cardTypeView;
    private TextView rewardView;
    private TextView priceView;
    private TextView discountView;
    private TextView optMemoView;
    private TextView orderView;
    private TextView optButtonView;

    /**
     * Starts empty and is replaced only by a code 72 message from the memo editor; whatever it
     * holds when the button is tapped goes into the cancel request.
     */
    private String memo = "";

    // 操作点击
    private ViewClickListener operateClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            // eventType comes from the intent with a default of -1, and any value outside 0 to 5
            // matches no case, so the tap does nothing. Each task gets the card id and record id
            // as decimal strings plus the current memo, and reports back to operateCallback.
            switch (eventType) {
                case 0:
                    new ChargeCancelTask(HomeVipCardBackOperate.this, operateCallback, cardId + "", id + "", memo).execute();
                    break;
                case 1:
                    new CancelRechargeTask(HomeVipCardBackOperate.this, operateCallback, cardId + "", id + "", memo).execute();
                    break;
                case 2:
                    new ConsumeCancelTask(HomeVipCardBackOperate.this, operateCallback, cardId + "", id + "", memo).execute();
                    break;
                case 3:
                    new DeductCancelTask(HomeVipCardBackOperate.this, operateCallback, cardId + "", id + "", memo).execute();
                    break;
                case 4:
                    new ReturnCardCancelTask(HomeVipCardBackOperate.this, operateCallback, cardId + "", id + "", memo).execute();
                    break;
                case 5:
                    new RefundCancelTask(HomeVipCardBackOperate.this, operateCallback, cardId + "", id + "", memo).execute();
                    break;
            }
        }
    };

    // 详情
    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 1) {
                    // Reads data.acctdetail; any missing key or wrong type throws, which the catch
                    // below reports as code 105, leaving later fields unfilled.
                    JSONObject obj = jsonObject.getJSONObject("data").getJSONObject("acctdetail");
                    orderId = obj.getInt("order_id");
                    // A linked order makes the card type row clickable; onClick then opens that
                    // order. Without an order the row gets no listener here.
                    if (orderId > 0) {
                        orderView.setVisibility(View.VISIBLE);
                        findViewById(R.id.activity_vip_card_back_operate_card_type_layout).setOnClickListener(HomeVipCardBackOperate.this);
                    } else {
                        orderView.setVisibility(View.GONE);
                    }

                    // Defaults describe a top-up. The switches below overwrite only the labels
                    // that differ, and all eight are applied together after the switch.
                    String titleShop = "充值店铺";
                    String titleTime = "充值时间";
                    String titleName = "充值人员";
                    String titleMemo = "充值备注";
                    String titleDiscount = "卡  折  扣";
                    String titlePrice = "充值金额";
                    String titleReward = "赠送金额";
                    String titleOptMemo = "撤销备注";
                    // 1 is a member card and 2 a count card; any other value leaves the default
                    // labels, and cardId keeps 0.
                    switch (cardType) {
                        case 1:     // 会员卡
                            cardId = obj.getInt("card_id");
                            // is_chain 0 means a single-shop card; any other value means a chain
                            // card.
                            cardTypeView.setText(obj.getInt("is_chain") == 0 ? "单店会员卡" : "连锁会员卡");

                            BigDecimal discount = new BigDecimal(obj.getString("discount"));
                            // Discount is a fraction where 1 means no discount. Otherwise it is
                            // shown times ten with one decimal and trailing zeros dropped: 0.85
                            // becomes 8.5 and "8.5折卡", and 0.8 becomes 8.0, then "8" and "8折卡". More
                            // decimals round half up.
                            String disStr = discount.compareTo(new BigDecimal("1")) == 0 ? "无折扣卡" : discount.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "折卡";
                            discountView.setText(disStr);

                            // optType 1 is a top-up, 2 a deduction and 3 a card return; other
                            // values set no button title or amounts.
                            switch (optType) {
                                case 1:
                                    optButtonTitle.setText("充值撤销");
                                    // A formatted amount equal to "0.00" is shown as a bare "0",
                                    // so a zero price reads "￥0"; any other amount is shown
                                    // exactly as formatPrice returns it.
                                    priceView.setText("￥" + (NumberFormatUtil.formatPrice(obj.getString("price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("price"))));
                                    rewardView.setText("￥" + (NumberFormatUtil.formatPrice(obj.getString("reward")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("reward"))));
                                    break;
                                case 2:
                                    // A deduction tied to an order gets the consumption-cancel
                                    // label; a plain deduction gets the deduction-cancel label.
                                    if (orderId > 0)
                                        optButtonTitle.setText("消费撤销");
                                    else
                                        optButtonTitle.setText("扣款撤销");
                                    titleShop = "扣款店铺";
                                    titleTime = "扣款时间";
                                    titleName = "扣款人员";
                                    titleMemo = "扣款备注";
                                    titlePrice = "扣款金额";
                                    titleOptMemo = "撤销备注";
                                    priceView.setText("￥" + (NumberFormatUtil.formatPrice(obj.getString("price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("price"))));
                                    // Deductions show the amount in red and hide the reward row,
                                    // since only the deducted price applies.
                                    priceView.setTextColor(getResources().getColor(R.color.red));
                                    rewardLayout.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    optButtonView.setText("退卡");
                                    optButtonTitle.setText("退卡");
                                    titleOptMemo = "退卡备注";

                                    // The amount is followed by the remaining balance wrapped in
                                    // braces; with marker "{}" the builder colors the braced part
                                    // with the blue span color and the rest with the one_level
                                    // base color. A zero remainder reads "(剩余￥0)".
                                    CharSequence priceCon = SpanTextBuilder.create("￥" + (NumberFormatUtil.formatPrice(obj.getString("price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("price"))) + "{(剩余￥" + (NumberFormatUtil.formatPrice(obj.getString("remain_price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("remain_price"))) + ")}")
                                            .setMarker("{}")
                                            .setSpanColor(getResources().getColor(R.color.blue))
                                            .setBaseColor(getResources().getColor(R.color.one_level))
                                            .build();
                                    CharSequence rewardCon = SpanTextBuilder.create("￥" + (NumberFormatUtil.formatPrice(obj.getString("reward")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("reward"))) + "{(剩余￥" + (NumberFormatUtil.formatPrice(obj.getString("remain_reward")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("remain_reward"))) + ")}")
                                            .setMarker("{}")
                                            .setSpanColor(getResources().getColor(R.color.blue))
                                            .setBaseColor(getResources().getColor(R.color.one_level))
                                            .build();
                                    priceView.setText(priceCon);
                                    rewardView.setText(rewardCon);
                                    break;
                            }
                            break;
                        case 2:     // 次卡
                            // Count cards carry their id under tcard_id rather than card_id.
                            cardId = obj.getInt("tcard_id");
                            cardTypeView.setText(obj.getInt("is_chain") == 0 ? "单店次卡" : "连锁次卡");
                            // For count cards the discount row shows the project name, and the
                            // price row shows the number of uses.
                            discountView.setText(obj.getString("project_name"));

                            // A count formatted as "0.0" is shown as "0", so zero uses reads "0次".
                            priceView.setText((NumberFormatUtil.formatCount(obj.getString("num")).equals("0.0") ? "0" : NumberFormatUtil.formatCount(obj.getString("num"))) + "次");
                            titleDiscount = "次卡项目";
                            switch (optType) {
                                case 1:
                                    optButtonTitle.setText("充值撤销");
                                    titleReward = "充值金额";
                                    rewardView.setText("￥" + (NumberFormatUtil.formatPrice(obj.getString("price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("price"))));
                                    titleTime = "充值时间";
                                    titleMemo = "充值备注";
                                    titlePrice = "充值次数";
                                    titleDiscount = "次卡项目";
                                    titleShop = "充值店铺";
                                    titleName = "充值人员";
                                    break;
                                case 2:
                                    // Same order rule as member cards: with an order the label
                                    // names a consumption cancel, otherwise a deduction cancel.
                                    if (orderId > 0)
                                        optButtonTitle.setText("消费撤销");
                                    else
                                        optButtonTitle.setText("扣除撤销");
                                    titleOptMemo = "撤销备注";
                                    priceView.setTextColor(getResources().getColor(R.color.red));
                                    rewardLayout.setVisibility(View.GONE);
                                    titleTime = "扣除时间";
                                    titleMemo = "扣除备注";
                                    titlePrice = "扣除次数";
                                    titleReward = "赠送金额";
                                    titleDiscount = "次卡项目";
                                    titleShop = "扣除店铺";
                                    titleName = "扣除人员";
                                    break;
                                case 3:
                                    optButtonView.setText("退卡");
                                    optButtonTitle.setText("退卡");
                                    titleReward = "充值金额";
                                    titleOptMemo = "退卡备注";

                                    // Builds "￥price/num次" followed by the remaining price and
                                    // uses in braces, colored by the same marker rule as the
                                    // member card return; each zero part is shortened to "0".
                                    CharSequence consContent = SpanTextBuilder.create("￥" + (NumberFormatUtil.formatPrice(obj.getString("price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("price"))) + "/" + (NumberFormatUtil.formatCount(obj.getString("num")).equals("0.0") ? "0" : NumberFormatUtil.formatCount(obj.getString("num"))) + "次" + "{(剩余￥" + (NumberFormatUtil.formatPrice(obj.getString("remain_price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(obj.getString("remain_price"))) + "/" + (NumberFormatUtil.formatCount(obj.getString("remain_num")).equals("0.0") ? "0" : NumberFormatUtil.formatCount(obj.getString("remain_num"))) + "次" + ")}")
                                            .setMarker("{}")
                                            .setSpanColor(getResources().getColor(R.color.blue))
                                            .setBaseColor(getResources().getColor(R.color.one_level))
                                            .build();
                                    // This combined text replaces the uses-only text set before
                                    // the switch.
                                    priceView.setText(consContent);

                                    // The combined text already holds the price, so the reward row
                                    // is hidden for count card returns.
                                    rewardLayout.setVisibility(View.GONE);
                                    titleTime = "充值时间";
                                    titleMemo = "充值备注";
                                    titlePrice = "充值次数";
                                    titleDiscount = "次卡项目";
                                    titleShop = "充值店铺";
                                    titleName = "充值人员";
                                    break;
                            }
                            break;
                    }
                    // Labels are applied only here, after both switches have picked their final
                    // wording.
                    shopNameTitle.setText(titleShop);
                    timeTitle.setText(titleTime);
                    optNameTitle.setText(titleName);
                    optMemoTitle.setText(titleOptMemo);
                    memoTitle.setText(titleMemo);
                    discountTitle.setText(titleDiscount);
                    priceTitle.setText(titlePrice);
                    rewardTitle.setText(titleReward);

                    shopNameView.setText(obj.getString("shop_name"));
                    // opt_time is read as a long and passed to DateUtil.format with a
                    // minute-precision pattern.
                    timeView.setText(DateUtil.format("yyyy-MM-dd HH:mm", obj.getLong("opt_time")));
                    String optName = obj.getString("opt_name");
                    String chargePhone = obj.getString("charge_phone");
                    // The operator row appears only when both the name and the phone are
                    // non-empty; tapping it starts a call to charge_phone.
                    if (!optName.equals("") && !chargePhone.equals("")) {
                        optNameLayout.setVisibility(View.VISIBLE);
                        optNameView.setText(optName + "(" + chargePhone + ")");
                        optNameLayout.setOnClickListener(new PhoneCallClickListener(HomeVipCardBackOperate.this, obj.getString("charge_phone")));
                    } else {
                        optNameLayout.setVisibility(View.GONE);
                    }

                    // memo is optional in the response; an absent or empty memo hides the row.
                    if (obj.has("memo")) {
                        String memoStr = obj.getString("memo");
                        if (memoStr.equals(""))
                            memoLayout.setVisibility(View.GONE);
                        else {
                            memoLayout.setVisibility(View.VISIBLE);
                            memoView.setText(memoStr);
                        }
                    } else {
                        memoLayout.setVisibility(View.GONE);
                    }

                } else {        // 失败
                    // Any status other than 1 hands the status code and the server message,
                    // wrapped in a Throwable, to ErrorHandler.
                    ErrorHandler.handle(HomeVipCardBackOperate.this, statusCode, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                // Parse failures and missing fields are all reported under code 105.
                ErrorHandler.handle(HomeVipCardBackOperate.this, 105, e);
            }
        }

        // Network failures do nothing here, so the screen keeps its layout defaults.
        @Override
        public void onError() {
        }
    };

    // 操作
    ApiCallbacks.ResponseCallback operateCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 1) {
                    ToastUtil.show(HomeVipCardBackOperate.this, "操作成功");
                    // Two Message2 events, codes 3012 and 1011, are posted before the screen
                    // closes so registered subscribers can react to the cancel.
                    EventBus.getDefault().post(new Message2(3012));
                    EventBus.getDefault().post(new Message2(1011));
                    // The screen closes only on success; on failure it stays open so the user can
                    // try again.
                    finish();
                } else {
                    // A failed cancel is reported the same way as a failed detail load: status
                    // code plus server message.
                    ErrorHandler.handle(HomeVipCardBackOperate.this, statusCode, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeVipCardBackOperate.this, 105, e);
            }
        }

        @Override
        public void onError() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so the memo message can reach onEventMainThread; onDestroy must
        // unregister to match.
        EventBus.getDefault().register(this);

        // Defaults are member card, spend type 1, operation type 1, record id 0 and event type -1;
        // spendType is used only for the detail request and is not kept.
        cardType = getIntent().getIntExtra("cardType", 1);
        int spendType = getIntent().getIntExtra("spendType", 1);
        optType = getIntent().getIntExtra("optType", 1);
        id = getIntent().getIntExtra("id", 0);
        eventType = getIntent().getIntExtra("eventType", -1);

        // The layout must be set before initViews, because every lookup there needs it.
        setContentView(R.layout.activity_vip_card_back_operate);
        initViews();
        // The detail request starts only after the views are bound, because loadCallback writes to
        // them.
        new CardDetailTask(HomeVipCardBackOperate.this, loadCallback, cardType + "", spendType, id + "").execute();
    }

    @Override
    protected void initViews() {
        super.initViews();
        memoLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_memo_layout);
        memoTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_memo_title);
        memoView = (TextView) findViewById(R.id.activity_vip_card_back_operate_memo);
        rewardLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_reward_layout);
        rewardTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_reward_title);
        rewardView = (TextView) findViewById(R.id.activity_vip_card_back_operate_reward);
        shopNameTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_shop_name_title);
        shopNameView = (TextView) findViewById(R.id.activity_vip_card_back_operate_shop_name);
        timeTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_time_title);
        timeView = (TextView) findViewById(R.id.activity_vip_card_back_operate_time);
        optNameLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_opt_name_layout);
        optNameTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_opt_name_title);
        optNameView = (TextView) findViewById(R.id.activity_vip_card_back_operate_opt_name);
        discountTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_discount_title);
        discountView = (TextView) findViewById(R.id.activity_vip_card_back_operate_discount);
        priceTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_price_title);
        priceView = (TextView) findViewById(R.id.activity_vip_card_back_operate_price);
        cardTypeView = (TextView) findViewById(R.id.activity_vip_card_back_operate_card_type);
        // The memo row is a local variable because only its click matters; the click goes to
        // onClick, which opens the memo editor.
        LinearLayout optMemoLayout = (LinearLayout) findViewById(R.id.activity_vip_card_back_operate_opt_memo_layout);
        optMemoTitle = (TextView) findViewById(R.id.activity_vip_card_back_operate_opt_memo_title);
        optMemoView = (TextView) findViewById(R.id.activity_vip_card_back_operate_opt_memo);
        optMemoLayout.setOnClickListener(HomeVipCardBackOperate.this);
        orderView = (TextView) findViewById(R.id.activity_vip_card_back_operate_order);
        optButtonView = (TextView) findViewById(R.id.activity_vip_card_back_operate_opt_button);
        // The action button uses its own listener, not onClick, and dispatches on eventType.
        optButtonView.setOnClickListener(operateClickListener);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the two ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_vip_card_back_operate_opt_memo_layout:
                Intent memoIntent = new Intent();
                // The current memo is passed so the editor starts from what the user already
                // entered.
                memoIntent.putExtra("memo", memo);
                memoIntent.setClass(HomeVipCardBackOperate.this, HomeVipMemoActivity.class);
                startActivity(memoIntent);
                break;
            case R.id.activity_vip_card_back_operate_card_type_layout:
                // Checked again here although the listener is attached only when orderId is above
                // 0.
                if (orderId > 0) {
                    Intent orderIntent = new Intent();
                    // The order detail screen receives the id as a string.
                    orderIntent.putExtra("orderId", orderId + "");
                    orderIntent.setClass(HomeVipCardBackOperate.this, HomeOrderDetailsActivity.class);
                    startActivity(orderIntent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // Only code 72 is handled; its name field carries the memo, which is stored for the next
        // cancel request and shown in the memo row.
        if (event.getCode() == 72) {
            memo = event.getName();
            optMemoView.setText(memo);
        }
    }
}
