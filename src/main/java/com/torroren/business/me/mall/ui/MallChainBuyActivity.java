/*
 * Shows the chain-edition purchase screen, lets the user adjust item counts and a shop count, and
 * pays through Alipay. The loader delivers a list to onDataLoaded, which splits it into basic and
 * extra lists inside one ChainInfo that the adapter shares. Message2 events of types 148 and 149
 * change counts in that shared object, and each change ends in refreshPrice, which shows the total
 * and enables or disables the pay button. submitOrder sends the counted items and the shown price
 * to createOrder, then runs Alipay's payV2 off the main thread. It opens the success or failure
 * screen from the result.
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
import com.torroren.business.bean.ChainInfo;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.PayResult;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.mall.adapter.MallChainAdapter;
import app.shop.api.MallListDataApi;
import app.shop.api.MallListDataLoader;
import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.service.OrderApi;

import de.greenrobot.event.EventBus;

public class MallChainBuyActivity extends LoadActivity<MallListDataApi.MallListDataCallback, DataList<MallInfo>>
        implements MallListDataApi.MallListDataResult {

    @BindView(R.id.activity_mall_chain_buy_rv)
    public RecyclerView rvBuy;
    @BindView(R.id.activity_mall_chain_tv_pay)
    public TextView tvPay;
    @BindView(R.id.activity_mall_chain_tv_price)
    public TextView tvPrice;

    /**
     * Read from the "shopId" intent extra in initOrientation and passed to createOrder unchanged.
     */
    public String shopId;
    public MallChainAdapter adapter;
    /**
     * Rebuilt on every load and handed to the adapter as the same instance, so count changes made
     * here appear after notifyDataSetChanged; it later also carries the price and order numbers to
     * the result screens.
     */
    public ChainInfo chainInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mall_chain_buy;
    }

    @Override
    public MallListDataApi.MallListDataCallback createPresenter() {
        return new MallListDataLoader();
    }

    @Override
    public void initData() {
        super.initData();
        // Must stay paired with the unregister in onDestroy; without registration
        // onEventMainThread never receives the count events.
        EventBus.getDefault().register(this);
        setTitleText("连锁版");
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void onDataLoaded(DataList<MallInfo> data) {
        // The shop count starts at 1 so the total multiplier is never 0 before the user acts.
        chainInfo = new ChainInfo();
        chainInfo.basicList = new ArrayList<>();
        chainInfo.extraList = new ArrayList<>();
        chainInfo.num = 1;
        ArrayList<MallInfo> list = data.dataList;
        if (list != null) {
            for (MallInfo info : list) {
                if (info != null) {
                    // Every item starts at one year, so the pay button is enabled as soon as the
                    // list shows.
                    info.number = 1;
                    info.unit = "YEAR";
                    // A BASIC type or serviceId 5000 goes to the basic list; anything else is
                    // relabelled EXTRA so events naming "EXTRA" index extraList. Null entries are
                    // skipped, so event indexes are positions in these filtered lists.
                    if ("BASIC".equals(info.serviceType) || info.serviceId == 5000) {
                        chainInfo.basicList.add(info);
                    } else {
                        info.serviceType = "EXTRA";
                        chainInfo.extraList.add(info);
                    }
                }
            }
        }
        // The empty view appears only when no non-null item was loaded; otherwise the adapter,
        // layout manager and pay listener are set here, so the pay button does nothing before data
        // arrives.
        if (chainInfo.basicList.isEmpty() && chainInfo.extraList.isEmpty()) {
            showEmpty();
        } else {
            adapter = new MallChainAdapter(chainInfo);
            rvBuy.setAdapter(adapter);
            rvBuy.setLayoutManager(new LinearLayoutManager(this));
            tvPay.setOnClickListener(v -> submitOrder());
            refreshPrice();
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
            case 148:
                // increase the item count, or the shop count once the item is at its limit
                int index = message2.getSubtype();
                String type = message2.getName();
                MallInfo info = null;
                if ("BASIC".equals(type) || "NEW_EXTRA".equals(type)) {
                    // "NEW_EXTRA" events also index basicList; an index beyond the list throws
                    // rather than being ignored.
                    info = chainInfo.basicList.get(index);
                } else if ("EXTRA".equals(type)) {
                    info = chainInfo.extraList.get(index);
                }
                // Each item is capped at 99; a press on an item already at 99, or with an unknown
                // type, raises the shop count instead, for example num 2 to 3, also capped at 99.
                if (info != null && info.number < 99) {
                    info.number = info.number + 1;
                    adapter.notifyDataSetChanged();
                } else {
                    if (chainInfo.num < 99) {
                        chainInfo.num = chainInfo.num + 1;
                        adapter.notifyDataSetChanged();
                    }
                }
                refreshPrice();
                break;
            case 149:
                // decrease the item count, or the shop count once the item is at zero
                int index2 = message2.getSubtype();
                String type2 = message2.getName();
                MallInfo info2 = null;
                if ("BASIC".equals(type2) || "NEW_EXTRA".equals(type2)) {
                    info2 = chainInfo.basicList.get(index2);
                } else if ("EXTRA".equals(type2)) {
                    info2 = chainInfo.extraList.get(index2);
                }
                // An item already at 0, or an unknown type, lowers the shop count instead, for
                // example num 3 to 2, but never below 1.
                if (info2 != null && info2.number > 0) {
                    info2.number = info2.number - 1;
                    adapter.notifyDataSetChanged();
                } else {
                    if (chainInfo.num > 1) {
                        chainInfo.num = chainInfo.num - 1;
                        adapter.notifyDataSetChanged();
                    }
                }
                refreshPrice();
                break;
        }
    }

    /**
     * Adds perYearPrice times number for every item with a count above zero, then multiplies the
     * sum by the shop count. For example, (100 × 1 + 50 × 2) × 3 gives 600.
     */
    private void refreshPrice() {
        String total = "0.00";
        boolean canBuy = false;
        for (MallInfo info : chainInfo.basicList) {
            if (info.number > 0) {
                total = DecimalMath.addStringsScale2(total, DecimalMath.multiplyByCount(info.perYearPrice, info.number));
                canBuy = true;
            }
        }
        for (MallInfo info : chainInfo.extraList) {
            if (info.number > 0) {
                total = DecimalMath.addStringsScale2(total, DecimalMath.multiplyByCount(info.perYearPrice, info.number));
                canBuy = true;
            }
        }
        // The shop count is applied once to the whole sum, not per item.
        total = DecimalMath.multiplyByCount(total, chainInfo.num);
        tvPrice.setText(total);
        // The button stays enabled only while at least one item has a count above zero; with all
        // counts at zero the total is "0.00" times num and paying is blocked.
        if (canBuy) {
            tvPay.setEnabled(true);
            tvPay.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
        } else {
            tvPay.setEnabled(false);
            tvPay.setBackgroundColor(ResourceUtils.getColor(R.color.three_level));
        }
    }

    /**
     * Builds one JSON entry per item with a count above zero, posts the order, then starts
     * payment; any exception while building the JSON ends the method without a request.
     */
    private void submitOrder() {
        try {
            JSONArray array = new JSONArray();
            for (MallInfo info : chainInfo.basicList) {
                if (info.number > 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("body", "开启足疗养生智能化管店体验");
                    obj.put("number", info.number);
                    obj.put("serviceId", info.serviceId);
                    obj.put("subject", info.serviceName);
                    obj.put("unitPrice", info.perYearPrice);
                    // Copies the shop count onto each ordered item as well as into the JSON entry.
                    info.num = chainInfo.num;
                    obj.put("num", chainInfo.num);
                    array.put(obj);
                }
            }
            for (MallInfo info : chainInfo.extraList) {
                if (info.number > 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("body", "开启足疗养生智能化管店体验");
                    obj.put("number", info.number);
                    obj.put("serviceId", info.serviceId);
                    obj.put("subject", info.serviceName);
                    obj.put("unitPrice", info.perYearPrice);
                    info.num = chainInfo.num;
                    obj.put("num", chainInfo.num);
                    array.put(obj);
                }
            }
            // The price sent is the displayed text, so it always equals the last refreshPrice
            // result.
            chainInfo.price = tvPrice.getText().toString();
            ApiClient.createService(OrderApi.class)
                    .createOrder("开启足疗养生智能化管店体验", shopId, 900, "连锁版", chainInfo.price, array.toString())
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ApiCallback<JsonObject>(this) {
                        @Override
                        public void onSuccess(JsonObject response) {
                            try {
                                // A missing key throws into the empty catch below, so no payment
                                // starts.
                                chainInfo.outTradeNo = response.get("outTradeNo").getAsString();
                                chainInfo.orderNo = response.get("orderNo").getAsString();
                                // payV2 blocks until the Alipay flow ends, so it runs on the io
                                // scheduler and the result is handled on the main thread.
                                Observable
                                        .create((ObservableOnSubscribe<Map>) emitter -> {
                                            String orderInfo = response.get("orderStr").getAsString();   // 订单信息

                                            PayTask alipay = new PayTask(MallChainBuyActivity.this);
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
                                                showToast("支付成功");
                                                // Both branches pass chainInfo to the next screen
                                                // and finish, so this screen never stays open after
                                                // a payment attempt.
                                                MallBuySuccessActivity.startWithChainInfo(MallChainBuyActivity.this, chainInfo);
                                                finish();
                                            } else {
                                                showToast("支付失败");
                                                MallBuyFailActivity.startWithChainInfo(MallChainBuyActivity.this, chainInfo);
                                                finish();
                                            }
                                        });
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
