/*
 * Shows the technicians of one gender, chosen by the "index" argument, in a three-column grid that
 * can be reordered by long-press drag. A TechListRequest presenter loads the list. On load, the
 * original id order is saved in techIds and the grid is built over data.dataList. Each drag
 * reorders data.dataList in place and posts event 137, which makes the fragment on screen call
 * refreshSaveButton on ClockManagerActivity. The activity then reads hasOrderChanged and
 * getTechList to decide what to save. An empty list shows a prompt with an entry for adding a
 * technician.
 */
package com.torroren.business.home.clock.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import app.event.Message2;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import clock.ClockManagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.weldatia.TechListContract;
import app.weldatia.TechListRequest;

/**
 * 按性别管理排钟/技师
 */

public class ClockManagerFragment extends LoadFragment<TechListContract.TechListPresenter, DataList<TechManager>>
        implements TechListContract.TechListView {

    @BindView(R.id.fragment_clock_manager_tip) public TextView tvTip;
    @BindView(R.id.fragment_rv_clock) public RecyclerView rvClock;

    public int tabIndex;
    public ClockManagerAdapter adapter;

    /**
     * Rebuilt on every load, so the order just loaded becomes the baseline that hasOrderChanged
     * compares against.
     */
    public List<String> techIds; // 调整前的顺序

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_clock_manager;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.fragment_clock_manager_empty;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        if (getArguments() != null) {
            // tabIndex must be set before createPresenter builds TechListRequest with it. With no
            // arguments it stays 0, the female list.
            tabIndex = getArguments().getInt("index", 0);
        }
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        TextView tvPrompt = (TextView) emptyView.findViewById(R.id.clock_manager_empty_tv_prompt);
        TextView tvAdd = (TextView) emptyView.findViewById(R.id.clock_manager_empty_tv_add);
        String title = PrefsUtil.getTechTitle();
        // tabIndex 0 gives the 女 prompt and any other value the 男 prompt, followed by the
        // technician title from PrefsUtil.
        tvPrompt.setText((tabIndex == 0 ? "暂时还没有女" : "暂时还没有男") + title);
        tvAdd.setText("添加" + title);

        emptyView.findViewById(R.id.clock_manager_empty_ll).setOnClickListener(v -> {
            openActivity(TechAddActivity.class);
        });
    }

    @Override
    public void onDataLoaded(DataList<TechManager> dataList) {
        tvTip.setText("*长按" + PrefsUtil.getTechTitle() + "头像并移动可改变排钟顺序");

        if (dataList.dataList == null || dataList.dataList.isEmpty()) {
            showEmpty();
        } else {
            // buildTechIds reads the inherited data field, not the dataList parameter, so it
            // relies on data already holding this result.
            buildTechIds(); // 记录技师原始顺序
            rvClock.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new ClockManagerAdapter(dataList.dataList);
            rvClock.setAdapter(adapter);
            itemTouchHelper.attachToRecyclerView(rvClock);
        }
    }

    @Override
    public TechListContract.TechListPresenter createPresenter() {
        // This registration pairs with the unregister in onDestroy. Events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        return new TechListRequest(tabIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 10:
                loadData(false);
                break;
            case 6006:
                loadData(false);
                break;
            case 137: // 拖动改变了排钟顺序
                // Both fragments are registered and receive event 137, and the isHidden check lets
                // only the fragment on screen pass it on.
                if (!isHidden()) notifyActivitySaveState();
                break;
        }
    }

    // 整理原始排钟顺序
    private void buildTechIds() {
        if (techIds == null) {
            techIds = new ArrayList<>();
        } else {
            techIds.clear();
        }

        if (data.dataList == null) return;
        for (int i = 0; i < data.dataList.size(); ++i) {
            techIds.add(data.dataList.get(i).techId);
        }
    }

    // 判断当前排钟顺序是否有变
    public boolean hasOrderChanged() {
        // Compares position by position over the shorter of the two lengths. Snapshot [a,b,c] with current
        // [b,a,c] counts as changed. Returns false until a snapshot and data both exist.
        if (techIds == null || data == null || data.dataList == null) return false;

        boolean changed = false;
        for (int i = 0; i < techIds.size() && i < data.dataList.size(); ++i) {
            if (!techIds.get(i).equals(data.dataList.get(i).techId)) changed = true;
        }
        return changed;
    }

    // 获取技师列表
    public List<TechManager> getTechList() {
        // Returns the same list that onMove reorders, not a copy, so the activity saves the order
        // as currently dragged.
        return data == null ? null : data.dataList;
    }

    // 改变顺序时通知已attach的Activity
    private void notifyActivitySaveState() {
        if (activity instanceof ClockManagerActivity) {
            ((ClockManagerActivity) activity).refreshSaveButton();
        }
    }

    /* 技师长按拖动 */
    public ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // All four drag directions are allowed because items move across both rows and columns
            // of the grid. Swipe flags of 0 disable swiping, so onSwiped has nothing to do.
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            int fromPos = source.getAdapterPosition();
            int toPos = target.getAdapterPosition();

            // 修改数据源排序
            if (fromPos > toPos) {
                // Adjacent swaps move the item one step at a time. Moving from 4 to 1 in
                // [a,b,c,d,e] swaps 4/3, 3/2 and 2/1 and gives [a,e,b,c,d], which matches what
                // notifyItemMoved shows.
                for (int i = fromPos; i > toPos; --i) {
                    Collections.swap(data.dataList, i, i - 1);
                }
            } else {
                for (int i = fromPos; i < toPos; ++i) {
                    Collections.swap(data.dataList, i, i + 1);
                }
            }
            adapter.notifyItemMoved(fromPos, toPos);

            // Posted on every step of a drag. It is the same type that onEventMainThread handles
            // to refresh the activity's save button.
            ResourceUtils.postEvent(137);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Gives the dragged item a white background, and clearView makes it transparent
                // again when the drag ends.
                viewHolder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // Resets any horizontal offset left over from the drag.
            ViewCompat.setTranslationX(viewHolder.itemView, 0);
        }
    });
}
