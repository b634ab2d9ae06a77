/*
 * Paged list of SECKILL distribution items, loaded by DistributionScopePagedList and shown with
 * DistributionScopeAdapter. Tapping an item opens DistributionScopeInfoActivity with that item,
 * and the list reloads when event 69 or 70 arrives.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;

import com.torroren.business.bean.DistributionScope;
import com.torroren.business.frame.LoadPagerFragment;

import app.distribute.DistributionScopeAdapter;

import java.io.Serializable;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionScopePagedList;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * 秒杀分销内容列表
 */
@SuppressWarnings("unchecked")
public class DistributionSnipingListFragment extends LoadPagerFragment<DistributionScopePagedList, DistributionScope> {

    @Override
    public DistributionScopePagedList createPresenter() {
        return new DistributionScopePagedList("SECKILL");
    }

    @Override
    public BaseListAdapter<DistributionScope> createAdapter() {
        return new DistributionScopeAdapter(items);
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    @Override
    public void onDataLoaded(DistributionScope data) {
        super.onDataLoaded(data);
        // The click listener is set again after every load and replaces the previous one. The
        // tapped item is passed as a Serializable "data" extra.
        adapter.setItemClickListener((a, v, p) -> {
            Intent intent = new Intent(getActivity(), DistributionScopeInfoActivity.class);
            intent.putExtra("data", (Serializable) adapter.getItem(p));
            startActivity(intent);
        });
    }

    // 注册事件总线
    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registered after the views are bound and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both event numbers trigger a reload. DistributionScopeSetActivity posts one of them after a
     * successful submit.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 69:
            case 70:
                loadData(false);
                break;
        }
    }

}
