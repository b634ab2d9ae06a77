/*
 * Loads the shop's Koubei orders using the stored shop id, mid and token, and shows them in a list
 * that swipe-to-refresh reloads. onCreate wires the views and calls onRefresh itself for the first
 * load. Each answer arrives in ordersCallback, which builds a fresh adapter over the parsed
 * orders.
 */
package com.torroren.business.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adapter.OrderAdapter;

import model.Order;

import net.OrderListRequest;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;

import util.ErrorHandler;
import util.OrderService;
import app.util.PrefsUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 口碑订单: the shop's orders that came in through Koubei (order list type 4), newest first; a
 * row opens the order, pulling down loads them again.
 */
public class KoubeiOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /** The order list type of the orders that came in through Koubei. */
    public static final int TYPE_KOUBEI = 4;

    /**
     * Assigned in onCreate before the first request is sent, so the callback finds them set.
     */
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_koubei_order);
        initView();
        barTitle.setText("口碑订单");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.koubei_order_swipe);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.koubei_order_list);
        emptyText = (TextView) findViewById(R.id.koubei_order_empty);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Requests page 1 with the refresh flag set, so each pull replaces the whole list rather
        // than appending to it.
        OrderService.requestOrders(this, PrefsUtil.getString("shop_id"), TYPE_KOUBEI, PrefsUtil.getString("mid"),
                PrefsUtil.getString("token"), "", 1, true, ordersCallback);
    }

    /**
     * Initialised with the instance, so it already exists when onCreate calls onRefresh.
     */
    OrderListRequest.OrderListCallback ordersCallback = new OrderListRequest.OrderListCallback() {
        @Override
        public void onResult(JSONObject result, int type, boolean isRefresh) {
            // Stops the spinner first, so it also stops when the answer is an error or fails to
            // parse.
            refreshLayout.setRefreshing(false);
            try {
                int code = result.getInt("statusCode");
                if (code != 1) {
                    ErrorHandler.handle(KoubeiOrderActivity.this, code, new Throwable(result.getString("message")));
                    return;
                }
                // The orders sit at data.datalist.list; a missing level throws and ends in the 101
                // handler.
                ArrayList<Order> orders = new ArrayList<Order>(OrderService.parseOrders(
                        result.getJSONObject("data").getJSONObject("datalist").getJSONArray("list")));
                emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                // Inside the callback, this is the callback itself, handed to the adapter along
                // with the Koubei type.
                OrderAdapter adapter = new OrderAdapter(KoubeiOrderActivity.this, orders, TYPE_KOUBEI, null, this);
                adapter.setPhoneListener(new OrderAdapter.PhoneListener() {
                    @Override
                    public void onCall(String phone) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                });
                listView.setAdapter(adapter);
            } catch (Exception e) {
                ErrorHandler.handle(KoubeiOrderActivity.this, 101, e);
            }
        }
    };
}
