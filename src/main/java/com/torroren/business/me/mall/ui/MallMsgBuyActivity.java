/*
 * Shows the SMS package screen, where one package is selected at a time and its total price is
 * shown. The loader's MsgBuyInfo fills the list and the message count, and it selects the first
 * package by default. A Message2 of type 150 moves the selection, then refreshPrice updates the
 * price text. submitOrder copies order fields onto the selected MallInfo and posts the order. It
 * then runs Alipay's payV2 off the main thread. Success posts event 155 and opens the success
 * screen; otherwise the failure screen opens, and both finish this one.
 */
package com.torroren.business.me.mall.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.MsgBuyInfo;
import com.torroren.business.bean.PayResult;
import com.torroren.business.frame.LoadActivity;

import java.util.List;
import java.util.Map;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.mall.adapter.MallMsgBuyAdapter;
import app.shop.api.MsgBuyApi;
import app.shop.api.MsgBuyLoader;
import app.util.ApiClient;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.service.OrderApi;

import de.greenrobot.event.EventBus;

import app.event.Message2;

public class MallMsgBuyActivity extends LoadActivity<MsgBuyApi.MsgBuyCallback, MsgBuyInfo>
        implements MsgBuyApi.MsgBuyResult {

    @BindView(R.id.activity_mall_msg_tv_count)
    public TextView tvCount;
    @BindView(R.id.activity_mall_msg_buy_rv)
    public RecyclerView rvMsg;
    @BindView(R.id.activity_mall_msg_buy_tv_price)
    public TextView tvPrice;
    @BindView(R.id.activity_mall_msg_buy_tv_pay)
    public TextView tvPay;

    public String shopId;
    public MallMsgBuyAdapter adapter;
    /**
     * Chosen in submitOrder and read again by the payment callbacks and the result screens.
     */
    public MallInfo selectedInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mall_msg_buy;
    }

    @Override
    public MsgBuyApi.MsgBuyCallback createPresenter() {
        return new MsgBuyLoader();
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        setTitleText("短信包");
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void onDataLoaded(MsgBuyInfo data) {
        List<MallInfo> list = data.dataList;
        if (list == null || list.isEmpty()) {
            showEmpty();
        } else {
            // Pre-selecting the first package gives refreshPrice and submitOrder a selection
            // before any tap.
            data.dataList.get(0).isSelected = true;

            rvMsg.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MallMsgBuyAdapter(data.dataList);
            rvMsg.setAdapter(adapter);

            // The message count is shown as its plain number.
            tvCount.setText("" + data.msgNum);

            refreshPrice();
            tvPay.setOnClickListener(v -> submitOrder());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 150:
                // select only the package at the given position
                int index = message2.getSubtype();
                // Clearing every flag before setting one keeps exactly one package selected; the
                // index is a position in dataList, and an out-of-range index throws.
                for (MallInfo info : data.dataList) {
                    if (info != null) {
                        info.isSelected = false;
                    }
                }
                data.dataList.get(index).isSelected = true;
                adapter.notifyDataSetChanged();
                refreshPrice();
                break;
        }
    }

    /**
     * Shows the selected package's totalPrice; if none is selected the text stays unchanged.
     */
    private void refreshPrice() {
        for (MallInfo info : data.dataList) {
            if (info != null && info.isSelected) {
                tvPrice.setText(info.totalPrice);
            }
        }
    }

    private void submitOrder() {
        // If several were flagged the last one would win, but the event handler keeps only one
        // selected.
        for (MallInfo info : data.dataList) {
            if (info != null && info.isSelected) {
                selectedInfo = info;
            }
        }
        // Without a selection no order is sent.
        if (selectedInfo == null) return;
        selectedInfo.body = "开启足疗养生智能化管店体验";
        // buyNum comes from smgNum and totalFee from totalPrice, so the order is charged at the
        // price shown.
        selectedInfo.buyNum = selectedInfo.smgNum;
        selectedInfo.totalFee = selectedInfo.totalPrice;
        selectedInfo.serviceName = "短信包";
        selectedInfo.unit = "BAR";
        ApiClient.createService(OrderApi.class)
                .createOrder(selectedInfo.body, shopId, selectedInfo.buyNum, selectedInfo.serviceId, selectedInfo.serviceName, selectedInfo.totalFee, selectedInfo.unit)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        selectedInfo.outTradeNo = response.get("outTradeNo").getAsString();
                        selectedInfo.orderNo = response.get("orderNo").getAsString();
                        // payV2 blocks, so it runs on the io scheduler and the result is delivered
                        // on the main thread.
                        Observable
                                .create((ObservableOnSubscribe<Map>) emitter -> {
                                    String orderInfo = response.get("orderStr").getAsString();   // 订单信息

                                    PayTask alipay = new PayTask(MallMsgBuyActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    emitter.onNext(result);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Consumer<Map>) result -> {
                                    // 判断resultStatus 为9000则代表支付成功
                                    PayResult payResult = new PayResult(result);
                                    String resultStatus = payResult.getResultStatus();
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // Event 155 is posted only on success and before this
                                        // screen finishes.
                                        ResourceUtils.postEvent(155);
                                        showToast("支付成功");
                                        MallBuySuccessActivity.startWithMallInfo(MallMsgBuyActivity.this, selectedInfo);
                                        finish();
                                    } else {
                                        showToast("支付失败");
                                        MallBuyFailActivity.startWithMallInfo(MallMsgBuyActivity.this, selectedInfo);
                                        finish();
                                    }
                                });
                    }
                });
    }
}
