/*
 * Lists leave requests through a paging load base: LorneRioListPresenter fetches them and
 * LeaveListAdapter draws the inherited items list. Tapping a request opens the edit screen only
 * when its acceptingState is 1, and a 1004 EventBus message reloads the list.
 */
package com.torroren.business.manager.lornerio.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.LorneRioList;
import com.torroren.business.frame.LoadPagerActivity;

import app.sectionadapter.BaseListAdapter;

import app.lornerio.adapter.LeaveListAdapter;

import de.greenrobot.event.EventBus;

import app.event.Message2;

import presenter.LorneRioListPresenter;

public class LorneRioListActivity extends LoadPagerActivity<LorneRioListPresenter, LorneRioList> {

    @Override
    public LorneRioListPresenter createPresenter() {
        return new LorneRioListPresenter();
    }

    @Override
    public BaseListAdapter<LorneRioList> createAdapter() {
        // The adapter shares the inherited items list, which the click handler then reads by
        // position.
        return new LeaveListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initRecycler(LorneRioList lorneRioList) {
        super.initRecycler(lorneRioList);
        // A tap on an item in any other acceptingState does nothing; otherwise the tapped item
        // goes to TechLorneRioEditActivity under the ask_leave extra.
        adapter.setItemClickListener((parent, view, position) -> {
            LorneRioList item = items.get(position);
            if (1 == item.acceptingState) {
                Intent i = new Intent(this, TechLorneRioEditActivity.class);
                i.putExtra("ask_leave", item);
                startActivity(i);
            }
        });
    }


    /*---------- life circle ---------*/

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message2) {
        // Only message type 1004 reloads the list.
        if (1004 == message2.getType()) {
            loadData(false);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered after the views are bound and unregistered in onDestroy, so events arrive
        // only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("请假审批");
    }
}
