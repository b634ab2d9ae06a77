/*
 * Lets the user pick up to max group-buy activities from the list a CardGroupLoader fetches, and
 * returns the picked CardGroup beans in a "data" result extra when the title bar's 确定 action is
 * tapped. After each load, entries whose activityId is a key of the "map" extra are marked
 * selected and given the discount stored under that key, and selectedNum is recounted from the
 * flags. Item clicks, the select-all row and refresh keep selectedNum, isSelectAll and each bean's
 * isSelected in step. Typing filters by activity name without changing dataList, and a Message2 of
 * type 147 reloads and clears the search.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.CardPresentGroupAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardGroup;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.manager.group.ui.GroupAddActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.card.CardGroupLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

/**
 * 选择团购
 */

public class SelectGroupActivity extends LoadListActivity<CardGroupLoader, CardGroup> implements TextWatcher {

    @BindView(R.id.card_select_group_keyword)
    public EditText etKey;
    @BindView(R.id.card_select_group_count)
    public TextView tvCount;
    @BindView(R.id.card_select_group_tip)
    public TextView tvTip;
    @BindView(R.id.card_select_group_iv_all)
    public ImageView ivAll;
    @BindView(R.id.card_select_group_all_host)
    public AutoLinearLayout llAllHost;

    /**
     * Holds the current search matches, rebuilt on every text change and given to the adapter in
     * place of dataList.
     */
    public List<CardGroup> changedGroupList = new ArrayList<>();
    public boolean isSelectAll = false;
    /**
     * Recounted from the flags after each load, then changed by one per item click or set to all
     * or zero by select-all.
     */
    public int selectedNum = 0;
    /**
     * Selection cap read from the int extra "data" in initData; with the default 0, every item
     * click that tries to select hits the cap.
     */
    public int max = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_card_select_group_success;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public CardGroupLoader createPresenter() {
        return new CardGroupLoader();
    }

    @Override
    public BaseAdapter2<CardGroup> createAdapter() {
        return new CardPresentGroupAdapter(dataList);
    }

    @Override
    public void onDataLoaded(CardGroup data) {
        super.onDataLoaded(data);
        titleBar.setRightText("确定").getRightView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (selectedNum <= 0) {
                    showToast("请选择团购");
                    return;
                }
                ArrayList<CardGroup> data = new ArrayList<>();
                // Scans the full dataList, so picks hidden by the current search are still
                // returned.
                for (CardGroup bean : dataList) {
                    if (bean.isSelected) {
                        data.add(bean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Maps activityId to the discount to restore; without this extra no entry is preselected.
        HashMap<String, String> cardGroupMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        if (cardGroupMap != null) {
            for (CardGroup bean : dataList) {
                String activityId = FormatUtils.nullToEmpty(bean.activityId);
                if (cardGroupMap.containsKey(activityId)) {
                    bean.isSelected = true;
                    String discount = cardGroupMap.get(activityId);
                    bean.discount = discount;
                } else {
                    // Entries not in the map get an empty discount.
                    bean.discount = "";
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Counting the flags, rather than taking the map's size, ignores map keys with no matching
        // entry: a map of 3 keys with 2 matches gives 2.
        selectedNum = 0;
        for (CardGroup bean : dataList) {
            if (bean.isSelected) {
                selectedNum++;
            }
        }
        refresh();

        // Select-all is offered only when every entry fits under the cap: 4 entries with max 3
        // hide it and show "*最多选择3个".
        if (dataList.size() <= max) {
            llAllHost.setVisibility(android.view.View.VISIBLE);
            tvTip.setVisibility(android.view.View.GONE);
        } else {
            llAllHost.setVisibility(android.view.View.GONE);
            tvTip.setVisibility(android.view.View.VISIBLE);
            tvTip.setText("*最多选择" + max + "个");
        }

        adapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, android.view.View view, int position) {
                // Read through the adapter, so the position indexes the filtered list while a
                // search is active.
                CardGroup bean = (CardGroup) SelectGroupActivity.this.adapter.getItem(position);
                if (!bean.isSelected) {
                    // Selecting stops at max; deselecting always lowers the count.
                    if (selectedNum >= max) {
                        showToast("最多选择" + max + "个团购");
                        return;
                    } else {
                        selectedNum++;
                    }
                } else {
                    selectedNum--;
                }
                bean.isSelected = !bean.isSelected;
                SelectGroupActivity.this.adapter.notifyDataSetChanged();
                refresh();
            }
        });

        // On the first load the text is cleared before the watcher is added, so no filter pass
        // runs.
        etKey.setText("");
        etKey.addTextChangedListener(this);
    }

    private void refresh() {
        // The full dataList size is the target, even while a search shows fewer rows.
        if (selectedNum == dataList.size()) {
            ivAll.setImageResource(R.mipmap.icon_selected);
            isSelectAll = true;
        } else {
            ivAll.setImageResource(R.mipmap.icon_un_selected);
            isSelectAll = false;
        }
        tvCount.setText(FormatUtils.highlightPlaceholder("已选择{" + selectedNum + "}个", -16733458, -10197916));
    }

    @OnClick(R.id.card_select_group_all_host)
    public void onViewClicked() {
        // Toggles every entry, including ones hidden by the search, without checking max; the row
        // is shown only when the list fits under max.
        isSelectAll = !isSelectAll;
        for (CardGroup bean : dataList) {
            bean.isSelected = isSelectAll;
        }
        adapter.notifyDataSetChanged();
        selectedNum = isSelectAll ? dataList.size() : 0;
        refresh();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                openActivity(GroupAddActivity.class);
            }
        });
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_goods);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂未添加团购");
        ((TextView) findViewById(R.id.empty_add)).setText("添加团购");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = etKey.getText().toString();
        changedGroupList.clear();
        // An empty key restores the full dataList.
        if ("".equals(key)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null) {
                return;
            } else {
                // Case-insensitive substring match on activityName; a null name counts as empty.
                key = key.toLowerCase();
                for (CardGroup item : dataList) {
                    String name = FormatUtils.nullToEmpty(item.activityName).toLowerCase();
                    if (name.contains(key)) {
                        changedGroupList.add(item);
                    }
                }
            }
            adapter.setItems(changedGroupList);
        }
        // With entries loaded, a search with no hits shows the empty layout and any hit shows
        // content again.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_select_group;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in bindViews.
        EventBus.getDefault().unregister(this);
    }

    // Event type 147 reloads the list and clears the search
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 147) {
            loadData(false);
            // Clearing the text makes afterTextChanged give the full list back to the adapter.
            etKey.setText("");
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("选择团购");
        // onDataLoaded and the item clicks compare against this cap.
        max = getIntent().getIntExtra("data", 0);
    }
}
