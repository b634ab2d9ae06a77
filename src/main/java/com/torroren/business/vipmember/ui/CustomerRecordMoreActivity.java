/*
 * Shows one member's paged spending records, passing the member id from the "member_id" extra to
 * the presenter. Tapping a record opens OrderActivity with its order id, but only when the record
 * has an order and a known source.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;

import com.torroren.business.bean.CustomerRecord;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.order.ui.OrderActivity;

import vipmember.adapter.CustomerRecordMoreAdapter;

import app.request.member.CustomerRecordPresenterImpl;

import app.adapter.BaseAdapter2;
import app.sectionadapter.BaseListAdapter;

public class CustomerRecordMoreActivity extends LoadPagerActivity<
        CustomerRecordPresenterImpl,
        CustomerRecord> {

    public static final String EXTRA_SPEND_TYPE = "spend_type";
    public static final String EXTRA_SPEND_SUB_TYPE = "spend_sub_type";

    @Override
    public CustomerRecordPresenterImpl createPresenter() {

        // A missing extra gives a null id, which goes to the presenter unchanged.
        String memberId = getIntent().getStringExtra("member_id");
        return new CustomerRecordPresenterImpl(memberId);
    }

    @Override
    public void initData() {

        super.initData();
        initTitleBar("消费记录");
    }

    @Override
    public BaseListAdapter<CustomerRecord> createAdapter() {
        return new CustomerRecordMoreAdapter(items);
    }

    @Override
    public void onDataLoaded(CustomerRecord item) {

        // The click listener is set again on every call and reads the record from items at click
        // time.
        super.onDataLoaded(item);
        adapter.setItemClickListener((item1, view, position) -> {

            CustomerRecord record = items.get(position);
            // Records with no order id, or with an id of "0", ignore the tap.
            if (record.orderId == null || "0".equals(record.orderId)) {
                // 无订单，不可点击
                return;
            }

            int orderType = -1;
            // A null source becomes an empty string because a switch on a null String throws. For
            // example, "WEIXIN" gives 3, while null or any unlisted source leaves -1.
            switch (record.source == null ? "" : record.source) {
                case "FRONT": // 前台
                    orderType = 0;
                    break;
                case "FRONT_RESERVE": // 快速预约
                    orderType = 1;
                    break;
                case "MAKE_UP":
                    orderType = 5;
                    break;
                case "KOUBEI": // 口碑订单
                    orderType = 2;
                    break;
                case "WEIXIN": // 微信点单
                    orderType = 3;
                    break;
                case "SCANCODE": // 扫码点单
                    orderType = 4;
                    break;
            }

            Intent intent = null;

            // Types 0 to 5 all open the same OrderActivity. orderType only decides whether an
            // intent is created and is not put into it.
            if (orderType == 0 || orderType == 1 || orderType == 2
                    || orderType == 3|| orderType == 4|| orderType == 5) {
                intent = new Intent(this, OrderActivity.class);
            }

            if (intent != null) {
                // Only the order id is passed, so OrderActivity receives no source or type.
                intent.putExtra("order_id", record.orderId);
                startActivity(intent);
            }
        });
    }
}
