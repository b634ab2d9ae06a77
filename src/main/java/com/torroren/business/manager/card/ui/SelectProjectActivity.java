/*
 * Lets the user pick projects from a loaded list, up to the limit in the intent's "data" extra,
 * and returns the picked ones as the "data" extra of a RESULT_OK result. Each load in onDataLoaded
 * does the setup. It flattens the wrapper groups into projectList and restores earlier choices
 * from the "map" extra, as quantities when "type" is 0 and as discount strings otherwise. It then
 * rebuilds the adapter and wires item taps, the confirm button and the search box. selectedCount
 * is changed alongside the isSelected flags by the tap handler and the select-all toggle, and
 * refreshSelectedState redraws from it. An EventBus message of type 3 reloads the list and clears
 * the keyword.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.CardPresentProjectAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardProject;
import com.torroren.business.bean.CardProjectWrapper;
import com.torroren.business.bean.DataList;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;
import com.torroren.business.view.CustomEmptyLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.card.CardProjectLoader;

import java.util.ArrayList;
import java.util.HashMap;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.DividerDecoration;

/**
 * @ClassName - SelectProjectActivity
 * @Vocation - 选择项目
 */


public class SelectProjectActivity extends LoadActivity<CardProjectLoader, DataList<CardProjectWrapper>>
        implements TextWatcher{

    @BindView(R.id.card_select_project_keyword)
    public EditText etKey;
    @BindView(R.id.card_select_project_line)
    public View line;
    @BindView(R.id.card_select_project_tip_host)
    public AutoRelativeLayout rlTipHost;
    @BindView(R.id.card_select_project_tip)
    public TextView tvTip;
    @BindView(R.id.card_select_project_count)
    public TextView tvCount;
    @BindView(R.id.card_select_project_iv_all)
    public ImageView ivAll;
    @BindView(R.id.card_select_project_all_host)
    public AutoLinearLayout llAllHost;
    @BindView(R.id.card_select_project_list)
    public RecyclerView rvList;
    @BindView(R.id.card_select_project_empty)
    public CustomEmptyLayout elEmpty;
    @BindView(R.id.card_select_project_search_empty_host)
    public AutoLinearLayout llSearchEmptyHost;
    @BindView(R.id.card_select_project_empty_pic)
    public ImageView ivEmptyPic;
    @BindView(R.id.card_select_project_empty_tip)
    public TextView tvEmptyTip;

    /**
     * Recreated on every load; it is null only before the first load, which onDataLoaded uses to
     * add the divider once.
     */
    public CardPresentProjectAdapter adapter;
    // 可供筛选的项目
    public ArrayList<CardProject> projectList = new ArrayList<>();
    // 筛选后的项目
    public ArrayList<CardProject> filteredList = new ArrayList<>();
    // 是否全选
    public boolean allSelected = false;
    // 已选择个数
    public int selectedCount = 0;
    // 最大可选个数
    public int maxSelectCount = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_card_select_project;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("选择项目");
        // The limit defaults to 0 when the extra is absent, and then every tap on an unselected
        // project is refused.
        maxSelectCount = getIntent().getIntExtra("data", 0);
    }

    @OnClick({R.id.card_select_project_all_host, R.id.card_select_project_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_select_project_all_host:
                // Acts on the whole projectList, not only the rows a search is showing. The
                // select-all row is visible only when projectList.size() <= maxSelectCount, so
                // selecting all cannot pass the limit.
                allSelected = !allSelected;
                for (CardProject project : projectList) {
                    project.isSelected = allSelected;
                }
                adapter.notifyDataSetChanged();
                selectedCount = allSelected ? projectList.size() : 0;
                refreshSelectedState();
                break;
            case R.id.card_select_project_empty:
                openActivity(ProjectAddActivity.class);
                break;
        }
    }

    @Override
    public CardProjectLoader createPresenter() {
        return new CardProjectLoader();
    }

    @Override
    public void onDataLoaded(DataList<CardProjectWrapper> data) {
        // Reinstalled on every load. It gathers the flagged projects from the full projectList in
        // list order, so choices hidden by a search are still returned.
        titleBar.setRightText("确定").setRightClickListener(view -> {
            if (selectedCount > 0) {
                ArrayList<CardProject> temp = new ArrayList<>();
                for (CardProject project : projectList) {
                    if (project.isSelected) temp.add(project);
                }
                Intent i = new Intent();
                i.putExtra("data", temp);
                setResult(RESULT_OK, i);
                finish();
            } else {
                showToast("请选择项目");
            }
        });
        // The count restarts at 0 and is rebuilt only from the "map" extra below.
        projectList.clear();
        selectedCount = 0;
        // 所有可用项目
        for (CardProjectWrapper wrapper : data.dataList) {
            projectList.addAll(wrapper.projectList);
        }

        // For type 0 the map holds Integer quantities keyed by projectId, and a null id is looked
        // up as the empty string. Example: map {"A"=3} marks project A selected with number 3 and
        // gives every other project number 1. With no map, number and discount are left as loaded.
        if (getIntent().getIntExtra("type", 0) == 0) {
            // 已经选中的项目
            HashMap<String, Integer> map = (HashMap<String, Integer>) getIntent().getSerializableExtra("map");
            if (map != null) {
                for (CardProject project : projectList) {
                    String id = FormatUtils.nullToEmpty(project.projectId);
                    if (map.containsKey(id)) {
                        project.isSelected = true;
                        project.number = map.get(id);
                        selectedCount++;
                    } else {
                        project.number = 1;
                    }
                }
            }
        } else {
            // 已经选中的项目
            HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
            // Here the values are discount strings, and unmatched projects get an empty discount.
            if (map != null) {
                for (CardProject project : projectList) {
                    String id = FormatUtils.nullToEmpty(project.projectId);
                    if (map.containsKey(id)) {
                        project.isSelected = true;
                        project.discount = map.get(id);
                        selectedCount++;
                    } else {
                        project.discount = "";
                    }
                }
            }
        }

        // 刷新选中状态
        refreshSelectedState();

        // Guarded by the null adapter so that reloads do not stack another divider on the list.
        if (adapter == null) rvList.addItemDecoration(new DividerDecoration(this));
        adapter = new CardPresentProjectAdapter(projectList);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Example: with a limit of 5, three projects show the select-all row and hide the limit
        // tip. Eight projects hide select-all and show "*最多选择5个". With no projects and any limit
        // of 0 or more, the empty layout is shown; clicking it opens ProjectAddActivity.
        if (projectList.size() <= maxSelectCount) {
            llAllHost.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            // 可供选择项目为空
            if (projectList.size() == 0) {
                line.setVisibility(View.GONE);
                elEmpty.setVisibility(View.VISIBLE);
                rlTipHost.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                elEmpty.setVisibility(View.GONE);
                rlTipHost.setVisibility(View.VISIBLE);
            }
        } else {
            rlTipHost.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            llAllHost.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("*最多选择" + maxSelectCount + "个");
        }

        // p indexes the adapter's current items, which are filteredList during a search, so the
        // project is read from the adapter. Example: with a limit of 2 and two already chosen,
        // tapping a third only shows the toast and leaves its flag unchanged. Tapping a chosen one
        // drops the count to 1.
        adapter.setItemClickListener((a, v, p) -> {
            CardProject project = adapter.getItem(p);
            if (!project.isSelected) {
                if (selectedCount >= maxSelectCount) {
                    showToast("最多选择" + maxSelectCount + "个项目");
                    return;
                } else {
                    selectedCount += 1;
                }
            } else {
                selectedCount -= 1;
            }
            project.isSelected = !project.isSelected;
            adapter.notifyDataSetChanged();
            refreshSelectedState();
        });
        // Resets any search text from an earlier load, then attaches this activity as the keyword
        // watcher.
        etKey.setText("");
        etKey.addTextChangedListener(this);
    }

    /**
     * 刷新选项状态
     * */
    private void refreshSelectedState() {
        // Compares against the full list size. An empty list therefore gives 0 == 0 and shows the
        // selected icon.
        if (selectedCount == projectList.size()) {
            ivAll.setImageResource(R.mipmap.icon_selected);
            allSelected = true;
        } else {
            ivAll.setImageResource(R.mipmap.icon_un_selected);
            allSelected = false;
        }
        // 已经选择的数量
        String text = "已选择{" + selectedCount + "}个";
        tvCount.setText(FormatUtils.highlightPlaceholder(text, 0xff00aaee, 0xff646464));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Found by EventBus by method name and run on the main thread. Only type 3 is handled, and
     * other types are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 3:
                loadData(false);
                etKey.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Matching is a case-insensitive substring test on projectNo or projectName, with null
        // treated as empty. Example: keyword "AB" matches the name "cabin". filteredList is reused
        // and cleared on each change, and an empty keyword restores the full projectList.
        String text = etKey.getText().toString();
        filteredList.clear();
        // 筛选
        if ("".equals(text)) {
            adapter.setItems(projectList);
        } else {
            if (projectList == null) return;
            String keyword = text.toLowerCase();
            for (CardProject project : projectList) {
                String name = FormatUtils.nullToEmpty(project.projectName).toLowerCase();
                String no = FormatUtils.nullToEmpty(project.projectNo).toLowerCase();
                if (no.contains(keyword) || name.contains(keyword)) {
                    filteredList.add(project);
                }
            }
            adapter.setItems(filteredList);
        }
        // The search-empty panel appears only when projects exist but none match. With an empty
        // projectList, the empty-state views set in onDataLoaded are left alone.
        if (adapter != null && projectList != null && !projectList.isEmpty()) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                line.setVisibility(View.VISIBLE);
                rlTipHost.setVisibility(View.VISIBLE);
                llSearchEmptyHost.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.GONE);
                rlTipHost.setVisibility(View.GONE);
                llSearchEmptyHost.setVisibility(View.VISIBLE);
            }
        }
    }

}
