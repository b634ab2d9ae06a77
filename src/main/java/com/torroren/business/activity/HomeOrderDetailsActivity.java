/*
 * Shows one order and lets staff act on it, judged by the flow through this class. onCreate reads
 * login values and the intent's order id, then either starts OrderLoadTask with loadCallback or
 * calls bindOrder. bindOrder is the single renderer: it stores the order, builds the list header,
 * footer and adapter once, and resets every view from the order's state, status, service type and
 * customer type. Actions arrive as Message2 events in onEventMainThread; each is matched back to
 * an order project by findItem and then starts a task or another screen. initViews registers with
 * EventBus and onDestroy unregisters. onResume rebinds and starts a one-second timer, and onPause
 * cancels that timer.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.RoundBitmapView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import adapter.OrderAdapter;
import bean.ItemKey;
import model.FilterEvent;
import model.Order;
import bean.OrderMode;
import bean.ServiceType;
import bean.OrderCard;
import bean.OrderProject;
import bean.PayResult;
import bean.ProjectInfo;
import bean.ProjectItem3;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import listener.UserDetailClickListener;
import listener.MapClickListener;
import listener.OperateClickListener;
import listener.PhoneCallClickListener;
import net.ApiCallbacks;
import request.JsonCallbacks;
import ordertask.CardSaveTask;
import techtask.DeleteTechTask;
import ordertask.DiscountTask;
import ordertask.PriceTask;
import ordertask.ProjectChangeTask;
import ordertask.ProjectSaveTask;
import ordertask.RefundTask;
import task.CallTask;
import task.OrderEndTask;
import task.OrderStateTask;
import task.SalerTask;
import task.TechStatusTask;
import task.UpdateProjectTask;
import request.OrderLoadTask;
import app.util.DateUtil;
import app.util.DialogLauncher;
import util.OrderService;
import util.OrderUtil;
import app.util.NumberFormatUtil;
import app.util.ToastUtil;

// 订单详情
public class HomeOrderDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Id taken from the launching intent. reloadOrder only uses it while no order is bound; once
     * bindOrder has stored an order, that order's own id is used instead.
     */
    private String orderId = "";
    /**
     * memberId and token come from preferences in onCreate and are passed to every OrderLoadTask
     * and to OrderService.updateSaler.
     */
    String memberId;
    String token;
    private String shopId;
    private String phone;
    /**
     * A new Timer is built in each onResume and cancelled in onPause. A cancelled java.util.Timer
     * cannot schedule again, so it cannot be reused across resumes.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private ListView listView;

    /**
     * This activity is the layout's refresh listener, so a swipe-down ends in reloadOrder.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * The last order passed to bindOrder and the only place it is stored. onEventMainThread,
     * findItem and onClick all read it.
     */
    Order order;
    /**
     * leaveTime shows either the remaining time or a status label. The receipt view is one button
     * whose text and tag are reassigned on every bind, and onClick reads that tag to decide what
     * to do.
     */
    private TextView leaveTime, moneyState, totalMoney, receipt;
    private RelativeLayout onsiteLayout;
    private RoundBitmapView onsiteAvatar;
    private TextView onsiteRate, onsiteName, onsiteAge, onsitePhone, onsiteAddress;
    private ImageView onsiteLevel, onsiteTakePhone, onsiteMap, onsiteTakePhoneCenter;
    private TextView severTime;
    private LinearLayout operateLayout;
    private ImageView operateTriangle;
    /**
     * Created on the first bind and afterwards only updated, so the same listener object stays
     * attached to operateLayout.
     */
    private OperateClickListener operateClickListener;
    /**
     * A single ItemKey shared with operateClickListener. Later binds change it in place with
     * set(), so the listener sees the new order and room ids without being rebuilt.
     */
    private ItemKey timeRange;

    /**
     * Created once with the first order and then fed new orders through setOrder. While it reports
     * editing, the receipt button is drawn grey and its clicks only show a toast.
     */
    private OrderAdapter adapter;

    /**
     * Both holders are inflated on the first bind and attached to the list exactly once. Later
     * binds only rewrite their text.
     */
    private TopHolder topHolder;
    private BottomHolder bottomHolder;

    /**
     * Built in onCreate with the China locale and used only by bindOrder for the header's creation
     * time.
     */
    private SimpleDateFormat dateFormat;  // 创建时间格式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        memberId = App.preferences.getString("mid", "");
        token = App.preferences.getString("token", "");
        shopId = App.preferences.getString("shop_id", "");
        phone = App.preferences.getString("phone", "");
        // 如果订单已存在，则不使用intent传递的订单id
        if (order == null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        setContentView(R.layout.activity_home_order_details_old);
        initViews();
        // 没有订单id时关闭
        if (order == null && (orderId == null || orderId.equals(""))) {
            finish();
        }
        // 重新加载订单
        if (order == null) {
            // The trailing flag is true here and in onNewIntent, but false in reloadOrder.
            new OrderLoadTask(this, orderId, memberId, token, loadCallback, true).execute();
        } else {
            bindOrder(order);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText(R.string.order_detail);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_home_order_details_refresh);
        refreshLayout.setOnRefreshListener(this);
        leaveTime = (TextView) findViewById(R.id.activity_home_order_details_leave_time);
        moneyState = (TextView) findViewById(R.id.activity_home_order_details_money_state);
        totalMoney = (TextView) findViewById(R.id.activity_home_order_details_total_money);
        receipt = (TextView) findViewById(R.id.activity_home_order_details_receipt);
        onsiteLayout = (RelativeLayout) findViewById(R.id.activity_home_order_details_onsite_layout);
        onsiteAvatar = (RoundBitmapView) findViewById(R.id.activity_home_order_details_onsite_avater);
        onsiteRate = (TextView) findViewById(R.id.activity_home_order_details_onsite_rate);
        onsiteName = (TextView) findViewById(R.id.activity_home_order_details_onsite_name);
        onsiteAge = (TextView) findViewById(R.id.activity_home_order_details_onsite_age);
        onsitePhone = (TextView) findViewById(R.id.activity_home_order_details_onsite_phone);
        onsiteAddress = (TextView) findViewById(R.id.activity_home_order_details_onsite_address);
        onsiteLevel = (ImageView) findViewById(R.id.activity_home_order_details_onsite_level);
        onsiteTakePhone = (ImageView) findViewById(R.id.activity_home_order_details_onsite_take_phone);
        onsiteMap = (ImageView) findViewById(R.id.activity_home_order_details_onsite_map);
        onsiteTakePhoneCenter = (ImageView) findViewById(R.id.activity_home_order_details_onsite_take_phone_center);
        severTime = (TextView) findViewById(R.id.activity_home_order_details_sever_time);
        operateLayout = (LinearLayout) findViewById(R.id.activity_home_order_details_operate_layout);
        operateTriangle = (ImageView) findViewById(R.id.activity_home_order_details_operate_triangle);
        // Registering here, after every view field is set, means events cannot reach views that
        // are still null. initViews must run only once per instance, because greenrobot EventBus
        // rejects a second register of the same subscriber with an EventBusException, and
        // onDestroy is where the matching unregister happens.
        EventBus.getDefault().register(this);

    }

    /**
     * Re-renders everything from the order, so calling it again with the same order is harmless;
     * onResume does exactly that. A null order is ignored and leaves the screen as it was. Each
     * branch below sets visibility both ways, because a previous bind may have left a view hidden
     * or shown.
     */
    void bindOrder(Order order) {
        if (order != null) {
            this.order = order;
            // On the first call the header and footer are added before setAdapter. ListView on API
            // levels below 19 throws if a header is added after an adapter is set.
            listView = (ListView) findViewById(R.id.activity_home_order_details_list);
            if (topHolder == null) {
                topHolder = new TopHolder();
                listView.addHeaderView(topHolder.view);
            }
            if (bottomHolder == null) {
                bottomHolder = new BottomHolder();
                listView.addFooterView(bottomHolder.view);
            }
            if (adapter == null) {
                adapter = new OrderAdapter(this, order);
                listView.setAdapter(adapter);
            } else {
                adapter.setOrder(order);
            }
            // 封装订单数据
            if (timeRange == null) {
                // The first two constructor arguments are zeros, and only the order and room ids
                // vary between binds.
                timeRange = new ItemKey(0, 0, order.getOrderId(), order.getRoomId());
            } else {
                timeRange.set(0, 0, order.getOrderId(), order.getRoomId());
            }
            int recent = order.getRecentState();
            int orderStatus = order.getOrderStatus();
            // These two checks scan the order's projects for a female or male technician. The
            // first and third operate flags below depend on them.
            boolean alreadyHasFemale = OrderUtil.hasFemaleTech(order.getProjects());
            boolean alreadyHasMale = OrderUtil.hasMaleTech(order.getProjects());
            // 各操作项的点击标记，-1为不可点击
            ServiceType serviceType = order.getServiceType();
            int roomState = order.getRoomId();
            if (operateClickListener == null) {
                // Four flags for the operate menu, where -1 disables an item. Flag 1: if roomId is
                // 0 and the order is not door service, -1; otherwise, with a female technician
                // present, 4 when recent is 1 and -1 otherwise; with no female technician, 3. Flag
                // 2: -1 for door service or orderStatus 2, else 0. Flag 3: -1 if a male technician
                // is present, else 1. Flag 4: -1 if roomId is 0, else 2 when recent is 0 and -1
                // otherwise. Example: a shop order in room 5 with only a male technician and
                // recent 0 gives 3, 0, -1, 2.
                operateClickListener = new OperateClickListener(this, timeRange, operateTriangle,
                        (roomState == 0 && serviceType != ServiceType.doorService) ? -1 : alreadyHasFemale ? ((recent == 1) ? 4 : -1) : 3,
                        (order.getServiceType() == ServiceType.doorService || orderStatus == 2) ? -1 : 0,
                        alreadyHasMale ? -1 : 1,
                        (roomState == 0) ? -1 : (recent == 0) ? 2 : -1);
            } else {
                // These are the same four expressions as in the constructor call above. Both must
                // be changed together, or a rebind would give different menu flags from the first
                // bind.
                operateClickListener.update(timeRange, operateTriangle,
                        (roomState == 0 && serviceType != ServiceType.doorService) ? -1 : alreadyHasFemale ? ((recent == 1) ? 4 : -1) : 3,
                        (order.getServiceType() == ServiceType.doorService || orderStatus == 2) ? -1 : 0,
                        alreadyHasMale ? -1 : 1,
                        (roomState == 0) ? -1 : (recent == 0) ? 2 : -1);
            }
            operateLayout.setOnClickListener(operateClickListener);
            // 重置剩余时间颜色
            leaveTime.setTextColor(getResources().getColor(R.color.black));
            // State 0 is split further by orderStatus. States 1 and 2 close the screen, and states
            // 3 to 5 show the real money and a status label. Any other state changes nothing in
            // this switch.
            switch (order.getState()) {
                case 0:
                    switch (order.getOrderStatus()) {
                        // Status 1 first shows the operate options and hides the money rows, then
                        // decides the receipt button, and finally may hide the options again when
                        // recentState is 2.
                        case 1:
                            // 显示操作选项
                            operateLayout.setVisibility(View.VISIBLE);
                            topHolder.operateText.setVisibility(View.VISIBLE);
                            moneyState.setVisibility(View.GONE);
                            totalMoney.setVisibility(View.GONE);
                            // 收银单
                            if (order.getDueMoney() <= order.getDepositMoney()) {
                                receipt.setVisibility(View.GONE);
                            } else {
                                receipt.setVisibility(View.VISIBLE);
                                receipt.setText(R.string.order_recent_money);
                                // A recentState of 1 or more makes the button active, though it is
                                // drawn grey while the adapter is editing. A recentState of 0
                                // keeps it clickable but tags it so that onClick only shows a
                                // toast.
                                if (order.getRecentState() >= 1) {
                                    if (adapter.isEditing()) {
                                        receipt.setBackgroundResource(R.drawable.shape_round_gray);
                                    } else {
                                        receipt.setBackgroundResource(R.drawable.shape_round_green);
                                    }
                                    // The tag is the boxed int resource id, because onClick
                                    // compares it with equals against R.string.order_recent_money.
                                    // Storing the string text instead would never match.
                                    receipt.setTag(R.string.order_recent_money);
                                    receipt.setOnClickListener(this);
                                } else if (order.getRecentState() == 0) {
                                    // 不能收银
                                    receipt.setBackgroundResource(R.drawable.shape_round_gray);
                                    receipt.setTag("cant_recent_money");
                                    receipt.setOnClickListener(this);
                                }
                            }
                            OrderUtil.showLeaveTime(order, leaveTime, getResources().getColor(R.color.black),
                                    getResources().getColor(R.color.red));
                            // 隐藏操作选项
                            if (order.getRecentState() == 2) {
                                operateLayout.setVisibility(View.GONE);
                                topHolder.operateText.setVisibility(View.GONE);
                            }
                            break;
                        // Status 2 shows the operate options unless recentState is 2, and it
                        // always hides the money rows and the receipt button.
                        case 2:
                            if (order.getRecentState() == 2) {
                                operateLayout.setVisibility(View.GONE);
                                topHolder.operateText.setVisibility(View.GONE);
                            } else {
                                operateLayout.setVisibility(View.VISIBLE);
                                topHolder.operateText.setVisibility(View.VISIBLE);
                            }
                            moneyState.setVisibility(View.GONE);
                            totalMoney.setVisibility(View.GONE);
                            receipt.setVisibility(View.GONE);
                            OrderUtil.showLeaveTime(order, leaveTime, getResources().getColor(R.color.black),
                                    getResources().getColor(R.color.red));
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                case 2:
                    // 已取消订单
                    ToastUtil.show(this, "订单已取消");
                    EventBus.getDefault().post(new Message2(67, order.getOrderId()));
                    EventBus.getDefault().post(new Message2(22));
                    EventBus.getDefault().post(new Message2(35));
                    EventBus.getDefault().post(new Message2(25));
                    // finish only requests that the activity close. The rest of bindOrder still
                    // runs and writes into the views.
                    finish();
                    break;
                // Cases 3, 4 and 5 differ only in the code passed to setStatusLabel. In each, the
                // receipt and the operate options are hidden and the real money is shown.
                case 3:
                    operateLayout.setVisibility(View.GONE);
                    topHolder.operateText.setVisibility(View.GONE);
                    moneyState.setVisibility(View.VISIBLE);
                    totalMoney.setVisibility(View.VISIBLE);
                    moneyState.setText(R.string.order_real_money);
                    totalMoney.setText("￥" + order.getRealMoney());
                    OrderService.setStatusLabel(3, leaveTime);
                    receipt.setVisibility(View.GONE);
                    break;
                case 4:
                    operateLayout.setVisibility(View.GONE);
                    topHolder.operateText.setVisibility(View.GONE);
                    moneyState.setVisibility(View.VISIBLE);
                    totalMoney.setVisibility(View.VISIBLE);
                    moneyState.setText(R.string.order_real_money);
                    totalMoney.setText("￥" + order.getRealMoney());
                    OrderService.setStatusLabel(4, leaveTime);
                    receipt.setVisibility(View.GONE);
                    break;
                case 5:
                    operateLayout.setVisibility(View.GONE);
                    topHolder.operateText.setVisibility(View.GONE);
                    moneyState.setVisibility(View.VISIBLE);
                    totalMoney.setVisibility(View.VISIBLE);
                    moneyState.setText(R.string.order_real_money);
                    totalMoney.setText("￥" + order.getRealMoney());
                    OrderService.setStatusLabel(5, leaveTime);
                    receipt.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // 订单标题栏显示房间号
            String num = order.getRoomName();
            if (order.getRoomId() != 0) {
                if (num.equals("")) {
                    titleText.setText(R.string.order_no_name_room);
                } else if (num.equals("null")) {
                    titleText.setText(R.string.order_no_name_room);
                } else {
                    titleText.setText(num + getResources().getString(R.string.order_room));
                }
            } else {
                titleText.setText(R.string.order_detail);
            }

            // Both timestamps use the same "yyyy-MM-dd HH:mm" pattern. Creation time goes through
            // this activity's dateFormat and serve time through DateUtil.
            topHolder.createTimeText.setText(getResources().getString(R.string.order_detail_create_time) +
                    dateFormat.format(order.getCreateTime()));
            severTime.setText(DateUtil.format("yyyy-MM-dd HH:mm", order.getServeTime()));

            // For shopService the contact's phone number is placed in the address line and the
            // centred call button is used. The door-service branch shows the receiver's name,
            // gender, phone, full address and a map button instead.
            if (order.getServiceType() == ServiceType.shopService) {
                topHolder.onSiteText.setText(R.string.order_detail_door_service);
                onsitePhone.setVisibility(View.GONE);
                onsiteTakePhoneCenter.setVisibility(View.VISIBLE);
                onsiteTakePhone.setVisibility(View.GONE);
                onsiteMap.setVisibility(View.GONE);
                onsiteName.setText(order.getContactName());
                onsiteAddress.setText(order.getContactPhone());
                onsiteTakePhoneCenter.setOnClickListener(new PhoneCallClickListener(this, order.getContactPhone()));

                // 未安排房间时显示安排房间按钮
                if (order.getRoomId() == 0 && order.getState() == 0 && (order.getOrderStatus() == 1 || order.getOrderStatus() == 2)) {
                    receipt.setVisibility(View.VISIBLE);
                    if (adapter.isEditing()) {
                        receipt.setBackgroundResource(R.drawable.shape_round_gray);
                    } else {
                        receipt.setBackgroundResource(R.drawable.shape_round_green);
                    }
                    receipt.setText(R.string.order_arrange_room);
                    receipt.setTag(R.string.order_arrange_room);
                    receipt.setOnClickListener(this);
                }

            } else if (order.getServiceType() == ServiceType.doorService) {
                topHolder.onSiteText.setText(R.string.order_detail_shop_service);
                onsiteTakePhoneCenter.setVisibility(View.GONE);
                onsiteTakePhone.setVisibility(View.VISIBLE);
                onsiteMap.setVisibility(View.VISIBLE);
                onsitePhone.setVisibility(View.VISIBLE);
                onsiteName.setText(order.getReceiverName() + "  " + order.getReceiverGender());
                onsitePhone.setText(order.getReceiverPhone());
                onsiteAddress.setText(order.getProvince() + order.getCity() + order.getDistrict() + order.getAddress());
                onsiteTakePhone.setOnClickListener(new PhoneCallClickListener(this, order.getReceiverPhone()));
                onsiteMap.setOnClickListener(new MapClickListener(this, order.getLatitude(), order.getLongitude()));
            } else {
                // An unknown service type hides the whole on-site block.
                onsiteLayout.setVisibility(View.GONE);
                topHolder.onSiteText.setText(R.string.order_detail_unkonw_service);
            }
            // 用户类型
            if (order.getCustomerType() == OrderMode.shop) {
                // 隐藏上门信息显示层
                onsiteLayout.setVisibility(View.GONE);
                topHolder.typeText.setText(R.string.order_detail_type_shop);
                topHolder.payTypeText.setVisibility(View.GONE);
                setPayTypeText(order.getRestPayWay(), order.getRestRedPacket(), topHolder.restPayTypeText,
                        getResources().getString(R.string.order_detail_pay_type_head_shop));
            } else if (order.getCustomerType() == OrderMode.user || order.getCustomerType() == OrderMode.shop_appointment) {
                // 显示上门信息显示层
                int age = order.getAge();
                // Age is shown only for shopService orders and only when it is positive, so an age
                // of 0 stays hidden.
                if (order.getServiceType() == ServiceType.shopService && age > 0) {
                    onsiteAge.setVisibility(View.VISIBLE);
                    onsiteAge.setText(age + "岁");
                } else {
                    onsiteAge.setVisibility(View.GONE);
                }
                onsiteLayout.setVisibility(View.VISIBLE);
                // 绑定数据
                onsiteAvatar.loadImage(order.getAvatar(), R.drawable.head_default, true);
                onsiteAvatar.setOnClickListener(new UserDetailClickListener(this, order.getUserId()));
                onsiteRate.setText(order.getRate());
                onsiteLevel.setImageResource(App.getLevel(order.getLevel()));

                // Only the user type shows the deposit payment line. shop_appointment hides it
                // but, like user, still shows the rest-payment line.
                topHolder.typeText.setText(order.getCustomerType() == OrderMode.user ? R.string.order_detail_type_user
                        : R.string.order_detail_type_shop_appointment);
                // 只有用户订单显示押金支付方式
                if (order.getCustomerType() == OrderMode.user) {
                    setPayTypeText(order.getDepositPayWay(), order.getDepositRedPacket(), topHolder.payTypeText,
                            getResources().getString(R.string.order_detail_pay_type_head_deposit));
                } else {
                    topHolder.payTypeText.setVisibility(View.GONE);
                }
                // 订单支付方式文字显示
                setPayTypeText(order.getRestPayWay(), order.getRestRedPacket(), topHolder.restPayTypeText,
                        getResources().getString(R.string.order_detail_pay_type_head_rest));
            }
            // 押金抵扣
            if (order.getDepositPayWay() > 0) {
                bottomHolder.dueText.setText("-￥" + NumberFormatUtil.format(order.getDepositMoney()));
            } else {
                bottomHolder.dueText.setText("-￥0");
            }
            // 剩余金额
            if (order.getRestPayWay() > 0) {
                // The remaining amount is due minus deposit. For example, due 300 with deposit 100
                // gives "-￥" plus the formatted 200. A restPayWay of 0 shows "-￥0".
                bottomHolder.restText.setText("-￥" + NumberFormatUtil.format(order.getDueMoney() - order.getDepositMoney()));
            } else {
                bottomHolder.restText.setText("-￥0");
            }
            // 待付金额
            if (order.getOrderStatus() == 1) {
                double due = order.getDueMoney();
                double getMoney = order.getDepositMoney();
                if (due <= getMoney) {
                    bottomHolder.totalText.setText("￥0");
                } else {
                    bottomHolder.totalText.setText("￥" + NumberFormatUtil.format(due - getMoney));
                }
            } else {
                bottomHolder.totalText.setText("￥0");
            }
            // 订单备注
            String orderLittle = order.getMemo();
            // The endsWith check also catches memos that arrive as the text "null". In that case
            // the title is hidden and the placeholder is shown.
            if (orderLittle == null || orderLittle.equals("") || orderLittle.endsWith("null")) {
                bottomHolder.memoTitle.setVisibility(View.GONE);
                bottomHolder.memoText.setText("添加备注");
            } else {
                bottomHolder.memoTitle.setVisibility(View.VISIBLE);
                bottomHolder.memoText.setText(orderLittle);
            }
            // The listener is set on every bind and sends memo clicks to onClick, which opens the
            // memo screen.
            bottomHolder.memoLayout.setOnClickListener(this);
            // 按订单状态显示支付明细
            if (order.getState() == 0 && order.getOrderStatus() != 2) {
                bottomHolder.payDetailsText.setVisibility(View.GONE);
            } else {
                bottomHolder.payDetailsText.setVisibility(View.VISIBLE);
                bottomHolder.payDetailsText.setOnClickListener(this);
            }
        }
    }

    // 显示支付类型文本
    private void setPayTypeText(int payWay, String orderId1, TextView payTypeText, String payTypeHead) {
        switch (payWay) {
            case 0:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_not_pay));
                break;
            case 1:
            case 2:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_online_and_redpacket1) + orderId1 +
                        getResources().getString(R.string.
                                order_detail_pay_type_online_and_redpacket2));
                break;
            case 3:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_vip_and_redpacket1) + orderId1 +
                        getResources().getString(R.string.
                                order_detail_pay_type_vip_and_redpacket2));
                break;
            case 4:
            case 5:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_online));
                break;
            case 6:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_vip));
                break;
            case 7:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_redpacket));
                break;
            case 8:
                payTypeText.setVisibility(View.VISIBLE);
                payTypeText.setText(payTypeHead + getResources().getString(R.string.
                        order_detail_pay_type_offline));
                break;
            default:
                payTypeText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so that the base class can handle its own views. The switch
        // below then handles this screen's views by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_home_order_details_onsite_take_phone_center:
                if (order.getContactPhone() != "") {
                    OrderUtil.callPhone(this, order.getContactPhone());
                } else {
                    ToastUtil.show(this, "未知电话");
                }
                break;
            case R.id.activity_home_order_details_onsite_take_phone:
                if (order.getReceiverPhone() != "") {
                    OrderUtil.callPhone(this, order.getReceiverPhone());
                } else {
                    ToastUtil.show(this, "未知电话");
                }
                break;
            case R.id.activity_home_order_details_receipt:
                // While the adapter is editing, no receipt action runs and a toast asks the user
                // to finish editing first. Otherwise the tag that bindOrder last set on the button
                // picks one of three actions.
                if (!adapter.isEditing()) {
                    if (v.getTag().equals(R.string.order_recent_money)) {
                        Intent intent = new Intent();
                        intent.setClass(this, HomeOrderConfirmPayActivity.class);
                        intent.putExtra("roomNo", order.getRoomName());
                        intent.putExtra("userId", order.getUserId());
                        intent.putExtra("orderId", order.getOrderId());
                        startActivity(intent);
                    } else if (v.getTag().equals(R.string.order_arrange_room)) {
                        Intent intent = new Intent();
                        intent.setClass(this, HomeAvailableRoom.class);
                        // The room screen is opened with type 0 and value 2 here. Event 52 opens
                        // the same screen with value 3.
                        intent.putExtra("type", 0);
                        intent.putExtra("value", 2);
                        intent.putExtra("orderId", order.getOrderId());
                        startActivity(intent);
                    } else if (v.getTag().equals("cant_recent_money")) {
                        ToastUtil.showRes(this, R.string.order_cant_recent_money);
                    }
                } else {
                    ToastUtil.show(this, "请完成编辑后重试");
                }
                break;
            case R.id.item_home_order_details_bottom_memo_layout:
                // 跳至订单备注界面
                Intent intentOrderLittle = new Intent();
                intentOrderLittle.setClass(this, HomeOrderMemoActivity.class);
                // The current memo goes along so that the memo screen can start from the existing
                // text.
                intentOrderLittle.putExtra("memo", order.getMemo());
                intentOrderLittle.putExtra("orderId", order.getOrderId());
                startActivity(intentOrderLittle);
                break;
            case R.id.item_home_order_details_bottom_pay_details:
                // 跳至支付明细界面
                Intent intentOrderService = new Intent();
                intentOrderService.setClass(this, HomeOrderPayDetailsActivity.class);
                intentOrderService.putExtra("orderId", order.getOrderId());
                startActivity(intentOrderService);
                break;
            default:
                break;
        }
    }

    /**
     * greenrobot EventBus delivers Message2 events to a method with this name on the main thread,
     * so each branch may touch views and start tasks directly. Most branches read the bound order.
     * Those that act on one project first pass the event's ItemKey through findItem and show a
     * toast when it no longer matches.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        List<ProjectInfo> projects;
        ArrayList<OrderProject> orderProjects;
        ItemKey itemKey;
        OrderProject op;
        ArrayList<OrderCard> extra;
        ArrayList<OrderCard> cards;
        switch (type) {
            case 16:
                // Value 2 updates the salesperson through OrderService, with loadCallback to
                // receive the reloaded order, and value 3 uses SalerTask with the room id. Both
                // take the id from the event's FilterEvent.
                if (event.getValue() == 2) {
                    String oId = "" + order.getOrderId();
                    FilterEvent payload = (FilterEvent) event.getData();
                    OrderService.updateSaler(this, shopId, payload.getId(), oId, memberId,
                            token, phone, loadCallback, false);
                } else if (event.getValue() == 3) {
                    FilterEvent payload1 = (FilterEvent) event.getData();
                    new SalerTask(this,
                            order.getOrderId() + "", order.getRoomId() + "", payload1.getId() + "").execute();
                }
                break;
            case 21:
                // 添加项目确定
                projects = (List<ProjectInfo>) event.getData();
                if (projects != null && projects.size() > 0) {
                    orderProjects = new ArrayList<>();
                    for (ProjectInfo p1 : projects) {
                        OrderProject orderProject = new OrderProject();
                        orderProject.setProjectId(Integer.parseInt(p1.getProjectId()));
                        orderProject.setProjectName(p1.getProjectName());
                        orderProject.setCover(p1.getCover());
                        orderProject.setPrice(Float.parseFloat(p1.getPrice()));
                        orderProject.setUnit(p1.getUnit());
                        orderProject.setShortName(p1.getShortName());
                        orderProject.setDuring(Integer.parseInt(p1.getDuring()));
                        orderProject.setCategory(p1.getCategory());
                        orderProject.setCategoryId(p1.getCategoryId());
                        orderProject.setDescription(p1.getDescription());
                        // 技师已在订单中时不提交
                        if (OrderUtil.containsTech(orderProject.getTechId(), order.getProjects())) {
                            ToastUtil.show(this, "你家技师还没学习分身术");
                            return;
                        } else {
                            orderProjects.add(orderProject);
                        }
                    }
                    new ProjectSaveTask(this, "" + order.getOrderId(), orderProjects).execute();
                }
                break;
            // Merges the chosen cards into the first project whose technician matches the event
            // value. Cards missing from the new list are dropped, counts are updated for cards
            // present in both, and new cards are appended. Example: existing A×1 and B×2, chosen
            // A×3 and C; B is removed, A becomes 3, and C is added, so A×3 and C are saved.
            case 23: {
                // 添加卡项确定
                int techID = event.getValue();
                cards = (ArrayList<OrderCard>) event.getData();
                for (int i = 0; i < order.getProjects().size(); i++) {
                    if (order.getProjects().get(i).getTechId() == techID) {
                        // 记录已有的卡和不变的卡项,产生一个新点单卡项记录
                        extra = new ArrayList<>(order.getProjects().get(i).getCards());
                        // 记录要删除的项目
                        for (int e = extra.size() - 1; e >= 0; e--) {
                            boolean ifExist = false;
                            for (int b = 0; b < cards.size(); b++) {
                                if ((cards.get(b).getCardId() == extra.get(e).getCardId())
                                        && (cards.get(b).getCardType() == extra.get(e).getCardType())) {
                                    ifExist = true;
                                    // 如果数量发生变化，改变原卡项数量
                                    if (cards.get(b).getCount() != extra.get(e).getCount()) {
                                        extra.get(e).setCount(cards.get(b).getCount());
                                    }
                                    // Matched cards are removed from the event's list so that only
                                    // new cards remain for the append step. The b-- keeps the
                                    // element that slides into index b from being skipped.
                                    cards.remove(b);
                                    b--;
                                }
                            }
                            // 删除不存在的卡项
                            if (!ifExist) {
                                extra.remove(e);
                            }
                        }
                        // 最终上传的卡集合
                        for (OrderCard card : cards) {
                            extra.add(card);
                        }
                        new CardSaveTask(this, extra, order.getProjects().get(i).getTechId(), "" + order.getOrderId())
                                .execute();
                        break;
                    }
                }
                break;
            }
            case 27: {
                // 项目更换
                PayResult payResult = (PayResult) event.getData();
                // The technician id arrives as a string and is parsed. Only the first project with
                // that technician is changed.
                int techID = Integer.parseInt(payResult.getTechId());
                for (int i = 0; i < order.getProjects().size(); i++) {
                    if (order.getProjects().get(i).getTechId() == techID) {
                        new ProjectChangeTask(this, order.getOrderId() + "",
                                order.getRoomId() + "",
                                order.getProjects().get(i).getProjectId() + "",
                                techID + "",
                                payResult.getProjectId() + "",
                                order.getProjects().get(i).getId() + "").execute();
                        break;
                    }
                }
                break;
            }
            case 41:
                // 订单项目打折
                itemKey = (ItemKey) event.getData();
                // findItem can return null when the order was reloaded or changed after the event
                // was posted. In that case the action is refused with a toast instead of acting on
                // a different project.
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    new DiscountTask(this, itemKey.getOrderId() + "", op.getDuring() + "",
                            itemKey.getRoomId() + "", itemKey.getTechId() + "", op.getId() + "").execute();
                }
                break;
            case 42:
                // 订单项目撤消打折
                itemKey = (ItemKey) event.getData();
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    new RefundTask(this, itemKey.getOrderId() + "",
                            itemKey.getRoomId() + "", itemKey.getTechId() + "", op.getId() + "").execute();
                }
                break;
            case 43:
                // 订单项目变价
                itemKey = (ItemKey) event.getData();
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    new PriceTask(this, itemKey.getOrderId() + "", itemKey.getRoomId() + "",
                            itemKey.getTechId() + "", op.getProjectId() + "", op.getId() + "").execute();
                }
                break;
            case 44:
                // 增加细目
                itemKey = (ItemKey) event.getData();
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    // 跳转添加细目activity
                    Intent intent = new Intent();
                    intent.setClass(this, AddLittleActivity.class);
                    intent.putExtra("orderId", order.getOrderId());
                    intent.putExtra("techId", op.getTechId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra", op.getCards());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 45:
                // 指派技师
                itemKey = (ItemKey) event.getData();
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, TechnicianSwitch.class);
                    // Both arrays go to the switch screen so it knows which technicians are
                    // already in the order.
                    String[][] techIdDatas = splitTechIds(order);
                    intent.putExtra("femaleTechIds", techIdDatas[0]);
                    intent.putExtra("maleTechIds", techIdDatas[1]);
                    intent.putExtra("project_id", op.getProjectId() + "");
                    // is_on_site is 1 for door service and 0 for shop service. Any other service
                    // type sends no value.
                    if (order.getServiceType() == ServiceType.doorService) {
                        intent.putExtra("is_on_site", 1);
                    } else if (order.getServiceType() == ServiceType.shopService) {
                        intent.putExtra("is_on_site", 0);
                    }
                    intent.putExtra("rt", order.getServeTime());
                    intent.putExtra("during", op.getDuring());
                    intent.putExtra("techId", op.getTechId());
                    intent.putExtra("orderId", order.getOrderId());
                    startActivity(intent);
                }
                break;
            case 46:
                // 删除技师确认
                itemKey = (ItemKey) event.getData();
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    // 判断删除技师后是否自动结束订单
                    if (OrderUtil.isLastTech(op.getTechId(), order.getProjects())) {
                        Message2 event1 = new Message2(47);
                        event1.setData(itemKey);
                        DialogLauncher.show(this, event1,
                                "是否删除技师", "删除后订单将自动结束，且无法撤销！", "确定", "取消");
                    } else {
                        Message2 event1 = new Message2(47);
                        event1.setData(itemKey);
                        DialogLauncher.show(this, event1,
                                "是否删除技师", "删除后将无法撤销！", "确定", "取消");
                    }
                }
                break;
            case 47:
                // 删除技师
                itemKey = (ItemKey) event.getData();
                // The key is looked up again because the order may have been reloaded while the
                // dialog was open.
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                } else {
                    new DeleteTechTask(this, itemKey.getOrderId() + "",
                            itemKey.getRoomId() + "", op.getProjectId() + "", itemKey.getTechId() +
                            "", op.getId() + "").execute();
                }
                break;
            case 48:
                // 默认人排钟
                op = findItem(((ItemKey) event.getData()));
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                // Cases 48 and 49 start the same task for the project's technician and differ only
                // in the last argument, 0 or 1.
                new TechStatusTask(this, order.getOrderId() + "", op.getTechId() + "", 0).execute();
                break;
            case 49:
                // 返回钟房
                op = findItem(((ItemKey) event.getData()));
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                new TechStatusTask(this, order.getOrderId() + "", op.getTechId() + "", 1).execute();
                break;
            // Each four-digit code shares its handler with a two-digit code. Here 2016 and 50 open
            // the same screen, as do 2018 and 52, 2019 and 53, and 2020 and 54.
            case 2016:
            case 50:
                // 指派钟带
                String[][] techIds = splitTechIds(order);
                OrderMode customerType = order.getCustomerType();
                ServiceType serviceType = order.getServiceType();
                Intent intent = new Intent();
                intent.setClass(this, ShopOrderActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("femaleTechIds", techIds[0]);
                intent.putExtra("maleTechIds", techIds[1]);
                // user sends type 0 and priceType 0, shop sends type 1 and priceType 1, and
                // shop_appointment sends only priceType 2 with no type extra.
                if (customerType == OrderMode.user) {
                    intent.putExtra("type", 0);
                    intent.putExtra("priceType", 0);
                } else if (customerType == OrderMode.shop) {
                    intent.putExtra("type", 1);
                    intent.putExtra("priceType", 1);
                } else if (customerType == OrderMode.shop_appointment) {
                    intent.putExtra("priceType", 2);
                }
                if (serviceType == ServiceType.doorService) {
                    intent.putExtra("on_site_type", 1);
                } else if (serviceType == ServiceType.shopService) {
                    intent.putExtra("on_site_type", 0);
                }
                intent.putExtra("serveTime", order.getServeTime());
                intent.putExtra("inType", 1);
                startActivity(intent);
                break;
            case 51:
                // 呼叫技师
                new CallTask(this, techCallback, order.getOrderId() + "").execute();
                break;
            case 2018:
            case 52:
                Intent intentCoupon = new Intent();
                intentCoupon.setClass(this, HomeAvailableRoom.class);
                intentCoupon.putExtra("orderId", order.getOrderId());
                intentCoupon.putExtra("type", 0);
                intentCoupon.putExtra("value", 3);
                startActivity(intentCoupon);
                break;
            case 2019:
            case 53:
                new OrderStateTask(this, order.getOrderId() + "", order.getRoomId() + "").execute();
                break;
            case 2020:
            case 54:
                new OrderEndTask(this, order.getOrderId() + "", order.getRoomId() + "").execute();
                break;
            case 57:
                // An event for a different order is ignored. Otherwise the order is reloaded and
                // event 55 is posted, as every reload path in this class does.
                if (order.getOrderId() == event.getValue()) {
                    new OrderLoadTask(this, order.getOrderId() + "", memberId, token, loadCallback, true).execute();
                    EventBus.getDefault().post(new Message2(55));
                }
                break;
            case 63:
                // 设置订单红包
                ProjectItem3 redPacket = (ProjectItem3) event.getData();
                // The update task runs only when the chosen red packet's id differs from the
                // event's text, so choosing the current red packet again does nothing.
                if (redPacket != null && !event.getText().equals(redPacket.getId())) {
                    new UpdateProjectTask(this, redPacketCallback, order.getOrderId() + "",
                            event.getExtra(), event.getText(), redPacket.getId()).execute();
                }
                break;
            case 66:
                // 项目切换
                itemKey = (ItemKey) event.getData();
                op = findItem(itemKey);
                if (op == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                OrderMode customerType1 = order.getCustomerType();
                Intent intentTwo = new Intent();
                intentTwo.setClass(this, ProjectSimpleSelect.class);
                intentTwo.putExtra("orderId", order.getOrderId());
                intentTwo.putExtra("projectId", op.getProjectId() + "");
                intentTwo.putExtra("id", op.getId() + "");
                intentTwo.putExtra("techId", op.getTechId() + "");
                if (customerType1 == OrderMode.user) {
                    intentTwo.putExtra("priceType", 0);
                } else if (customerType1 == OrderMode.shop) {
                    intentTwo.putExtra("priceType", 1);
                } else if (customerType1 == OrderMode.shop_appointment) {
                    intentTwo.putExtra("priceType", 2);
                }
                // Any service type other than shopService, including unknown ones, is sent as 1.
                intentTwo.putExtra("onSite", order.getServiceType() == ServiceType.shopService ? 0 : 1);
                startActivity(intentTwo);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the project an ItemKey refers to in the bound order. It returns null if the order id
     * or room id differs. It first tries the stored index and accepts it when the technician id
     * matches there; otherwise it scans all projects and keeps the last one with that technician.
     * Example: index 2 on a two-project order skips the index check and falls back to the scan.
     */
    private OrderProject findItem(ItemKey itemKey) {
        OrderProject op = null;
        // 订单或房间不一致
        if (order.getOrderId() != itemKey.getOrderId() || order.getRoomId() != itemKey.getRoomId()) {
            return op;
        } else {
            // 判断角标是否在订单范围内
            if (order.getProjects().size() > itemKey.getIndex()) {
                op = order.getProjects().get(itemKey.getIndex());
                // 判断技师ID一致
                if (op.getTechId() == itemKey.getTechId()) {
                    return op;
                }
            }
            // 根据技师ID遍历项目，找出对应的项目
            for (OrderProject project : order.getProjects()) {
                if (project.getTechId() == itemKey.getTechId()) {
                    op = project;
                }
            }
        }
        return op;
    }

    @Override
    protected void onDestroy() {
        // Event 22 is posted before unregistering, so this activity will not receive that event
        // itself.
        super.onDestroy();
        EventBus.getDefault().post(new Message2(22));
        EventBus.getDefault().unregister(this);
    }

    // 把订单项目中的技师分为女技和男技
    public String[][] splitTechIds(Order order) {
        String[][] techIds = new String[2][];
        int femaleCount = 0;
        for (OrderProject orderProject : order.getProjects()) {
            if (orderProject.getGender() == 0) {
                femaleCount++;
            }
        }
        String[] femaleTechId = new String[femaleCount];
        String[] maleTechId = new String[order.getProjects().size() - femaleCount];
        int femaleIndex = 0;
        int maleIndex = 0;
        for (OrderProject orderProject : order.getProjects()) {
            if (orderProject.getGender() == 0) {
                // 女技
                femaleTechId[femaleIndex] = "" + orderProject.getTechId();
                femaleIndex++;
            } else {
                // 男技
                maleTechId[maleIndex] = "" + orderProject.getTechId();
                maleIndex++;
            }
        }
        techIds[0] = femaleTechId;
        techIds[1] = maleTechId;
        return techIds;
    }

    /**
     * Instance field initializers run when the activity object is constructed, before onCreate, so
     * loadCallback already exists when onCreate passes it to OrderLoadTask. Each of these
     * callbacks is handed this activity.
     */
    OrderLoadTask.Callback loadCallback = new OrderDetailsLoadCallback(this);
    public boolean isRefreshing = false;
    ApiCallbacks.ResponseCallback payCallback = new OrderDetailsPayCallback(this);
    Handler handler = new OrderDetailsHandler(this);
    ApiCallbacks.ResponseCallback techCallback = new TechCallCallback(this);
    ApiCallbacks.ResponseCallback redPacketCallback = new RedPacketCallback(this);
    public JsonCallbacks.ResultCallback resultCallback = new OrderDetailsResultCallback(this);

    // 收到新的订单id时重新加载订单
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Null, empty and the literal text "null" are ignored. The orderId field is not changed
        // here, so reloadOrder keeps using the bound order's id.
        String orderId = intent.getStringExtra("orderId");
        if (orderId != null && !orderId.equals("") && !orderId.equals("null")) {
            new OrderLoadTask(this, orderId, memberId, token, loadCallback, true).execute();
            EventBus.getDefault().post(new Message2(55));
        }
    }

    // 下拉订单列表刷新
    @Override
    public void onRefresh() {
        reloadOrder();
    }

    // 重新加载订单
    public void reloadOrder() {
        // The id of the bound order is preferred, and the intent id is used only before any bind.
        // When neither exists, nothing is loaded and event 55 is not posted.
        if (order != null) {
            new OrderLoadTask(this, order.getOrderId() + "", memberId, token, loadCallback, false).execute();
            EventBus.getDefault().post(new Message2(55));
        } else if (orderId != null && !orderId.equals("")) {
            new OrderLoadTask(this, orderId, memberId, token, loadCallback, false).execute();
            EventBus.getDefault().post(new Message2(55));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the timer here means the one-second task does not keep running while the screen
        // is in the background.
        refreshTimer.cancel();
    }

    @Override
    protected void onResume() {
        // Rebinding redraws the views from the stored order when the screen comes back. The timer
        // then starts at once and fires RefreshTimerTask every 1000 ms.
        super.onResume();
        if (order != null) {
            bindOrder(order);
        }
        refreshTimer = new Timer("OrderTimerDetail");
        refreshTask = new RefreshTimerTask(this);
        refreshTimer.schedule(refreshTask, 0, 1000);
    }

    /**
     * Inflated with no parent because it is added to the list as a header view. It holds the
     * header's operate label, type, service, payment and creation-time texts.
     */
    class TopHolder {
        View view;
        TextView operateText, typeText, onSiteText, payTypeText, restPayTypeText, createTimeText;

        public TopHolder() {
            view = LayoutInflater.from(HomeOrderDetailsActivity.this)
                    .inflate(R.layout.item_home_order_details_top, null);
            operateText = (TextView) view.findViewById(R.id.activity_home_order_details_operatetext);
            typeText = (TextView) view.findViewById(R.id.activity_home_order_details_type);
            onSiteText = (TextView) view.findViewById(R.id.activity_home_order_details_isonsite);
            payTypeText = (TextView) view.findViewById(R.id.activity_home_order_details_pay_type);
            restPayTypeText = (TextView) view.findViewById(R.id.activity_home_order_details_rest_pay_type);
            createTimeText = (TextView) view.findViewById(R.id.activity_home_order_details_creat);
        }
    }

    /**
     * Footer views for the deduction, rest and to-pay amounts, the memo row and the
     * payment-details link. The memo row and the link send their clicks to onClick.
     */
    class BottomHolder {
        View view;
        TextView dueText, totalText, restText;
        LinearLayout memoLayout;
        TextView memoTitle, memoText, payDetailsText;

        public BottomHolder() {
            view = LayoutInflater.from(HomeOrderDetailsActivity.this)
                    .inflate(R.layout.item_home_order_details_bottom, null);
            dueText = (TextView) view.findViewById(R.id.item_home_order_details_bottom_due_price);
            totalText = (TextView) view.findViewById(R.id.item_home_order_details_bottom_total_price);
            restText = (TextView) view.findViewById(R.id.item_home_order_details_bottom_rest_price);
            memoLayout = (LinearLayout) view.findViewById(R.id.item_home_order_details_bottom_memo_layout);
            memoTitle = (TextView) view.findViewById(R.id.item_home_order_details_bottom_memo_title);
            memoText = (TextView) view.findViewById(R.id.item_home_order_details_bottom_memo);
            payDetailsText = (TextView) view.findViewById(R.id.item_home_order_details_bottom_pay_details);
        }
    }
}
