/*
 * Shows one type of order in a paged, pull-to-refresh list, optionally filtered by a keyword.
 * Requests go through OrderService.requestOrders with the current page number. Every reply comes
 * back through dataCallback, which resets paging on refreshes and passes the JSON to parseOrders;
 * parseOrders appends rows to the shared orders list and calls showOrders. showOrders builds or
 * updates a single OrderAdapter and installs a scroll listener that fetches the next page near the
 * end of the list, guarded by the loading flag. Searches clear the rows and post a delayed
 * message, so a newer search cancels one still pending.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.OrderAdapter;

import model.Order;

import net.OrderListRequest;

import com.torroren.business.R;
import com.torroren.business.activity.HomeAvailableRoom;
import com.torroren.business.activity.order.HomeOrderAndCashActivity;
import com.torroren.business.activity.order.HomeOrderRoutActivity;

import util.ErrorHandler;
import app.util.BusinessLogger;
import util.OrderService;
import app.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表页面
 */
public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderAdapter.SelectionListener {
    /**
     * Order-type values; orderType defaults to TYPE_ONE and is passed to both the request and the
     * adapter.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    RelativeLayout onOrderLayout;
    TextView searchingView;

    ArrayList<Order> orders;
    OrderAdapter adapter;

    String shopId;
    String mid;
    String token;
    String phone;

    /**
     * Before the first reply it is 0, and the initial non-refresh load in onCreateView sends that
     * value; refreshes set it to 1, and replies overwrite it with the server's number.
     */
    int pageNumber;

    int totalRow;

    int totalPage;

    boolean lastPage = false;

    int orderType = TYPE_ONE;

    /**
     * Set by the scroll listener before it fetches a page and cleared only in dataCallback, so the
     * many onScroll calls near the end of the list trigger at most one request.
     */
    boolean loading = false;

    String keyword = "";

    /**
     * Held by showOrders while it rebinds the list and adapter; no other shown code locks it.
     */
    Object lock = new Object();
    public interface ScrollIdleListener{
        public void onScrollIdle();
    }
    ScrollIdleListener listener;
    public OrderFragment() {
        super();
    }
    
    /**
     * The system recreates fragments with the no-argument constructor, so after recreation the
     * type falls back to TYPE_ONE, the keyword to empty and the listener to null.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(int type,ScrollIdleListener listener) {
        this.orderType = type;
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public OrderFragment(int type,String keyword,ScrollIdleListener listener) {
        this.orderType = type;
        this.listener = listener;
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_order, container, false);
        shopId = PrefsUtil.getString("shop_id");
        mid = PrefsUtil.getString("mid");
        token = PrefsUtil.getString("token");
        phone = PrefsUtil.getString("phone");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_order_swiperefreshlayout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.fragment_order_list);
        searchingView = (TextView) view.findViewById(R.id.fragment_order_searching);
        onOrderLayout = (RelativeLayout) view.findViewById(R.id.fragment_order_onorder_layout);
        view.findViewById(R.id.fragment_order_onorder).setOnClickListener(this);
        // With no keyword, the first page loads at once, or rows already held are shown again. A
        // keyword goes through the 1 ms delayed path, which also shows the searching label.
        if (keyword.length() == 0) {
            // When orders is null, isRequestRefresh is true and the && in loadOrders
            // short-circuits before orders.size() is called, so a request is made; an existing but
            // empty list also leads to a request.
            loadOrders(orderType, false, orders == null);
        } else {
            loadOrdersDelayed(1);
        }
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fragment_order_onorder:
                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeAvailableRoom.class);
                getActivity().startActivity(intent);
                break;
            default:

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * With no rows it shows the empty-order panel, detaches the adapter and returns before storing
     * the list or installing the scroll listener, so an empty result never pages.
     */
    private void showOrders(ArrayList<Order> orders) {
        synchronized (lock) {
            searchingView.setVisibility(View.GONE);
            if (orders.size() == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(null);
                onOrderLayout.setVisibility(View.VISIBLE);
                return;
            }
            onOrderLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            this.orders = orders;
            if (adapter == null){
                adapter = new OrderAdapter(activity, orders, orderType, OrderFragment.this, dataCallback);
                listView.setAdapter(adapter);
            } else {
                adapter.setOrders(orders);
                // The adapter is re-attached because the empty branch above sets the list's
                // adapter to null.
                if(listView.getAdapter() != adapter) {
                    listView.setAdapter(adapter);
                }
            }

            adapter.setPhoneListener(new OrderAdapter.PhoneListener() {
                @Override
                public void onCall(final String phone) {
                    // From API 23 permissions are granted at run time, so the call goes through
                    // the host activity, which must then be a HomeOrderAndCashActivity or the cast
                    // throws.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ((HomeOrderAndCashActivity) activity).callPhone(phone);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
            });

            adapter.setLocationListener(new OrderAdapter.LocationListener() {
                @Override
                public void onNavigate(double latitude, double longitude) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ((HomeOrderAndCashActivity) activity).openRoute(latitude, longitude);
                    } else {
                        // On older versions, a zero latitude or longitude does nothing at all.
                        if (latitude == 0 || longitude == 0) {
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, HomeOrderRoutActivity.class);
                            intent.putExtra("isSetPlan", true);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            activity.startActivity(intent);
                        }
                    }

                }
            });
        }
        // The listener is told on every scroll-state change, not only when scrolling becomes idle.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener != null){
                    listener.onScrollIdle();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 items, a last visible position of 19 is greater than 18, so the end is
                // near; if totalPage is 3 and pageNumber is 2, page 3 is requested, and if no page
                // is left, loading stays true until the next reply.
                if (totalItemCount != 0 && view.getLastVisiblePosition() > (totalItemCount - 2)) {
                    if (!loading) {
                        loading = true;
                        if (totalPage > pageNumber) {
                            pageNumber += 1;
                            loadOrders(orderType, false, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * A refresh resets paging, empties the held rows and drops the scroll listener so no page
     * fetch fires against an empty list; showOrders installs it again. The isRefresh value travels
     * with the request and comes back in dataCallback.
     */
    private void loadOrders(int orderType, boolean isRefresh, boolean isRequestRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            lastPage = false;
            if (orders != null) {
                orders.clear();
                listView.setOnScrollListener(null);
            }
        } else { // 不强制请求且已有数据时直接显示
            // The orders list must exist here; onCreateView ensures this through its null check,
            // and the scroll listener always passes true.
            if (!isRequestRefresh && orders.size() != 0) {
                showOrders(orders);
                return;
            }
        }
        OrderService.requestOrders(activity, shopId, orderType, mid, token, keyword, pageNumber, isRefresh, dataCallback);
    }

    int selectedPosition = -1;

    /**
     * The server's paging values overwrite the local ones. A totalRow of 0 empties the list, and a
     * page is appended only while fewer rows are held than totalRow (20 held and a totalRow of 20
     * means the page is ignored). Without "datalist", the current rows are shown again.
     */
    private void parseOrders(JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("statusCode");
            if (1 == code) {
                if (orders == null) {
                    orders = new ArrayList<Order>();
                }
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("datalist")) {
                    JSONObject datalist = data.getJSONObject("datalist");
                    JSONArray array = datalist.getJSONArray("list");
                    pageNumber = datalist.getInt("pageNumber");
                    lastPage = datalist.getBoolean("lastPage");
                    totalRow = datalist.getInt("totalRow");
                    totalPage = datalist.getInt("totalPage");
                    if (totalRow == 0) {
                        orders.clear();
                    } else {
                        if (orders.size() < totalRow) {
                            List<Order> listOrder = OrderService.parseOrders(array);
                            for (Order ord : listOrder) {
                                orders.add(ord);
                            }
                        }
                    }
                }
                showOrders(orders);
            } else {
                ErrorHandler.handleError(activity, code, new Throwable(jsonObject.getString("message")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorHandler.handleError(activity, 101, e);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and reload both fetch the first page again with the current type and
        // keyword.
        loadOrders(orderType, true, false);
    }

    public void reload() {
        loadOrders(orderType, true, false);
    }

    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }



    /**
     * Each call cancels a still-pending search, so a call with a 500 ms delay followed by another
     * within 500 ms sends only the second.
     */
    public void search(String keyword, int type, int delayMillis) {
        orderType = type;
        this.keyword = keyword;
        loadOrdersDelayed(delayMillis);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 99 triggers a refresh load; the type and keyword are read when the message
            // fires, not when it was posted.
            if (msg.what == 99) {
                loadOrders(orderType, true, false);
            }
        }
    };

    private void loadOrdersDelayed(int delayMillis) {
        clearOrders();
        handler.sendEmptyMessageDelayed(99, delayMillis);
        // The searching label stays visible until showOrders hides it on the next result.
        searchingView.setVisibility(View.VISIBLE);
    }

    public void clearOrders() {
        // Removing message 99 first is what lets a newer search cancel a pending one.
        handler.removeMessages(99);
        if(orders != null){
            orders.clear();
            if(adapter != null) {
                adapter.setOrders(orders);
            }
        }
    }

    public void changeOrderStatus(String status_order) {
        if (selectedPosition != -1) {
            // The selected position is sent as a string; with nothing selected (-1) no request is
            // made. The reply goes to dataCallback with isRefresh false, so it is parsed like a
            // page.
            OrderService.changeOrderStatus(activity, shopId, status_order, "" + selectedPosition, mid, token, phone, dataCallback, orderType, false);
        }
    }

    @Override
    public void onItemSelected(int position) {
        selectedPosition = position;
    }

    OrderListRequest.OrderListCallback dataCallback = new OrderListRequest.OrderListCallback() {
        @Override
        public void onResult(JSONObject result, int type, boolean isRefresh) {
            // The refresh reset is repeated here so that rows appended after the request was sent
            // are cleared before the refreshed first page is parsed.
            long st = System.currentTimeMillis();
            refreshLayout.setRefreshing(false);
            if (isRefresh) {
                pageNumber = 1;
                lastPage = false;
                if (orders != null) {
                    orders.clear();
                    listView.setOnScrollListener(null);
                }
            }
            parseOrders(result);
            // Cleared after every reply, including failed ones, because parseOrders catches its
            // own exceptions.
            loading = false;
            BusinessLogger.log("订单列表解析用时：" + (System.currentTimeMillis() - st) + "ms");
        }
    };
}
