/*
 * Shows LorneRioTech entries loaded by LorneRioManagerPresenter in a grid of three per row, and
 * each cell opens TechCenterActivity with its entry. A missing or empty list switches to an empty
 * layout whose tap opens TechAddActivity. The title bar's right action opens LorneRioListActivity,
 * and several EventBus message types trigger a reload.
 */
package com.torroren.business.manager.lornerio.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.bean.DataList;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import app.lornerio.adapter.LeaveManagerAdapter;

import app.event.Message2;

import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

import presenter.LorneRioManagerContract;
import presenter.LorneRioManagerPresenter;

public class LorneRioManagerActivity extends LoadActivity<LorneRioManagerContract.Presenter, DataList<LorneRioTech>> implements LorneRioManagerContract.View {

    @BindView(R.id.ask_leave_manager_list)
    public RecyclerView rcList;

    @Override
    public LorneRioManagerContract.Presenter createPresenter() {
        return new LorneRioManagerPresenter();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ask_leave_manager;
    }

    /**
     * The whole empty host opens TechAddActivity, and the tip and add texts both append the
     * technician title read from PrefsUtil.
     */
    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(view -> {
            openActivity(TechAddActivity.class);
        });
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有" + PrefsUtil.getTechTitle());
        ((TextView) findViewById(R.id.empty_add)).setText("添加" + PrefsUtil.getTechTitle());
    }

    @Override
    public void onDataLoaded(DataList<LorneRioTech> dataList) {
        // A null or empty dataList shows the empty layout and returns, so no adapter is set for
        // that load.
        if (null == dataList.dataList || dataList.dataList.isEmpty()) {
            showEmpty();
            return;
        }
        // Every load sets a new adapter and a new layout manager, replacing the previous grid.
        BaseAdapter2<LorneRioTech> adapter = new LeaveManagerAdapter(dataList.dataList);
        adapter.setItemClickListener((parent, view, position) -> {
            Intent i = new Intent(this, TechCenterActivity.class);
            // The click reads the list captured from this load, so position indexes the same
            // entries the adapter shows.
            i.putExtra("tech", dataList.dataList.get(position));
            startActivity(i);
        });
        rcList.setLayoutManager(new GridLayoutManager(this, 3));
        rcList.setAdapter(adapter);
    }


    /*---------- life circle ---------*/

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message2) {
        // Types 10, 119, 121 and 1004 reload the grid; any other type is ignored.
        if (10 == message2.getType()
                || 119 == message2.getType()
                || 121 == message2.getType()
                || 1004 == message2.getType()) {
            loadData(false);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered after view binding and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("请假暂停").setRightText("请假审批").setRightClickListener(view -> {
            openActivity(LorneRioListActivity.class);
        });
        // Turns on the inherited refreshLayout for this screen.
        refreshLayout.setEnabled(true);
    }
}
