/*
 * Confirmation screen that offers two next steps for one order: open its detail page or open its
 * cash page. The order and member ids come from the intent in initOrientation, and either button
 * finishes this screen after starting the next one.
 */
package com.torroren.business.home.checkout.ui;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.OrderCashActivity;

public class CheckoutOrderSuccessActivity extends SimpleActivity {

    public String orderId;
    public String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkout_order_success;
    }

    @Override
    public void initData() {
        setTitleText("撤销成功");
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            memberId = getIntent().getStringExtra("member_id");
        }
    }

    @OnClick({R.id.checkout_order_success_tv_detail, R.id.checkout_order_success_tv_cash})
    public void onViewClicked(View view) {
        // With no order id, from a missing extra or an empty string, both buttons do nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        switch (view.getId()) {
            case R.id.checkout_order_success_tv_cash:
                // memberId is null when the intent had no "member_id" extra, and it is passed on
                // unchecked.
                startActivity(OrderCashActivity.createIntent(this, orderId, memberId));
                finish();
                break;
            case R.id.checkout_order_success_tv_detail:
                OrderActivity.startOrderActivity(this, orderId);
                finish();
                break;
            default:
                break;
        }
    }
}
