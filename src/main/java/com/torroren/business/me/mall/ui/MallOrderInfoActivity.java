/*
 * Shows the details of one mall purchase, found by the trade number passed through launch, and
 * lets the user cancel, pay for or delete it. initOrientation reads the extra, createPresenter
 * hands it to a ShopLoader, and the loaded MallInfo comes back in onDataLoaded. That method
 * normalises the order's fields, picks the action buttons from its status and binds it to a
 * MallOrderInfoAdapter. Clicks send the order number to OrderApi; paying fetches an order string,
 * runs the Alipay PayTask off the main thread and opens the success screen on status 9000. The
 * data field and chainInfo are shared between loading and the click handlers.
 */
package com.torroren.business.me.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torroren.business.R;
import com.torroren.business.bean.ChainInfo;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.PayResult;
import com.torroren.business.frame.LoadActivity;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.mall.adapter.MallOrderInfoAdapter;
import app.shop.api.ShopApi;
import app.shop.api.ShopLoader;
import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.service.OrderApi;

/**
 * Description: 交易详情
 */
public class MallOrderInfoActivity extends LoadActivity<ShopApi.ShopCallback, MallInfo>
        implements ShopApi.ShopResult {

    @BindView(R.id.activity_mall_order_rv)
    public RecyclerView rvOrder;

    @BindView(R.id.activity_mall_info_tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.activity_mall_info_tv_pay)
    public TextView tvPay;

    @BindView(R.id.activity_mall_info_tv_delete)
    public TextView tvDelete;

    @BindView(R.id.activity_mall_info_ll_status)
    public LinearLayout llStatus;

    /**
     * Built only in onDataLoaded when serviceId is 900, and otherwise stays null; the pay handler
     * for that serviceId overwrites its outTradeNo and passes it to MallBuySuccessActivity.
     */
    public ChainInfo chainInfo;
    /**
     * Filled from the launch intent in initOrientation and handed to ShopLoader in
     * createPresenter, so it is only set if initOrientation has already run.
     */
    public String outTradeNo;
    /**
     * Intent extra key shared by launch() and initOrientation(); both must use the same constant.
     */
    public static final String OUT_TRADE_NO = "outTradeNo";

    /**
     * The caller's trade number becomes the key that the ShopLoader built in createPresenter is
     * created with.
     */
    public static void launch(Activity context, String outTradeNo) {
        Intent intent = new Intent(context, MallOrderInfoActivity.class);
        intent.putExtra(OUT_TRADE_NO, outTradeNo);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mall_order_info;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // getStringExtra returns null when the extra is absent, and that null is what
        // createPresenter would then pass on.
        outTradeNo = getIntent().getStringExtra(OUT_TRADE_NO);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("购买详情");
    }

    @Override
    public ShopApi.ShopCallback createPresenter() {
        // The presenter captures outTradeNo at construction, so the trade number must be in place
        // before this is called.
        return new ShopLoader(outTradeNo);
    }

    @Override
    public void onDataLoaded(MallInfo info) {
        // app->mall info -> activity data 转换
        if (2000 == data.serviceId) {
            data.serviceName = data.subject;
            data.buyNum = data.num;
        } else if (900 == data.serviceId) {
            // 转chain info
            chainInfo = new ChainInfo();
            // Both lists start empty so chainInfo never carries null lists, even when the order
            // has no buy list.
            chainInfo.basicList = new ArrayList<>();
            chainInfo.extraList = new ArrayList<>();
            chainInfo.orderNo = data.orderNo;
            chainInfo.outTradeNo = data.outTradeNo;
            chainInfo.price = data.totalFee;
            if (null != data.buyList) {
                // Null entries are skipped; each kept entry gets its subject copied into
                // serviceName and goes into basicList, while extraList stays empty.
                for (MallInfo buyInfo : info.buyList) {
                    if (null != buyInfo) {
                        buyInfo.serviceName = buyInfo.subject;
                        chainInfo.basicList.add(buyInfo);
                    }
                }
            }
        }
        // Every action control is hidden first so a reload, such as the one after a successful
        // cancel, never leaves buttons from the previous status showing; PAY_SUCCESS and any
        // status not listed keep them all hidden.
        tvCancel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        llStatus.setVisibility(View.GONE);
        // A cancelled order, like a timed-out one, can only be deleted.
        if ("PAY_CANCEL".equals(data.status)) {
            llStatus.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        } else if ("WAIT_BUYER_PAY".equals(data.status)) {
            // Only an order still waiting for payment offers cancel and pay together.
            llStatus.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
        } else if ("PAY_TIMEOUT".equals(data.status)) {
            llStatus.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        } else if ("PAY_SUCCESS".equals(data.status)) {

        }
        // An order without a buy list gets one synthesized item built from its top-level fields,
        // so the adapter always has at least one row. For example, totalFee 30 and num 3 are
        // passed as divideByInt(30, 3) to set the item's unit price.
        if (null == data.buyList || data.buyList.isEmpty()) {
            data.buyList = new ArrayList<>();
            MallInfo item = new MallInfo();
            item.logo = data.logo;
            item.number = data.num;
            item.subject = data.subject;
            item.unit = data.unit;
            item.unitPrice = DecimalMath.divideByInt(data.totalFee, data.num);
            data.serviceName = data.subject;
            data.buyNum = data.num;
            data.buyList.add(item);
        }
        // A new layout manager and adapter are set on every load, replacing whatever an earlier
        // load bound.
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(new MallOrderInfoAdapter(data));
    }

    /**
     * All three buttons route here. Each case sends data.orderNo to OrderApi through
     * ResponseTransformer and reacts only in onSuccess, leaving other outcomes to ApiCallback.
     */
    @OnClick({R.id.activity_mall_info_tv_cancel, R.id.activity_mall_info_tv_pay, R.id.activity_mall_info_tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_mall_info_tv_cancel:
                ApiClient.createService(OrderApi.class)
                        .cancelOrder(data.orderNo)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object response) {
                                MallOrderInfoActivity.this.showToast("取消成功");
                                // After a cancel, the order is reloaded rather than closed, so the
                                // screen redraws for the new status; event 141 is posted for other
                                // listeners.
                                MallOrderInfoActivity.this.loadData(false);
                                ResourceUtils.postEvent(141);
                            }
                        });
                break;
            case R.id.activity_mall_info_tv_pay:
                //获取订单号
                if (900 == data.serviceId) {
                    ApiClient.createService(OrderApi.class)
                            .getPayInfo(data.orderNo)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<JsonObject>(this) {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    try {
                                        // The trade number from the pay-info response replaces the
                                        // loaded one on both data and chainInfo before payment
                                        // starts.
                                        data.outTradeNo = response.get("outTradeNo").getAsString();
                                        chainInfo.outTradeNo = response.get("outTradeNo").getAsString();

                                        Observable
                                                .create((ObservableOnSubscribe<Map>) emitter -> {
                                                    String info = response.get("orderStr").getAsString();
                                                    PayTask alipay = new PayTask(MallOrderInfoActivity.this);
                                                    Map map = alipay.payV2(info, true);
                                                    emitter.onNext(map);
                                                })
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe((Consumer<Map>) result -> {

                                                    // Only result status 9000 counts as success; any
                                                    // other value, including a missing one, shows the
                                                    // failure toast and leaves this screen open.
                                                    PayResult payResult = new PayResult(result);
                                                    String resultStatus = payResult.getResultStatus();
                                                    if (TextUtils.equals(resultStatus, "9000")) {
                                                        MallOrderInfoActivity.this.showToast("支付成功");
                                                        ResourceUtils.postEvent(151);
                                                        //支付成功后跳转到成功页面
                                                        MallBuySuccessActivity.startWithChainInfo(MallOrderInfoActivity.this, chainInfo);
                                                        // This screen closes after the success screen
                                                        // starts, so going back skips the paid order.
                                                        MallOrderInfoActivity.this.finish();
                                                    } else {
                                                        MallOrderInfoActivity.this.showToast("支付失败");
                                                    }
                                                });

                                    } catch (Exception e) {
                                        // An exception while reading the response fields is only
                                        // printed, and the user sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            });

                } else {
                    //去购买
                    ApiClient.createService(OrderApi.class)
                            .getPayInfo(data.orderNo)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<JsonObject>(this) {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    // Only the response's outTradeNo is copied here, and the
                                    // success screen later receives data itself instead of
                                    // chainInfo.
                                    data.outTradeNo = response.get("outTradeNo").getAsString();
                                    Observable
                                            .create((ObservableOnSubscribe<Map>) emitter -> {
                                                String info = response.get("orderStr").getAsString();
                                                PayTask alipay = new PayTask(MallOrderInfoActivity.this);
                                                Map map = alipay.payV2(info, true);
                                                emitter.onNext(map);
                                            })
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((Consumer<Map>) result -> {

                                                PayResult payResult = new PayResult(result);
                                                String resultStatus = payResult.getResultStatus();
                                                if (TextUtils.equals(resultStatus, "9000")) {
                                                    MallOrderInfoActivity.this.showToast("支付成功");
                                                    // Event 151 is posted before the success screen
                                                    // opens, matching the serviceId 900 branch.
                                                    ResourceUtils.postEvent(151);
                                                    //支付成功后跳转到成功页面
                                                    MallBuySuccessActivity.startWithMallInfo(MallOrderInfoActivity.this, data);
                                                    MallOrderInfoActivity.this.finish();
                                                } else {
                                                    MallOrderInfoActivity.this.showToast("支付失败");
                                                }


                                            });
                                }
                            });
                }
                break;
            case R.id.activity_mall_info_tv_delete:
                // A deleted order closes this screen instead of reloading it, after event 142 is
                // posted.
                ApiClient.createService(OrderApi.class)
                        .deleteOrder(data.orderNo)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object response) {
                                MallOrderInfoActivity.this.showToast("删除成功");
                                ResourceUtils.postEvent(142);
                                MallOrderInfoActivity.this.finish();
                            }
                        });
                break;
        }
    }
}
