/*
 * Shows a paged list of DistributionScope items loaded by DistributionScopePagedList with the
 * "ITEM" argument, and opens DistributionScopeInfoActivity with the tapped item as a Serializable
 * extra. It registers on the default EventBus in initViews and unregisters in onDestroy. In
 * between, a Message2 of type 69 or 70 reloads the list.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;
import android.view.View;

import com.torroren.business.bean.DistributionScope;
import com.torroren.business.frame.LoadPagerFragment;

import app.distribute.DistributionScopeAdapter;

import java.io.Serializable;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionScopePagedList;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

/**
 * Description : 推广组列表
 */

public class DistributionGroupListFragment  extends LoadPagerFragment<DistributionScopePagedList,DistributionScope>{
    @Override
    public DistributionScopePagedList createPresenter() {
        return new DistributionScopePagedList("ITEM");
    }

    @Override
    public String getEmptyText() {
        return "暂无权限";
    }

    @Override
    public BaseListAdapter<DistributionScope> createAdapter() {
        return new DistributionScopeAdapter(items);
    }

    @Override
    public void onDataLoaded(DistributionScope data) {
        super.onDataLoaded(data);
        // Set after each load. The item is fetched by position at click time, and the cast fails
        // at runtime unless that item is Serializable.
        adapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 baseAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(),DistributionScopeInfoActivity.class);
                intent.putExtra("data", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus method name makes this run on the main thread. Types 69 and 70 reload with
     * loadData(false), and every other type is ignored.
     */
    public void onEventMainThread(Message2 msg){
        switch (msg.getType()){
            case 69:
            case 70:
                loadData(false);
                break;
        }
    }
}
