/*
 * Lets the user retry a payment that failed, or jump to the order's details. The launchers store
 * either a single-service order or a chain order, and initOrientation reads both back. The click
 * handler then branches on whichever is non-null. A retry asks the server to repay that order,
 * takes a new trade number and an order string from the reply, and runs the payment off the main
 * thread. The result is then handled on the main thread, which opens the success screen or shows a
 * failure toast.
 */
package com.torroren.business.me.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torroren.business.R;
import com.torroren.business.bean.ChainInfo;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.PayResult;
import com.torroren.business.frame.SimpleActivity;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.ResourceUtils;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.service.OrderApi;

public class MallBuyFailActivity extends SimpleActivity {

    /**
     * Each launcher puts only one of these keys, so after initOrientation at most one of mallInfo
     * and chainInfo comes from the intent, and that one selects every branch below.
     */
    public static final String EXTRA_MALL_INFO = "mallInfo";
    public static final String EXTRA_CHAIN_INFO = "chainInfo";

    public MallInfo mallInfo;
    public ChainInfo chainInfo;

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Both extras are read unconditionally, and the key the launcher did not set yields null.
        mallInfo = (MallInfo) getIntent().getSerializableExtra(EXTRA_MALL_INFO);
        chainInfo = (ChainInfo) getIntent().getSerializableExtra(EXTRA_CHAIN_INFO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_fail;
    }

    @Override
    public void initData() {
        setTitleText("购买失败");
    }

    @OnClick({R.id.activity_buy_fail_tv_detail, R.id.activity_buy_fail_tv_repay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_buy_fail_tv_detail:
                // mallInfo is checked before chainInfo, so it wins if both are present. With
                // neither, no detail screen opens, but the activity still finishes.
                if (mallInfo != null) {
                    MallOrderInfoActivity.launch(this, mallInfo.outTradeNo);
                } else if (chainInfo != null) {
                    MallOrderInfoActivity.launch(this, chainInfo.outTradeNo);
                }
                finish();
                break;
            case R.id.activity_buy_fail_tv_repay:
                if (mallInfo != null) {
                    // Requests a new payment for the same orderNo. ResponseTransformer and
                    // ApiCallback decide what counts as success, and only onSuccess goes on to
                    // pay.
                    ApiClient.createService(OrderApi.class)
                            .repay(mallInfo.orderNo)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<JsonObject>(this) {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    // The reply's outTradeNo is stored on mallInfo before paying,
                                    // so the success screen and later detail lookups use the new
                                    // trade number.
                                    mallInfo.outTradeNo = response.get("outTradeNo").getAsString();
                                    Observable
                                            .create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                                                // payV2 returns its result map only when the payment
                                                // flow ends, so it is subscribed on the io scheduler
                                                // to keep the main thread free.
                                                Map<String, String> result = new PayTask(MallBuyFailActivity.this).payV2(response.get("orderStr").getAsString(), true);
                                                emitter.onNext(result);
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((Consumer<Map<String, String>>) map -> {
                                                // observeOn puts this on the main thread, so showing
                                                // toasts and starting activities here is allowed.
                                                // TextUtils.equals treats a null status as a
                                                // mismatch.
                                                PayResult result = new PayResult(map);
                                                // Only status "9000" leads to posting event 153,
                                                // opening the success screen with the updated
                                                // mallInfo, and finishing. Any other status keeps
                                                // this screen open so repay can be pressed again.
                                                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                                                    ResourceUtils.postEvent(153);
                                                    showToast("支付成功");
                                                    MallBuySuccessActivity.startWithMallInfo(MallBuyFailActivity.this, mallInfo);
                                                    finish();
                                                } else {
                                                    showToast("支付失败");
                                                }
                                            });
                                }
                            });
                } else {
                    // This branch runs for a chain order. It is reached whenever mallInfo is null,
                    // so it needs chainInfo to have been supplied. It uses chainInfo.orderNo and
                    // startWithChainInfo, and otherwise follows the same steps.
                    ApiClient.createService(OrderApi.class)
                            .repay(chainInfo.orderNo)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<JsonObject>(this) {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    try {
                                        // As in the single-order branch, the new outTradeNo
                                        // replaces the old one before payment starts.
                                        chainInfo.outTradeNo = response.get("outTradeNo").getAsString();
                                        Observable
                                                .create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                                                    Map<String, String> result = new PayTask(MallBuyFailActivity.this).payV2(response.get("orderStr").getAsString(), true);
                                                    emitter.onNext(result);
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe((Consumer<Map<String, String>>) map -> {
                                                    PayResult result = new PayResult(map);
                                                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                                                        ResourceUtils.postEvent(153);
                                                        showToast("支付成功");
                                                        MallBuySuccessActivity.startWithChainInfo(MallBuyFailActivity.this, chainInfo);
                                                        finish();
                                                    } else {
                                                        showToast("支付失败");
                                                    }
                                                });
                                    } catch (Exception e) {
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * The info object goes in as an intent extra and comes back through getSerializableExtra in
     * initOrientation.
     */
    public static void startWithMallInfo(Activity activity, MallInfo mallInfo) {
        Intent intent = new Intent(activity, MallBuyFailActivity.class);
        intent.putExtra(EXTRA_MALL_INFO, mallInfo);
        activity.startActivity(intent);
    }

    public static void startWithChainInfo(Activity activity, ChainInfo chainInfo) {
        Intent intent = new Intent(activity, MallBuyFailActivity.class);
        intent.putExtra(EXTRA_CHAIN_INFO, chainInfo);
        activity.startActivity(intent);
    }

}
