/*
 * Shows the clock table: one tab per clock category and a three-column grid of the technicians in
 * the selected category, with an empty panel when that category has none. onDataLoaded receives a
 * ClockTableWrapper from the ClockTableRequest presenter. On every load it rebuilds the tabs, the
 * adapter and the tab listener while trying to keep the tab that was selected before. The title
 * bar menu opens the two clock setting screens, and tapping a technician opens a dialog that leads
 * to the tech center or the round change screen. Certain EventBus messages trigger a reload;
 * registration happens in bindViews and is undone in onDestroy.
 */
package com.torroren.business.home.clock.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.bean.ClockCategory;
import com.torroren.business.bean.ClockTable;
import com.torroren.business.bean.ClockTableWrapper;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.lornerio.ui.TechCenterActivity;
import com.torroren.business.manager.set.ui.SetClockParamActivity;
import com.torroren.business.manager.set.ui.SetClockSequenceActivity;
import com.torroren.business.view.AutoTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.weldatia.ClockTableRequest;

import app.popup.IndexedListPopup;

import app.event.Message2;

import app.util.DialogLauncher;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import clock.ClockTechAdapter;

/****************************************************
 * 排钟表
 ***************************************************/

public class ClockTableManagerActivity extends LoadActivity<ClockTableRequest, ClockTableWrapper> {

    @BindView(R.id.clock_table_tech)
    public RecyclerView rvTech;
    @BindView(R.id.clock_tl)
    public AutoTabLayout tlCategory;
    @BindView(R.id.ll_pager_empty)
    public LinearLayout llEmpty;

    @Override
    public void bindViews() {
        super.bindViews();
        refreshLayout.setEnabled(true);
        // Paired with the unregister in onDestroy; onEventMainThread below only receives messages
        // while this activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_clock_table;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("排钟表");
        titleBar.rightView.setVisibility(View.VISIBLE);
        titleBar.rightView.setOnClickListener(v -> {
            List<String> list = Arrays.asList("排钟设置    ", "调整排钟顺序");
            new IndexedListPopup.Builder()
                    .setIndex(2)
                    .setAnchor(titleBar.rightView)
                    .setItems(list)
                    .setListener((parent, view, position) -> {
                        // Position 0 is the first entry (clock settings); every other position,
                        // which with two entries means position 1, opens the sequence screen.
                        if (position==0)
                            openActivity(SetClockParamActivity.class);
                        else
                            openActivity(SetClockSequenceActivity.class);
                    })
                    .show();
        });
        refreshLayout.setEnabled(true);
    }

    @Override
    public ClockTableRequest createPresenter() {
        return new ClockTableRequest();
    }

    @Override
    public void onDataLoaded(ClockTableWrapper data) {
        // A null wrapper, a null list or an empty list all show the empty state and leave the tabs
        // and grid as they were.
        if (data == null || data.dataList == null || data.dataList.isEmpty()) {
            showEmpty();
            return;
        }

        ArrayList<ClockCategory> list = new ArrayList<>();
        // One tab title per ClockTable in list order, so tab index i refers to
        // data.dataList.get(i); a null category name becomes an empty title, and every technician
        // in every category is marked isRelated.
        for (ClockTable clockTable : data.dataList) {
            list.add(new ClockCategory(FormatUtils.nullToEmpty(clockTable.categoryName)));
            if (clockTable.techList != null) {
                for (ClockTech clockTech : clockTable.techList) {
                    clockTech.isRelated = true;
                }
            }
        }
        // This reads the inherited data field, not the parameter, and resets the selection to tab
        // 0 when it points past the end of that field's list.
        refreshEmptyState();

        ClockTechAdapter adapter = new ClockTechAdapter(data.dataList.get(tlCategory.getSelectedIndex()).techList);

        // The selection is captured before setCategories replaces the tabs, so a reload keeps the
        // user on the same category when it still exists.
        int index = tlCategory.getSelectedIndex();// 切换保留

        tlCategory.setCategories(list);
        // The listener closes over this load's data and adapter, so switching tabs after a reload
        // shows the new lists.
        tlCategory.setTabListener(index1 -> {
            refreshEmptyState(); // 根据当前技师套牌状态刷新页面
            adapter.setItems(data.dataList.get(index1).techList);
        });

        // Example: tab 3 was selected and the new load has two categories, so 3 > 1 and tab 0 is
        // selected; with four categories tab 3 stays selected.
        tlCategory.selectTab(index > list.size() - 1 ? 0 : index);// 切换保留
        rvTech.setAdapter(adapter);
        rvTech.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setItemClickListener((model, view1, position) ->
                DialogLauncher.showClockDialog(this, action -> {
                    // The tech center is the default target. Action 0 passes it a LorneRioTech
                    // built from the tapped technician's id, number and name. Any other action
                    // replaces the intent with one for ChangeRoundActivity, carrying the ClockTech
                    // itself under the same "tech" key.
                    Intent i = new Intent(this, TechCenterActivity.class);// 进去技师中心
                    if (action == 0) {
                        ClockTech clockTech = adapter.getItem(position);
                        LorneRioTech lorneRioTech = new LorneRioTech();
                        lorneRioTech.techId = clockTech.techId;
                        lorneRioTech.techNo = clockTech.techNo;
                        lorneRioTech.techName = clockTech.techName;
                        i.putExtra("tech", lorneRioTech);
                    }
                    else {
                        i = new Intent(this, ChangeRoundActivity.class);
                        i.putExtra("tech", (ClockTech) adapter.getItem(position));
                    }
                    startActivity(i);
                }));
    }


    /**
     * 根据当前技师套牌状态刷新页面
     */

    private void refreshEmptyState() {
        // Clamps an out-of-range selection to the first tab before indexing. The grid then shows
        // only when the selected category has at least one technician; a null or empty techList
        // shows llEmpty instead.
        if (tlCategory.getSelectedIndex() >= data.dataList.size()) {
            tlCategory.selectTab(0);
        }
        if (data.dataList.get(tlCategory.getSelectedIndex()).techList == null
                || data.dataList.get(tlCategory.getSelectedIndex()).techList.isEmpty()) {
            rvTech.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        else {
            rvTech.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // Only these four message types reload the table through the inherited loadData; every
        // other type is ignored.
        switch (event.getType()) {
            case 20:
            case 119:
            case 137:
            case 1004:
                loadData(false);
                break;

        }
    }
}
