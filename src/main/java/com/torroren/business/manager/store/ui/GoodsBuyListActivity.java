/*
 * Shows a paged list of MarketBuy entries for one activity, using a request built from the
 * "activityId" intent extra and rows drawn by GoodsBuyListAdapter. The screen listens on the
 * default EventBus from view binding until onDestroy. In that window a Message2 of type 161
 * reloads the list.
 */
package com.torroren.business.manager.store.ui;

import android.support.v7.widget.RecyclerView;

import app.sectionadapter.BaseListAdapter;
import app.event.Message2;
import app.shop.request.MarketBuyRequest;
import de.greenrobot.event.EventBus;
import store.GoodsBuyListAdapter;

import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.LoadPagerActivity;

public class GoodsBuyListActivity extends LoadPagerActivity<MarketBuyRequest, MarketBuy> {
    @Override
    public MarketBuyRequest createPresenter() {
        // If the extra is missing, getStringExtra returns null and that null id goes straight into
        // the request.
        String activityId = getIntent().getStringExtra("activityId");
        return new MarketBuyRequest(activityId);
    }

    @Override
    public BaseListAdapter<MarketBuy> createAdapter() {
        return new GoodsBuyListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop receiving events
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        int type = message.getType();
        // Only this type triggers a reload; every other message type is ignored.
        if (type == 161) {
            loadData(false);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // start receiving events
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("购买记录");
    }
}
