/*
 * Shows the room list that the presenter loads, keeps the title's room count current, and lets the
 * user sort the rows by category or by capacity and filter them by room name. The base list
 * activity supplies dataList, the adapter and the loading, content and empty views. The search box
 * is found and wired in onDataLoaded. Each new list from showDataList, and each reload triggered
 * by a type-2 Message2, clears the sort state and the search key. Sorting and filtering share the
 * sortByType and sort-state fields. The adapter shows either dataList itself or filteredList,
 * depending on whether a search key is set.
 */
package com.torroren.business.manager.room.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.LoadListActivity;

import app.adapter.BaseAdapter2;
import app.adapter.TitleBar;
import app.event.Message2;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.event.EventBus;

import room.RoomManagerAdapter;
import roommanager.RoomManagerContract;
import roommanager.RoomManagerPresenter;

public class RoomManagerActivity extends LoadListActivity<RoomManagerContract.Presenter, RoomManager>
        implements RoomManagerContract.View, TextWatcher {

    @BindView(R.id.room_manager_category_sort)
    public ImageView ivCategorySort;
    @BindView(R.id.room_manager_count_sort)
    public ImageView ivCountSort;
    /**
     * Not bound by annotation; it stays null until onDataLoaded looks it up, which is why
     * onViewClicked and onEventMainThread check it for null.
     */
    public EditText searchInput;
    /**
     * Read by both comparators at compare time: true compares categoryId, false compares
     * roomCapacity, so it must be set before each sort.
     */
    public boolean sortByType = false;
    /**
     * Per-column sort state: -1 means unsorted with the default icon, 1 means descending and 0
     * means ascending; countSortState uses the same codes.
     */
    public int categorySortState = -1;
    public int countSortState = -1;
    /**
     * The icons are changed only when both views are bound, but the two state fields are always
     * reset, so the next header click starts with a descending sort.
     */
    private void resetSortIcons() {
        if (ivCategorySort != null && ivCountSort != null) {
            ivCategorySort.setImageResource(R.mipmap.icon_sort_default);
            ivCountSort.setImageResource(R.mipmap.icon_sort_default);
        }
        categorySortState = -1;
        countSortState = -1;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_room;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_room_success;
    }

    @Override
    public TitleBar initTitleBar(String title) {
        super.initTitleBar(title);
        // The right-hand title action opens the add-room screen.
        return setTitleText("房间管理").setRightText("添加").setRightClickListener(view -> openActivity(RoomAddActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        // Registers for EventBus posts delivered to onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public RoomManagerContract.Presenter createPresenter() {
        return new RoomManagerPresenter();
    }

    @Override
    public void showError() {
        super.showError();
        titleBar.setTitle("房间管理(0)");
    }

    @Override
    public BaseAdapter2<RoomManager> createAdapter() {
        return new RoomManagerAdapter(dataList);
    }

    @Override
    public void onDataLoaded(RoomManager data) {
        super.onDataLoaded(data);
        // The count comes from dataList, the full loaded list, not from a filtered view.
        titleBar.setTitle("房间管理(" + dataList.size() + ")");
        // The row is read from the adapter's current items, so a click on a sorted or filtered
        // list opens the room that is actually shown at that position.
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, RoomInfoActivity.class);
            intent.putExtra("manage_item", RoomManagerActivity.this.adapter.getItem(position));
            startActivity(intent);
        });
        searchInput = (EditText) findViewById(R.id.manager_room_et_key);
        // The text is cleared before the watcher is attached, so this clear does not trigger
        // filtering.
        searchInput.setText("");
        searchInput.addTextChangedListener(this);
    }

    @Override
    public void showDataList(List<RoomManager> datas) {
        super.showDataList(datas);
        // A new list drops any previous sort; clearing the search box then fires afterTextChanged
        // with an empty key, which hands the full dataList back to the adapter.
        resetSortIcons();
        searchInput.setText("");
        titleBar.setTitle("房间管理(" + dataList.size() + ")");
    }

    /**
     * Orders by the field that sortByType picks, smallest first: categoryId 2 against 5 returns
     * -1, so 2 comes first; equal values return 0 and keep their order.
     */
    public Comparator<RoomManager> ascendingComparator = (o1, o2) -> {
        if (sortByType) {
            if (o1.categoryId > o2.categoryId) {
                return 1;
            } else if (o1.categoryId == o2.categoryId) {
                return 0;
            } else {
                return -1;
            }
        }
        else {
            if (o1.roomCapacity > o2.roomCapacity) {
                return 1;
            } else if (o1.roomCapacity == o2.roomCapacity) {
                return 0;
            } else {
                return -1;
            }
        }
    };
    /**
     * Same field choice with the signs reversed: categoryId 5 against 2 returns -1, so 5 comes
     * first.
     */
    public Comparator<RoomManager> descendingComparator = (o1, o2) -> {
        if (sortByType) {
            if (o1.categoryId > o2.categoryId) {
                return -1;
            } else if (o1.categoryId == o2.categoryId) {
                return 0;
            } else {
                return 1;
            }
        }
        else {
            if (o1.roomCapacity > o2.roomCapacity) {
                return -1;
            } else if (o1.roomCapacity == o2.roomCapacity) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    @OnClick({R.id.room_manager_count_host, R.id.room_manager_type_host})
    public void onViewClicked(View view) {
        // A non-empty key means the adapter holds filteredList rather than dataList.
        String key = searchInput == null ? "" : searchInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.room_manager_type_host:
                // With no items there is nothing to sort, so it returns without changing any icon
                // or calling notifyDataSetChanged.
                if (adapter.getItems() == null) {
                    return;
                }
                sortByType = true;
                // Clears the other column's state and icon, so only one column shows a direction
                // at a time.
                countSortState = -1;
                ivCountSort.setImageResource(R.mipmap.icon_sort_default);
                // Clicks cycle from unsorted or ascending to descending, and from descending to
                // ascending: -1 → 1 → 0 → 1.
                if (categorySortState == -1 || categorySortState == 0) {
                    categorySortState = 1;
                    Collections.sort(adapter.getItems(), descendingComparator);
                    // While a search is active, dataList is sorted as well, so the full list keeps
                    // the chosen order once the key is cleared.
                    if (key.length() > 0) {
                        Collections.sort(dataList, descendingComparator);
                    }
                    ivCategorySort.setImageResource(R.mipmap.icon_sort_down);
                } else {
                    categorySortState = 0;
                    Collections.sort(adapter.getItems(), ascendingComparator);
                    if (key.length() > 0) {
                        Collections.sort(dataList, ascendingComparator);
                    }
                    ivCategorySort.setImageResource(R.mipmap.icon_sort_up);
                }
                break;
            case R.id.room_manager_count_host:
                if (adapter.getItems() == null) {
                    return;
                }
                sortByType = false;
                categorySortState = -1;
                ivCategorySort.setImageResource(R.mipmap.icon_sort_default);
                // Same cycle as the category column, applied to the count column's state.
                if (countSortState == -1 || countSortState == 0) {
                    countSortState = 1;
                    Collections.sort(adapter.getItems(), descendingComparator);
                    if (key.length() > 0) {
                        Collections.sort(dataList, descendingComparator);
                    }
                    ivCountSort.setImageResource(R.mipmap.icon_sort_down);
                } else {
                    countSortState = 0;
                    Collections.sort(adapter.getItems(), ascendingComparator);
                    if (key.length() > 0) {
                        Collections.sort(dataList, ascendingComparator);
                    }
                    ivCountSort.setImageResource(R.mipmap.icon_sort_up);
                }
                break;
        }
        // Runs after either branch, so the reordered items are redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // In the empty state, a tap anywhere on the empty area also opens the add-room screen.
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(RoomAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_room);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有房间");
        ((TextView) findViewById(R.id.empty_add)).setText("添加房间");
        titleBar.setTitle("房间管理(0)");
    }

    /**
     * Only messages of type 2 are handled: the sort is reset, the list is reloaded, and the search
     * key is cleared so the filter does not stay applied to the old rows.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 2) {
            resetSortIcons();
            loadData(false);
            if (searchInput != null) {
                searchInput.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus stops delivering messages to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reused for every search; it is cleared on each text change and handed to the adapter
     * whenever the key is non-empty.
     */
    public List<RoomManager> filteredList = new ArrayList<>();

    @Override
    public void afterTextChanged(Editable editable) {
        String key = searchInput.getText().toString();
        filteredList.clear();
        // An empty key gives the adapter the full dataList again.
        if ("".equals(key)) {
            adapter.setItems(dataList);
        } else {
            // The match ignores case and finds the key anywhere in the name: key "A" matches
            // "suite a1". A null roomName becomes "" and so never matches a non-empty key.
            String lowerKey = key.toLowerCase();
            if (dataList == null) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                if (FormatUtils.nullToEmpty(dataList.get(i).roomName).toLowerCase().contains(lowerKey)) {
                    filteredList.add(dataList.get(i));
                }
            }
            adapter.setItems(filteredList);
        }
        // The view switches between content and search-empty only when there is loaded data; with
        // no rooms, the base class's empty state is left as it is.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                showContent();
            } else {
                showSearchEmpty();
            }
        }
    }
}
