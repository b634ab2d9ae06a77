/*
 * Shows one order's details and lets staff act on it. The order id arrives in the "order_id"
 * intent extra and is given to an OrderDetailLoader presenter. Each loaded OrderWrapper is
 * rendered by onDataLoaded into a list adapter, a status line and action buttons whose visibility
 * depends on order and pay status. A popup menu built from the same status fields either opens
 * other screens or calls OrderApi, and successful calls post EventBus messages. onEventMainThread
 * reloads the order when such messages arrive, so actions taken here or on other screens refresh
 * this one.
 */
package com.torroren.business.home.order.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BatchStartCheck;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.room.ui.RoomOrderActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

import app.net.order.OrderApi;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.NotifyManager;
import app.util.OrderStatusHelper;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.chart.OperatorPopup;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.order.adapter.OrderDetailAdapter2;

import app.shop.presenter.OrderDetailContract.OrderDetailPresenter;
import app.shop.presenter.OrderDetailContract.OrderDetailView;
import app.shop.presenter.OrderDetailLoader;

import app.event.Message2;

import order.CancelOrderTask;

public class OrderActivity extends LoadActivity<OrderDetailPresenter,OrderWrapper>
        implements OrderDetailView, View.OnClickListener{

    /**
     * Request code matched in onActivityResult; the returned "orderRemark" extra replaces the memo
     * of the loaded order.
     */
    public final static int REQUEST_CODE_REMARK = 1000;

    @BindView(R.id.order_rv)
    public RecyclerView rvOrder;

    @BindView(R.id.order_tv_status)
    public TextView tvStatus;
    @BindView(R.id.order_tv_cash)
    public TextView tvCash;

    @BindView(R.id.order_tv_operator)
    public TextView tvOperator;
    @BindView(R.id.order_ll_order_operator)
    public LinearLayout llOrderOperator;
    @BindView(R.id.order_iv_operator)
    public ImageView ivOperator;
    @BindView(R.id.order_ll_operator)
    public LinearLayout llOperator;

    @BindView(R.id.order_tv_delete)
    public TextView tvDelete;
    @BindView(R.id.order_iv_operator_left)
    public ImageView ivOperatorLeft;

    /**
     * Current order id. It is set from the launch intent in initOrientation, replaced in
     * onNewIntent, and read when the presenter is built and when the room order screen is opened.
     */
    public String orderId;
    public LinearLayoutManager layoutManager;
    /**
     * Created on the first load and reused afterwards; later loads hand it the new wrapper through
     * setOrderWrapper.
     */
    public OrderDetailAdapter2 adapter;

    /**
     * Opens the screen for one order; the id travels under the "order_id" extra that
     * initOrientation and onNewIntent read back.
     */
    public static void startOrderActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() == null)
            return;
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initData() {
        super.initData();
        // Registers for the Message2 events handled by onEventMainThread; onDestroy unregisters,
        // so the two calls must stay paired.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(this);
        refreshLayout.setEnabled(true);

        // The notification to cancel is identified by the order id parsed as an int, so "1024"
        // cancels notification 1024. A null or non-numeric id makes parseInt throw, and the catch
        // lets the screen still open.
        try {
            NotifyManager.getInstance(this).cancelNotification(Integer.parseInt(orderId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        // The presenter is built with whatever orderId holds at that moment; onNewIntent later
        // changes its order through setOrderNo instead of building a new presenter.
        return new OrderDetailLoader(orderId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The title is cleared until onDataLoaded sets the room name for the new order.
            setTitleText("");
            // The field and the presenter both take the new id, so the next load and
            // navigateToRoomOrder, which reads the field, refer to the same order.
            String newOrderId = intent.getStringExtra("order_id");
            orderId = newOrderId;
            presenter.setOrderNo(newOrderId);
        }
    }

    @Override
    public void onDataLoaded(OrderWrapper data) {
        // A wrapper without orderInfo shows the empty state and skips all rendering, because every
        // later step reads orderInfo fields.
        if (data.orderInfo == null) {
            showEmpty();
            return;
        }
        // The suffix belongs only to the non-empty branch: roomName "8" gives "8房间", while a null
        // or empty name gives "未知房间" with no suffix.
        String roomName = TextUtils.isEmpty(this.data.orderInfo.roomName) ? "未知房间" : this.data.orderInfo.roomName
                + "房间";
        setTitleText(roomName);
        // A missing layout manager marks the first load, when the adapter is created and attached;
        // later loads only swap its data.
        if (rvOrder.getLayoutManager() == null) {
            rvOrder.setLayoutManager(layoutManager);
            adapter = new OrderDetailAdapter2(this.data);
            rvOrder.setAdapter(adapter);
        } else {
            adapter.setOrderWrapper(this.data);
            // Swipe refresh is allowed only while the list is at its top, meaning the first
            // child's top is 0 or more, or there are no children. For example, a top of -40 px
            // after scrolling disables it.
            int topRowVerticalPosition =
                    (rvOrder == null || rvOrder.getChildCount() == 0) ? 0 : rvOrder.getChildAt(0).getTop();
            refreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }
        // Applies the same top-of-list rule while scrolling, reaching the refresh layout through
        // the static getSwipeRefresh accessor.
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断是否到顶部
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                getSwipeRefresh(OrderActivity.this).setEnabled(topRowVerticalPosition >= 0);
            }
        });

        llOrderOperator.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        // Each load first hides the buttons, resets the color to three_level and clears the status
        // text, so a previous order's state does not carry over.
        tvCash.setVisibility(View.GONE);
        llOperator.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvStatus.setText("");

        // CANCELED shows the canceled text and the delete button. NORMAL shows the finished text
        // when canCheckoutByService holds; otherwise it shows the operator bar and, when there are
        // services, the elapsed time. Any other status keeps the reset state.
        if ("CANCELED".equals(this.data.orderInfo.orderStatus)) {
            /** 取消 */
            tvStatus.setText("已取消");
            tvDelete.setVisibility(View.VISIBLE);
        } else if ("NORMAL".equals(this.data.orderInfo.orderStatus)) {
            /** 正常 */
            if (OrderStatusHelper.canCheckoutByService(this.data.orderInfo)) {
                tvStatus.setText("已完成");
            } else {
                llOperator.setVisibility(View.VISIBLE);
                // The two arrows never show together: PAID shows ivOperatorLeft, and any other pay
                // status shows ivOperator and the cash button. showOperatorMenu anchors on the
                // same one.
                ivOperatorLeft.setVisibility(!"PAID".equals(this.data.orderInfo.payStatus) ? View.GONE : View.VISIBLE);
                ivOperator.setVisibility("PAID".equals(this.data.orderInfo.payStatus) ? View.GONE : View.VISIBLE);
                tvCash.setVisibility("PAID".equals(this.data.orderInfo.payStatus) ? View.GONE : View.VISIBLE);
                // With no services there is no timer text; otherwise getElapsedText builds it from
                // the service status and the expected and real end times.
                if (this.data.orderInfo.serviceList == null || this.data.orderInfo.serviceList.size() == 0) {
                    tvStatus.setText("");
                } else {
                    String time = OrderStatusHelper.getElapsedText(this.data.orderInfo.serviceStatus, this.data.orderInfo.expectEndTime,
                            this.data.orderInfo.realEndTime);
                    tvStatus.setText(time);
                    // Text containing "超时" turns the status red; the color reset above keeps it
                    // from staying red on a later load.
                    if (time.contains("超时")) {
                        tvStatus.setTextColor(ResourceUtils.getColor(R.color.red));
                    }
                }
            }
        }

        // The deleted flag is checked after the status cases, so its text and hidden delete button
        // override them.
        if (this.data.orderInfo.isDeleted) {
            /** 该订单被删除 */
            tvStatus.setText("已删除");
            tvDelete.setVisibility(View.GONE);
        }

        // Cash is enabled when at least one of the service, goods or rec lists has an entry; with
        // all three null or empty it is disabled and drawn with the disable shape. Only the
        // enabled state changes here, and the visibility set above stays.
        if ((this.data.orderInfo.serviceList == null || this.data.orderInfo.serviceList.isEmpty())
                && (this.data.orderInfo.goodsList == null || this.data.orderInfo.goodsList.isEmpty())
                && (this.data.orderInfo.recList == null || this.data.orderInfo.recList.isEmpty())) {
            tvCash.setEnabled(false);
            tvCash.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_disable));
        } else {
            tvCash.setEnabled(true);
            tvCash.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_enable));
        }
    }

    /**
     * Static accessor for the inherited refreshLayout, used by the scroll listener added in
     * onDataLoaded.
     */
    public static SwipeRefreshLayout getSwipeRefresh(OrderActivity activity) {
        return activity.refreshLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful remark result that carries data is handled. The memo is patched into
        // the loaded order and the adapter's extra holder is redrawn, with no server reload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REMARK && data != null) {
            this.data.orderInfo.memo = data.getStringExtra("orderRemark");
            adapter.refreshExtraHolder();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_ll_order_operator:
                showOperatorMenu();
                break;
            case R.id.order_tv_cash:
                // The cash screen gets the order and member ids; the click does nothing until a
                // wrapper with orderInfo is loaded.
                if (data.orderInfo != null) {
                    startActivity(OrderCashActivity.createIntent(this, data.orderInfo.orderId, data.orderInfo.memberId));
                }
                break;
            case R.id.order_tv_delete:
                // Deletes the current order. On success the screen closes, event 2041 is posted
                // and a toast is shown.
                ApiClient.createService(OrderApi.class)
                        .deleteOrder(data.orderInfo.orderId)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object data) {
                                finish();
                                ResourceUtils.postEvent(2041);
                                showToast("删除成功");
                            }
                        });
                break;
        }
    }

    //弹出操作菜单
    private void showOperatorMenu() {
        // Items are rebuilt on every open, so they reflect the order as it was last loaded.
        final List<String> operatorTitles = buildOperatorItems();
        OperatorPopup.PopupBuilder builder = new OperatorPopup.PopupBuilder();
        // A PAID order anchors the popup on ivOperatorLeft with direction 6; any other order uses
        // ivOperator with direction 4, which is the icon onDataLoaded made visible. The popup is
        // shifted 10 dp upward.
        if (builder.anchor("PAID".equals(data.orderInfo.payStatus) ? ivOperatorLeft: ivOperator)
                .offsetY(-DensityUtils.dp2px(10))
                .setDirection("PAID".equals(data.orderInfo.payStatus) ? 6 : 4)
                .setItems(operatorTitles)
                .setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                .onItemClick((listAdapter, view, position) -> {
                    // Items are matched by their first three characters because "加项目" is followed
                    // by a variable tech title and the other titles are longer than their keys, so
                    // "拆分收银" matches "拆分收". Every title from buildOperatorItems has at least three
                    // characters, so substring does not go out of range.
                    switch (operatorTitles.get(position).substring(0, 3)) {
                        case "加项目":
                            navigateToRoomOrder();
                            break;
                        case "加产品":
                            navigateToChooseProduct();
                            break;
                        case "加推荐":
                            navigateToChooseRecommend();
                            break;
                        case "取消订":
                            cancelOrder();
                            break;
                        case "更换房":
                            navigateToChangeRoom();
                            break;
                        case "全部上":
                            batchStartServices(false);
                            break;
                        case "全部下":
                            endAllServices();
                            break;
                        case "合并收":
                            navigateToMergeCash();
                            break;
                        case "拆分收":
                            navigateToSplitCash();
                            break;
                    }
                })
                .show()) {
            // The up arrow is set only when show() returns true; the dismiss listener restores the
            // down arrow.
            ivOperator.setImageResource(R.mipmap.operator_up);
        }
    }

    /**
     * 到订房界面
     */
    private void navigateToRoomOrder() {
        // Carries this screen's orderId field plus the room name and id of the loaded order; the
        // member id and type go as extras.
        RoomManager room = new RoomManager();
        room.orderId = orderId;
        room.roomName = data.orderInfo.roomName;
        room.roomId = data.orderInfo.roomId;
        Intent intent = RoomOrderActivity.newIntent(this, room);
        intent.putExtra("member_id", data.orderInfo.memberId);
        intent.putExtra("memberType", data.orderInfo.memberType);
        // The target's title is the same text as the menu item: "加项目/" plus the tech title from
        // preferences.
        intent.putExtra("roomName", "加项目/" + PrefsUtil.getTechTitle());
        startActivity(intent);
    }

    //到可换房间列表
    private void navigateToChangeRoom() {
        Intent intent = new Intent(OrderActivity.this, UsableRoomListActivity.class);
        intent.putExtra("order_id", data.orderInfo.orderId);
        intent.putExtra("roomName", "更换房间");
        startActivity(intent);
    }

    //到加产品
    private void navigateToChooseProduct() {
        Intent intent = new Intent(OrderActivity.this, ChooseProductActivity.class);
        intent.putExtra("order_id", data.orderInfo.orderId);
        startActivity(intent);
    }

    //到加推荐
    private void navigateToChooseRecommend() {
        Intent intent = new Intent(OrderActivity.this, ChooseRecommendActivity.class);
        intent.putExtra("order_id", data.orderInfo.orderId);
        startActivity(intent);
    }

    //拆分收
    private void navigateToSplitCash() {
        Intent intent = new Intent(OrderActivity.this, SplitCashActivity.class);
        // The split and merge cash screens receive the id under the "orderId" key, while the other
        // screens use "order_id".
        intent.putExtra("orderId", data.orderInfo.orderId);
        startActivity(intent);
    }

    //合并收
    private void navigateToMergeCash() {
        Intent intent = new Intent(OrderActivity.this, MergeCashActivity.class);
        intent.putExtra("orderId", data.orderInfo.orderId);
        startActivity(intent);
    }

    //创建操作菜单项
    private List<String> buildOperatorItems() {
        // Adding a service or a product needs UNPAID or PART_PAID. Changing the room and adding a
        // recommendation need canCheckoutByService to be false. Cancel needs UNPAID, merge needs
        // services or goods plus UNPAID, and split needs services or goods plus UNPAID or
        // PART_PAID. For example, a PART_PAID order with goods but no services gets add service,
        // add product and split, plus any items that depend on canCheckoutByService.
        List<String> items = new ArrayList<>();
        /** 加项目 */
        if ("UNPAID".equals(data.orderInfo.payStatus) || "PART_PAID".equals(data.orderInfo.payStatus))
            items.add("加项目/" + PrefsUtil.getTechTitle());
        /** 更换房间 */
        if (!OrderStatusHelper.canCheckoutByService(data.orderInfo))
            items.add("更换房间");
        /** 加产品 */
        if ("UNPAID".equals(data.orderInfo.payStatus) || "PART_PAID".equals(data.orderInfo.payStatus))
            items.add("加产品");

        /** 全部上钟 */
        if (!data.orderInfo.isAllTechOn && data.orderInfo.serviceList != null && data.orderInfo.serviceList.size() > 0) {
            // Start-all needs isAllTechOn false and at least one service. End-all needs
            // isAllTechOn true and a serviceStatus other than DOWN, so the two never appear
            // together.
            items.add("全部上钟");
        }
        /** 全部下钟 */
        if (data.orderInfo.isAllTechOn && !"DOWN".equals(data.orderInfo.serviceStatus) && data.orderInfo.serviceList != null && data.orderInfo.serviceList.size() > 0) {
            items.add("全部下钟");
        }
        /** 加推荐提成 */
        if (!OrderStatusHelper.canCheckoutByService(data.orderInfo))
            items.add("加推荐提成");
        /** 合并收银 */
        if (hasServiceOrGoods() && "UNPAID".equals(data.orderInfo.payStatus))
            items.add("合并收银");
        /** 取消订单 */
        if ("UNPAID".equals(data.orderInfo.payStatus))
            items.add("取消订单");
        /** 拆分收银 */
        if (hasServiceOrGoods() &&
                ("UNPAID".equals(data.orderInfo.payStatus) || "PART_PAID".equals(data.orderInfo.payStatus)))
            items.add("拆分收银");
        // The list can be empty, in which case the popup receives no items.
        return items;
    }

    //检测是否有项目或产品项
    private boolean hasServiceOrGoods() {
        // Only the service and goods lists count here; the rec list that the cash button checks is
        // not used.
        return (data.orderInfo.serviceList != null && data.orderInfo.serviceList.size() > 0)
                || (data.orderInfo.goodsList != null && data.orderInfo.goodsList.size() > 0);
    }

    //接口：全部下钟
    private void endAllServices() {
        // Ends every service of the order; on success it posts 2039, which onEventMainThread
        // handles, so this screen reloads.
        ApiClient.createService(OrderApi.class)
                .batchEndService(data.orderInfo.orderId)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("全部下钟成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    //取消订单
    private void cancelOrder() {

        // Nothing is sent until the user confirms; the confirm button starts the cancel request,
        // and CancelOrderTask handles its result with this activity.
        DialogLauncher.showConfirmDialogWithButtons(this,
                "取消订单后将无法恢复",
                "放弃",
                "取消订单", () -> {
                    CancelOrderTask task = ApiClient.createService(OrderApi.class)
                            .cancelOrder(data.orderInfo.orderId)
                            .compose(new ResponseTransformer<>())
                            .subscribeWith(new CancelOrderTask(OrderActivity.this, OrderActivity.this));
                });
    }

    //全部上钟
    public static void startBatchServices(OrderActivity activity, boolean ignoredOthers) {
        // Static entry used by the confirm dialog to repeat the start-all request with
        // ignoredOthers set to true.
        activity.batchStartServices(ignoredOthers);
    }

    //接口：全部上钟
    private void batchStartServices(final boolean ignoredOthers) {
        // A two-step start: the first call passes false. If the answer has isOn set, the entries
        // are listed and, once confirmed, the request is sent again with true. Otherwise a toast
        // is shown and 2039 is posted, which reloads this screen.
        ApiClient.createService(OrderApi.class)
                .batchStartService(ignoredOthers, data.orderInfo.orderId)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<BatchStartCheck>(this) {
                    @Override
                    public void onSuccess(BatchStartCheck data) {
                        // A null body ends here with no toast, dialog or reload.
                        if (data == null) {
                            return;
                        }
                        if (data.isOn) {
                            // Each dataList entry is followed by a comma and a newline, then the
                            // fixed warning with the tech title. With entries "A" and "B" the text
                            // starts with "A,\nB,\n".
                            StringBuilder sbMsg = new StringBuilder();
                            List<String> dataList = data.dataList;
                            if (dataList != null) {
                                for (String msg : dataList) {
                                    sbMsg.append(msg);
                                    sbMsg.append(",\n");
                                }
                            }
                            sbMsg.append("确定上钟后将导致" + PrefsUtil.getTechTitle() + "在其他房间下钟");
                            DialogLauncher.showConfirmDialog(OrderActivity.this, sbMsg.toString(),
                                    () -> startBatchServices(OrderActivity.this, true));
                        } else {
                            showToast("全部上钟成功");
                            ResourceUtils.postEvent(2039);
                        }
                    }
                });
    }

    /**
     * EventBus delivers each posted Message2 here on the main thread while the activity is
     * registered; types 156, 2039, 3012 and 3030 call loadData(false) for any order.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            //订单相关事件时重新加载
            case 156:
            case 2039:
            case 3012:
            case 3030:
                loadData(false);
                break;
            //只处理当前订单
            case 6003:
                // Type 6003 reloads only when its data, as a string, equals the loaded order id.
                // It is ignored when nothing is loaded or either id is missing.
                if (data != null && data.orderInfo != null
                        && !TextUtils.isEmpty(data.orderInfo.orderId)
                        && message.getData() != null && data.orderInfo.orderId.equals(message.getData().toString())) {
                    loadData(false);
                }
                break;
        }
    }

    /**
     * Returns the wrapper held in the inherited data field.
     */
    public OrderWrapper getOrderWrapper() {
        return data;
    }

}
