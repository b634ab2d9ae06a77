/*
 * Shows the in-use rooms grouped by category in a refreshable list, with a title that carries the
 * total room count. It registers with EventBus in initData and unregisters in onDestroy. It
 * reloads quietly whenever an event of type 2039 or 6002 arrives. After data is shown, fails or is
 * loaded, updateTitle recounts from dataList so the title follows the current list.
 */
package com.torroren.business.home.room.ui;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import app.adapter.BaseAdapter2;
import app.adapter.SpacingItemDecoration;
import app.booking.CategoryRoomContract;
import app.booking.CategoryRoomPresenterImpl;
import app.event.Message2;
import app.room.adapter.InUsingRoomAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.frame.LoadListActivity;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 使用中房间列表
 */
public class InUsingRoomListActivity extends LoadListActivity<CategoryRoomContract.CategoryRoomPresenter, CategoryRoom>
        implements CategoryRoomContract.CategoryRoomView {

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Message2. Both handled types call
     * loadData(false), and any other type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 2039:
                loadData(false);
                break;
            case 6002:
                loadData(false);
                break;
        }
    }


    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        super.initData();
        setTitleText(getString(R.string.home_in_use_room,""));

    }

    @Override
    public BaseAdapter2<CategoryRoom> createAdapter() {
        return new InUsingRoomAdapter(dataList);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(10);
    }

    @Override
    public CategoryRoomContract.CategoryRoomPresenter createPresenter() {
        return new CategoryRoomPresenterImpl();
    }

    @Override
    public void showDataList(List<CategoryRoom> data) {
        super.showDataList(data);
        updateTitle();
    }

    @Override
    public void onDataLoaded(CategoryRoom data) {
        super.onDataLoaded(data);
        updateTitle();
        //        列表未滚动到顶部时禁用下拉刷新，避免滑动冲突
        lvLoad.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                getRefreshLayout(InUsingRoomListActivity.this).setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }


    @Override
    public void showError() {
        super.showError();
        updateTitle();
    }

    /**
     * Sums totalRoomNum over all categories. With categories holding 3 and 2 rooms the title
     * argument is "(5)". With zero rooms or a null list it is an empty string, so no count is
     * shown.
     */
    private void updateTitle() {
        int roomCount = 0;
        if (this.dataList != null ) {
            for(CategoryRoom categoryRoom:dataList){
                roomCount=roomCount+categoryRoom.totalRoomNum;
            }
        }
        setTitleText(getString(R.string.home_in_use_room, "" + ((roomCount > 0) ? ("(" + roomCount + ")") : "")));
    }

    /**
     * 获取刷新的控件
     * @param activity
     * @return
     */
    public static SwipeRefreshLayout getRefreshLayout(InUsingRoomListActivity activity){
        return activity.refreshLayout;
    }
}
