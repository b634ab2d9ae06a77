/*
 * Loads one clock table per category and lets the user drag technicians into a new order for each.
 * The categories show as tabs above a three-column grid of the selected table's technicians. Each
 * table keeps oldSequence (the comma-joined tech ids as loaded or last saved) and newSequence (the
 * current on-screen order). When they differ, the right title-bar text is set, and that text works
 * as the unsaved-change flag. Switching tabs, pressing back or tapping the left bar with a pending
 * change asks whether to save or discard. submitSequence sends the order and, on success, makes
 * the saved order the new baseline. selectedCategory, dialogShowing and the loaded data are shared
 * between the drag callback, the tab listener and the submit callback.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ClockCategory;
import com.torroren.business.bean.ClockTable;
import com.torroren.business.bean.ClockTableWrapper;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.AutoTabLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.clock.ClockSequenceAdapter;
import app.settings.SettingsApi;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.request.booking.ClockTablePresenterImpl;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

/**
 * 订单设置 - 排钟顺序
 */

public class SetClockSequenceActivity extends LoadActivity<ClockTablePresenterImpl, ClockTableWrapper> {

    @BindView(R.id.set_clock_sequence_category)
    public AutoTabLayout tlCategory;
    @BindView(R.id.set_clock_sequence_tip)
    public TextView tvTip;
    @BindView(R.id.set_clock_sequence_tech)
    public RecyclerView rvTech;

    @BindView(R.id.ll_pager_empty)
    public AutoLinearLayout llEmpty;

    /**
     * Created in onDataLoaded around the techList of the selected table; tab switches swap its
     * list with setItems instead of creating a new adapter.
     */
    public ClockSequenceAdapter adapter;
    /**
     * Cleared while the unsaved-change dialog is pending so the tab listener does not open a
     * second one; each dialog action and a successful submit set it back to true.
     */
    public boolean dialogShowing = true;
    /**
     * Index into data.dataList of the table being edited; it only changes once a tab switch is
     * accepted (no pending change, or after a successful save).
     */
    public int selectedCategory = 0;

    // 拖拽排序
    public ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        // Allows dragging in all four directions because the items sit in a grid; the swipe flags
        // are 0, so swiping is off and onSwiped has nothing to do.
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Reorders the current category's list in place, so the adapter's list and
            // table.techList stay the same order.
            ClockTable table = data.dataList.get(selectedCategory);
            ArrayList<ClockTech> techList = table.techList;
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Moves the dragged item by swapping it with each neighbour in turn, so the items in
            // between each shift one place. For example, from 4 to 1 swaps (4,3), (3,2), (2,1):
            // the item lands at 1 and the old items 1..3 move to 2..4.
            if (fromPosition > toPosition) {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(techList, i, i - 1);
                }
            } else {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(techList, i, i + 1);
                }
            }
            // Must follow the list change so the RecyclerView animates the same move the data just
            // made.
            adapter.notifyItemMoved(fromPosition, toPosition);

            // 检查排序是否变更
            StringBuilder sb = new StringBuilder();
            // Rebuilds newSequence from the new order; a null techId contributes an empty entry.
            // For example, ids 7, 3, 9 give "7,3,9".
            for (ClockTech tech : techList) {
                sb.append(FormatUtils.nullToEmpty(tech.techId));
                sb.append(",");
            }
            // Drops the trailing comma; an empty list leaves "".
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
            table.newSequence = sb.toString();
            // A non-empty right title text marks unsaved changes for confirmSaveAndExit, so it
            // must be cleared when the order returns to the baseline.
            if (!table.oldSequence.equals(table.newSequence)) {
                titleBar.setRightText("提交");
            } else {
                titleBar.setRightText("");
            }

            // Returning true tells ItemTouchHelper the move was applied, so dragging continues
            // from the new position.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }


        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

    });


    @Override
    public ClockTablePresenterImpl createPresenter() {
        return new ClockTablePresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_clock_sequence;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("排钟顺序调整");
    }

    /**
     * Only the first back-key event goes through handleBack, so a pending change can prompt before
     * leaving; held-key repeats go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDataLoaded(ClockTableWrapper data) {
        // A null or empty list shows the empty state and sets up no tabs, adapter or drag support.
        if (data != null && data.dataList != null && !data.dataList.isEmpty()) {

            // 初始化订钟顺序
            ArrayList<ClockCategory> categoryList = new ArrayList<>();
            for (ClockTable table : data.dataList) {
                categoryList.add(new ClockCategory(FormatUtils.nullToEmpty(table.categoryName)));

                // Tables with a null techList keep null sequences, which the tab listener treats
                // as unchanged.
                if (table.techList != null) {
                    StringBuilder sb = new StringBuilder();
                    int index = 0;
                    for (ClockTech tech : table.techList) {
                        // index records the loaded position; the discard path sorts by it to
                        // restore this order.
                        tech.index = index;
                        index ++;

                        sb.append(FormatUtils.nullToEmpty(tech.techId));
                        sb.append(",");
                    }

                    if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                    table.oldSequence = sb.toString();
                    table.newSequence = table.oldSequence;
                }
            }

            // 更新空页面状态
            updateEmptyView();

            // 初始化技师列表
            adapter = new ClockSequenceAdapter(data.dataList.get(tlCategory.getSelectedIndex()).techList);
            tlCategory.setCategories(categoryList);
            // t is the newly chosen tab. A pending change in the current table blocks the switch
            // until the user saves or discards.
            tlCategory.setTabListener(t -> {
                // 当前分类下标越界时不处理
                if (selectedCategory >= this.data.dataList.size()) return;

                ClockTable table = this.data.dataList.get(selectedCategory);
                if (table.newSequence != null && !table.newSequence.equals(table.oldSequence) && dialogShowing) {
                    dialogShowing = false;
                    // 重置tab选中为已修改订钟表的tab
                    tlCategory.selectTab(selectedCategory);

                    DialogLauncher.showConfirmDialogWithButtonsAndCancel(this,
                            "排钟表顺序已发生改变，是否保存？", "取消", "保存",
                            () -> {
                                dialogShowing = true;
                                // Type 0 switches to tab t only after the save succeeds, and
                                // leaves the tab unchanged if the save fails.
                                submitSequence(t, 0);
                            },
                            () -> {
                                // 恢复旧的订钟顺序
                                Collections.sort(table.techList, new Comparator<ClockTech>() {
                                    @Override
                                    public int compare(ClockTech t1, ClockTech t2) {
                                        if (t1.index > t2.index) return 1;
                                        else if (t1.index == t2.index) return 0;
                                        else return -1;
                                    }
                                });
                                adapter.notifyDataSetChanged();
                                table.newSequence = table.oldSequence;
                                titleBar.setRightText("");
                                dialogShowing = true;
                            });
                } else {
                    // Accepted switch: updates the empty view, selectedCategory and the adapter's
                    // list together.
                    updateEmptyView();
                    selectedCategory = t;
                    adapter.setItems(this.data.dataList.get(t).techList);
                }
            });
            rvTech.setAdapter(adapter);
            rvTech.setLayoutManager(new GridLayoutManager(this, 3));
            // Attached only after the adapter exists, because onMove calls
            // adapter.notifyItemMoved.
            itemTouchHelper.attachToRecyclerView(rvTech);
        } else {
            showEmpty();
        }
    }

    @OnClick({R.id.bar_right, R.id.bar_left})
    public void onViewClicked(View view) {
        // The right bar saves the current category and stays on the page (type 1); the left bar
        // behaves like the back key.
        switch (view.getId()) {
            case R.id.bar_left:
                handleBack();
                break;

            case R.id.bar_right:
                submitSequence(selectedCategory, 1);
                break;
        }
    }

    /**
     * 处理左键返回
     */
    private void handleBack() {
        // Prompts only while content is shown; in loading, empty or error states there is nothing
        // to save, so the page just closes.
        if (state == STATE_CONTENT) confirmSaveAndExit();
        else finish();
    }

    /**
     * 处理退出页面事件
     */
    private void confirmSaveAndExit() {
        // Saving closes the page only after the request succeeds (type 3); discarding closes at
        // once without restoring the order.
        if (!"".equals(titleBar.getRightView().getText().toString())) {
            DialogLauncher.showConfirmDialogWithButtonsAndCancel(this,
                    "排钟表顺序已发生改变，是否保存？", "放弃", "保存",
                    () -> submitSequence(selectedCategory, 3),
                    this::finish);
        } else finish();
    }

    /**
     * 提交顺序
     * @param t   要切换显示的tab position
     * @param type 0: 提交并切换显示tab；1: 仅提交；3: 提交并退出
     */
    private void submitSequence(int t, int type) {
        // Guards against a selectedCategory past the end of the loaded list.
        if (selectedCategory >= this.data.dataList.size()) return;

        ClockTable table = this.data.dataList.get(selectedCategory);
        // Sends the order as a bracketed list. For example, "7,3,9" splits to {"7","3","9"} and
        // Arrays.toString gives "[7, 3, 9]".
        String sort = Arrays.toString(table.newSequence.split(","));

        ApiClient.createService(SettingsApi.class)
                .saveRoundSort(FormatUtils.nullToEmpty(table.categoryId), sort)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // 提交成功，刷新adapter
                        table.oldSequence = table.newSequence;
                        int index = 0;
                        for (ClockTech tech : table.techList) {
                            tech.index = index;
                            index ++;
                        }

                        // Only type 0 changes the tab; types 1 and 3 stay on the saved category.
                        if (type == 0) {
                            selectedCategory = t;
                            tlCategory.selectTab(selectedCategory);
                            updateEmptyView();
                            adapter.setItems(SetClockSequenceActivity.this.data.dataList.get(selectedCategory).techList);
                        }

                        dialogShowing = true;

                        ResourceUtils.postEvent(137);
                        // Clearing the right text marks no unsaved change, so finishing with type
                        // 3 causes no further prompt.
                        titleBar.setRightText("");
                        showToast("提交成功");
                        if (type == 3) finish();
                    }
                });
    }

    /**
     * 判断技师列表是否为空
     */
    private void updateEmptyView() {
        // Reads the tab layout's selected index rather than selectedCategory, so it follows
        // whichever tab is highlighted at the time of the call.
        if (data.dataList.get(tlCategory.getSelectedIndex()).techList == null
                || data.dataList.get(tlCategory.getSelectedIndex()).techList.isEmpty()) {
            tvTip.setVisibility(View.GONE);
            rvTech.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            rvTech.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

}
