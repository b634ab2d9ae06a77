/*
 * Row holder whose item view holds a three-column grid backed by techAdapter, whose cells can be
 * dragged into a new order. bindData passes the row's extra list to techAdapter. While the user
 * drags, the ItemTouchHelper attached in the constructor reorders that extra list, notifies the
 * adapter, and posts event 137 after each step.
 */
package com.torroren.business.home.clock.holder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;

import clock.ClockManagerAdapter;

import java.util.Collections;
import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Function: 技工排钟的主体列表
 */
public class ClockManagerBodyHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_clock_manager_tech_rv)
    public RecyclerView rvTech;

    public final ClockManagerAdapter techAdapter;

    public ClockManagerBodyHolder(View itemView) {
        // rvTech must already be bound when super(itemView) returns. touchHelper can be used below
        // because field initializers run before the constructor body.
        super(itemView);

        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);
        rvTech.setLayoutManager(manager);
        techAdapter = new ClockManagerAdapter(null);
        rvTech.setAdapter(techAdapter);

        touchHelper.attachToRecyclerView(rvTech);
    }

    @Override
    public void bindData(List<TechManager> datas, int position, BaseAdapter2<TechManager> adapter) {
        // If extra is not a List, the grid keeps what it held before, which can be an earlier
        // row's list when the holder is reused.
        if (extra instanceof List) {
            techAdapter.setItems((List) extra);
        }
    }

    public ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int fromPos = viewHolder.getAdapterPosition();
            int targetPos = target.getAdapterPosition();

            // Moving by adjacent swaps keeps the other items in order. For example, a move from 4
            // to 1 swaps (4,3), (3,2), (2,1), so the dragged item lands at 1 and old items 1 to 3
            // move up one place. The cast requires extra to be a List.
            if (fromPos > targetPos) {
                for (int i = fromPos; i > targetPos; i--) {
                    Collections.swap((List) extra, i, i - 1);
                }
            } else {
                for (int i = fromPos; i < targetPos; i++) {
                    Collections.swap((List) extra, i, i + 1);
                }
            }

            techAdapter.notifyItemMoved(fromPos, targetPos);
            // 发出技工调整位置的事件
            ResourceUtils.postEvent(137);

            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Allows dragging in all four directions, as a grid needs; the swipe flags of 0 mean
            // onSwiped is never triggered.
            return makeMovementFlags(
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    0);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // On return to idle the holder passed in is null, and this guard skips that case.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.drag_bg));
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            ViewCompat.setTranslationX(viewHolder.itemView, 0);
            super.clearView(recyclerView, viewHolder);
        }
    });
}
