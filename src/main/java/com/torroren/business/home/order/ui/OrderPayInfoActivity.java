/*
 * Shows an order's payment details. A PayLoader fetches a DataList of PayInfo for the "order_id"
 * extra, and each PayInfo's discounts are reshaped into one specifyPreferList. OrderPayAdapter
 * then lists the result, or the empty view appears when there is nothing to show. The activity
 * listens on the default EventBus from initData until onDestroy and reloads when certain messages
 * arrive. start builds the launching intent with the same extra key that initOrientation reads.
 */
package com.torroren.business.home.order.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayInfo;
import com.torroren.business.bean.Prefer;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;

import app.event.Message2;

import app.util.DecimalMath;

import de.greenrobot.event.EventBus;

import app.order.adapter.OrderPayAdapter;

import app.shop.presenter.PayContract;
import app.shop.presenter.PayLoader;

/**
 * 支付明细
 */
public class OrderPayInfoActivity extends LoadActivity<PayContract.PayPresenter, DataList<PayInfo>> implements PayContract.PayView {

    @BindView(R.id.activity_order_pay_info_rv)
    public RecyclerView rvPay;

    public String orderId; // 订单Id

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        setTitleText("支付明细");
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    public PayContract.PayPresenter createPresenter() {
        return new PayLoader(orderId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_pay_info;
    }

    @Override
    public void onDataLoaded(DataList<PayInfo> data) {
        // A null wrapper and a null or empty list both count as nothing to show; otherwise each
        // load sets a fresh layout manager and adapter.
        if (data != null && (data.dataList != null && !data.dataList.isEmpty())) {
            buildPreferList();
            rvPay.setLayoutManager(new LinearLayoutManager(this));
            rvPay.setAdapter(new OrderPayAdapter(data.dataList));
        } else {
            showEmpty();
        }
    }

    /**
     * 统一优惠信息结构
     */
    private void buildPreferList() {
        // Works on the inherited data field, not the onDataLoaded argument. Each PayInfo ends up
        // with an optional reserve entry at index 0, then its existing entries, then an optional
        // whole-order entry at the end.
        for (PayInfo info : data.dataList) {
            if (info.specifyPreferList == null) info.specifyPreferList = new ArrayList<>();
            // 新增【预约已付款】
            if (DecimalMath.compareStrings(info.reservePayPrice, "0") > 0) {
                Prefer prefer = new Prefer();
                prefer.methodName = "预约已付款";
                prefer.methodAmt = info.reservePayPrice;
                info.specifyPreferList.add(0, prefer);
            }
            // 新增【整单优惠】
            if (info.wholePreferList == null || info.wholePreferList.isEmpty()) continue;
            Prefer prefer = new Prefer();
            prefer.methodName = "整单优惠";
            prefer.preferList = new ArrayList<>();
            // The total starts at 0.00 and adds each preferAmt in turn, e.g. amounts 5 and 2.5
            // accumulate as 0.00 + 5 + 2.5.
            String sum = "0.00";
            for (Prefer temp : info.wholePreferList) {
                if (temp == null) continue;
                prefer.preferList.add(temp);
                sum = DecimalMath.addStringsScale2(sum, temp.preferAmt);
            }
            prefer.methodAmt = sum;
            info.specifyPreferList.add(prefer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Message types 3012 and 3030 both trigger loadData(false); all other types are
            // ignored.
            case 3012:
            case 3030:
                loadData(false);
                break;
        }
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderPayInfoActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

}
