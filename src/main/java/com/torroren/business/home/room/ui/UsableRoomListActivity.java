/*
 * Lists rooms by category for picking, with the room count in the title. When more than one room
 * is requested, it lets the user select exactly that many and confirm. Parameters arrive as intent
 * extras in initOrientation, and initData sets the first title and registers with EventBus. Room
 * taps arrive as events of type 164, which toggle RoomManager.isSelected within the roomNum limit
 * and refresh the confirm bar. Confirming sends the selected room ids to revoke the voucher and,
 * on success, opens the checkout success screen.
 */
package com.torroren.business.home.room.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.SpacingItemDecoration;
import app.booking.RoomListContract;
import app.booking.RoomListPresenterImpl;
import app.event.Message2;
import app.room.adapter.UsableRoomAdapter;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.voucher.api.VoucherApi;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.home.checkout.ui.CheckoutOrderSuccessActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

/**
 * 可使用的房间列表
 */
public class UsableRoomListActivity extends LoadListActivity<RoomListContract.RoomListPresenter, CategoryRoom>
        implements RoomListContract.RoomListView, View.OnClickListener {

    /**
     * Confirm bar and its text, used only when roomNum is above 1.
     */
    @BindView(R.id.activity_usable_room_tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.activity_usable_room_rl_confirm)
    public RelativeLayout rlConfirm;

    public String orderId;
    public String voucherId;
    public String memberId;
    public String roomName;
    /**
     * Number of rooms to pick. It is 0 when the extra is absent, which hides the confirm bar and
     * turns off room selection.
     */
    public int roomNum;
    public String recordDate;
    public BookManager bookManager;

    public static final String ROOM_NAME = "roomName";
    public static final String RESERVE = "reserve";
    public static final String VOUCHER_ID = "voucherId";
    public static final String RECORD_DATE = "recordDate";

    public static final String ROOM_NUM = "roomNum";


    /**
     * 更新右下角的提交按钮的状态展示
     */
    private void updateConfirmButton(){
        // With one room or none, nothing is updated. Example: roomNum 3 with one selected shows
        // "(还需选择2个房间)" (2 more rooms needed) and a disabled bar. With three selected the text
        // clears and the bar is enabled.
        if (roomNum > 1) {
            int selectCount = 0;
            if (dataList != null) {
                for (CategoryRoom categoryRoom : dataList) {
                    if (categoryRoom != null && categoryRoom.roomList != null) {
                        for (RoomManager roomManager : categoryRoom.roomList) {
                            if (roomManager.isSelected) {
                                ++selectCount;
                            }
                        }
                    }
                }
            }
            if (roomNum > selectCount) {
                tvConfirm.setText("(还需选择"+(roomNum - selectCount)+"个房间)");
                rlConfirm.setEnabled(false);
                rlConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.confirm_bg));
            } else {
                tvConfirm.setText("");
                rlConfirm.setEnabled(true);
                rlConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            }
        }
    }


    /**
     * 过滤房间列表，只保留空闲（FREE）状态的房间，
     * 并去除没有房间的分类
     */
    private void filterRoomList() {
        // Filtering applies only when an order id, a booking or a voucher id is present. Every
        // non-null category's roomList must be non-null here.
        if (!TextUtils.isEmpty(orderId) || bookManager != null || !TextUtils.isEmpty(voucherId)) {
            if (dataList != null) {
                for (CategoryRoom categoryRoom : dataList) {
                    if (categoryRoom != null) {
                        Iterator<RoomManager> iterator = categoryRoom.roomList.iterator();
                        while (iterator.hasNext()) {
                            if (!"FREE".equals(iterator.next().roomStatus)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // Categories left without rooms are removed after the room pass, so a category
                // whose rooms were all not FREE disappears.
                Iterator<CategoryRoom> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    CategoryRoom categoryRoom = iterator.next();
                    if (categoryRoom != null && (categoryRoom.roomList == null || categoryRoom.roomList.isEmpty())) {
                        iterator.remove();
                    }
                }
                // An empty result shows the empty layout. Otherwise the list is appended only when
                // content is not already showing.
                if (dataList == null || dataList.isEmpty()) {
                    showEmpty();
                } else if (state != STATE_CONTENT){
                    appendDataList(dataList);
                }
            }
        }
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_usable_room_list;
    }

    @Override
    public BaseAdapter2<CategoryRoom> createAdapter() {
        return new UsableRoomAdapter(dataList);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(10);
    }

    @Override
    public RoomListContract.RoomListPresenter createPresenter() {
        return new RoomListPresenterImpl(voucherId);
    }

    @Override
    public void showDataList(List<CategoryRoom> data) {
        // The field is set before super and updateTitleAndConfirm, so the count reads the new
        // list.
        this.dataList = data;
        super.showDataList(data);
        updateTitleAndConfirm();
    }

    @Override
    public void onDataLoaded(CategoryRoom data) {
        super.onDataLoaded(data);
        updateTitleAndConfirm();
        //        列表未滚动到顶部时禁用下拉刷新，避免滑动冲突
        lvLoad.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh is enabled only while the first visible child's top is at or below the
                // list's top edge. An empty list counts as 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                getRefreshLayout(UsableRoomListActivity.this).setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    public void showError() {
        super.showError();
        updateTitleAndConfirm();
    }
    private void updateTitleAndConfirm() {
        // Counts rooms across categories. Example: with roomName "VIP" and categories of 2 and 1
        // rooms the title is "VIP(3)". Without a name the resource string gets "(3)", and with no
        // rooms the count is left off.
        int usableCount = 0;
        if (dataList != null) {
            for (CategoryRoom categoryRoom : dataList) {
                if (categoryRoom != null && categoryRoom.roomList != null) {
                    usableCount += categoryRoom.roomList.size();
                }
            }
        }
        setTitleText(FormatUtils.isBlank(roomName) ?
                getString(R.string.home_usable_room, "" + ((usableCount > 0) ? ("(" + usableCount + ")") : "")) :
                (usableCount > 0 ? (roomName + "(" + usableCount + ")") : roomName));
        // Visibility and the listener are reset on every refresh, then updateConfirmButton sets
        // the bar's state.
        rlConfirm.setVisibility((roomNum > 1) ? View.VISIBLE : View.GONE);
        rlConfirm.setOnClickListener(this);
        updateConfirmButton();
    }

    public static SwipeRefreshLayout getRefreshLayout(UsableRoomListActivity activity) {
        return activity.refreshLayout;
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.activity_usable_room_rl_confirm:
                // Counts and collects the ids of all selected rooms. The request goes out only
                // when the count equals roomNum exactly.
                int selectCount = 0;
                List<String> ids = new ArrayList();
                if (dataList != null) {
                    for (CategoryRoom categoryRoom : dataList) {
                        if (categoryRoom != null && categoryRoom.roomList != null) {
                            for (RoomManager roomManager : categoryRoom.roomList) {
                                if (roomManager.isSelected) {
                                    ++selectCount;
                                    ids.add(roomManager.roomId);
                                }
                            }
                        }
                    }
                }
                if (selectCount != roomNum) {
                    showToast("请选择房间");
                    return;
                }
                // The selected ids are sent as a JSON array string together with the voucher id.
                ApiClient.createService(VoucherApi.class)
                        .revokeRoomVoucher(null, getVoucherId(), new Gson().toJson(ids))
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<JsonObject>(this){
                            @Override
                            public void onSuccess(JsonObject response) {
                                Intent intent = new Intent(UsableRoomListActivity.this, CheckoutOrderSuccessActivity.class);
                                // A missing or non-string orderId is caught, so the success screen
                                // still opens, just without order_id.
                                try {
                                    intent.putExtra("order_id", response.get("orderId").getAsString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent.putExtra("member_id", UsableRoomListActivity.this.getMemberId());
                                UsableRoomListActivity.this.startActivity(intent);
                                // Posts event 135, then closes this screen.
                                ResourceUtils.postEvent(135);
                                UsableRoomListActivity.this.finish();
                            }
                        });
             break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 2040:
                loadData(false);
                break;
            case 6007:
                loadData(false);
                break;

            // 选择房间
            case 164:
                // The event's name carries the tapped room id. The tap does nothing unless roomNum
                // is above 1 and the id matches a loaded room.
                String roomId = message.getName();
                if (roomNum > 1) {
                    int selectCount = 0;
                    RoomManager _roomManager = null;
                    if (dataList != null) {
                        for (CategoryRoom categoryRoom : dataList) {
                            if (categoryRoom != null && categoryRoom.roomList != null) {
                                for (RoomManager roomManager : categoryRoom.roomList) {
                                    if (roomManager.isSelected) {
                                        ++selectCount;
                                    }
                                    if (roomId.equals(roomManager.roomId)) {
                                        _roomManager = roomManager;
                                    }
                                }
                            }
                        }
                    }
                    // Example with roomNum 2 and two rooms already selected: tapping a selected
                    // room deselects it, and tapping a third shows "只能选择2个房间" (only 2 rooms) and
                    // changes nothing.
                    if (_roomManager != null) {
                        // 已经选过
                        if (_roomManager.isSelected) {
                            _roomManager.isSelected = false;
                            updateConfirmButton();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (selectCount >= roomNum) {
                            showToast("只能选择" + roomNum + "个房间");
                            return;
                        }
                        _roomManager.isSelected = true;
                        updateConfirmButton();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public BookManager getBookManager() {
        return bookManager;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getVoucherId() {
        return voucherId;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Title before data arrives: roomName when given, else the resource string with no count.
        setTitleText(FormatUtils.isBlank(roomName) ? getString(R.string.home_usable_room, "") : roomName);
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) {
            // Extras are read here, and the getters above return these values.
            orderId = getIntent().getStringExtra("order_id");
            voucherId = getIntent().getStringExtra(VOUCHER_ID);
            memberId = getIntent().getStringExtra("member_id");
            roomName = getIntent().getStringExtra(ROOM_NAME);
            recordDate = getIntent().getStringExtra(RECORD_DATE);
            roomNum = getIntent().getIntExtra(ROOM_NUM, 0);
            bookManager = (BookManager) getIntent().getSerializableExtra(RESERVE);
        }
    }



}
