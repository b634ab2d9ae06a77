/*
 * Shows the payment breakdown of one order: the customer, original price, member discount,
 * group-buy and times-card deductions, the amount left to pay, deposit, remaining payment
 * channels, refunds, the net amount received, and how that compares with what was due. onCreate
 * reads the order id from the intent, binds every view in initViews, then starts a
 * PayDetailRequest whose result goes to detailListener. The callback parses the JSON and shows or
 * hides each section based on which keys are present and which amounts are above zero. The screen
 * closes if the id is missing, if the request fails, if the status code is not 1, if parsing
 * throws, or if a matching Message2 event arrives.
 */
package com.torroren.business.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ProjectAdapter;
import adapter.TimesCardAdapter;

import model.ProjectItem;
import model.TimesCardItem;

import app.event.Message2;

import listener.MemberClickListener;
import listener.PhoneCallClickListener;

import net.ApiCallbacks;

import task.PayDetailRequest;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.view.RoundBitmapView;

import app.util.ToastUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;
import util.SpanTextBuilder;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付明细
 */
public class HomeOrderPayDetailsActivity extends BaseActivity {

    /**
     * Views for the top half of the screen (price, member discount, group-buy and times-card
     * sections, and the amount still due). They are null until initViews runs, so detailListener
     * relies on the request being started only after initViews.
     */
    LinearLayout groupLayout, vipDiscountLayout, timesCardLayout;
    TextView orderAmt, waitPayAmt, timesCardRefund, groupTitle, groupAmt, vipDiscountAmt, timesCardAmt;
    ListView groupList, vipDiscountList, timesCardList;
    /**
     * Customer card. Its visibility and click listener are reset on every successful response,
     * depending on whether "userinfo" is present and whether is_member equals 1.
     */
    LinearLayout userLayout;
    RoundBitmapView userAvatar;
    TextView userRate, userName, userPhone,memberNo;
    ImageView userLevel, userTakePhone,genderIcon,vipIcon;

    /**
     * Deposit section: one total row and two channel slots, and each slot shows at most one
     * channel.
     */
    LinearLayout depositLayout, depositRedpacketLayout, depositRestLayout;
    TextView depositAmt, depositRedpacketText, depositRedpacketAmt, depositRestText, depositRestAmt;
    /**
     * Remaining-payment section. When rest_pay_type is 3, the redpacket row is hidden and the
     * member, cash, alipay, weixin, bank and group rows are used. Otherwise the group row is
     * hidden, the redpacket row shows benefit or company-card money, and the cash row shows online
     * alipay or weixin money.
     */
    LinearLayout restLayout, restRedpacketLayout, restMemberLayout, restGroupLayout,
            restCashLayout, restAlipayLayout, restWeixinLayout, restBankLayout;
    TextView restAmt, restRedpacketText, restRedpacketAmt, vipcardRefund, restMemberAmt, restGroupText,
            restGroupAmt, restCashText, restCashAmt, restAlipayAmt, restWeixinAmt, restBankAmt, restRealPayAmt, restRealDiscount;
    /**
     * Refund section: a total plus one row for each refund channel. Each channel row is shown on
     * its own whenever its amount is above zero.
     */
    LinearLayout restRefundLayout, restRefundRedpacketLayout, restRefundCmpLayout, restRefundMemberLayout,
            restRefundAlipayLayout, restRefundWeixinLayout;
    TextView restRefundAmt, restRefundRedpacketAmt, restRefundCmpAmt, restRefundMemberAmt, restRefundAlipayAmt,
            restRefundWeixinAmt;

    /**
     * Order id taken from the intent extra "orderId". It is sent to the server as a string and
     * compared against incoming Message2 ids. Zero means no id was given.
     */
    int orderId;

    /**
     * Rejects a missing id before doing anything else, so no views are bound, no EventBus
     * registration is made and no request is sent. Otherwise it registers for events, binds the
     * views, and only then fires the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_pay_details);
        // getIntExtra returns the default 0 when the extra is absent, so a caller that forgets the
        // id and a caller that passes 0 are treated the same.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId == 0) {
            ToastUtil.show(this, "订单不存在！");
            finish();
            return;
        }
        // Registration must happen before any Message2 can be delivered. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // detailListener is a field initializer, so it already exists when onCreate runs and is
        // never null here. The id is turned into a String by concatenating it with an empty
        // string.
        new PayDetailRequest(this, detailListener, "" + orderId).execute();
    }

    /**
     * Binds every view field the response callback writes to. super.initViews is called first,
     * which supplies titleText used on the next line.
     */
    @Override
    protected void initViews() {
        super.initViews();

        titleText.setText("支付明细");

        // Original price row. The callback formats it from the "price" key.
        orderAmt = (TextView) findViewById(R.id.home_order_pay_details_order_amt);

        // Group-buy block. Its title text is set per source, because only one of the three
        // group-buy keys is read per response.
        groupLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_group_layout);
        groupTitle = (TextView) findViewById(R.id.home_order_pay_details_group_title);
        groupAmt = (TextView) findViewById(R.id.home_order_pay_details_group_amt);
        groupList = (ListView) findViewById(R.id.home_order_pay_details_group_list);

        // Member-discount block, filled from mem_dis_detail when mem_dis_amt is above zero.
        vipDiscountLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_vipdiscount_layout);
        vipDiscountAmt = (TextView) findViewById(R.id.home_order_pay_details_vipdiscount_amt);
        vipDiscountList = (ListView) findViewById(R.id.home_order_pay_details_vipdiscount_list);

        // Times-card block. timesCardRefund is a marker whose visibility follows
        // rest_times_refund_flag.
        timesCardLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_timescard_layout);
        timesCardRefund = (TextView) findViewById(R.id.home_order_pay_details_timescard_refund);
        timesCardAmt = (TextView) findViewById(R.id.home_order_pay_details_timescard_amt);
        timesCardList = (ListView) findViewById(R.id.home_order_pay_details_timescard_list);

        // waitPayAmt holds the price left after all deductions. restRealPayAmt holds deposit plus
        // remaining payment minus refunds. restRealDiscount holds the difference between the two.
        waitPayAmt = (TextView) findViewById(R.id.home_order_pay_details_wait_pay_amt);
        restRealPayAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_real_pay_amt);
        restRealDiscount = (TextView) findViewById(R.id.home_order_pay_details_rest_real_discount);

        // The customer card widgets, including the call button and the gender and member badges.
        userLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_user_layout);
        userAvatar = (RoundBitmapView) findViewById(R.id.home_order_pay_details_user_avater);
        userRate = (TextView) findViewById(R.id.home_order_pay_details_user_rate);
        userName = (TextView) findViewById(R.id.home_order_pay_details_user_name);
        memberNo= (TextView) findViewById(R.id.home_order_pay_details_member_no);
        userPhone = (TextView) findViewById(R.id.home_order_pay_details_user_phone);
        userLevel = (ImageView) findViewById(R.id.home_order_pay_details_user_level);
        userTakePhone = (ImageView) findViewById(R.id.home_order_pay_details_user_take_phone);
        genderIcon = (ImageView) findViewById(R.id.home_order_pay_details_user_gender);
        vipIcon = (ImageView) findViewById(R.id.home_order_pay_details_user_vip);

        // Deposit rows. The "redpacket" slot holds benefit or company-card money, and the "rest"
        // slot holds member-card, alipay or weixin money.
        depositLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_deposit_layout);
        depositAmt = (TextView) findViewById(R.id.home_order_pay_details_deposit_amt);
        depositRedpacketLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_deposit_redpacket_layout);
        depositRedpacketText = (TextView) findViewById(R.id.home_order_pay_details_deposit_redpacket_text);
        depositRedpacketAmt = (TextView) findViewById(R.id.home_order_pay_details_deposit_redpacket_amt);
        depositRestLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_deposit_rest_layout);
        depositRestText = (TextView) findViewById(R.id.home_order_pay_details_deposit_rest_text);
        depositRestAmt = (TextView) findViewById(R.id.home_order_pay_details_deposit_rest_amt);

        // Remaining-payment rows. restCashLayout and restCashText are reused to show online alipay
        // or weixin when rest_pay_type is not 3.
        restLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_layout);
        restAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_amt);
        restRedpacketLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_redpacket_layout);
        restRedpacketText = (TextView) findViewById(R.id.home_order_pay_details_rest_redpacket_text);
        restRedpacketAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_redpacket_amt);
        restMemberLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_member_layout);
        vipcardRefund= (TextView) findViewById(R.id.home_order_pay_details_vipcard_refund);
        restMemberAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_member_amt);
        restGroupLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_group_layout);
        restGroupText = (TextView) findViewById(R.id.home_order_pay_details_rest_group_text);
        restGroupAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_group_amt);
        restCashLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_cash_layout);
        restCashText = (TextView) findViewById(R.id.home_order_pay_details_rest_cash_text);
        restCashAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_cash_amt);
        restAlipayLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_alipay_layout);
        restAlipayAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_alipay_amt);
        restWeixinLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_weixin_layout);
        restWeixinAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_weixin_amt);
        restBankLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_bank_layout);
        restBankAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_bank_amt);

        // Refund rows. There is a total plus five channels: redpacket, company card, member card,
        // alipay and weixin.
        restRefundLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_layout);
        restRefundAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_amt);
        restRefundRedpacketLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_redpacket_layout);
        restRefundRedpacketAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_redpacket_amt);
        restRefundCmpLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_cmp_layout);
        restRefundCmpAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_cmp_amt);
        restRefundMemberLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_member_layout);
        restRefundMemberAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_member_amt);
        restRefundAlipayLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_alipay_layout);
        restRefundAlipayAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_alipay_amt);
        restRefundWeixinLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_weixin_layout);
        restRefundWeixinAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_weixin_amt);
    }

    /**
     * Removes the subscription made in onCreate so that EventBus stops holding this Activity and
     * stops delivering events to it once it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers Message2 events to this method on the main thread, based on the method
     * name. It closes this screen only when both the type is 2025 and the id matches this order,
     * so events about other orders are ignored.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getType() == 2025 && event.getId() == orderId) {
            finish();
        }
    }

    /**
     * Handles the detail response. Every section is recomputed from the JSON, and a section is
     * hidden when its key is absent or its amount is not above zero. Any exception, such as a
     * missing required key or a non-numeric amount string, lands in the catch block and closes the
     * screen. Views updated before the throw keep their new values until the Activity finishes.
     */
    ApiCallbacks.ResponseCallback detailListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jo = new JSONObject(response);
                // statusCode 1 means success here, and any other value goes to ErrorHandler with
                // the server's "message".
                int statusCode = jo.getInt("statusCode");
                if (statusCode == 1) {

                    // 初始化数据
                    JSONObject res = jo.getJSONObject("data");

                    // 订单状态，是否支付
                    int payStatus = res.getInt("pay_status");
                    // payStatus equal to 2 gates the remaining-payment section and decides whether
                    // the remaining amount counts toward the real payment. orderStatus 0 together
                    // with payStatus 2 is the only case in which the discount note is shown.
                    int orderStatus = res.getInt("order_status");

                    // 账户信息
                    if (res.has("userinfo")) {
                        // contact_phone, member_gender, avatar, rate, level, user_name and
                        // is_member are required once "userinfo" exists, and a missing one throws.
                        // member_no is optional.
                        JSONObject user = res.getJSONObject("userinfo");
                        String telNum = user.getString("contact_phone");

                        // Defaults to an empty string so the display below still works when
                        // member_no is absent.
                        String memberNum = "";
                        if(user.has("member_no")){
                            memberNum= user.getString("member_no");
                        }

                        // Gender code 0 shows the female badge and 1 shows the male badge. Any
                        // other value hides the badge.
                        int sex = user.getInt("member_gender");

                        userLayout.setVisibility(View.VISIBLE);
                        userAvatar.displayCircleImage(user.getString("avatar"), R.drawable.head_default, true);
                        // rate is read as a double and passed to
                        // NumberFormatUtil.formatPriceOneDecimal before display.
                        userRate.setText(NumberFormatUtil.formatPriceOneDecimal(user.getDouble("rate")));
                        userLevel.setImageResource(App.getLevel(user.getInt("level")));
                        userName.setText(user.getString("user_name"));
                        if (sex == 0) {
                            genderIcon.setVisibility(View.VISIBLE);
                            genderIcon.setImageResource(R.drawable.vip_female);
                        } else if (sex == 1) {
                            genderIcon.setVisibility(View.VISIBLE);
                            genderIcon.setImageResource(R.drawable.vip_male);
                        } else {
                            genderIcon.setVisibility(View.GONE);
                        }
                        // A phone of "", "null" or "0" counts as no phone. In that case the phone
                        // row and call button are hidden and the member number is shown instead,
                        // even when memberNum is empty, which leaves only the label.
                        if (telNum.equals("") || telNum.equals("null") || telNum.equals("0")) {
                            userPhone.setVisibility(View.GONE);
                            userTakePhone.setVisibility(View.GONE);
                            memberNo.setVisibility(View.VISIBLE);
                            memberNo.setText("会员编号:"+memberNum);
                        } else {
                            userPhone.setVisibility(View.VISIBLE);
                            userTakePhone.setVisibility(View.VISIBLE);
                            userPhone.setText("手机号码:"+telNum);
                            userTakePhone.setOnClickListener(new PhoneCallClickListener(HomeOrderPayDetailsActivity.this, telNum));
                            // When a phone exists, the member number is shown as well, but only if
                            // it is not "", "null" or "0", the same empty markers used for the
                            // phone.
                            if(memberNum.equals("")||memberNum.equals("null")||memberNum.equals("0")){
                                memberNo.setVisibility(View.GONE);
                            }else{
                                memberNo.setVisibility(View.VISIBLE);
                                memberNo.setText("会员编号:"+memberNum);
                            }
                        }
                        // For members, tapping the card passes user_id to MemberClickListener and
                        // the member badge appears. For non-members the listener is cleared, so a
                        // tap does nothing.
                        if (user.getInt("is_member") == 1){//会员
                            userLayout.setOnClickListener(new MemberClickListener(HomeOrderPayDetailsActivity.this,user.getInt("user_id")));
                            vipIcon.setVisibility(View.VISIBLE);
                        }else{
                            userLayout.setOnClickListener(null);
                            vipIcon.setVisibility(View.GONE);
                        }

                    } else {
                        // Without "userinfo" the whole customer card is hidden, and none of its
                        // child views are touched.
                        userLayout.setVisibility(View.GONE);
                    }

                    // 订单原价
                    BigDecimal orderAmtDec = new BigDecimal(res.getString("price"));
                    // 本次充次卡消费
                    BigDecimal restTimesAmtDec = res.has("rest_times_amt") ? new BigDecimal(res.getString("rest_times_amt")) : BigDecimal.ZERO;
                    // 会员卡优惠
                    BigDecimal vipDiscountAmtDec = res.has("mem_dis_amt") ? new BigDecimal(res.getString("mem_dis_amt")) : BigDecimal.ZERO;
                    // 团购抵扣
                    BigDecimal totalDiscountAmtDec = BigDecimal.ZERO;

                    // 原价
                    orderAmt.setText("￥" + orderAmtDec
                            .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

                    // 会员优惠
                    if (vipDiscountAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                        // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly greater
                        // than zero. Zero and negative member discounts hide the block, and so
                        // does a missing mem_dis_amt, which defaults to ZERO.
                        vipDiscountLayout.setVisibility(View.VISIBLE);
                        // mem_dis_detail is required whenever mem_dis_amt is positive. Each
                        // element becomes one row with its disprice, is_mem_dis, mem_discount,
                        // price, project_name and type.
                        JSONArray vipDiscountArr = res.getJSONArray("mem_dis_detail");
                        ArrayList<ProjectItem> vipDiscountItems = new ArrayList<>();
                        for (int i = 0, len = vipDiscountArr.length(); i < len; i++) {
                            JSONObject item = vipDiscountArr.getJSONObject(i);
                            ProjectItem projectItem = new ProjectItem();
                            projectItem.setDisPrice(NumberFormatUtil.formatNumber(item.getString("disprice")));
                            projectItem.setIsMemDis(NumberFormatUtil.formatNumber(item.getString("is_mem_dis")));
                            projectItem.setMemDiscount(item.getString("mem_discount"));
                            projectItem.setPrice(NumberFormatUtil.formatNumber(item.getString("price")));
                            projectItem.setProjectName(item.getString("project_name"));
                            projectItem.setType(item.getInt("type"));
                            vipDiscountItems.add(projectItem);
                        }
                        vipDiscountList.setAdapter(new ProjectAdapter(HomeOrderPayDetailsActivity.this, vipDiscountItems));
                        // Total member discount shown as a negative. The amount is rounded half-up
                        // to 2 places, trailing zeros are stripped, and toPlainString avoids
                        // exponent form: "15.50" shows as "-￥15.5", and "100" becomes 1E+2 after
                        // stripping but still prints as "100".
                        vipDiscountAmt.setText("-￥" + vipDiscountAmtDec
                                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                    } else {
                        vipDiscountLayout.setVisibility(View.GONE);
                    }

                    // 团购抵扣
                    JSONArray groupArr = null;
                    // The group-buy keys are checked in order mt, then dp, then nm, and only the
                    // first one present is used. If none is present, totalDiscountAmtDec stays
                    // ZERO, so the group-buy term drops out of the amount left to pay.
                    if (res.has("mt_dis_amt")) {
                        totalDiscountAmtDec = new BigDecimal(res.getString("mt_dis_amt"));
                        groupLayout.setVisibility(View.VISIBLE);
                        groupTitle.setText("美团团购抵扣");
                        groupArr = res.getJSONArray("mt_dis_detail");
                    } else if (res.has("dp_dis_amt")) {
                        totalDiscountAmtDec = new BigDecimal(res.getString("dp_dis_amt"));
                        groupLayout.setVisibility(View.VISIBLE);
                        groupTitle.setText("大众团购抵扣");
                        groupArr = res.getJSONArray("dp_dis_detail");
                    } else if (res.has("nm_dis_amt")) {
                        totalDiscountAmtDec = new BigDecimal(res.getString("nm_dis_amt"));
                        groupLayout.setVisibility(View.VISIBLE);
                        groupTitle.setText("糯米团购抵扣");
                        groupArr = res.getJSONArray("nm_dis_detail");
                    } else {
                        groupLayout.setVisibility(View.GONE);
                    }

                    // groupArr is set only in the three branches above, so a non-null value means
                    // a group-buy source was found.
                    if (groupArr != null) {
                        // This total is printed after stripTrailingZeros alone, with no rounding
                        // step, so it shows as many decimal places as the server sends.
                        groupAmt.setText("-￥" + totalDiscountAmtDec.stripTrailingZeros().toPlainString());
                        ArrayList<ProjectItem> groupItems = new ArrayList<>();
                        for (int i = 0; i < groupArr.length(); i++) {
                            JSONObject item = groupArr.getJSONObject(i);
                            ProjectItem projectItem = new ProjectItem();
                            projectItem.setProjectName(item.getString("project_name"));
                            // Group rows reuse ProjectItem: total_price goes into the disPrice
                            // slot and total_groups goes into the isMemDis slot. The other fields
                            // stay unset.
                            projectItem.setDisPrice(NumberFormatUtil.formatNumber(item.getString("total_price")));
                            projectItem.setIsMemDis(NumberFormatUtil.formatNumber(item.getString("total_groups")));
                            groupItems.add(projectItem);
                        }
                        groupList.setAdapter(new ProjectAdapter(HomeOrderPayDetailsActivity.this, groupItems));
                    }

                    // 次卡抵扣
                    if (restTimesAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                        timesCardLayout.setVisibility(View.VISIBLE);
                        // The refund marker follows rest_times_refund_flag, which is required
                        // whenever rest_times_amt is positive. Only the value 1 shows it.
                        timesCardRefund.setVisibility(res.getInt("rest_times_refund_flag") == 1 ? View.VISIBLE : View.GONE);
                        JSONArray timesCardArr = res.getJSONArray("rest_times_detail");
                        ArrayList<TimesCardItem> timesCardItems = new ArrayList<>();
                        for (int i = 0, len = timesCardArr.length(); i < len; i++) {
                            JSONObject item = timesCardArr.getJSONObject(i);
                            // total_times is parsed as a BigDecimal, so fractional counts survive.
                            // Rows with a count of zero or less are skipped and get no list entry.
                            BigDecimal timesDec = new BigDecimal(item.getString("total_times"));// 次数
                            if (timesDec.compareTo(BigDecimal.ZERO) > 0) {
                                TimesCardItem timesCardItem = new TimesCardItem();
                                timesCardItem.setProjectName(item.getString("project_name"));
                                timesCardItem.setTimes(timesDec);
                                timesCardItem.setTotalPrice(item.getDouble("total_price"));
                                timesCardItem.setRevoked(item.getInt("is_revoke") == 1);
                                StringBuilder sb = new StringBuilder();
                                sb.append(timesCardItem.getProjectName());
                                // Long names are shortened to their first 6 and last 4 characters
                                // with "..." between them. For "ABCDEFGHIJKL" (12 chars),
                                // delete(6, 8) removes "GH" to give "ABCDEFIJKL", and insert(6,
                                // "...") gives "ABCDEF...IJKL". Names of 10 characters or fewer
                                // are left as they are.
                                if (sb.length() > 10) {
                                    sb.delete(6, sb.length() - 4);
                                    sb.insert(6, "...");
                                }
                                // The revoked prefix is wrapped in the same brace characters later
                                // passed to markers("{}"). It is added after truncation, so it
                                // does not count toward the 10-character limit.
                                if (timesCardItem.isRevoked()) {
                                    sb.insert(0, "{(已撤销)}");
                                }
                                // Appends the count with trailing zeros stripped: a total_times of
                                // "2.0" prints as "*2次", and "1.5" stays "*1.5次".
                                sb.append("*" + timesCardItem.getTimes().stripTrailingZeros().toPlainString()+"次");
                                // An item type of 1 also gets the half-hour suffix after the
                                // count.
                                if(item.getInt("type")==1){
                                    sb.append("(半个钟)");
                                }
                                // The assembled string is passed to SpanTextBuilder with "{}" as
                                // markers, a green_light color for marked text and a two_level
                                // color for normal text. The result is stored as the row's display
                                // text.
                                timesCardItem.setDisplayText(
                                        SpanTextBuilder
                                                .from(sb.toString())
                                                .markers("{}")
                                                .markedColor(getResources().getColor(R.color.green_light))
                                                .normalColor(getResources().getColor(R.color.two_level))
                                                .build());
                                timesCardItems.add(timesCardItem);
                            }
                        }
                        // The adapter gets only the rows that passed the count check, so the list
                        // can be empty even while the block and its total are visible.
                        timesCardList.setAdapter(new TimesCardAdapter(HomeOrderPayDetailsActivity.this, timesCardItems));
                        timesCardAmt.setText("-￥" + restTimesAmtDec
                                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                    } else {
                        timesCardLayout.setVisibility(View.GONE);
                    }

                    // 抵扣完之后剩余
                    orderAmtDec = orderAmtDec.subtract(restTimesAmtDec).subtract(vipDiscountAmtDec).subtract(totalDiscountAmtDec);
                    // The subtraction just before this line reuses orderAmtDec, so from here on it
                    // holds the price left after deductions, not the original price. For example,
                    // price 200 minus times card 50, member discount 20 and group-buy 30 leaves
                    // 100. The discount note further down compares against this reduced value.
                    waitPayAmt.setText("￥" + orderAmtDec
                            .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

                    // 定金支付
                    BigDecimal deductionAmtDec = BigDecimal.ZERO;
                    // "deposit" is required even when it is zero. The deposit is added into the
                    // real payment further down regardless of whether its section is shown.
                    BigDecimal depositAmtDec = new BigDecimal(res.getString("deposit"));
                    if (depositAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                        depositLayout.setVisibility(View.VISIBLE);

                        depositAmt.setText("￥" + depositAmtDec
                                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

                        // All five deposit channel keys are required once the deposit is positive,
                        // even the ones that end up not being shown.
                        BigDecimal depositBenefitAmtDec = new BigDecimal(res.getString("dep_benefit_amt"));
                        BigDecimal depositMemberAmtDec = new BigDecimal(res.getString("dep_mem_amt"));
                        BigDecimal depositAlipayAmtDec = new BigDecimal(res.getString("dep_alipay_amt"));
                        BigDecimal depositWxpayAmtDec = new BigDecimal(res.getString("dep_wxpay_amt"));
                        BigDecimal depositCmpAmtDec = new BigDecimal(res.getString("dep_cmp_amt"));

                        // 第一渠道
                        if (depositBenefitAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                            // First slot: benefit money takes priority over company-card money. If
                            // both are positive, only the benefit amount is shown.
                            depositRedpacketLayout.setVisibility(View.VISIBLE);
                            depositRedpacketText.setText("收益抵现:");
                            depositRedpacketAmt.setText("￥" + depositBenefitAmtDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else if (depositCmpAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                            depositRedpacketLayout.setVisibility(View.VISIBLE);
                            depositRedpacketText.setText("企业健康福利卡:");
                            depositRedpacketAmt.setText("￥" + depositCmpAmtDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            depositRedpacketLayout.setVisibility(View.GONE);
                        }

                        // 第二渠道
                        if (depositMemberAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                            // Second slot: member card first, then alipay, then weixin. Only the
                            // first positive channel is shown, so a deposit split across two of
                            // these shows just one of them.
                            depositRestLayout.setVisibility(View.VISIBLE);
                            depositRestText.setText("会员卡:");
                            depositRestAmt.setText("￥" + depositMemberAmtDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else if (depositAlipayAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                            depositRestLayout.setVisibility(View.VISIBLE);
                            depositRestText.setText("支付宝:");
                            depositRestAmt.setText("￥" + depositAlipayAmtDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else if (depositWxpayAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                            depositRestLayout.setVisibility(View.VISIBLE);
                            depositRestText.setText("微信:");
                            depositRestAmt.setText("￥" + depositWxpayAmtDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            depositRestLayout.setVisibility(View.GONE);
                        }
                    } else {
                        depositLayout.setVisibility(View.GONE);
                    }

                    // 剩余支付
                    BigDecimal totalPayAmtDec = new BigDecimal(res.getString("rest_amt"));
                    // rest_amt is required. The group-project amount is optional and defaults to
                    // ZERO. For example, rest_amt 90 with total_group_project_amt 10 gives a
                    // remaining payment of 80.
                    BigDecimal groupProjectPayAmtDec =res.has("total_group_project_amt")? new BigDecimal(res.getString("total_group_project_amt")):BigDecimal.ZERO;
                    totalPayAmtDec = totalPayAmtDec.subtract(groupProjectPayAmtDec);
                    // rest_pay_type is read even when the remaining-payment section ends up
                    // hidden, so a missing key throws and closes the screen.
                    int payType =res.getInt("rest_pay_type");
                    // The section appears only when the net remaining amount is above zero and
                    // pay_status is 2. Otherwise totalPayAmtDec is reset to ZERO in the else
                    // branch.
                    if (totalPayAmtDec.compareTo(BigDecimal.ZERO) == 1 && payStatus == 2) {
                        restLayout.setVisibility(View.VISIBLE);
                        restAmt.setText("￥" + totalPayAmtDec
                                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

                        // Type 3 reads the member, cash, offline alipay and weixin, bank card and
                        // three group-buy amounts. Every one of these keys is required in this
                        // branch.
                        if(payType==3){
                            BigDecimal memberAmtDec = new BigDecimal(res.getString("rest_mem_amt"));
                            boolean isRevekMemCard=res.getInt("rest_mem_revoke_flag")==1;
                            BigDecimal cashAmtDec = new BigDecimal(res.getString("rest_cash_amt"));
                            BigDecimal alipayAmtdec = new BigDecimal(res.getString("rest_off_alipay_amt"));
                            BigDecimal wxAmtdec = new BigDecimal(res.getString("rest_off_wxpay_amt"));
                            BigDecimal bankcardAmtdec = new BigDecimal(res.getString("rest_bankcard_amt"));//银行卡
                            BigDecimal mtAmtdec=new BigDecimal(res.getString("rest_mt_amt"));//美团
                            BigDecimal dpAmtdec=new BigDecimal(res.getString("rest_dp_amt"));//点评
                            BigDecimal nmAmtdec=new BigDecimal(res.getString("rest_nm_amt"));//糯米

                            //红包不显示
                            restRedpacketLayout.setVisibility(View.GONE);

                            //会员卡
                            if (memberAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                                // The member-card refund marker is shown only when the member
                                // amount is positive and rest_mem_revoke_flag is 1. When the
                                // member amount is zero, the marker keeps whatever state it had
                                // before.
                                restMemberLayout.setVisibility(View.VISIBLE);
                                restMemberAmt.setText("￥" + memberAmtDec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                                if (isRevekMemCard) {
                                    vipcardRefund.setVisibility(View.VISIBLE);
                                }else{
                                    vipcardRefund.setVisibility(View.GONE);
                                }
                            } else {
                                restMemberLayout.setVisibility(View.GONE);
                            }
                            //现金
                            if (cashAmtDec.compareTo(BigDecimal.ZERO) > 0) {
                                // Cash, alipay, weixin and bank rows are each shown on their own
                                // whenever positive, so several can be visible together. Checking
                                // > 0 and == 1 both mean strictly positive for
                                // BigDecimal.compareTo.
                                restCashLayout.setVisibility(View.VISIBLE);
                                restCashAmt.setText("￥" + cashAmtDec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restCashLayout.setVisibility(View.GONE);
                            }

                            //支付宝
                            if(alipayAmtdec.compareTo(BigDecimal.ZERO) > 0){
                                restAlipayLayout.setVisibility(View.VISIBLE);
                                restAlipayAmt.setText("￥" + alipayAmtdec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restAlipayLayout.setVisibility(View.GONE);
                            }

                            //微信
                            if(wxAmtdec.compareTo(BigDecimal.ZERO) > 0){
                                restWeixinLayout.setVisibility(View.VISIBLE);
                                restWeixinAmt.setText("￥" + wxAmtdec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restWeixinLayout.setVisibility(View.GONE);
                            }

                            //银行卡
                            if(bankcardAmtdec.compareTo(new BigDecimal("0")) == 1){
                                restBankLayout.setVisibility(View.VISIBLE);
                                restBankAmt.setText("￥" + bankcardAmtdec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restBankLayout.setVisibility(View.GONE);
                            }

                            //团购
                            if(mtAmtdec.compareTo(groupProjectPayAmtDec) == 1){//实际支付金额比所选套餐价格高
                                // A group-buy row is shown only when that source's amount exceeds
                                // the group-project amount, and it displays the excess. For
                                // example, rest_mt_amt 60 with a group-project amount of 40 shows
                                // "￥20". As with the deductions, mt is checked before dp and dp
                                // before nm, and only the first match is shown.
                                restGroupLayout.setVisibility(View.VISIBLE);
                                restGroupText.setText("美团优惠买单:");
                                restGroupAmt.setText("￥" + mtAmtdec.subtract(groupProjectPayAmtDec)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            }else if(dpAmtdec.compareTo(groupProjectPayAmtDec) == 1){
                                restGroupLayout.setVisibility(View.VISIBLE);
                                restGroupText.setText("大众闪惠买单:");
                                restGroupAmt.setText("￥" + dpAmtdec.subtract(groupProjectPayAmtDec)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            }else if(nmAmtdec.compareTo(groupProjectPayAmtDec) == 1){
                                restGroupLayout.setVisibility(View.VISIBLE);
                                restGroupText.setText("糯米到店付:");
                                restGroupAmt.setText("￥" + nmAmtdec.subtract(groupProjectPayAmtDec)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            }else {
                                restGroupLayout.setVisibility(View.GONE);
                            }
                        }else{
                            // The non-3 path reads online channels: benefit, company card, member
                            // card, alipay and weixin. All five keys are required here.
                            BigDecimal redpacketAmtDec = new BigDecimal(res.getString("rest_benefit_amt"));
                            BigDecimal cmpPackAmt = new BigDecimal(res.getString("rest_cmp_amt"));
                            BigDecimal memberAmtDec = new BigDecimal(res.getString("rest_mem_amt"));
                            BigDecimal alipayAmtdec = new BigDecimal(res.getString("rest_alipay_amt"));
                            BigDecimal wxAmtdec = new BigDecimal(res.getString("rest_wxpay_amt"));

                            //团购隐藏
                            restGroupLayout.setVisibility(View.GONE);

                            // Benefit money takes priority over company-card money in the shared
                            // redpacket row, so only one of the two is shown.
                            if (redpacketAmtDec.compareTo(BigDecimal.ZERO) == 1) {

                                restRedpacketLayout.setVisibility(View.VISIBLE);
                                restRedpacketText.setText("收益抵现:");
                                restRedpacketAmt.setText("￥" + redpacketAmtDec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else if (cmpPackAmt.compareTo(BigDecimal.ZERO) == 1) {

                                restRedpacketLayout.setVisibility(View.VISIBLE);
                                restRedpacketText.setText("企业健康福利卡:");
                                restRedpacketAmt.setText("￥" + cmpPackAmt
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restRedpacketLayout.setVisibility(View.GONE);
                            }

                            if (memberAmtDec.compareTo(BigDecimal.ZERO) == 1) {

                                restMemberLayout.setVisibility(View.VISIBLE);
                                restMemberAmt.setText("￥" + memberAmtDec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restMemberLayout.setVisibility(View.GONE);
                            }

                            if (alipayAmtdec.compareTo(BigDecimal.ZERO) == 1) {
                                // The cash row is relabelled for online alipay, or for weixin if
                                // alipay is not positive. Only one of the two is shown.
                                restCashLayout.setVisibility(View.VISIBLE);
                                restCashText.setText("支付宝(在线):");
                                restCashAmt.setText("￥" + alipayAmtdec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else if (wxAmtdec.compareTo(BigDecimal.ZERO) == 1) {
                                restCashLayout.setVisibility(View.VISIBLE);
                                restCashText.setText("微信(在线):");
                                restCashAmt.setText("￥" + wxAmtdec
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                restCashLayout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Zeroing keeps a non-positive or unpaid remainder out of the real payment
                        // computed below.
                        totalPayAmtDec = BigDecimal.ZERO;

                        restLayout.setVisibility(View.GONE);
                    }

                    // 退款金额
                    BigDecimal totalRefundAmtDec = BigDecimal.ZERO;
                    // The refund section appears whenever "refund_amt" exists, even if its value
                    // is zero. All five channel keys are then required.
                    if (res.has("refund_amt")) {
                        restRefundLayout.setVisibility(View.VISIBLE);

                        totalRefundAmtDec = new BigDecimal(res.getString("refund_amt"));
                        BigDecimal refundRedpacketDec = new BigDecimal(res.getString("refund_benefit_amt"));
                        BigDecimal refundCmpAmtDec = new BigDecimal(res.getString("refund_cmp_amt"));
                        BigDecimal refundMemberDec = new BigDecimal(res.getString("refund_mem_amt"));
                        BigDecimal refundAlipayDec = new BigDecimal(res.getString("refund_alipay_amt"));
                        BigDecimal refundWeixinDec = new BigDecimal(res.getString("refund_wxpay_amt"));

                        // 总退款
                        restRefundAmt.setText("-￥" + totalRefundAmtDec
                                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

                        // 红包退
                        if (refundRedpacketDec.compareTo(BigDecimal.ZERO) == 1) {
                            // Each refund channel is shown with a minus sign whenever its amount
                            // is above zero. The channel rows are not checked to add up to the
                            // total.
                            restRefundRedpacketLayout.setVisibility(View.VISIBLE);
                            restRefundRedpacketAmt.setText("-￥" + refundRedpacketDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            restRefundRedpacketLayout.setVisibility(View.GONE);
                        }

                        if (refundCmpAmtDec.compareTo(BigDecimal.ZERO) == 1) {
                            restRefundCmpLayout.setVisibility(View.VISIBLE);
                            restRefundCmpAmt.setText("-￥" + refundCmpAmtDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            restRefundCmpLayout.setVisibility(View.GONE);
                        }

                        if (refundMemberDec.compareTo(BigDecimal.ZERO) == 1) {
                            restRefundMemberLayout.setVisibility(View.VISIBLE);
                            restRefundMemberAmt.setText("-￥" + refundMemberDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            restRefundMemberLayout.setVisibility(View.GONE);
                        }

                        if (refundAlipayDec.compareTo(BigDecimal.ZERO) == 1) {
                            restRefundAlipayLayout.setVisibility(View.VISIBLE);
                            restRefundAlipayAmt.setText("-￥" + refundAlipayDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            restRefundAlipayLayout.setVisibility(View.GONE);
                        }

                        if (refundWeixinDec.compareTo(BigDecimal.ZERO) == 1) {
                            restRefundWeixinLayout.setVisibility(View.VISIBLE);
                            restRefundWeixinAmt.setText("-￥" + refundWeixinDec
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        } else {
                            restRefundWeixinLayout.setVisibility(View.GONE);
                        }
                    } else {
                        restRefundLayout.setVisibility(View.GONE);
                    }
                    // 实际支付
                    if (payStatus == 2) {
                        // With pay_status 2 the real payment is deposit plus remaining minus
                        // refunds, for example 20 + 80 - 5 = 95. Otherwise only the deposit minus
                        // refunds counts.
                        totalPayAmtDec = depositAmtDec.add(totalPayAmtDec).subtract(totalRefundAmtDec);
                    } else {
                        totalPayAmtDec = depositAmtDec.subtract(totalRefundAmtDec);
                    }
                    restRealPayAmt.setText("￥" + totalPayAmtDec
                            .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

                    // 显示优惠了多少
                    if (orderStatus == 0 && payStatus == 2) {
                        // This compares the post-deduction price against the real payment. For
                        // example, with 100 due and 95 paid, the note reads "优惠了￥5". With 105 paid
                        // instead, the next branch shows the extra 5. When the two are equal, the
                        // note is hidden.
                        if (orderAmtDec.compareTo(totalPayAmtDec) == 1) {
                            restRealDiscount.setVisibility(View.VISIBLE);
                            restRealDiscount.setText("(优惠了￥" + orderAmtDec.subtract(totalPayAmtDec)
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + ")");
                            restRealDiscount.setTextColor(getResources().getColor(R.color.two_level));
                        } else if (orderAmtDec.compareTo(totalPayAmtDec) == -1) {
                            restRealDiscount.setVisibility(View.VISIBLE);
                            restRealDiscount.setText("(额外收取了￥" + totalPayAmtDec.subtract(orderAmtDec)
                                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + ")");
                            restRealDiscount.setTextColor(getResources().getColor(R.color.two_level));
                        } else {
                            restRealDiscount.setVisibility(View.GONE);
                        }
                    } else {
                        // Outside orderStatus 0 with payStatus 2, the note is hidden whatever the
                        // amounts are.
                        restRealDiscount.setVisibility(View.GONE);
                    }

                } else {
                    // The screen is closed before ErrorHandler runs. The server's "message"
                    // becomes the Throwable's message and statusCode is passed unchanged.
                    finish();
                    ErrorHandler.handle(HomeOrderPayDetailsActivity.this, statusCode, new Throwable(jo.getString("message")));
                }
            } catch (Exception e) {
                // A JSON or number parsing error closes the screen and is reported with the fixed
                // code 105.
                finish();
                ErrorHandler.handle(HomeOrderPayDetailsActivity.this, 105, e);
            }
        }

        // On a failed request the screen simply closes, and nothing is shown from this method.
        @Override
        public void onFailure() {
            finish();
        }
    };

}
