/*
 * Shows one order's details and is the hub for the operations staff can start on it. The order is
 * fetched by id through OrderLoadTask, and orderCallback hands the parsed OrderInfo to showOrder.
 * showOrder rebuilds the list adapter, operation menu, money and status area, title and customer
 * block from that one cached object. Operations arrive as EventBus Message2 events, and
 * onEventMainThread turns each code into a server task or a screen launch; technician operations
 * first use findTech to check that the event still matches the current order. Success callbacks
 * reload the order, and a Timer started in onResume and cancelled in onPause redraws the cached
 * order once a minute through the main-thread handler.
 */
package com.torroren.business.activity.order;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.OrderDetailAdapter;
import adapter.OrderItemAnimator;

import model.FilterEvent;
import model.GoodsItem;
import bean.MemberItem;
import bean.OrderInfo;
import bean.OrderItem;
import bean.OrderMode;
import bean.OrderTech;
import bean.ProjectEntry;
import bean.ProjectItem3;
import bean.ServiceItem;
import bean.ServiceType;
import bean.TechEntry;
import bean.Technician3;

import app.event.Message2;

import listener.OperateClickListener;
import listener.PermissionCallback;
import listener.PhoneCallClickListener;
import listener.UserDetailClickListener;

import net.ApiCallbacks;
import request.CancelOrderTask;
import request.JsonCallbacks;
import request.OrderLoadTask;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.AddLittleActivity;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.activity.HomeAvailableRoom;
import com.torroren.business.activity.HomeSellerListActivity;
import com.torroren.business.activity.HomeVipAdd1;
import com.torroren.business.activity.HomeVipDetail;
import com.torroren.business.activity.ProjectSimpleSelect;
import com.torroren.business.activity.ShopOrderActivity;
import com.torroren.business.activity.TechnicianSwitch;
import com.torroren.business.view.GoodsPopup;
import com.torroren.business.view.RoundBitmapView;
import com.torroren.business.view.TechProjectPopup;

import task.AddMemberTask;
import task.BatchTask;
import task.GroupPriceTask;
import task.OrderEndTask;
import task.OrderStateTask;
import task.SalerTask;
import task.SetTechShopTask;
import task.SetTechTask;
import task.TechChangeTask;
import task.TechStatusTask;
import task.UpdateProjectTask;

import bindtask.BindTechTask;
import bindtask.UnbindTechTask;

import techtask.DeleteTechTask;
import techtask.RemoveProjectTask;
import techtask.SaveTechTask;

import app.util.DialogLauncher;
import app.util.DateUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.NumberFormatUtil;
import util.OrderService;
import util.OrderUtil;
import app.util.PrefsUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener so a swipe on refreshLayout calls onRefresh, which goes through
 * reload.
 */
public class HomeOrderDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * The last order passed to showOrder, null until the first successful load. Almost every click
     * and event handler reads it, so those paths expect a load to have finished.
     */
    private OrderInfo order;

    /**
     * Order id read from the launching intent in onCreate. It is used for the first load, by
     * reload while no order has been shown yet, and as the order id in case 3010.
     */
    private String intentOrderId = "";
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    private OrderDetailAdapter adapter;

    private TextView leaveTimeText; // 时间状态
    private TextView moneyStateText; // 金额状态
    private TextView totalMoneyText; // 总金额
    private TextView receiptText; // 收款或安排房间按钮

    private SimpleDateFormat dateFormat;

    private RelativeLayout userLayout;
    private RoundBitmapView avatarView;    // 用户头像
    private TextView rateText;  // 用户好评率
    private TextView nameText;  // 用户名字
    private TextView ageText;  // 用户年龄
    private TextView memberNoText;  // 用户编号
    private TextView phoneText;  // 用户手机号码
    private TextView addressText;  // 用户地址
    private ImageView genderImage; //性别
    private ImageView vipImage; // vip标志
    private ImageView levelImage; // 用户等级
    private ImageView callImage; // 打电话
    private ImageView mapImage; // 地图按钮

    private TextView spendTimesText; //消费次数或首次
    private TextView serveTimeText; //到场时间
    private LinearLayout spendTimesLayout;

    private LinearLayout serveTimeLayout;
    private LinearLayout operateLayout; // 操作按钮布局
    private ImageView operateTriangle;

    /**
     * Built on the first showOrder and refreshed with update afterwards, so the same listener
     * stays attached to operateLayout across reloads.
     */
    private OperateClickListener operateListener;
    /**
     * Handed to operateListener. showOrder resets it in place to the current order and room, with
     * its first two constructor values set to zero, instead of replacing it.
     */
    private OrderTech orderTech;



    /**
     * Credentials and shop context are read once from preferences in onCreate. They are passed to
     * every OrderLoadTask and to OrderService.updateSaler.
     */
    private String mid;
    private String token;
    private String shopId;
    private String accountPhone;

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so onResume builds a new Timer and
     * TimerTask each time and onPause cancels them.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Receives the results of every OrderLoadTask started here and of OrderService.updateSaler. On
     * success it sets orderChanged and hands the parsed order to showOrder.
     */
    OrderLoadTask.Callback orderCallback = new OrderLoadTask.Callback() {

        @Override
        public void onSuccess(JSONObject data) {
            // The spinner is stopped first, so it ends whether the body succeeds, shows a toast or
            // throws.
            refreshLayout.setRefreshing(false);
            try {
                // A reply without a data object is treated as an invalid order, and the current
                // display is left untouched.
                if (data.has("data")) {
                    orderChanged = true;
                    showOrder(OrderUtil.parseOrder(data.getJSONObject("data")));
                } else {
                    ToastUtil.show(HomeOrderDetailsActivity.this, "订单异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing or display failures go to ErrorHandler with code 101 instead of escaping
                // the callback.
                ErrorHandler.handle(HomeOrderDetailsActivity.this, 101, e);
            }
        }

        @Override
        public void onError(int code) {
            refreshLayout.setRefreshing(false);
            // Only these two codes are handled: they are treated as a missing order, a 2025 event
            // carrying the id is posted, and the screen closes. Any other error code only stops
            // the spinner.
            if (code == -55 || code == -10009) {
                ToastUtil.show(HomeOrderDetailsActivity.this, "订单不存在！");
                // order is still null when the very first load fails, so no 2025 event is posted
                // in that case.
                if (order != null) EventBus.getDefault().post(new Message2(2025, order.getId()));
                finish();
            }
        }

    };

    /**
     * 订单加载或操作成功后置为 true
     */
    public boolean orderChanged = false;


    /**
     * Generic JSON result handler. Whatever the status code, it reloads the current order, then
     * records in orderChanged whether the operation itself succeeded. It reads order.getId(), so
     * it needs an order to be loaded.
     */
    public JsonCallbacks.ResultCallback resultCallback = new JsonCallbacks.ResultCallback() {

        @Override
        public void onResult(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("statusCode");
                // The reload starts before the status is checked, so the screen shows the server's
                // state after both success and failure.
                new OrderLoadTask(HomeOrderDetailsActivity.this, order.getId() + "", mid, token,
                        orderCallback, true).execute();
                if (code == 1) {
                    HomeOrderDetailsActivity.this.orderChanged = true;
                } else {
                    orderChanged = false;
                    // The server's message text is wrapped in a Throwable so ErrorHandler can
                    // report it together with the status code.
                    ErrorHandler.handle(HomeOrderDetailsActivity.this, code, new Throwable(obj.getString("message")));

                }
            } catch (Exception e) {
                // A reply that is not JSON, or that lacks statusCode, throws before the reload
                // line, so no reload starts and ErrorHandler gets code 105.
                ErrorHandler.handle(HomeOrderDetailsActivity.this, 105, e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mid = PrefsUtil.get("mid");
        token = PrefsUtil.get("token");
        shopId = PrefsUtil.get("shop_id");
        accountPhone = PrefsUtil.get("phone");
        // order is still null on a new instance, so the id always comes from the intent extra.
        if (order == null) intentOrderId = getIntent().getStringExtra("orderId");
        setContentView(R.layout.activity_home_order_details);

        // initView must run after setContentView because it looks up every view by id. It must
        // also run before any showOrder call, which writes to those views.
        initView();

        // Without a cached order or an id there is nothing to load, so the screen closes.
        if (order == null && intentOrderId.equals("")) finish();

        // The first load is rendered through orderCallback, whose success path calls showOrder.
        // The else branch only renders an order that is already cached.
        if (order == null) {
            new OrderLoadTask(this, intentOrderId, mid, token, orderCallback, true).execute();
        } else {
            showOrder(order);
        }
    }

    @Override
    protected void initView() {
        // super.initView runs first because titleText, set on the next line, is not assigned in
        // this class.
        super.initView();
        titleText.setText(R.string.order_detail);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_home_order_details_refresh);
        // Registering this activity as the refresh listener routes pull-to-refresh to onRefresh
        // and then to reload.
        refreshLayout.setOnRefreshListener(this);
        leaveTimeText = (TextView) findViewById(R.id.activity_home_order_details_leave_time); //离场时间或者状态
        moneyStateText = (TextView) findViewById(R.id.activity_home_order_details_money_state); // 金额状态
        totalMoneyText = (TextView) findViewById(R.id.activity_home_order_details_total_money); // 总金额
        receiptText = (TextView) findViewById(R.id.activity_home_order_details_receipt);
        userLayout = (RelativeLayout) findViewById(R.id.activity_home_order_details_onsite_layout); // 上面布局
        // Clicks on the user block go to this activity's onClick, where the VIP detail case is
        // handled.
        userLayout.setOnClickListener(this);
        avatarView = (RoundBitmapView) findViewById(R.id.activity_home_order_details_onsite_avater); //用户头像
        rateText = (TextView) findViewById(R.id.activity_home_order_details_onsite_rate); // 用户评分
        nameText = (TextView) findViewById(R.id.activity_home_order_details_onsite_name);//用户名字
        genderImage = (ImageView) findViewById(R.id.activity_home_order_details_onsite_gender);//用户性别
        vipImage = (ImageView) findViewById(R.id.activity_home_order_details_onsite_vip);//vip标签
        ageText = (TextView) findViewById(R.id.activity_home_order_details_onsite_age); // 年龄
        memberNoText = (TextView) findViewById(R.id.activity_home_order_details_onsite_member_no); // 会员编号
        phoneText = (TextView) findViewById(R.id.activity_home_order_details_onsite_phone); // 手机号码
        addressText = (TextView) findViewById(R.id.activity_home_order_details_onsite_address); // 地址

        levelImage = (ImageView) findViewById(R.id.activity_home_order_details_onsite_level); //用户等级

        callImage = (ImageView) findViewById(R.id.activity_home_order_details_onsite_take_phone);//打电话
        mapImage = (ImageView) findViewById(R.id.activity_home_order_details_onsite_map);// 地图按钮
        serveTimeLayout = (LinearLayout) findViewById(R.id.activity_home_order_details_sever_time_layout);
        spendTimesLayout = (LinearLayout) findViewById(R.id.activity_home_order_details_spend_times_layout);
        spendTimesText = (TextView) findViewById(R.id.activity_home_order_details_spend_times);// 已消费或者首次消费
        serveTimeText = (TextView) findViewById(R.id.activity_home_order_details_sever_time);// 时间

        operateLayout = (LinearLayout) findViewById(R.id.activity_home_order_details_operate_layout); // 操作按钮层
        operateTriangle = (ImageView) findViewById(R.id.activity_home_order_details_operate_triangle);

        listView = (RecyclerView) findViewById(R.id.activity_home_order_details_list);

        // Registration happens here and is undone in onDestroy, so Message2 events reach
        // onEventMainThread for the whole life of the screen.
        EventBus.getDefault().register(this);

    }

    /**
     * 显示订单信息
     */
    private void showOrder(OrderInfo order) {
        // A null argument is ignored, so a failed parse cannot clear the cached order or the
        // views.
        if (order == null) return;
        // Caching the order here lets onResume, the timer handler and every event handler reuse it
        // without another request.
        this.order = order;
        // 显示列表
        if (adapter == null) {
            // The adapter, layout manager and animator are set up only on the first render. Later
            // renders push the new order into the same adapter.
            adapter = new OrderDetailAdapter(this, order, true, true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(layoutManager);
            OrderItemAnimator itemAnimator = new OrderItemAnimator();
            listView.setItemAnimator(itemAnimator);
            listView.setAdapter(adapter);
        } else {
            adapter.setOrder(order);
        }

        // 显示操作按钮
        if (orderTech == null) {
            // The OrderTech given to operateListener carries the current order and room ids. Later
            // renders reset it in place, so the listener keeps the same object.
            orderTech = new OrderTech(0, 0, order.getId(), order.getRoomId());
        } else {
            orderTech.set(0, 0, order.getId(), order.getRoomId());
        }
        int payStatus = order.getPayStatus();
        int orderType = order.getOrderType();
        // Whether female or male technicians are present, together with pay status, order type,
        // service type and room, decides which menu entries appear.
        boolean hasFemale = OrderUtil.hasFemale(order.getTechs());
        boolean hasMale = OrderUtil.hasMale(order.getTechs());
        ServiceType serviceType = order.getServiceType();
        int roomId = order.getRoomId();
        // -1 表示不显示该操作
        int[] operateKeys = new int[]{
                roomId == 0 && serviceType != ServiceType.doorService ? -1 : hasFemale ? payStatus == 1 ? 4 : -1 : 3,
                order.getServiceType() != ServiceType.doorService && payStatus != 2 && orderType != 2 ? 0 : -1,
                orderType == 2 ? -1 : 5,
                orderType != 2 && (!hasMale || payStatus != 2) ? 1 : -1,
                roomId != 0 && payStatus != 2 ? 2 : -1};
        // Each slot of operateKeys above holds an operation code, or -1 when that operation is
        // hidden. Example: room 5, in-shop service, a female and no male technician, payStatus 1
        // and orderType 1 give {4, 0, 5, 1, 2}. With room 0, in-shop service and orderType 2,
        // every slot is -1. The first slot is 3 whenever no female technician is present and the
        // room or door-service test passes.
        if (operateListener == null) {
            operateListener = new OperateClickListener(this, orderTech, operateTriangle, operateKeys);
        } else {
            operateListener.update(orderTech, operateTriangle, operateKeys);
        }
        // The menu starts hidden and is shown, with its click listener attached, only if at least
        // one key is not -1. Statuses 3, 4 and 5 hide it again further down.
        operateLayout.setVisibility(View.GONE);
        for (int key : operateKeys) {
            if (key != -1) {
                operateLayout.setVisibility(View.VISIBLE);
                operateLayout.setOnClickListener(operateListener);
                break;
            }
        }

        // 显示金额和时间状态
        leaveTimeText.setTextColor(getResources().getColor(R.color.black));
        // Status 0 is an open order, and its layout depends on orderType. Statuses 1 and 2 close
        // the screen, and 3 to 5 show the real amount with a status label. Any other status leaves
        // the money area as the previous render set it.
        switch (order.getStatus()) {
            case 0:
                switch (order.getOrderType()) {
                    case 1:
                        moneyStateText.setVisibility(View.GONE);
                        totalMoneyText.setVisibility(View.GONE);
                        // The receipt button appears only when compareTo returns 1, that is when
                        // the paid amount ranks above the total. Otherwise it is hidden.
                        if (order.getPaidAmount().compareTo(order.getTotalAmount()) == 1) {
                            receiptText.setVisibility(View.VISIBLE);
                            receiptText.setText(R.string.order_recent_money);
                            // payStatus 1 or more makes the button green and tagged for collecting
                            // money. payStatus 0 makes it gray with a string tag, which onClick
                            // answers with a toast. onClick tells the modes apart only by this
                            // tag.
                            if (order.getPayStatus() >= 1) {
                                receiptText.setBackgroundResource(R.drawable.shape_round_green);
                                receiptText.setTag(R.string.order_recent_money);
                                receiptText.setOnClickListener(this);
                            } else if (order.getPayStatus() == 0) {
                                receiptText.setBackgroundResource(R.drawable.shape_round_gray);
                                receiptText.setTag("cant_recent_money");
                                receiptText.setOnClickListener(this);
                            }
                        } else receiptText.setVisibility(View.GONE);

                        // The text colour was reset to black just before the switch, so each
                        // render starts from black before this call applies its colours.
                        OrderUtil.applyLeaveStyle(order, leaveTimeText, getResources().getColor(R.color.black),
                                getResources().getColor(R.color.red));
                        break;

                    case 2:
                        moneyStateText.setVisibility(View.GONE);
                        totalMoneyText.setVisibility(View.GONE);
                        // orderType 2 shows no money fields and no receipt button, only the
                        // leave-time styling.
                        receiptText.setVisibility(View.GONE);
                        OrderUtil.applyLeaveStyle(order, leaveTimeText, getResources().getColor(R.color.black),
                                getResources().getColor(R.color.red));
                        break;
                    default:
                        break;
                }
                break;

            // 已取消
            case 1:
            case 2:
                // A cancelled order is not shown: the 2025 event carries its id and three
                // code-only events follow before closing. finish only schedules the close, so the
                // rest of showOrder still runs on this render.
                ToastUtil.show(this, "订单已取消");
                EventBus.getDefault().post(new Message2(2025, order.getId()));
                EventBus.getDefault().post(new Message2(2004));
                EventBus.getDefault().post(new Message2(1007));
                EventBus.getDefault().post(new Message2(1002));
                finish();
                break;

            case 3:
                // Statuses 3, 4 and 5 render the same way except for the label code passed to
                // OrderService.setStatusLabel. Each one hides the operation menu that may have
                // been shown earlier in this method.
                operateLayout.setVisibility(View.GONE);
                moneyStateText.setVisibility(View.VISIBLE);
                totalMoneyText.setVisibility(View.VISIBLE);
                moneyStateText.setText(R.string.order_real_money);
                totalMoneyText.setText("￥" + NumberFormatUtil.format(order.getRealAmount()));
                OrderService.setStatusLabel(3, leaveTimeText);
                receiptText.setVisibility(View.GONE);
                break;
            case 4:
                operateLayout.setVisibility(View.GONE);
                moneyStateText.setVisibility(View.VISIBLE);
                totalMoneyText.setVisibility(View.VISIBLE);
                moneyStateText.setText(R.string.order_real_money);
                totalMoneyText.setText("￥" + NumberFormatUtil.format(order.getRealAmount()));
                OrderService.setStatusLabel(4, leaveTimeText);
                receiptText.setVisibility(View.GONE);

                break;
            case 5:
                operateLayout.setVisibility(View.GONE);
                moneyStateText.setVisibility(View.VISIBLE);
                totalMoneyText.setVisibility(View.VISIBLE);
                moneyStateText.setText(R.string.order_real_money);
                totalMoneyText.setText("￥" + NumberFormatUtil.format(order.getRealAmount()));
                OrderService.setStatusLabel(5, leaveTimeText);
                receiptText.setVisibility(View.GONE);
                break;
        }

        // With no room the generic title stays. A room whose name is empty or the literal string
        // null gets the unnamed-room title. Otherwise the name is followed by the room suffix; for
        // example, room 8 named A3 shows A3 followed by the order_room string.
        String roomName = order.getRoomName();
        if (order.getRoomId() == 0) {
            titleText.setText(R.string.order_detail);
        } else {
            if (roomName.equals("")) {
                titleText.setText(R.string.order_no_name_room);
            } else {
                if (roomName.equals("null")) {
                    titleText.setText(R.string.order_no_name_room);
                } else {
                    titleText.setText(roomName + getResources().getString(R.string.order_room));
                }
            }

        }
        // The service time uses the same yyyy-MM-dd HH:mm pattern as dateFormat but is formatted
        // through DateUtil.
        serveTimeText.setText(DateUtil.format("yyyy-MM-dd HH:mm", order.getServeTime()));


        // VIP visibility is set here for every service type, and set again in the in-shop and door
        // branches with the same result.
        if (order.isVip()) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }

        //到店
        if (order.getServiceType() == ServiceType.shopService) {

            // In-shop orders have no address, so map and address are hidden and the customer's own
            // name, gender, phone and member number are shown.
            mapImage.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);

            nameText.setText(order.getName());
            // Gender 0 shows the female icon, 1 the male icon, and any other value hides the icon.
            if (order.getGender() == 0) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(R.drawable.vip_female);
            } else if (order.getGender() == 1) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(R.drawable.vip_male);
            } else {
                genderImage.setVisibility(View.GONE);
            }
            vipImage.setVisibility(order.isVip() ? View.VISIBLE : View.GONE);
            String customerPhone = order.getPhone();
            //手机号码
            if (customerPhone.equals("") || customerPhone.equals("null") || customerPhone.equals("0")) {
                // An empty phone, the literal null or 0 hides both the number and the call button.
                // No new call listener is attached in that case.
                phoneText.setVisibility(View.GONE);
                callImage.setVisibility(View.GONE);
            } else {
                phoneText.setVisibility(View.VISIBLE);
                callImage.setVisibility(View.VISIBLE);
                phoneText.setText("手机号码:" + order.getPhone());
                callImage.setOnClickListener(new PhoneCallClickListener(this, order.getPhone()));
            }
            //会员编号
            String memberNo = order.getMemberNo();
            // Member numbers use the same three placeholder values as the phone check.
            if (memberNo.equals("") || memberNo.equals("null") || memberNo.equals("0")) {
                memberNoText.setVisibility(View.GONE);
            } else {
                memberNoText.setVisibility(View.VISIBLE);
                memberNoText.setText("会员编号:" + memberNo);
            }
            //安排房间
            if (order.getRoomId() == 0 && order.getStatus() == 0) {
                // Only an open order (status 0) with no room and orderType 1 or 2 gets the
                // arrange-room button, tagged so that onClick opens room selection. This runs
                // after the status switch, so it overrides any receipt state set there.
                if (order.getOrderType() == 1 || order.getOrderType() == 2) {
                    receiptText.setVisibility(View.VISIBLE);
                    receiptText.setBackgroundResource(R.drawable.shape_round_green);
                    receiptText.setText(R.string.order_arrange_room);
                    receiptText.setTag(R.string.order_arrange_room);
                    receiptText.setOnClickListener(this);
                }
            }

            //上门
        } else if (order.getServiceType() == ServiceType.doorService) {

            // Door-service orders always show phone, address, call and map buttons, and hide the
            // member number and gender. The name is the contact name and title joined by two
            // spaces.
            callImage.setVisibility(View.VISIBLE);
            mapImage.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
            memberNoText.setVisibility(View.GONE);

            nameText.setText(order.getContactName() + "  " + order.getContactTitle());

            vipImage.setVisibility(order.isVip() ? View.VISIBLE : View.GONE);
            genderImage.setVisibility(View.GONE);
            String doorPhone = order.getDoorPhone();
            //手机号码
            phoneText.setText(doorPhone);
            //地址
            addressText.setText(order.getProvince() + order.getCity() + order.getDistrict() + order.getDetailAddress());
            //手机号码
            callImage.setOnClickListener(new PhoneCallClickListener(this, doorPhone));
            // The coordinates are captured now, so a later map click uses the location of the
            // order rendered at that moment.
            double lat = order.getLatitude();
            double lng = order.getLongitude();

            mapImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From Android 6.0 on, the route screen opens through openRoute, which first
                    // asks for the location permission. Older versions grant permissions at
                    // install and open it directly. In both paths, a latitude or longitude of
                    // exactly 0 counts as unknown and nothing opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        openRoute(lat, lng);
                    } else {
                        if (lat != 0 && lng != 0) {
                            Intent intent = new Intent();
                            intent.setClass(HomeOrderDetailsActivity.this, HomeOrderRoutActivity.class);
                            intent.putExtra("isSetPlan", true);
                            intent.putExtra("latitude", lat);
                            intent.putExtra("longitude", lng);

                            startActivity(intent);
                        }
                    }

                }
            });


        } else {
            // Any other service type hides the whole user block; the source checks below can show
            // it again.
            userLayout.setVisibility(View.GONE);
        }

        // Orders created by the shop itself show no customer block and no spending summary, and
        // the serve-time row loses its click handler. The return skips the customer details below.
        if (order.getOrderSource() == OrderMode.shop) {
            userLayout.setVisibility(View.GONE);
            spendTimesLayout.setVisibility(View.GONE);
            serveTimeLayout.setOnClickListener(null);
            return;
        }


        // Only user and shop-appointment sources get the customer block; any other source leaves
        // it as it was set above.
        if (order.getOrderSource() == OrderMode.user || order.getOrderSource() == OrderMode.shop_appointment) {
            int age = order.getAge();
            // Age appears only for in-shop orders with a positive age; an age of 0 or less hides
            // it.
            if (order.getServiceType() == ServiceType.shopService && age > 0) {
                ageText.setVisibility(View.VISIBLE);
                ageText.setText(age + "岁");
            } else {
                ageText.setVisibility(View.GONE);
            }

            userLayout.setVisibility(View.VISIBLE);
            avatarView.displayCircleImage(order.getAvatar(), R.drawable.head_default, true);

            // Tapping the avatar opens the customer's details through UserDetailClickListener,
            // using the order's user id.
            avatarView.setOnClickListener(new UserDetailClickListener(this, order.getUserId()));
            rateText.setText(order.getRate());
            levelImage.setImageResource(App.getLevel(order.getLevel()));

            // VIP customers hide the spending summary and the serve-time row does nothing on
            // click. Non-VIP customers get the summary, and a click on the row opens the new-VIP
            // form in onClick.
            if (order.isVip()) {  //vip
                spendTimesLayout.setVisibility(View.GONE);
                serveTimeLayout.setOnClickListener(null);
            } else {
                spendTimesLayout.setVisibility(View.VISIBLE);
                serveTimeLayout.setOnClickListener(this);
                // Example: 3 visits totalling 120 shows 已消费3次(共￥120.00), with setScale(2)
                // supplying the two decimals. Zero visits shows the first-visit text instead.
                if (order.getTimes() == 0) {
                    spendTimesText.setText("首次消费");
                } else {
                    spendTimesText.setText("已消费" + order.getTimes() + "次(共￥" + order.getConsumeAmount().setScale(2).toString() + ")");
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; this switch only handles the ids listed below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_home_order_details_onsite_layout:
                // Only VIP orders open the VIP detail page. The user id is parsed to int, so a
                // non-numeric id throws NumberFormatException.
                if (order != null && order.isVip()) {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", Integer.parseInt(order.getUserId()));
                    intent.setClass(HomeOrderDetailsActivity.this, HomeVipDetail.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_home_order_details_onsite_take_phone:
                // On Android 6.0 and later, callPhone requests CALL_PHONE and dials from its
                // granted callback. The check right after it dials at once when the permission is
                // already held.
                if (!"".equals(order.getPhone())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        callPhone(order.getPhone());
                        if (ActivityCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                            startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getPhone())));
                        }
                    }
                } else {
                    ToastUtil.show(this, "未知电话");
                }
                break;
            // Reached only from the serve-time row, which showOrder makes clickable just for
            // non-VIP customers. It opens the new-VIP form with the order phone and an empty name.
            case R.id.activity_home_order_details_sever_time_layout:
                Intent intent = new Intent();
                intent.setClass(this, HomeVipAdd1.class);
                intent.putExtra("userName", "");
                intent.putExtra("userPhone", order.getPhone());
                intent.putExtra("isNewVip", true);
                startActivity(intent);
                break;
            case R.id.activity_home_order_details_receipt:
                // The tag set by showOrder picks the action. The collect tag opens the
                // collect-money screen for a result with request code 999. The arrange-room tag
                // opens room selection with value 2. The cant_recent_money string only shows a
                // toast. Integer tags are compared by value through autoboxing.
                if (v.getTag().equals(R.string.order_recent_money)) {
                    Intent collectIntent = new Intent();
                    collectIntent.setClass(this, HomeOrderCollectMoneyActivity.class);
                    collectIntent.putExtra("roomNo", order.getRoomName());
                    collectIntent.putExtra("userId", order.getUserId());
                    collectIntent.putExtra("orderId", order.getId());
                    startActivityForResult(collectIntent, 999);

                } else if (v.getTag().equals(R.string.order_arrange_room)) {  //安排房间
                    Intent i = new Intent();
                    i.setClass(this, HomeAvailableRoom.class);
                    i.putExtra("type", 0);
                    i.putExtra("value", 2);// 安排房间
                    i.putExtra("orderId", order.getId());
                    startActivity(i);
                } else if (v.getTag().equals("cant_recent_money")) {
                    ToastUtil.show(this, R.string.order_cant_recent_money);
                }

                break;


        }
    }

    /**
     * 事件回调方法，接收某个事件的信息
     *
     * @param event
     */
    public void onEventMainThread(Message2 event) {
        // Each code is an event posted elsewhere in the app. Most cases read the cached order, so
        // they expect an order to be loaded. Technician cases first call findTech and show a retry
        // toast instead of acting when the event no longer matches the current order.
        switch (event.getCode()) {
            case 16: {
                // arg 2 sends the chosen salesperson through OrderService.updateSaler, whose reply
                // goes to orderCallback. arg 3 starts a SalerTask with the order, room and filter
                // ids. Other args do nothing.
                if (event.getArg() == 2) {
                    String orderId = order.getId() + "";
                    FilterEvent filter = (FilterEvent) event.getData();
                    OrderService.updateSaler(HomeOrderDetailsActivity.this, shopId, filter.getId(),
                            orderId, mid, token, accountPhone, orderCallback, false);
                    break;
                }
                if (event.getArg() == 3) {
                    FilterEvent filter = (FilterEvent) event.getData();
                    new SalerTask(this, "" + order.getId(), "" + order.getRoomId(), "" + filter.getId()).execute();
                }
                break;
            }
            case 63: {
                // A non-null ProjectItem3 is sent through UpdateProjectTask. The event's extra and
                // name are passed through unchanged, and projectSwitchCallback reloads on success.
                ProjectItem3 projectItem = (ProjectItem3) event.getData();
                if (projectItem != null) {
                    new UpdateProjectTask(HomeOrderDetailsActivity.this, projectSwitchCallback, "" + order.getId(),
                            event.getExtra(), event.getName(),
                            projectItem.getId()).execute();
                }
                break;
            }
            // 绑定项目返回
            case 64: {
                ArrayList<ProjectItem3> proList = (ArrayList<ProjectItem3>) event.getData();
                // A missing or empty list sends nothing.
                if (proList == null || proList.size() == 0) {
                    break;
                }
                // Project ids keep the order of the list. SaveTechTask receives them with the
                // event name, and addCallback reloads after a successful save.
                String[] projectIds = new String[proList.size()];
                for (int j = 0; j < projectIds.length; j++) {
                    projectIds[j] = proList.get(j).getId();
                }
                new SaveTechTask(HomeOrderDetailsActivity.this, addCallback, "" + order.getId(),
                        event.getName(), projectIds).execute();
                break;
            }
            case 1009:
                // Only an event carrying this order's id triggers a reload, followed by a 2021
                // event, the same pair that reload and onNewIntent post.
                if (order.getId() == event.getArg()) {
                    new OrderLoadTask(this, "" + order.getId(), mid, token, orderCallback, true).execute();
                    EventBus.getDefault().post(new Message2(2021));
                }
                break;
            case 2003: {
                List<OrderItem> groupList = (List<OrderItem>) event.getData();
                // Each OrderItem is copied into a ServiceItem, with ids parsed to int and the
                // price to float. A non-numeric value throws NumberFormatException out of the
                // handler.
                if (groupList != null && groupList.size() > 0) {
                    ArrayList<ServiceItem> list = new ArrayList<>();
                    for (OrderItem item : groupList) {
                        ServiceItem sdata = new ServiceItem();
                        BusinessLogger.log("getGroup_price:" + item.getGroupPrice());
                        BusinessLogger.log("getOn_site_price:" + item.getOnSitePrice());
                        BusinessLogger.log("getIs_group:" + item.isGroup());
                        sdata.setTechId(Integer.parseInt(item.getTechId()));
                        sdata.setTechName(item.getTechName());
                        sdata.setTechNo(item.getTechNo());
                        sdata.setPrice(Float.parseFloat(item.getPrice()));
                        sdata.setProjectName(item.getProjectName());
                        sdata.setCategory(item.getCategory());
                        sdata.setProjectId(Integer.parseInt(item.getProjectId()));
                        sdata.setProjectNo(item.getProjectNo());
                        sdata.setProjectUnit(item.getProjectUnit());
                        sdata.setRemark(item.getRemark());
                        // A single project already on the order stops the whole batch. return
                        // leaves the handler, so items converted before it are dropped too and
                        // GroupPriceTask never starts.
                        if (OrderUtil.containsProject(sdata.getProjectId(), order.getTechs())) {
                            ToastUtil.show(this, "你家技师还没学习分身术");
                            // 有重复项目时不提交
                            return;
                        }
                        list.add(sdata);
                    }
                    new GroupPriceTask(this, order.getId() + "", list).execute();
                }
                break;
            }
            // 添加小项 (AddLittleActivity: the technician's id and the products)
            case 2005: {
                // arg carries the kind and data carries the goods list; both go to BatchTask
                // unchanged along with the order id.
                int kind = event.getArg();
                ArrayList<GoodsItem> upload = (ArrayList<GoodsItem>) event.getData();
                new BatchTask(this, upload, kind, "" + order.getId()).execute();
                break;
            }
            case 2006: {
                Technician3 technician = (Technician3) event.getData();
                // The technician id is parsed from a string. TechChangeTask starts only if that id
                // is among the order's technicians, and at most once because of the inner break.
                // arg 1 sends "1"; any other arg sends "0".
                int tech0Id = Integer.parseInt(technician.getTechId());
                int j = 0;
                for (; j < order.getTechs().size(); j++) {
                    TechEntry te = order.getTechs().get(j);
                    if (te.getTechId() == tech0Id) {
                        String sw = event.getArg() == 1 ? "1" : "0";
                        new TechChangeTask(HomeOrderDetailsActivity.this, "" + order.getId(), "" + tech0Id, "" + technician.getTechNo(), sw).execute();
                        break;
                    }
                }
                break;
            }
            case 2007: {
                final OrderTech tech = (OrderTech) event.getData();
                // findTech rejects an OrderTech built from an earlier render whose order, room or
                // technician no longer match, and the user is asked to retry.
                if (findTech(tech) == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                new SetTechShopTask(HomeOrderDetailsActivity.this, "" + tech.getOrderId(),
                        "" + tech.getRoomId(), "" + tech.getTechId()).execute();
                break;
            }
            case 2008: {
                final OrderTech tech = (OrderTech) event.getData();
                if (findTech(tech) == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                // Sends the same order, room and technician ids as case 2007, but through
                // SetTechTask.
                new SetTechTask(HomeOrderDetailsActivity.this, "" + tech.getOrderId(),
                        "" + tech.getRoomId(), "" + tech.getTechId()).execute();
                break;
            }
            case 2009:
                // 2009 only validates the event; nothing is sent when it matches.
                if (findTech((OrderTech) event.getData()) == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                }
                break;
            case 2010: {
                // This local orderTech hides the field of the same name within this case.
                final OrderTech orderTech = (OrderTech) event.getData();
                Intent intent = new Intent();
                intent.setClass(HomeOrderDetailsActivity.this, AddLittleActivity.class);
                intent.putExtra("orderId", order.getId());
                intent.putExtra("userId", order.getUserId());
                intent.putExtra("techId", orderTech.getTechId());
                // techNo is added only when findTech resolves the technician; the add-items screen
                // opens either way.
                TechEntry tech5 = findTech(orderTech);
                if (tech5 != null) {
                    intent.putExtra("techNo", tech5.getTechNo());
                }
                startActivity(intent);
                break;
            }
            // 更换技师
            case 2011: {
                TechEntry tech6 = findTech((OrderTech) event.getData());
                if (tech6 == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                Intent intent2 = new Intent();
                intent2.setClass(this, TechnicianSwitch.class);
                // splitTechIds returns female ids in slot 0 and male ids in slot 1, and these are
                // sent as two separate extras.
                String[][] keys = splitTechIds(order);
                intent2.putExtra("femaleTechIds", keys[0]);
                intent2.putExtra("maleTechIds", keys[1]);
                // is_on_site is 1 for door service and 0 for in-shop service; any other service
                // type leaves the extra out.
                if (order.getServiceType() == ServiceType.doorService) {
                    intent2.putExtra("is_on_site", 1);
                } else if (order.getServiceType() == ServiceType.shopService) {
                    intent2.putExtra("is_on_site", 0);
                }
                intent2.putExtra("rt", order.getServeTime());
                intent2.putExtra("techId", tech6.getTechId());
                intent2.putExtra("orderId", order.getId());
                intent2.putExtra("user_id", order.getUserId());
                startActivity(intent2);
                break;
            }
            // 删除技师
            case 2012: {
                final OrderTech tech2 = (OrderTech) event.getData();
                TechEntry tech3 = findTech(tech2);
                if (tech3 == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                // Both branches ask for confirmation through DialogLauncher with a 2013 message
                // carrying the same OrderTech; only the warning text differs, chosen by
                // OrderUtil.containsTech. Case 2013 checks again with findTech before
                // DeleteTechTask runs.
                if (OrderUtil.containsTech(tech3.getTechId(), order.getTechs())) {
                    Message2 msg3 = new Message2(2013);
                    msg3.setData(tech2);
                    DialogLauncher.show(this, msg3, "是否删除技师", "删除后订单将自动结束，且无法撤销！", "确定", "取消");
                } else {
                    Message2 msg3 = new Message2(2013);
                    msg3.setData(tech2);
                    DialogLauncher.show(this, msg3, "是否删除技师", "删除后将无法撤销！", "确定", "取消");
                }
                break;
            }
            case 2013: {
                final OrderTech tech4 = (OrderTech) event.getData();
                // The confirmation can arrive after a reload, so the event is matched against the
                // current order again.
                if (findTech(tech4) == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }

                new DeleteTechTask(HomeOrderDetailsActivity.this, "" + tech4.getOrderId(), "" + tech4.getRoomId(), "" + tech4.getTechId()).execute();
                break;
            }
            case 2014: {
                TechEntry tech = findTech((OrderTech) event.getData());
                if (tech == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                // Cases 2014 and 2015 differ only in the last TechStatusTask argument, 0 or 1. The
                // technician id comes from the resolved entry, not from the event.
                new TechStatusTask(this, "" + order.getId(), "" + tech.getTechId(), 0).execute();
                break;
            }
            case 2015: {
                TechEntry tech = findTech((OrderTech) event.getData());
                if (tech == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                new TechStatusTask(this, "" + order.getId(), "" + tech.getTechId(), 1).execute();
                break;
            }
            case 2016: {
                // For ShopOrderActivity, source user maps to type 0 and priceType 0, shop to 1 and
                // 1, and shop appointment to 0 and 2. Other sources send neither extra.
                // on_site_type follows the same rule as is_on_site: 1 for door service, 0 for
                // in-shop.
                String[][] keys = splitTechIds(order);
                OrderMode source = order.getOrderSource();
                ServiceType serviceType = order.getServiceType();
                Intent intent = new Intent();
                intent.setClass(this, ShopOrderActivity.class);
                intent.putExtra("orderId", order.getId());
                intent.putExtra("user_id", order.getUserId());
                intent.putExtra("femaleTechIds", keys[0]);
                intent.putExtra("maleTechIds", keys[1]);
                if (source == OrderMode.user) {
                    intent.putExtra("type", 0);
                    intent.putExtra("priceType", 0);
                } else if (source == OrderMode.shop) {
                    intent.putExtra("type", 1);
                    intent.putExtra("priceType", 1);
                } else if (source == OrderMode.shop_appointment) {
                    intent.putExtra("type", 0);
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
            }
            // 取消订单
            case 2017:
                // cancelCallback closes the screen on success and reports the server message
                // otherwise.
                new CancelOrderTask(HomeOrderDetailsActivity.this, cancelCallback, "" + order.getId()).execute();
                break;
            // 选择房间
            case 2018: {
                // Room selection from this event sends value 3, while the arrange-room button in
                // onClick sends 2.
                Intent i = new Intent();
                i.setClass(HomeOrderDetailsActivity.this, HomeAvailableRoom.class);
                i.putExtra("orderId", order.getId());
                i.putExtra("type", 0);
                i.putExtra("value", 3);
                startActivity(i);
                break;
            }
            case 2019:
                // Cases 2019 and 2020 pass the order and room ids to OrderStateTask and
                // OrderEndTask. Neither is given a callback from this class.
                new OrderStateTask(HomeOrderDetailsActivity.this, "" + order.getId(), "" + order.getRoomId()).execute();
                break;
            case 2020:
                new OrderEndTask(HomeOrderDetailsActivity.this, "" + order.getId(), "" + order.getRoomId()).execute();
                break;
            // 选择销售
            case 2022: {
                // The salesperson list opens with type 1 and the technician and project ids from
                // the event.
                OrderTech orderTech1 = (OrderTech) event.getData();
                Intent intent1 = new Intent();
                intent1.setClass(HomeOrderDetailsActivity.this, HomeSellerListActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("techId", orderTech1.getTechId());
                intent1.putExtra("projectId", orderTech1.getProjectId());
                startActivity(intent1);
                break;
            }
            // 更换项目
            case 2026: {
                OrderTech swP = (OrderTech) event.getData();
                // projectIds lists every project the resolved technician already has. The current
                // project, goods and technician ids are sent as strings, and the priceType mapping
                // matches case 2016. onSite is 0 for in-shop service and 1 for any other service
                // type.
                TechEntry techP = findTech(swP);
                if (techP == null) {
                    ToastUtil.show(this, "订单信息已更新，请重新操作");
                    break;
                }
                OrderMode type = order.getOrderSource();
                Intent intent3 = new Intent();
                intent3.setClass(this, ProjectSimpleSelect.class);
                intent3.putExtra("orderId", order.getId());
                ArrayList<ProjectEntry> projects = techP.getProjects();
                int[] pids = new int[projects.size()];
                for (int jj = 0; jj < pids.length; jj++) {
                    pids[jj] = projects.get(jj).getProjectId();
                }
                intent3.putExtra("user_id", order.getUserId());
                intent3.putExtra("projectId", swP.getProjectId() + "");
                intent3.putExtra("projectIds", pids);
                intent3.putExtra("id", swP.getGoodsId() + "");
                intent3.putExtra("techId", swP.getTechId() + "");
                intent3.putExtra("type", 1);
                if (type == OrderMode.user) {
                    intent3.putExtra("priceType", 0);
                } else if (type == OrderMode.shop) {
                    intent3.putExtra("priceType", 1);
                } else if (type == OrderMode.shop_appointment) {
                    intent3.putExtra("priceType", 2);
                }
                intent3.putExtra("onSite", order.getServiceType() == ServiceType.shopService ? 0 : 1);
                startActivity(intent3);
                break;
            }
            case 2027: {
                OrderTech tech = (OrderTech) event.getData();
                new RemoveProjectTask(this, deleteCallback, "" + order.getId(), "" + tech.getTechId(), "" + tech.getProjectId()).execute();
                break;
            }
            case 2028: {
                OrderTech addP = (OrderTech) event.getData();
                // Opens the same selection screen as 2026, but with type 2 and no current
                // projectId. The technician's existing project ids are passed the same way.
                TechEntry techA = findTech(addP);
                OrderMode type = order.getOrderSource();
                Intent intent4 = new Intent();
                intent4.setClass(this, ProjectSimpleSelect.class);
                intent4.putExtra("user_id", order.getUserId());
                intent4.putExtra("orderId", order.getId());
                intent4.putExtra("type", 2);
                intent4.putExtra("id", addP.getGoodsId() + "");
                intent4.putExtra("techId", addP.getTechId() + "");
                ArrayList<ProjectEntry> projects = techA.getProjects();
                int[] pids = new int[projects.size()];
                for (int jj = 0; jj < pids.length; jj++) {
                    pids[jj] = projects.get(jj).getProjectId();
                }
                intent4.putExtra("projectIds", pids);
                if (type == OrderMode.user) {
                    intent4.putExtra("priceType", 0);
                } else if (type == OrderMode.shop) {
                    intent4.putExtra("priceType", 1);
                } else if (type == OrderMode.shop_appointment) {
                    intent4.putExtra("priceType", 2);
                }
                intent4.putExtra("onSite", order.getServiceType() == ServiceType.shopService ? 0 : 1);
                startActivity(intent4);
                break;
            }
            case 2029: {
                OrderTech tech = (OrderTech) event.getData();
                TechEntry techEntry = findTech(tech);
                // The project popup for the resolved technician is anchored on listView.
                new TechProjectPopup(this, techEntry, tech.getProjectId(), order.getId()).show(listView);
                break;
            }
            case 2030: {
                final OrderTech tech_star = (OrderTech) event.getData();
                // Bind here and unbind in 2031 pass the order id and the technician and goods ids
                // as strings, with no result callback.
                new BindTechTask(this, null, order.getId(), tech_star.getTechId() + "", tech_star.getGoodsId() + "").execute();
                break;
            }
            // 取消绑定
            case 2031: {
                final OrderTech tech_cancel = (OrderTech) event.getData();
                new UnbindTechTask(this, null, order.getId(), tech_cancel.getTechId() + "", tech_cancel.getGoodsId() + "").execute();
                break;
            }
            case 2032: {
                OrderTech tech = (OrderTech) event.getData();
                GoodsItem goods = null;
                // 取最后一个匹配项目和商品的条目
                if (tech.getTechId() == 0) {
                    for (GoodsItem item : order.getGoodsList()) {
                        if (item.getProjectId() == tech.getProjectId() && item.getGoodsId() == tech.getGoodsId()) {
                            goods = item;
                        }
                    }
                } else {
                    for (GoodsItem item : findTech(tech).getGoodsList()) {
                        if (item.getProjectId() == tech.getProjectId() && item.getGoodsId() == tech.getGoodsId()) {
                            goods = item;
                        }
                    }
                }
                new GoodsPopup(this, goods, order.getId()).show(listView);
                break;
            }
            case 2034:
                reload();
                break;
            case 2036:
                finish();
                break;
            case 3010: {
                MemberItem memberItem = (MemberItem) event.getData();
                // The order id sent is intentOrderId from the launching intent, together with the
                // member id, the event name and the extra.
                new AddMemberTask(this, this.intentOrderId, event.getName(), memberItem.getId(), event.getExtra()).execute();
                break;
            }
            // 修改客户电话
            case 3012:
                // A reload happens only when the event name equals the phone of the cached order.
                if (order.getPhone().equals(event.getName())) {
                    reload();
                }
                break;
        }

    }

    /**
     * 根据tech的内容在OrderInfo对象中查找对应的技师
     *
     * @param tech 操作对象
     * @return 真正的技师, 返回null表示未找到
     */
    private TechEntry findTech(OrderTech tech) {
        TechEntry target = null;
        // The order id must match. A non-zero room in the event must match too, while room 0 skips
        // the room check.
        if (order.getId() != tech.getOrderId()) return null;
        if (tech.getRoomId() != 0 && order.getRoomId() != tech.getRoomId()) return null;

        // Fast path: the entry at the event's index is used if it exists and has the same
        // technician id. Otherwise the whole list is scanned.
        if (order.getTechs().size() > tech.getIndex()) {
            TechEntry tech0 = order.getTechs().get(tech.getIndex());
            if (tech0.getTechId() == tech.getTechId()) {
                return tech0;
            }
        }

        // 取最后一个匹配的技师
        for (TechEntry tech0 : order.getTechs()) {
            if (tech0.getTechId() == tech.getTechId()) {
                target = tech0;
            }
        }

        // Example: technicians with ids 7, 9, 7 and an event with index 1 and id 7 miss the fast
        // path and resolve to the third entry. null means no entry has that id.
        return target;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 2004 is posted on every destroy, before this activity stops receiving events.
        EventBus.getDefault().post(new Message2(2004));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two passes: the first counts gender 0 technicians so both arrays have exact sizes, and the
     * second fills them in list order. Gender 0 goes to the female array, and any other value, not
     * only 1, goes to the male array. Example: genders 0, 1, 0 with ids 4, 5, 6 give {"4","6"} and
     * {"5"}.
     */
    public String[][] splitTechIds(OrderInfo order) {
        String[][] keys = new String[2][];
        int f = 0;
        for (TechEntry te : order.getTechs()) {
            f = te.getGender() == 0 ? f + 1 : f;
        }
        String[] femaleTechIds = new String[f];
        String[] maleTechIds = new String[order.getTechs().size() - f];
        f = 0;
        int m = 0;
        for (TechEntry te : order.getTechs()) {
            if (te.getGender() == 0) {
                femaleTechIds[f] = te.getTechId() + "";
                f++;
            } else {
                maleTechIds[m] = te.getTechId() + "";
                m++;
            }
        }
        keys[0] = femaleTechIds;
        keys[1] = maleTechIds;
        return keys;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new order id here, and empty or literal null ids are
        // ignored. The load result replaces the cached order through orderCallback.
        String orderId = intent.getStringExtra("orderId");
        if (orderId == null || orderId.equals("") || orderId.equals("null")) return;
        new OrderLoadTask(this, orderId, mid, token, orderCallback, true).execute();
        EventBus.getDefault().post(new Message2(2021));
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Uses the cached order's id, or the intent id before any load has succeeded; with neither it
     * does nothing. Each load it starts is followed by a 2021 event. It passes false as the last
     * OrderLoadTask argument, where onCreate, onNewIntent and case 1009 pass true.
     */
    public void reload() {
        if (order != null) {
            new OrderLoadTask(this, order.getId() + "", mid, token, orderCallback, false).execute();
            EventBus.getDefault().post(new Message2(2021));
        } else if (intentOrderId != null && !intentOrderId.equals("")) {
            new OrderLoadTask(this, intentOrderId, mid, token, orderCallback, false).execute();
            EventBus.getDefault().post(new Message2(2021));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the per-minute redraw while the screen is not in the foreground; cancelling the
        // timer also drops timerTask.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Renders the cached order before the timer starts; the timer's first run, at delay 0,
        // renders it again right away.
        if (order != null) showOrder(order);
        timer = new Timer("OrderTimerDetail");
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so it only posts message 102. The
                // handler, created on the main thread, does the view work.
                handler.sendEmptyMessage(102);
            }
        };
        // Delay 0 and period 60000 ms mean one redraw right away and then one every minute.
        timer.schedule(timerTask, 0, 60000);
    }

    /**
     * 动态申请打电话权限
     */
    private void callPhone(final String phone) {
        // Denial does nothing. showRationale shows a dialog pointing to the app settings and
        // returns true after showing it.
        requestPermission(new String[]{"android.permission.CALL_PHONE"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The permission is checked again right before dialing, because an ACTION_CALL
                // intent needs CALL_PHONE granted at that moment.
                if (ActivityCompat.checkSelfPermission(HomeOrderDetailsActivity.this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }

            @Override
            public void onDenied() {
            }

            @Override
            public boolean showRationale() {
                // The positive button opens this app's system details page, where the permission
                // can be switched on. setCancelable(false) keeps back presses and outside taps
                // from closing the dialog.
                new AlertDialog.Builder(HomeOrderDetailsActivity.this).setTitle("权限申请").setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).setCancelable(false).show();
                return true;
            }
        });
    }

    /**
     * 申请定位权限后打开路线页面
     */
    private void openRoute(final double lat, final double lng) {
        requestPermission(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new PermissionCallback() {
            // @TargetApi covers AppOpsManager.checkOp and OPSTR_FINE_LOCATION, which need API 19.
            // openRoute itself is only called on Android 6.0 and later.
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onGranted() {
                // For this one manufacturer, the location app-op state is checked on top of the
                // runtime permission. An allowed op opens the route, an ignored op shows the
                // settings dialog, and any other mode does nothing.
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    AppOpsManager opsManager = (AppOpsManager) getSystemService("appops");
                    int state = opsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, getApplicationInfo().uid, getPackageName());
                    if (state == AppOpsManager.MODE_ALLOWED) {
                        if (lat != 0 && lng != 0) {
                            Intent intent = new Intent();
                            intent.setClass(HomeOrderDetailsActivity.this, HomeOrderRoutActivity.class);
                            intent.putExtra("isSetPlan", true);
                            intent.putExtra("latitude", lat);
                            intent.putExtra("longitude", lng);
                            startActivity(intent);
                        }
                    } else if (state == AppOpsManager.MODE_IGNORED) {
                        new AlertDialog.Builder(HomeOrderDetailsActivity.this).setTitle("权限申请").setMessage("请在设置-应用-权限中开启定位权限，以保证功能的正常使用").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null).setCancelable(false).show();
                    }
                } else {
                    // A latitude or longitude of exactly 0 counts as no location, and nothing
                    // opens.
                    if (lat != 0 && lng != 0) {
                        Intent intent = new Intent();
                        intent.setClass(HomeOrderDetailsActivity.this, HomeOrderRoutActivity.class);
                        intent.putExtra("isSetPlan", true);
                        intent.putExtra("latitude", lat);
                        intent.putExtra("longitude", lng);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onDenied() {

            }

            @Override
            public boolean showRationale() {
                new AlertDialog.Builder(HomeOrderDetailsActivity.this).setTitle("权限申请").setMessage("请在设置-应用-权限中开启定位权限，以保证功能的正常使用").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).setCancelable(false).show();
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code decides: a 999 result reopens the collect-money screen with the same
        // extras. This repeats for as long as that screen keeps returning 999.
        switch (resultCode) {
            case 999:
                Intent collectIntent = new Intent();
                collectIntent.setClass(this, HomeOrderCollectMoneyActivity.class);
                collectIntent.putExtra("roomNo", order.getRoomName());
                collectIntent.putExtra("userId", order.getUserId());
                collectIntent.putExtra("orderId", order.getId());
                startActivityForResult(collectIntent, 999);
                break;

        }
    }

    /**
     * Runs on the main thread. Message 102 from the timer redraws the cached order, and other
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    if (order != null) showOrder(order);
                    break;
            }
        }
    };

    /**
     * A status of 1 shows a toast, posts 2001 and 2004, and closes the screen. Any other status
     * goes to ErrorHandler with the server message, and an unparseable reply uses code 105.
     */
    ApiCallbacks.ResponseCallback cancelCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onResult(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("statusCode");
                if (code == 1) {
                    ToastUtil.show(HomeOrderDetailsActivity.this, "订单取消成功");
                    EventBus.getDefault().post(new Message2(2001));
                    EventBus.getDefault().post(new Message2(2004));
                    finish();
                } else {
                    ErrorHandler.handle(HomeOrderDetailsActivity.this, code, new Throwable(obj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderDetailsActivity.this, 105, e);
            }
        }
    };

    /**
     * projectSwitchCallback, addCallback and deleteCallback have the same shape. Status 1 shows a
     * success toast and calls reload, other statuses go to ErrorHandler with the server message,
     * and parse failures use code 105. Their onFinish does nothing.
     */
    ApiCallbacks.ResponseCallback projectSwitchCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResult(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("statusCode");
                if (code == 1) {
                    ToastUtil.show(HomeOrderDetailsActivity.this, "更换成功");
                    reload();
                } else {
                    ErrorHandler.handle(HomeOrderDetailsActivity.this, code, new Throwable(obj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderDetailsActivity.this, 105, e);
            }
        }

        @Override
        public void onFinish() {
        }

    };

    /**
     * Handed to SaveTechTask in case 64.
     */
    ApiCallbacks.ResponseCallback addCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResult(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("statusCode");
                if (code == 1) {
                    ToastUtil.show(HomeOrderDetailsActivity.this, "添加成功");
                    reload();
                } else {
                    ErrorHandler.handle(HomeOrderDetailsActivity.this, code, new Throwable(obj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderDetailsActivity.this, 105, e);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Handed to RemoveProjectTask in case 2027.
     */
    ApiCallbacks.ResponseCallback deleteCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResult(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("statusCode");
                if (code == 1) {
                    ToastUtil.show(HomeOrderDetailsActivity.this, "删除成功");
                    reload();
                } else {
                    ErrorHandler.handle(HomeOrderDetailsActivity.this, code, new Throwable(obj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOrderDetailsActivity.this, 105, e);
            }
        }

        @Override
        public void onFinish() {
        }

    };

}
