/*
 * Shows a paged order list whose query type and keyword come from its arguments, using an
 * OrderInfoLoader presenter. beforeInflate copies the arguments into fields, and createPresenter
 * builds the loader from those fields, so the arguments have to be read first. The fragment is
 * registered on EventBus from initViews until onDestroy, and it reloads when certain Message2
 * types arrive. updateQueryCondition changes the keyword on the existing presenter.
 */
package com.torroren.business.home.order.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.order.adapter.OrderAdapter;

import app.shop.presenter.OrderInfoContract;
import app.shop.presenter.OrderInfoLoader;

/**
 * 订单列表Fragment
 */

public class OrderListFragment extends LoadPagerFragment<OrderInfoContract.OrderInfoPresenter, OrderInfo>
        implements OrderInfoContract.OrderInfoView {

    public static final String QUERY_TYPE_KEY = "queryType";
    public static final String QUERY_CONDITION_KEY = "queryCondition";

    /**
     * OrderListActivity sets 0 for the current tab and 1 for the history tab.
     */
    public int queryType;
    public String queryCondition;

    @Override
    public BaseListAdapter<OrderInfo> createAdapter() {
        return new OrderAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered in initViews and unregistered in onDestroy. The two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Any of the
     * eight listed types triggers loadData(false); other types are ignored.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        if (type == 132 || type == 2017 || type == 2039 || type == 2041 || type == 3012 || type == 3027
                || type == 3030 || type == 6004) {
            loadData(false);
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent.
            queryType = getArguments().getInt(QUERY_TYPE_KEY);
            // The default "" is returned both when the key is missing and when it maps to null.
            // For example, the activity's initial null searchKeyword arrives here as "".
            queryCondition = getArguments().getString(QUERY_CONDITION_KEY, "");
        }
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Each time the empty view appears, its order row is wired to open UsableRoomListActivity.
        View rlSign = emptyView.findViewById(R.id.activity_order_empty_ll_order);
        rlSign.setOnClickListener(v -> {
            openActivity(UsableRoomListActivity.class);
        });
    }

    public void updateQueryCondition(String queryCondition) {
        // Until the presenter exists the call is ignored, including the field update, so the
        // keyword from the arguments is the one used.
        if (presenter != null) {
            this.queryCondition = queryCondition;
            presenter.setKeyword(queryCondition);
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_order_empty;
    }

    @Override
    public OrderInfoContract.OrderInfoPresenter createPresenter() {
        return new OrderInfoLoader(queryType, queryCondition);
    }


}
