/*
 * Lets the user pick a room for a booking from a list that LoadListActivity loads through
 * SelectBookRoomPresenter and shows with SelectBookRoomAdapter. A Message2 of type 2 triggers a
 * re-fetch, and an empty list offers a shortcut to RoomAddActivity. After a load, a scroll
 * listener keeps pull-to-refresh enabled only while the first visible row's top edge is not above
 * the list. ROOM_NAME_KEY and ROOM_ID_KEY are public key names that this file itself does not read
 * or write.
 */
package com.torroren.business.home.book.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import presenter.SelectBookRoomContract;
import presenter.SelectBookRoomPresenter;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.manager.room.ui.RoomAddActivity;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import app.adapter.SpacingItemDecoration;
import app.adapter.BaseAdapter2;

import app.booking.adapter.SelectBookRoomAdapter;

public class SelectBookRoomActivity extends LoadListActivity<SelectBookRoomContract.Presenter, CategoryRoom> implements SelectBookRoomContract.View {

    public final static String ROOM_NAME_KEY = "roomName";

    public final static String ROOM_ID_KEY = "roomId";

    // Gives the scroll listener access to the pull-to-refresh layout
    public static SwipeRefreshLayout getSwipeLayout(SelectBookRoomActivity activity) {
        return activity.refreshLayout;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty_no_search;
    }

    /**
     * Sets up the shared empty layout for rooms: tapping its host opens the room form, and the
     * image and both texts are set each time it is shown.
     */
    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(view -> openActivity(RoomAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_room);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有房间");
        ((TextView) findViewById(R.id.empty_add)).setText("添加房间");

    }

    @Override
    public BaseAdapter2<CategoryRoom> createAdapter() {
        return new SelectBookRoomAdapter(dataList);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(10);
    }

    @Override
    public SelectBookRoomContract.Presenter createPresenter() {
        return new SelectBookRoomPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 2 reloads the rooms and every other type is ignored; registration in initData and
     * the unregister in onDestroy bracket these calls.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        if (type == 2) {
            loadData(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("选择房间");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataLoaded(CategoryRoom dataList) {
        super.onDataLoaded(dataList);
        // Attached after the data is in place, so the swipe layout's state follows the list's
        // actual scroll position.
        lvLoad.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the top edge of the first visible child relative to the RecyclerView, and
                // treats an empty or null list as 0. For example, a top of -35 means that row has
                // scrolled partly out of view, so refresh is turned off and a downward drag
                // scrolls the list instead; a top of 0 turns refresh back on.
                int topRowVerticalPosition = (recyclerView == null
                        || recyclerView.getChildCount() == 0) ? 0 : recyclerView
                        .getChildAt(0).getTop();
                //当竖直方向偏移量>=0时，允许下拉刷新
                SelectBookRoomActivity.getSwipeLayout(SelectBookRoomActivity.this)
                        .setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }
}
