/*
 * Shows grouped room orders for merging payment and sends the selected ones to the cash screen.
 * The order id read from the intent feeds OrderWrapperLoader. When the data loads, the list
 * adapter is built over it and the confirm button is enabled only if some room is selected. Event
 * type 2043 reruns that check and redraws the list. Confirm gathers the selected rooms' order ids
 * and opens OrderCashActivity. Registering with EventBus in initData is paired with unregistering
 * in onDestroy.
 */
package com.torroren.business.home.order.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.LoadActivity;

import app.order.adapter.MergeCashAdapter;

import app.event.Message2;
import app.shop.presenter.OrderWrapperLoader;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

// 合并收银页
public class MergeCashActivity extends LoadActivity<OrderWrapperLoader, OrderWrapper> {

    @BindView(R.id.activity_merge_rv)
    public RecyclerView rvMerge;
    @BindView(R.id.activity_merge_rl_confirm)
    public RelativeLayout rlConfirm;

    public MergeCashAdapter adapter;
    public String orderId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // createPresenter passes this id to OrderWrapperLoader, so it must be read before the
        // presenter is built.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("合并收银");
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_merge_cash;
    }

    @Override
    public OrderWrapperLoader createPresenter() {
        return new OrderWrapperLoader(orderId);
    }

    @Override
    public void onDataLoaded(OrderWrapper data) {
        rvMerge.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built from the activity's data field, not from the data parameter.
        adapter = new MergeCashAdapter(this.data);
        rvMerge.setAdapter(adapter);
        refreshConfirmState();
    }

    @OnClick({ R.id.activity_merge_rl_confirm })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activity_merge_rl_confirm) {
            submitMerge();
        }
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread. Only type 2043 is
     * acted on, and the button state is recomputed before the list redraws.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 2043) {
            refreshConfirmState();
            adapter.notifyDataSetChanged();
        }
    }

    // 刷新确认合并状态
    private void refreshConfirmState() {
        // If dataList is null, the button keeps its previous state. The break leaves only the
        // inner loop, which does not change the result. For example, if the first category has no
        // room list and the second has one selected room, the button becomes enabled and blue.
        if (data.dataList != null) {
            boolean isChecked = false;
            for (CategoryRoom categoryRoom : data.dataList) {
                if (categoryRoom.roomList == null) continue;
                for (RoomManager roomManager : categoryRoom.roomList) {
                    if (roomManager.isSelected) {
                        isChecked = true;
                        break;
                    }
                }
            }
            if (isChecked) {
                rlConfirm.setEnabled(true);
                rlConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            } else {
                rlConfirm.setEnabled(false);
                rlConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.confirm_bg));
            }
        }
    }

    // 提交合并订单
    private void submitMerge() {
        if (data.dataList != null) {
            ArrayList<String> ids = new ArrayList<>();
            for (CategoryRoom categoryRoom : data.dataList) {
                List<RoomManager> roomList = categoryRoom.roomList;
                if (roomList != null) {
                    for (RoomManager roomManager : roomList) {
                        if (roomManager.isSelected) {
                            ids.add(roomManager.orderId);
                        }
                    }
                }
            }
            // Ids are collected in list order across categories. If nothing is selected, a toast
            // is shown and the page stays open.
            if (ids.isEmpty()) {
                showToast("请选择合并房间");
            } else {
                // Passes this page's own orderId, the loaded member id, null, and the selected
                // ids. finish removes the merge page from the back stack.
                startActivity(OrderCashActivity.createIntent(this, orderId, data.orderInfo.memberId, null, ids));
                finish();
            }
        }
    }

}
