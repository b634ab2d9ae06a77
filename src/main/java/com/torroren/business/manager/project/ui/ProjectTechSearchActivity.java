/*
 * Lets the user search the technicians offered for a project and toggle their selection. initData
 * gathers the technician lists of every wrapper in the "data" extra into allTechs, shows them, and
 * attaches a text watcher. Each keystroke filters allTechs into filteredTechs by name or number,
 * then switches between the list and the empty-result view. Each tap flips the item's isSelected
 * and posts event 18 with its section, position and new state.
 */
package com.torroren.business.manager.project.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryTechWrapper;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSearchEmptyLayout;

import java.util.ArrayList;

import app.adapter.DividerDecoration;

import static app.util.FormatUtils.nullToEmpty;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import adapter.ProjectTechAdapter;

/**
 * 搜索选择项目提供的技师
 */

public class ProjectTechSearchActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.search_et)
    public EditText etKey;
    @BindView(R.id.tech_project_search_list)
    public RecyclerView rvList;
    @BindView(R.id.tech_project_search_empty)
    public CustomSearchEmptyLayout elEmpty;

    /**
     * Every technician from all wrappers, in wrapper order. The adapter starts on this list and
     * returns to it when the key is empty.
     */
    public ArrayList<ProjectTech> allTechs = new ArrayList<>();
    public ArrayList<ProjectTech> filteredTechs = new ArrayList<>();
    public ProjectTechAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech_project_search;
    }

    @Override
    public void initData() {
        String tech = PrefsUtil.getTechTitle();
        initTitleBar("搜索" + tech);

        // Without the extra there is nothing to search, so the screen closes, and return skips the
        // rest of setup.
        ArrayList<CategoryTechWrapper> data = (ArrayList<CategoryTechWrapper>) getIntent().getSerializableExtra("data");
        if (data == null) {
            finish();
            return;
        }

        for (CategoryTechWrapper wrapper : data) {
            // A wrapper with a null technician list adds nothing.
            if (wrapper.techList != null) {
                allTechs.addAll(wrapper.techList);
            }
        }

        adapter = new ProjectTechAdapter(allTechs);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));

        // 设置搜索提示与监听
        etKey.setHint("搜索" + tech + "工号/艺名/姓名");
        etKey.addTextChangedListener(this);
        adapter.setItemClickListener((baseAdapter, v, position) -> {
            ProjectTech item = adapter.getItem(position);
            // The flag is flipped on the ProjectTech object itself, which both lists hold, so the
            // change shows whichever list the adapter has.
            item.isSelected = !item.isSelected;
            adapter.notifyDataSetChanged();
            ResourceUtils.postEvent(18, item.section, item.position, item.isSelected);
        });

        // 显示输入
        ResourceUtils.showKeyboard(etKey);
    }

    /**
     * 关键字查询结果列表
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String key = etKey.getText().toString();

        // 重置展示列表
        filteredTechs.clear();

        if ("".equals(key)) {
            adapter.setItems(allTechs);
        } else {
            if (allTechs == null) return;

            String keyLowerCase = key.toLowerCase();
            // Case-insensitive substring match on techNo or techName; for example, the key "07"
            // matches the number "A07".
            for (ProjectTech tech : allTechs) {
                String name = nullToEmpty(tech.techName).toLowerCase();
                String artisticName = nullToEmpty(tech.techNo).toLowerCase();
                if (artisticName.contains(keyLowerCase) || name.contains(keyLowerCase)) {
                    filteredTechs.add(tech);
                }
            }
            adapter.setItems(filteredTechs);
        }

        // 刷新界面
        if (adapter != null && allTechs != null && !allTechs.isEmpty()) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                // 有结果
                rvList.setVisibility(View.VISIBLE);
                elEmpty.setVisibility(View.GONE);
            } else {
                // 没有结果
                rvList.setVisibility(View.GONE);
                elEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
