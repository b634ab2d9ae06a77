/*
 * Shows one store order's details and lets staff act on it. createPresenter takes the intent's
 * "order_id" extra as orderId and passes it to StoreOrderWrapperRequest. When the loaded
 * StoreOrderWrapper arrives, onDataLoaded fills the price, number, time and channel rows and calls
 * bindOrderStatus, which picks a layout from the express status and calls bindAddress, bindExpress
 * and bindMessage. The pickup and undo buttons open a confirm dialog that calls markPickedUp,
 * cancelShip or cancelPickup; each posts event 9 on success, and onEventMainThread, registered on
 * EventBus from bindViews until onDestroy, reloads the screen. bindAddress sets the shared
 * hasAddress flag, which the ship button reads at click time.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.shop.request.StoreOrderWrapperContract;
import app.shop.request.StoreOrderWrapperRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderAddress;
import com.torroren.business.bean.StoreOrderExpress;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.bean.StoreOrderWrapper;
import com.torroren.business.bean.StorePickInfo;
import com.torroren.business.frame.LoadActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.call.PhoneCallClickListener;

import app.event.Message2;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import de.greenrobot.event.EventBus;

import store.StoreOrderGoodsAdapter;
import store.StoreOrderPayAdapter;

/**
 * Views are bound with ButterKnife, and LoadActivity passes the loaded StoreOrderWrapper to
 * onDataLoaded, typed by the presenter view contract given here.
 */
public class OrderDetailActivity extends LoadActivity<StoreOrderWrapperContract.StoreOrderWrapperView, StoreOrderWrapper> {

    @BindView(R.id.order_detail_status)
    public TextView tvStatus;
    @BindView(R.id.order_detail_expire)
    public TextView tvExpire;
    @BindView(R.id.order_detail_present)
    public TextView tvPresent;

    /**
     * Prompt inside the address block that bindAddress shows only when the receiver name, phone or
     * address is missing, always opposite to llCustomerHost.
     */
    @BindView(R.id.order_detail_ll_edit_address_host)
    public AutoRelativeLayout llEditAddressHost;
    @BindView(R.id.order_detail_edit_express)
    public TextView tvEditExpress;
    /**
     * Divider that is hidden whenever rlEditAddressHost is hidden, and shown again with it only in
     * the RELEASE branch for paid orders.
     */
    @BindView(R.id.order_detail_vertical_line)
    public View line;

    /**
     * Top entry whose label switches between editing receiver info and editing express info. In
     * the UNRELEASE and RELEASE branches bindOrderStatus calls setOnClickListener on it, which
     * replaces the ButterKnife handler because a view holds one click listener.
     */
    @BindView(R.id.order_detail_edit_address_host)
    public AutoRelativeLayout rlEditAddressHost;

    @BindView(R.id.order_detail_ll_customer_host)
    public AutoLinearLayout llCustomerHost;
    @BindView(R.id.order_detail_tv_customer_name)
    public TextView tvCustomerName;
    @BindView(R.id.order_detail_tv_customer_phone)
    public TextView tvCustomerPhone;
    @BindView(R.id.order_detail_tv_customer_address)
    public TextView tvCustomerAddress;
    @BindView(R.id.order_detail_call_host)
    public AutoLinearLayout llCallHost;
    @BindView(R.id.order_detail_customer_call)
    public TextView tvCustomerCall;

    /**
     * Logistics row that bindExpress shows for shipping orders and hides only when the logistics
     * list is empty; a click opens the package list through onViewClicked.
     */
    @BindView(R.id.order_detail_ll_express_host)
    public AutoLinearLayout llExpressHost;
    @BindView(R.id.order_detail_tv_express_count)
    public TextView tvExpressCount;
    @BindView(R.id.order_detail_tv_express_no)
    public TextView tvExpressNo;

    /**
     * Pickup block, shown for UNPICKUP and PICKUP but hidden again when the pickup phone is empty.
     */
    @BindView(R.id.order_detail_rl_get_host)
    public AutoRelativeLayout rlGetHost;
    @BindView(R.id.order_detail_get_time)
    public TextView tvGetTime;
    @BindView(R.id.order_detail_tv_get_phone)
    public TextView tvGetPhone;
    @BindView(R.id.order_detail_iv_get_call)
    public ImageView ivGetCall;

    /**
     * Shipping section, hidden in both pickup branches and never shown again by this class.
     */
    @BindView(R.id.order_detail_ll_send_host)
    public AutoLinearLayout llSendHost;

    // 商品列表
    @BindView(R.id.order_detail_goods_list)
    public RecyclerView rvGoodsList;

    // 支付方式列表
    @BindView(R.id.order_detail_pay_list)
    public RecyclerView rvPayList;

    @BindView(R.id.order_detail_tv_pay)
    public TextView tvPay;

    @BindView(R.id.order_detail_channel)
    public TextView tvChannel;
    @BindView(R.id.order_detail_no)
    public TextView tvNo;
    @BindView(R.id.order_detail_copy)
    public TextView tvCopy;
    @BindView(R.id.order_detail_trade_no)
    public TextView tvTradeNo;
    @BindView(R.id.order_detail_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.order_detail_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.order_detail_pay_shop)
    public TextView tvShop;
    @BindView(R.id.order_detail_pay_type)
    public TextView tvPayType;

    /**
     * Message row shared by the shipping and pickup paths; bindMessage hides it for an empty
     * message and shows either messageSpace or messageLine next to it.
     */
    @BindView(R.id.order_detail_message_host)
    public AutoLinearLayout llMessageHost;
    @BindView(R.id.order_detail_message)
    public TextView tvMessage;
    @BindView(R.id.order_detail_message_line)
    public View messageLine;
    @BindView(R.id.order_detail_message_space)
    public View messageSpace;

    /**
     * Bottom action bar; bindOrderStatus hides it and both buttons first, so only the branch for
     * the current status can show one of them.
     */
    @BindView(R.id.order_detail_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.order_detail_send)
    public TextView tvSend;
    @BindView(R.id.order_detail_opt)
    public TextView tvOpt;

    /**
     * Set in createPresenter and passed to every follow-up screen and API call.
     * EditAddressActivity and ExpressPackageActivity receive it under "id", SendGoodsActivity
     * under "order_id".
     */
    public String orderId;
    /**
     * True only when bindAddress last saw a non-empty receiver name, phone and address. The ship
     * button refuses with a toast while it is false. Null shipping info leaves the previous value
     * in place.
     */
    public boolean hasAddress;

    /**
     * Both edit-address views open the same screen; for the top entry this handler only runs until
     * bindOrderStatus installs its own listener.
     */
    @OnClick({R.id.order_detail_edit_address_host, R.id.order_detail_ll_edit_address_host, R.id.order_detail_ll_express_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_edit_address_host:
            case R.id.order_detail_ll_edit_address_host:
                Intent toAddress = new Intent(this, EditAddressActivity.class);
                toAddress.putExtra("id", orderId);
                startActivity(toAddress);
                break;
            case R.id.order_detail_ll_express_host:
                // 包裹列表
                Intent toExpress = new Intent(this, ExpressPackageActivity.class);
                toExpress.putExtra("id", orderId);
                startActivity(toExpress);
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration lets onEventMainThread receive reload events; it is paired with the
        // unregister in onDestroy so the bus drops this activity when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("订单详情");
    }

    @Override
    public StoreOrderWrapperContract.StoreOrderWrapperView createPresenter() {
        // orderId is null until this runs, and stays null if the intent carries no "order_id"
        // extra, in which case null is also passed to the request.
        orderId = getIntent().getStringExtra("order_id");
        return new StoreOrderWrapperRequest(orderId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_store_order_detail;
    }

    @Override
    public void onDataLoaded(StoreOrderWrapper data) {
        // A missing wrapper or order info closes the screen instead of showing an empty detail
        // page.
        if (data == null || data.orderInfo == null) {
            finish();
            return;
        }
        StoreOrderInfo order = data.orderInfo;

        // Status-specific sections are bound first; the common rows follow, and the gift-order
        // block at the end overwrites some of them.
        bindOrderStatus(order);

        /*  商品列表 */
        if (order.goodsList != null) {
            // A null goods list skips this block, leaving the RecyclerView without an adapter so
            // it shows no rows.
            rvGoodsList.setHasFixedSize(true);
            rvGoodsList.setNestedScrollingEnabled(false);
            StoreOrderGoodsAdapter goodsAdapter = new StoreOrderGoodsAdapter(order.goodsList);
            rvGoodsList.setAdapter(goodsAdapter);
            rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        }

        /* 支付方式列表 */
        if (order.payList != null) {
            rvPayList.setHasFixedSize(true);
            rvPayList.setNestedScrollingEnabled(false);
            StoreOrderPayAdapter payAdapter = new StoreOrderPayAdapter(order.payList);
            rvPayList.setAdapter(payAdapter);
            rvPayList.setLayoutManager(new LinearLayoutManager(this));
        }

        /* 金额 */
        tvPay.setText("￥" + FormatUtils.trimTrailingZero(order.orderPrice));

        /* 渠道 */
        String channel = FormatUtils.nullToEmpty(order.buyChannelName);
        // The channel row is hidden when the name is null or empty, though its prefixed text is
        // still set.
        tvChannel.setVisibility("".equals(channel) ? View.GONE : View.VISIBLE);
        tvChannel.setText("购买渠道：" + channel);

        /* 订单编号 */
        String orderNo = FormatUtils.nullToEmpty(order.orderNo);
        tvNo.setText("订单编号：" + orderNo);

        // 复制按钮
        tvCopy.setOnClickListener(v -> {
            // The listener captures this load's orderNo, so a reload replaces it with the new
            // number. If the clipboard service is null, nothing is copied and no toast appears.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("content", orderNo);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
            }
        });

        /* 交易号码 */
        String tradeNo = FormatUtils.nullToEmpty(order.tradeNo);
        tvTradeNo.setVisibility("".equals(tradeNo) ? View.GONE : View.VISIBLE);
        tvTradeNo.setText("支付交易号码：" + tradeNo);

        // Both times go through formatDateTimeMinute; for gift orders the block below replaces
        // these two rows.
        tvOrderTime.setText("下单时间：" + FormatUtils.formatDateTimeMinute(order.createTime));
        tvPayTime.setText("支付时间：" + FormatUtils.formatDateTimeMinute(order.payTime));
        tvShop.setText("交易门店：" + FormatUtils.nullToEmpty(order.buyShopName));
        tvPayType.setText("支付方式：" + FormatUtils.nullToEmpty(order.payMethodName));

        // 赠送订单
        if (order.isGive) {
            // Gift orders label payTime as the gift time. The validity row also shows payTime, but
            // only for UNPICKUP and PICKUP; any other status hides that row. Store and
            // payment-method rows are always hidden for gifts.
            tvOrderTime.setText("赠送时间：" + FormatUtils.formatDateTimeMinute(order.payTime));
            String expressStatus = FormatUtils.nullToEmpty(order.expressageStatus);
            if ("UNPICKUP".equals(expressStatus) || "PICKUP".equals(expressStatus)) { // 展示有效期
                tvPayTime.setText("有  效  期：" + FormatUtils.formatDateTimeMinute(order.payTime));
            } else {
                tvPayTime.setVisibility(View.GONE);
            }
            tvShop.setVisibility(View.GONE);
            tvPayType.setVisibility(View.GONE);
        }
    }

    // 订单状态
    private void bindOrderStatus(StoreOrderInfo order) {
        // Null statuses become empty strings, which keeps the switch below safe because a Java
        // switch on a null String throws NullPointerException.
        String orderStatus = FormatUtils.nullToEmpty(order.orderStatus);
        String expressStatus = FormatUtils.nullToEmpty(order.expressageStatus);
        tvStatus.setText(FormatUtils.orderStatusText(orderStatus, expressStatus));

        // 已过期
        tvExpire.setVisibility(order.isExpired ? View.VISIBLE : View.GONE);

        // 赠送订单
        tvPresent.setVisibility(order.isGive ? View.VISIBLE : View.GONE);

        // Reset before the switch so that a reload cannot keep a button from an earlier status.
        llOptHost.setVisibility(View.GONE);
        tvSend.setVisibility(View.GONE);
        tvOpt.setVisibility(View.GONE);

        // Only these four express statuses are handled; any other value, including empty, leaves
        // every section as the layout and the reset above left it.
        switch (expressStatus) {
            case "UNRELEASE":
                // Actions appear only when orderStatus equals "PAY"; any other order status hides
                // the edit entry and shows no action button.
                if ("PAY".equals(orderStatus)) { // 未支付不显示
                    tvEditExpress.setText("修改收货信息");
                    // With packageNum 1 the edit entry and divider disappear. With packageNum 0
                    // they stay, and the entry's click opens EditAddressActivity.
                    if (order.packageNum > 0) { // 已添加过物流
                        rlEditAddressHost.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else {
                        rlEditAddressHost.setOnClickListener(v -> {
                            Intent toAddress = new Intent(OrderDetailActivity.this, EditAddressActivity.class);
                            toAddress.putExtra("id", orderId);
                            startActivity(toAddress);
                        });
                    }

                    llOptHost.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.VISIBLE);
                    // hasAddress is read when the button is clicked, so the value set by
                    // bindAddress further down in this same pass is the one checked.
                    tvSend.setOnClickListener(v -> {
                        // 发货
                        if (!hasAddress) {
                            showToast("请选择收货地址");
                            return;
                        }
                        Intent toExpress = new Intent(OrderDetailActivity.this, SendGoodsActivity.class);
                        toExpress.putExtra("order_id", orderId);
                        startActivity(toExpress);
                    });
                } else {
                    // For an order status other than "PAY", the receiver info cannot be edited
                    // from this screen.
                    rlEditAddressHost.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }

                // 收货信息
                bindAddress(order.shippingInfo);

                // 物流信息
                bindExpress(order);
                break;
            // Address and express rows are bound before the status check. For paid orders the top
            // entry is relabelled and reopens the package list, and an undo-shipping button
            // appears in the gray outlined style.
            case "RELEASE":
                // 收货信息
                bindAddress(order.shippingInfo);

                // 物流信息
                bindExpress(order);

                if ("PAY".equals(orderStatus)) { // 未支付不显示
                    rlEditAddressHost.setVisibility(View.VISIBLE);
                    rlEditAddressHost.setOnClickListener(v -> {
                        Intent toExpress = new Intent(OrderDetailActivity.this, ExpressPackageActivity.class);
                        toExpress.putExtra("id", orderId);
                        startActivity(toExpress);
                    });
                    line.setVisibility(View.VISIBLE);
                    tvEditExpress.setText("修改物流信息");

                    llOptHost.setVisibility(View.VISIBLE);
                    tvOpt.setVisibility(View.VISIBLE);
                    tvOpt.setTextColor(ResourceUtils.getColor(R.color.two_level));
                    tvOpt.setBackgroundResource(R.drawable.shape_round_gray_line_three);
                    tvOpt.setText("撤销已发货");
                    // cancelShip runs from the dialog's confirm callback, not directly from the
                    // click.
                    tvOpt.setOnClickListener(v -> DialogLauncher.showConfirmDialog(this, "确定撤销已发货", () -> cancelShip()));
                } else {
                    rlEditAddressHost.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                break;

            case "UNPICKUP":
                // Shown here but hidden again below if the pickup phone is empty.
                rlGetHost.setVisibility(View.VISIBLE);
                llSendHost.setVisibility(View.GONE);

                // With null pickup info the pickup block stays visible with the layout's default
                // content, and the message row is left unchanged.
                StorePickInfo unpickInfo = order.pickupInfo;
                if (unpickInfo != null) {
                    // 自取信息
                    String pickPhone = FormatUtils.nullToEmpty(unpickInfo.pickUpPhone);
                    // An empty pickup phone hides the whole pickup block, call icon included. The
                    // message below uses the divider style, unlike shipping messages.
                    rlGetHost.setVisibility("".equals(pickPhone) ? View.GONE : View.VISIBLE);
                    tvGetPhone.setText("自取电话" + "    " + pickPhone);
                    ivGetCall.setOnClickListener(new PhoneCallClickListener(this, pickPhone));

                    // 购买留言
                    bindMessage(order.pickupInfo.buyerMessage, false);
                }

                // The forward action "set picked up" uses white text on a green fill, while the
                // undo actions use the gray outlined style.
                if ("PAY".equals(orderStatus)) { // 未支付不显示
                    llOptHost.setVisibility(View.VISIBLE);
                    tvOpt.setVisibility(View.VISIBLE);
                    tvOpt.setTextColor(ResourceUtils.getColor(R.color.white));
                    tvOpt.setBackgroundResource(R.drawable.shape_round_green);
                    tvOpt.setText("设为已取货");
                    tvOpt.setOnClickListener(v -> DialogLauncher.showConfirmDialog(this, "确定设为已取货", () -> markPickedUp()));
                }
                break;
            case "PICKUP":
                rlGetHost.setVisibility(View.VISIBLE);
                // Only PICKUP makes the pickup-time row visible; UNPICKUP leaves it at the layout
                // default.
                tvGetTime.setVisibility(View.VISIBLE);
                llSendHost.setVisibility(View.GONE);

                StorePickInfo pickInfo = order.pickupInfo;
                if (pickInfo != null) {
                    // 自取信息
                    String pickPhone = FormatUtils.nullToEmpty(pickInfo.pickUpPhone);
                    rlGetHost.setVisibility("".equals(pickPhone) ? View.GONE : View.VISIBLE);
                    tvGetPhone.setText("自取电话" + "    " + pickPhone);
                    ivGetCall.setOnClickListener(new PhoneCallClickListener(this, pickPhone));

                    // 自取时间
                    tvGetTime.setText("取货时间：" + FormatUtils.formatDateTimeMinute(order.pickupInfo.pickUpTime));

                    // 购买留言
                    bindMessage(order.pickupInfo.buyerMessage, false);
                }

                if ("PAY".equals(orderStatus)) { // 未支付不显示
                    llOptHost.setVisibility(View.VISIBLE);
                    tvOpt.setVisibility(View.VISIBLE);
                    // The undo-pickup button leads through a confirm dialog to cancelPickup, and
                    // the reload on success switches the screen back to the UNPICKUP layout.
                    tvOpt.setText("撤销已取货");
                    tvOpt.setTextColor(ResourceUtils.getColor(R.color.two_level));
                    tvOpt.setBackgroundResource(R.drawable.shape_round_gray_line_three);
                    tvOpt.setOnClickListener(v -> DialogLauncher.showConfirmDialog(this, "确定撤销已取货", () -> cancelPickup()));
                }
                break;
        }
    }

    // 收货信息
    private void bindAddress(StoreOrderAddress shippingInfo) {
        // Null shipping info returns at once, leaving hasAddress, the address rows and the message
        // row unchanged.
        if (shippingInfo == null) return;

        String customerName = FormatUtils.nullToEmpty(shippingInfo.receiverName);
        String customerPhone = FormatUtils.nullToEmpty(shippingInfo.receiverPhone);
        String customerAddress = FormatUtils.nullToEmpty(shippingInfo.receiverAddress);

        // All three fields must be non-empty. For example, a name and phone with an empty address
        // show the edit prompt, hide the call button and block shipping.
        if (!"".equals(customerName) && !"".equals(customerPhone) && !"".equals(customerAddress)) {
            hasAddress = true;
            llCustomerHost.setVisibility(View.VISIBLE);
            llEditAddressHost.setVisibility(View.GONE);
            llCallHost.setVisibility(View.VISIBLE);

            tvCustomerName.setText("收货人：" + customerName);
            tvCustomerPhone.setText(customerPhone);
            tvCustomerAddress.setText("收货地址：" + customerAddress);
            tvCustomerCall.setOnClickListener(new PhoneCallClickListener(this, customerPhone));

        } else {
            hasAddress = false;
            llCustomerHost.setVisibility(View.GONE);
            llEditAddressHost.setVisibility(View.VISIBLE);
            llCallHost.setVisibility(View.GONE);
        }

        // Shipping messages use the spacer rather than the divider.
        bindMessage(shippingInfo.buyerMessage, true);
    }

    // 留言；withSpace 为 true 时显示间隔，否则显示分割线
    private void bindMessage(String message, boolean withSpace) {
        String sMessage = FormatUtils.nullToEmpty(message);
        // Visibility follows the message text, while spacer versus divider follows only withSpace.
        llMessageHost.setVisibility("".equals(sMessage) ? View.GONE : View.VISIBLE);
        messageSpace.setVisibility(withSpace ? View.VISIBLE : View.GONE);
        messageLine.setVisibility(withSpace ? View.GONE : View.VISIBLE);
        tvMessage.setText(sMessage);
    }

    // 物流信息
    private void bindExpress(StoreOrderInfo order) {
        // Shown first, so a null shipping info or null logistics list keeps the row visible; only
        // an empty list hides it.
        llExpressHost.setVisibility(View.VISIBLE);
        StoreOrderAddress shippingInfo = order.shippingInfo;
        if (shippingInfo == null || shippingInfo.logisticsList == null) return;

        ArrayList<StoreOrderExpress> expressList = shippingInfo.logisticsList;
        if (expressList.size() > 0) {
            llExpressHost.setVisibility(View.VISIBLE);

            // Only the first package's carrier and tracking number are shown; the count comes from
            // the list size.
            StoreOrderExpress express = expressList.get(0);
            String expressName = FormatUtils.nullToEmpty(express.logisticsName);
            String expressCode = FormatUtils.nullToEmpty(express.trackingNo);
            if (!"".equals(expressName)) {
                // For example, two packages from carrier X give "共2个包裹，由【{X}】承运". In UNRELEASE the
                // count prefix is dropped, leaving "由【{X}】承运".
                String expressCount = "共" + expressList.size() + "个包裹，";
                if ("UNRELEASE".equals(order.expressageStatus)) {
                    expressCount = "";
                }
                expressCount += "由【" + "{" + expressName + "}" + "】承运";
                // The carrier name is wrapped in braces and the string is passed to
                // highlightPlaceholder together with two ARGB color ints.
                tvExpressCount.setText(FormatUtils.highlightPlaceholder(expressCount, 0xFF00AAEE, 0xFF323232));

                tvExpressNo.setText("运单编号：" + expressCode);
            } else {
                // A blank carrier name on the first package replaces only the tracking row's text;
                // the count row keeps whatever it held before.
                tvExpressNo.setText("无物流信息");
            }
        } else {
            llExpressHost.setVisibility(View.GONE);
        }
    }

    /**
     * 设为已取货
     */
    private void markPickedUp() {
        // The success callback runs on the main thread 1000 ms after the response because of
        // delay(). It then sends event 9, which onEventMainThread handles by reloading this screen.
        ApiClient.createService(ShopMallGoodsService.class)
                .setPickup(orderId)
                .compose(new ResponseTransformer<>())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        OrderDetailActivity.this.showToast("已设为取货");
                        ResourceUtils.postEvent(9);
                    }
                });
    }

    /**
     * 撤销已发货
     */
    private void cancelShip() {
        // Follows the same delay and event-9 reload as markPickedUp, but its observer is not tied
        // to the activity and its toast goes through ToastUtil.
        ApiClient.createService(ShopMallGoodsService.class)
                .cancelSendout(orderId)
                .compose(new ResponseTransformer<>())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtil.showText("已撤销发货");
                        ResourceUtils.postEvent(9);
                    }
                });
    }

    /**
     * 撤销已取货
     */
    private void cancelPickup() {
        // Mirrors cancelShip for the pickup undo: after the same 1000 ms main-thread delay,
        // success shows a toast and posts event 9 to reload.
        ApiClient.createService(ShopMallGoodsService.class)
                .cancelPickup(orderId)
                .compose(new ResponseTransformer<>())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtil.showText("已撤销取货");
                        ResourceUtils.postEvent(9);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in bindViews, so no reload events reach
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        // Types 9, 61 and 62 reload the order through loadData(false); 9 is posted by this
        // screen's own actions, and every other type is ignored.
        switch (msg.getType()) {
            case 9:
            case 62:
            case 61:
                loadData(false);
                break;
        }
    }
}
