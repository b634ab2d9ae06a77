/*
 * Lists distribution scopes of the "BARGAIN" kind with DistributionScopeAdapter over the base
 * class's items. A tapped row opens DistributionScopeInfoActivity carrying that item as the "data"
 * extra. The fragment is registered on EventBus from bindButterKnife until onDestroy. While
 * registered, Message2 types 69 and 70 trigger loadData(false) so the list refreshes.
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
 * 砍价分销列表Fragment
 */

public class DistributionBargainListFragment extends LoadPagerFragment<DistributionScopePagedList, DistributionScope> {

    @Override
    public DistributionScopePagedList createPresenter() {
        return new DistributionScopePagedList("BARGAIN");
    }

    @Override
    public BaseListAdapter<DistributionScope> createAdapter() {
        return new DistributionScopeAdapter(items);
    }

    @Override
    public void onDataLoaded(DistributionScope item) {
        super.onDataLoaded(item);
        // Installed after every load; position is resolved through the adapter when tapped, not
        // captured at load time.
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(getActivity(), DistributionScopeInfoActivity.class);
            // A non-Serializable item would fail this cast with ClassCastException when the row is
            // tapped.
            i.putExtra("data", (Serializable) DistributionBargainListFragment.this.adapter.getItem(position));
            startActivity(i);
        });
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // The handler below only receives events between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    public void onEventMainThread(Message2 message2) {
        int type = message2.getType();
        if (type == 69 || type == 70) loadData(false);
    }
}
