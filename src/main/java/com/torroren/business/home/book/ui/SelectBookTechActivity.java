/*
 * Lets the user choose technicians for a booking from a female section and a male section, then
 * returns the choice to the caller. The incoming "tech_ids" extra marks which loaded technicians
 * start out selected. onDataLoaded builds the sections and the adapter, afterTextChanged filters
 * by technician number, and the title bar's right button returns every selected technician in a
 * RESULT_OK intent. Selection lives in the isSelect flag of the shared TechManager objects, so the
 * filtered view and the returned result see the same flags.
 */
package com.torroren.business.home.book.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import presenter.SelectBookTechContract;
import presenter.SelectBookTechPresenter;

import app.tech.view.SpaceDecoration;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;
import com.torroren.business.bean.TechList;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.Message2;

import app.util.PrefsUtil;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.booking.adapter.ChooseBookTechGenderAdapter;

public class SelectBookTechActivity extends LoadActivity<SelectBookTechContract.Presenter, TechList> implements SelectBookTechContract.View, TextWatcher {

    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.select_tech_rv_tech)
    public RecyclerView rvTech;

    /**
     * Recreated on every load. It is null only before the first load, and that is how the item
     * decoration gets added just once.
     */
    public ChooseBookTechGenderAdapter techAdapter;
    /**
     * All sections from the last load, unfiltered; it is the source for both searching and
     * returning.
     */
    public List<TechGender> genders;
    /**
     * Sections that match the current query. The list is reused and cleared at the start of every
     * filter.
     */
    public List<TechGender> filteredGenders = new ArrayList<>();
    /**
     * Ids passed in by the caller. The values are not used; the map serves only for containsKey
     * lookups.
     */
    public HashMap<String, Integer> selectedTechIds;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_tech;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty_no_search;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(view -> openActivity(TechAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有" + PrefsUtil.getTechTitle());
        ((TextView) findViewById(R.id.empty_add)).setText("添加" + PrefsUtil.getTechTitle());
    }

    /**
     * Registration with EventBus happens when the presenter is created and is undone in onDestroy.
     */
    @Override
    public SelectBookTechContract.Presenter createPresenter() {
        EventBus.getDefault().register(this);
        return new SelectBookTechPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        // Only type 10 reloads the technicians, and other types are ignored.
        if (type == 10) {
            loadData(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("选择" + PrefsUtil.getTechTitle());
    }


    @Override
    public void onDataLoaded(TechList list) {
        // The title bar's right button returns the current selection; the hint and the text
        // watcher are set only once data has arrived.
        setTitleText("选择" + PrefsUtil.getTechTitle())
                .setRightText("确定")
                .setRightClickListener(view -> returnSelectedTechs());
        searchEt.setHint("搜索" + PrefsUtil.getTechTitle() + "工号/艺名");
        searchEt.addTextChangedListener(this);
        // Must run before the sections are built, because the loops below look up ids in
        // selectedTechIds.
        loadSelectedTechIds();
        genders = new ArrayList<>();

        // A section is made only for a non-empty list, so genders holds zero, one or two sections,
        // with the female section first.
        if (list.wommenList != null && list.wommenList.size() > 0) {
            TechGender gender = new TechGender();
            gender.gender = "女" + PrefsUtil.getTechTitle();
            gender.list = new ArrayList<>();
            // The section's list is a new list holding the same TechManager objects, so the
            // isSelect flags set below also show in the section.
            gender.list.addAll(list.wommenList);
            genders.add(gender);

            for (TechManager techManager : list.wommenList) {
                if (selectedTechIds.containsKey(techManager.techId)) {
                    techManager.isSelect = true;
                }
            }
        }

        if (list.menList != null && list.menList.size() > 0) {
            TechGender gender = new TechGender();
            gender.gender = "男" + PrefsUtil.getTechTitle();
            gender.list = new ArrayList<>();
            gender.list.addAll(list.menList);
            genders.add(gender);

            for (TechManager techManager : list.menList) {
                if (selectedTechIds.containsKey(techManager.techId)) {
                    techManager.isSelect = true;
                }
            }
        }

        // techAdapter is null only on the first load, so the spacing decoration is not added again
        // on reloads.
        if (techAdapter == null) {
            rvTech.addItemDecoration(new SpaceDecoration());
        }
        techAdapter = new ChooseBookTechGenderAdapter(genders);
        rvTech.setAdapter(techAdapter);
        rvTech.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String query = editable.toString();
        filteredGenders.clear();
        // A blank query restores all the sections directly and leaves filteredGenders empty.
        if (FormatUtils.isBlank(query)) {
            techAdapter.setItems(genders);
            return;
        }
        String lowerCaseQuery = query.toLowerCase();

        // Matches techNo only, as a case-insensitive substring. A section appears only if at least
        // one of its technicians matches, and it keeps its title. For example, the query "a1"
        // matches techNo "A12" but not "B21".
        for (TechGender gender : genders) {
            TechGender filteredGender = null;
            if (gender != null && gender.list != null) {
                for (TechManager techManager : gender.list) {
                    if (techManager != null
                            && !FormatUtils.isBlank(techManager.techNo)
                            && techManager.techNo.toLowerCase().contains(lowerCaseQuery)) {
                        // A section is created on its first match, so sections with no matches are
                        // left out of the result.
                        if (filteredGender == null) {
                            filteredGender = new TechGender();
                            filteredGender.gender = gender.gender;
                            filteredGender.list = new ArrayList<>();
                            filteredGenders.add(filteredGender);
                        }
                        filteredGender.list.add(techManager);
                    }
                }
            }
        }
        techAdapter.setItems(filteredGenders);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }


    /**
     * Walks every loaded section rather than the filtered view, so selected technicians hidden by
     * the current search are still returned.
     */
    private void returnSelectedTechs() {
        ArrayList<String> techIds = new ArrayList<>();
        StringBuilder techNosBuilder = new StringBuilder();
        if (genders != null) {
            for (TechGender gender : genders) {
                if (gender != null) {
                    for (TechManager techManager : gender.list) {
                        if (techManager != null && techManager.isSelect) {
                            techIds.add(techManager.techId);
                            // Each number gets a trailing 、 and the last one is removed below. For
                            // example, numbers 8 and 12 give "8、12", while no selection gives ""
                            // and an empty id list.
                            techNosBuilder.append(techManager.techNo).append("、");
                        }
                    }
                }
            }
        }
        Intent intent = new Intent();
        String techNos = techNosBuilder.length() > 0 ? techNosBuilder.deleteCharAt(techNosBuilder.length() - 1).toString() : "";
        intent.putExtra("tech_ids", techIds);
        intent.putExtra("tech_nos", techNos);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Turns the caller's "tech_ids" list into a map for quick membership checks; duplicate ids
     * collapse into a single entry.
     */
    private void loadSelectedTechIds() {
        Intent intent = getIntent();
        ArrayList<String> originalTechIds = intent.getStringArrayListExtra("tech_ids");
        selectedTechIds = new HashMap<>();
        for (String s : originalTechIds) {
            selectedTechIds.put(s, 1);
        }
    }
}
