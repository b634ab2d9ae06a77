/*
 * Shows the payment breakdown of one order. onCreate reads the order id from the launching intent
 * and closes the screen at once if it is absent. Otherwise it registers with EventBus, binds the
 * views through initViews, and starts a PayDetailRequest that reports back through the callback
 * field. That field is set when the activity is constructed, so it already exists when the request
 * is made. Apart from the title, this class only looks the views up and never writes values into
 * them.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ApiCallbacks;
import com.torroren.business.R;
import com.torroren.business.view.RoundBitmapView;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import task.PayDetailRequest;
import app.util.ToastUtil;

/**
 *  支付明细界面
 */
public class HomeOrderPayDetailsActivity extends BaseActivity {

    /**
     * View references are grouped by screen section and assigned once by initViews; they stay null
     * if onCreate exits early.
     */
    LinearLayout timesCardLayout;
    TextView orderAmt, waitPayAmt, timesCardRefund, timesCardAmt, restRealPayAmt, restRealDiscount;
    ListView timesCardList;

    LinearLayout userLayout;
    RoundBitmapView userAvatar;
    ImageView userLevel, userTakePhone;
    TextView userName, userPhone, userRate;

    LinearLayout depositLayout, depositRedpacketLayout, depositRestLayout;
    TextView depositAmt, depositRedpacketAmt, depositRestText, depositRestAmt;

    LinearLayout restLayout, restRedpacketLayout, restMemberLayout, restGroupLayout, restCashLayout;
    TextView restAmt, restRedpacketAmt, restMemberAmt, restGroupText, restGroupAmt,
            restCashText, restCashAmt;

    LinearLayout restRefundLayout, restRefundRedpacketLayout, restRefundMemberLayout,
            restRefundAlipayLayout, restRefundWeixinLayout;
    TextView restRefundAmt, restRefundRedpacketAmt, restRefundMemberAmt,
            restRefundAlipayAmt, restRefundWeixinAmt;

    /**
     * A value of 0 means no order was passed. The id also matches incoming events and is sent to
     * the request as decimal text, so 42 becomes "42".
     */
    int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_pay_details);
        // 获取订单id
        orderId = getIntent().getIntExtra("orderId", 0);
        // getIntExtra returns the default 0 when the extra is missing, so 0 is treated as no
        // order. The return skips registration and the request on a finishing activity.
        if (orderId == 0) {
            ToastUtil.show(this, "\u8ba2\u5355\u4e0d\u5b58\u5728\uff01");
            finish();
            return;
        }
        // Registration comes before the request so that a closing event for this order is caught
        // even while the details are still loading. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // 初始化views
        initViews();
        // 启动订单支付明细任务
        new PayDetailRequest(this, callback, orderId + "").execute();
    }

    /**
     * The base version runs first because it supplies titleText. The lookups must run after
     * setContentView, or findViewById finds nothing and every field stays null.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("\u652f\u4ed8\u660e\u7ec6");

        // Lookups follow the field groups: order totals and times card, user, deposit, remaining
        // payment, then refunds. Each id must exist in activity_home_order_pay_details, otherwise
        // the field is null, and a view with the wrong type fails its cast.
        orderAmt = (TextView) findViewById(R.id.home_order_pay_details_order_amt);
        timesCardLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_timescard_layout);
        timesCardRefund = (TextView) findViewById(R.id.home_order_pay_details_timescard_refund);
        timesCardAmt = (TextView) findViewById(R.id.home_order_pay_details_timescard_amt);
        timesCardList = (ListView) findViewById(R.id.home_order_pay_details_timescard_list);
        waitPayAmt = (TextView) findViewById(R.id.home_order_pay_details_wait_pay_amt);
        restRealPayAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_real_pay_amt);
        restRealDiscount = (TextView) findViewById(R.id.home_order_pay_details_rest_real_discount);

        userLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_user_layout);
        userAvatar = (RoundBitmapView) findViewById(R.id.home_order_pay_details_user_avater);
        userRate = (TextView) findViewById(R.id.home_order_pay_details_user_rate);
        userName = (TextView) findViewById(R.id.home_order_pay_details_user_name);
        userPhone = (TextView) findViewById(R.id.home_order_pay_details_user_phone);
        userLevel = (ImageView) findViewById(R.id.home_order_pay_details_user_level);
        userTakePhone = (ImageView) findViewById(R.id.home_order_pay_details_user_take_phone);

        depositLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_deposit_layout);
        depositAmt = (TextView) findViewById(R.id.home_order_pay_details_deposit_amt);
        depositRedpacketLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_deposit_redpacket_layout);
        depositRedpacketAmt = (TextView) findViewById(R.id.home_order_pay_details_deposit_redpacket_amt);
        depositRestLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_deposit_rest_layout);
        depositRestText = (TextView) findViewById(R.id.home_order_pay_details_deposit_rest_text);
        depositRestAmt = (TextView) findViewById(R.id.home_order_pay_details_deposit_rest_amt);

        restLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_layout);
        restAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_amt);
        restRedpacketLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_redpacket_layout);
        restRedpacketAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_redpacket_amt);
        restMemberLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_member_layout);
        restMemberAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_member_amt);
        restGroupLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_group_layout);
        restGroupText = (TextView) findViewById(R.id.home_order_pay_details_rest_group_text);
        restGroupAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_group_amt);
        restCashLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_cash_layout);
        restCashText = (TextView) findViewById(R.id.home_order_pay_details_rest_cash_text);
        restCashAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_cash_amt);

        restRefundLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_layout);
        restRefundAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_amt);
        restRefundRedpacketLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_redpacket_layout);
        restRefundRedpacketAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_redpacket_amt);
        restRefundMemberLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_member_layout);
        restRefundMemberAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_member_amt);
        restRefundAlipayLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_alipay_layout);
        restRefundAlipayAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_alipay_amt);
        restRefundWeixinLayout = (LinearLayout) findViewById(R.id.home_order_pay_details_rest_refund_weixin_layout);
        restRefundWeixinAmt = (TextView) findViewById(R.id.home_order_pay_details_rest_refund_weixin_amt);
    }

    // 任务回调实现类
    ApiCallbacks.ResponseCallback callback = new OrderCallbackImpl(this);

    /**
     * Unregistering lets EventBus drop its reference to this activity, so a destroyed screen is
     * neither kept in memory nor sent further events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted Message2 here on the main thread, so calling finish is
     * allowed. The screen closes only when the type is 67 and the id equals orderId. For example,
     * an event with type 67 and id 7 closes the screen for order 7 but is ignored on the screen
     * for order 8.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getType() == 67 && event.getId() == orderId) {
            finish();
        }
    }

}
