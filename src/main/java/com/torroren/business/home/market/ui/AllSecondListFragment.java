/*
 * Shows the not-started tab of the all-activities list, loaded with the "TO_START" status. Tapping
 * a row opens MarketInfoActivity with the activity's id and type. Each displayed list posts event
 * 38, so AllListFragment recounts its tabs. Bus events 69, 147 and 162 reload this list.
 */
package com.torroren.business.home.market.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.MarketList;
import com.torroren.business.frame.LoadListFragment;
import com.torroren.business.manager.market.ui.MarketInfoActivity;

import java.util.List;

import app.market.adapter.MarketListAdapter;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import market2.MarketListLoader;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

import app.event.Message2;

/**
 * 全部列表 -> 未开始列表
 */
public class AllSecondListFragment extends LoadListFragment<MarketListLoader, MarketList> {

    @Override
    public BaseAdapter2<MarketList> createAdapter() {
        return new MarketListAdapter(dataList);
    }

    @Override
    public void onDataLoaded(MarketList result) {
        super.onDataLoaded(result);
        // The click listener is set again after each load. It looks up the tapped position in the
        // adapter at tap time rather than capturing a row.
        adapter.setItemClickListener((parent, view, position) -> {
            MarketList temp = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), MarketInfoActivity.class);
            // "type" is the code that subjectTypeCode derives from activityType, and "category" is
            // the unconverted activityType.
            intent.putExtra("type", FormatUtils.subjectTypeCode(temp.activityType));
            intent.putExtra("activityId", temp.activityId);
            intent.putExtra("category", temp.activityType);
            startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registration here pairs with the removal in onDestroy, so no event reaches this fragment
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus because of the method name; unlisted types fall out
     * of the switch without effect.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 69:
            case 147:
            case 162:
                loadData(false);
                break;
        }
    }

    @Override
    public MarketListLoader createPresenter() {
        return new MarketListLoader("TO_START");
    }

    @Override
    public void showDataList(List<MarketList> results) {
        super.showDataList(results);
        // Posted after every display, so the parent's not-started count follows changes to this
        // list.
        ResourceUtils.postEvent(38);
    }

}
