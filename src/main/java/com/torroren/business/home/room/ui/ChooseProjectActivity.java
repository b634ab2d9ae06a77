/*
 * Lets the user pick projects, grouped by category, from a list the presenter loads into the
 * inherited data field, then either hands the chosen ids back to the caller or submits them for a
 * technician and order. The intent extras read in initOrientation decide the mode: memberId must
 * be set there before createPresenter builds the presenter, and a non-empty tech id shows the
 * clock options and switches submitSelection to the server path. Selection state lives on the
 * loaded items themselves, as each project's isSelected flag and each category's promptCount, so
 * the category list, project list, search popup and submitSelection all read and write the same
 * objects. A search popup filters projects by name or number and jumps both lists to a tapped hit.
 */
package com.torroren.business.home.room.ui;

import app.booking.CategoryProjectContract;
import app.booking.CategoryProjectPresenterImpl;
import app.adapter.ApiCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;
import app.net.order.OrderApi;
import app.room.adapter.ChooseProjectAdapter;
import app.room.adapter.ChooseProjectCategoryAdapter;
import app.room.adapter.PopupChooseProjectAdapter;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.torroren.business.R;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechCheck;
import com.torroren.business.frame.LoadActivity;

import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目
 */

public class ChooseProjectActivity extends LoadActivity<CategoryProjectContract.CategoryProjectPresenter, DataList<CategoryProject>>
        implements CategoryProjectContract.CategoryProjectView, TextWatcher {

    /**
     * Extra key used both to receive the preselected project ids and to return the chosen ids in
     * the result intent.
     */
    public static final String M = "projectIds";
    public static final String N = "memberType";

    @BindView(R.id.search_et)
    public EditText etSearch;
    @BindView(R.id.search_ll_root)
    public LinearLayout rlSearch;
    @BindView(R.id.choose_project_rv_category)
    public RecyclerView chooseProjectRvCategory;
    @BindView(R.id.choose_project_rv_project)
    public RecyclerView chooseProjectRvProject;
    @BindView(R.id.choose_project_popup_bg)
    public View popupBg;

    @BindView(R.id.choose_project_ll_clock)
    public LinearLayout llClock;
    @BindView(R.id.choose_project_rb_turn_clock)
    public RadioButton rbTurnClock;
    @BindView(R.id.choose_project_rb_point_clock)
    public RadioButton rbPointClock;
    @BindView(R.id.choose_project_rb_extra_clock)
    public RadioButton rbExtraClock;

    /**
     * Ids preselected by the caller; null when the extra is absent, in which case restoreSelection
     * marks nothing.
     */
    public ArrayList<String> projectIds;

    public ChooseProjectCategoryAdapter categoryAdapter;
    public ChooseProjectAdapter projectAdapter;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager projectLayoutManager;

    public PopupChooseProjectAdapter searchAdapter;
    public PopupWindow popupWindow;
    /**
     * Shared with searchAdapter and refilled in place on each text change, so a popup click index
     * points into the same list the adapter shows.
     */
    public List<ProjectManager> searchResults = new ArrayList<>();

    /**
     * Index into data.dataList of the category whose projects the project list shows; project
     * clicks use it to find the tapped item, and it starts at 0 to match the first category being
     * selected on load.
     */
    public int selectedCategoryPosition;
    public String techId, orderId;
    /**
     * Sent with the submission; one of "TURN", "POINT" or "ADD", set by whichever clock button was
     * checked last, and "POINT" by default to match the initially checked button.
     */
    public String clockType = "POINT"; // 轮钟、点钟、加钟
    public String memberId;

    /**
     * The clock row is shown only when a tech id was passed. The three buttons are kept mutually
     * exclusive by hand: each listener, on being checked, unchecks the other two, which fires
     * their listeners with false and turns them grey.
     */
    private void initClockOptions() {
        if (TextUtils.isEmpty(techId)) {
            llClock.setVisibility(View.GONE);
        }else {
            llClock.setVisibility(View.VISIBLE);
        }
        // Listeners are not attached yet, so this check fires nothing and the blue colour has to
        // be set directly.
        rbPointClock.setChecked(true);
        rbPointClock.setTextColor(ResourceUtils.getColor(R.color.blue));
        rbTurnClock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbTurnClock.setTextColor(ResourceUtils.getColor(R.color.blue));
                clockType = "TURN";
                rbPointClock.setChecked(false);
                rbExtraClock.setChecked(false);
            }else {
                rbTurnClock.setTextColor(ResourceUtils.getColor(R.color.three_level));
            }
        });
        rbPointClock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbPointClock.setTextColor(ResourceUtils.getColor(R.color.blue));
                clockType = "POINT";
                rbTurnClock.setChecked(false);
                rbExtraClock.setChecked(false);
            }else {
                rbPointClock.setTextColor(ResourceUtils.getColor(R.color.three_level));
            }
        });
        rbExtraClock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbExtraClock.setTextColor(ResourceUtils.getColor(R.color.blue));
                clockType = "ADD";
                rbPointClock.setChecked(false);
                rbTurnClock.setChecked(false);
            }else {
                rbExtraClock.setTextColor(ResourceUtils.getColor(R.color.three_level));
            }
        });
    }

    /**
     * For each preselected id, marks every project with that id as selected and adds one to its
     * category's promptCount, the same tally project clicks adjust. Example: ids "a" and "b" both
     * found in one category raise its count by 2.
     */
    private void restoreSelection() {
        if (this.projectIds!= null && projectIds.size() > 0) {
            for (String projectId : this.projectIds) {
                for (CategoryProject itemList : data.dataList) {
                    if (itemList.projectList != null) {
                        for (ProjectManager pm : itemList.projectList) {
                            if (!TextUtils.isEmpty(pm.projectId) && pm.projectId.equals(projectId)) {
                                itemList.promptCount++;
                                pm.isSelected = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each category's id onto its projects so a search hit, which is a bare project, can be
     * mapped back to its category when tapped.
     */
    private void assignCategoryIds() {
        for (CategoryProject itemList : data.dataList) {
            if (itemList.projectList != null) {
                for (ProjectManager pm : itemList.projectList) {
                    if (pm != null) {
                        pm.categoryId = itemList.categoryId;
                    }
                }
            }
        }
    }

    /**
     * Sets each named project's headerName to the lowercase initials of its name in pinyin; if the
     * conversion throws, the name falls back to an empty header.
     */
    private void fillHeaderNames() {
        for (CategoryProject itemList : data.dataList) {
            if (itemList.projectList != null) {
                for (ProjectManager pm : itemList.projectList) {
                    if (pm != null) {
                        if (!TextUtils.isEmpty(pm.projectName)) {
                            String headerName = "";
                            try {
                                headerName = PinyinHelper.getShortPinyin(pm.projectName).toLowerCase();
                            } catch (PinyinException e) {
                                e.printStackTrace();
                            }
                            pm.headerName = headerName;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_choose_project;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Reads the mode and preselection from the launching intent; any missing extra stays null.
        if (getIntent() != null) {
            projectIds = getIntent().getStringArrayListExtra(M);
            techId = getIntent().getStringExtra("tech_id");
            orderId = getIntent().getStringExtra("order_id");
            memberId = getIntent().getStringExtra("member_id");
        }
    }

    @Override
    public CategoryProjectContract.CategoryProjectPresenter createPresenter() {
        // The presenter is built with memberId from the intent, so it must already be read at this
        // point; the 0 is passed through unchanged.
        return new CategoryProjectPresenterImpl(memberId, 0);
    }

    @Override
    public void initData() {
        super.initData();
        // Title reads "choose projects" without a tech id and "add projects" with one.
        if (TextUtils.isEmpty(techId)) {
            setTitleText("选择项目");
        }else {
            setTitleText("添加项目");
        }
    }

    @Override
    public void onDataLoaded(DataList<CategoryProject> response) {
        // A null or empty response only shows the empty state: no confirm button, adapters or
        // search popup are set up.
        if (response != null && response.dataList != null && !response.dataList.isEmpty()) {
            titleBar.setRightText("确定").setRightClickListener(v -> submitSelection());
            // Clock options and restored selections are applied before the adapters are created so
            // the first render shows them.
            initClockOptions();
            restoreSelection();
            assignCategoryIds();
            // The first category is highlighted and its projects shown, matching
            // selectedCategoryPosition's initial 0.
            response.dataList.get(0).isSelected = true;
            categoryAdapter = new ChooseProjectCategoryAdapter(response.dataList);
            chooseProjectRvCategory.setAdapter(categoryAdapter);
            categoryLayoutManager = new LinearLayoutManager(this);
            chooseProjectRvCategory.setLayoutManager(categoryLayoutManager);
            // Clears every category's flag, selects the tapped one and swaps its projects into the
            // project list; later project clicks read this position.
            categoryAdapter.setItemClickListener((adapter, view, index) -> {
                for (CategoryProject itemList : response.dataList)
                    itemList.isSelected = false;
                selectedCategoryPosition = index;
                response.dataList.get(index).isSelected = true;
                categoryAdapter.notifyDataSetChanged();
                projectAdapter.setItems(response.dataList.get(index).projectList);
            });
            projectAdapter = new ChooseProjectAdapter(response.dataList.get(0).projectList);
            chooseProjectRvProject.setAdapter(projectAdapter);
            projectLayoutManager = new LinearLayoutManager(this);
            chooseProjectRvProject.setLayoutManager(projectLayoutManager);
            // Toggles the tapped project and moves its category's promptCount by one in the same
            // direction; selecting two projects then deselecting one leaves the count at 1. Both
            // adapters are refreshed.
            projectAdapter.setItemClickListener((adapter, view, index) -> {
                response.dataList.get(selectedCategoryPosition).projectList.get(index).isSelected = !response.dataList.get(selectedCategoryPosition).projectList.get(index).isSelected;
                if (response.dataList.get(selectedCategoryPosition).projectList.get(index).isSelected) {
                    response.dataList.get(selectedCategoryPosition).promptCount++;
                }else {
                    response.dataList.get(selectedCategoryPosition).promptCount--;
                }
                projectAdapter.notifyDataSetChanged();
                categoryAdapter.notifyDataSetChanged();
            });
            chooseProjectRvProject.addItemDecoration(new DividerDecoration(this));
            etSearch.addTextChangedListener(this);
            etSearch.setHint("搜索项目编号/名称");
            // The popup is built once and reused; it is closed through its own background view,
            // the popupBg overlay, or a search result tap.
            View root = View.inflate(this, R.layout.popwindow_choose_project, null);
            popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(false);
            RecyclerView rvPopup = (RecyclerView) root.findViewById(R.id.popwindow_choose_project_rv);
            root.findViewById(R.id.popwindow_choose_project_bg).setOnClickListener(v -> {
                popupWindow.dismiss();
                popupBg.setVisibility(View.GONE);
            });
            searchAdapter = new PopupChooseProjectAdapter(searchResults);
            rvPopup.setAdapter(searchAdapter);
            rvPopup.setLayoutManager(new LinearLayoutManager(this));
            rvPopup.addItemDecoration(new DividerDecoration(this));
            // Every dismissal clears the search text, which runs afterTextChanged with empty text
            // and empties the result list.
            popupWindow.setOnDismissListener(() -> {
                popupBg.setVisibility(View.GONE);
                etSearch.setText("");
                etSearch.clearFocus();
                ResourceUtils.hideKeyboard(etSearch);
            });
            popupBg.setOnClickListener(v -> {
                popupWindow.dismiss();
                popupBg.setVisibility(View.GONE);
            });
            // Touching the field opens the popup; returning false lets the EditText still handle
            // the touch, such as taking focus.
            etSearch.setOnTouchListener((v, event) -> {
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(rlSearch);
                    popupBg.setVisibility(View.VISIBLE);
                }
                return false;
            });
            // A tapped hit only navigates, it does not toggle selection: the first category whose
            // id matches becomes selected and shown, and both lists scroll so the hit's category
            // and project rows sit at the top. Example: a hit at project 5 of category 2 scrolls
            // to rows 2 and 5. With no matching category both targets stay 0 and
            // selectedCategoryPosition is unchanged.
            searchAdapter.setItemClickListener((adapter, view, index) -> {
                ProjectManager searchResult = searchResults.get(index);
                for (CategoryProject itemList : data.dataList) {
                    itemList.isSelected = false;
                }
                int targetCategoryPosition = 0;
                int targetProjectPosition = 0;
                // only the first category with a matching id is selected
                categoryGoal:
                for (int i = 0; i < data.dataList.size(); i++) {
                    if (data.dataList.get(i).categoryId == searchResult.categoryId) {
                        data.dataList.get(i).isSelected = true;
                        targetCategoryPosition = i;
                        selectedCategoryPosition = i;
                        projectAdapter.setItems(data.dataList.get(i).projectList);
                        for (int k = 0; k < data.dataList.get(i).projectList.size(); k++) {
                            if (data.dataList.get(i).projectList.get(k).projectId.equals(searchResult.projectId)) {
                                targetProjectPosition = k;
                                break categoryGoal;
                            }
                        }
                        // Reached when the category matched but no project id did, leaving the
                        // project list scrolled to 0.
                        break;
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                categoryLayoutManager.scrollToPositionWithOffset(targetCategoryPosition, 0);
                projectLayoutManager.scrollToPositionWithOffset(targetProjectPosition, 0);
                popupWindow.dismiss();
            });
        }else {
            showEmpty();
        }
    }

    /**
     * Opens the popup when text is entered, then rebuilds the results with a case-insensitive
     * substring match on project name, then on project number. The contains check keeps an item
     * matched by both fields from being added twice: "ab" against name "Abc" and number "AB1" adds
     * it once. Each hit stores the lowercased query in searchKey.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String searchText = s.toString();
        if (!TextUtils.isEmpty(searchText) && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(rlSearch);
            popupBg.setVisibility(View.VISIBLE);
        }
        searchResults.clear();
        if (!TextUtils.isEmpty(searchText)) {
            searchText = searchText.toLowerCase();
            for (CategoryProject itemList : data.dataList) {
                if (itemList != null && itemList.projectList != null) {
                    for (ProjectManager item : itemList.projectList) {
                        if (item != null) {
                            if (!TextUtils.isEmpty(item.projectName) && item.projectName.toLowerCase().contains(searchText)) {
                                item.searchKey = searchText;
                                searchResults.add(item);
                            }
                            if (!searchResults.contains(item) && !TextUtils.isEmpty(item.projectNo) && item.projectNo.toLowerCase().contains(searchText)) {
                                item.searchKey = searchText;
                                searchResults.add(item);
                            }
                        }
                    }
                }
            }
        }
        // Called even with no text, so the popup list is emptied when the query is cleared.
        searchAdapter.setItems(searchResults);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Collects the ids of all selected projects across every category, in category order, both as
     * a list and as a comma-joined string.
     */
    private void submitSelection() {
        ArrayList<String> finalResult = new ArrayList<>();
        StringBuilder sbArray = new StringBuilder();
        if (data != null && data.dataList != null) {
            for (CategoryProject item : data.dataList) {
                if (item.projectList != null) {
                    for (ProjectManager pm : item.projectList) {
                        if (pm != null && pm.isSelected) {
                            finalResult.add(pm.projectId);
                            sbArray.append(pm.projectId);
                            sbArray.append(",");
                        }
                    }
                }
            }
        }
        // With a tech id and nothing selected the screen just closes; otherwise the ids are
        // checked against the technician before submitting.
        if (!TextUtils.isEmpty(techId)) {
            if (!finalResult.isEmpty()) {
                String str_ids = "";
                if (sbArray.length() > 0) {
                    // Drops the trailing comma: ids a and b give "a,b," and then "a,b".
                    sbArray.deleteCharAt(sbArray.length() - 1);
                    str_ids = sbArray.toString();
                }
                ApiClient.createService(OrderApi.class).checkTechs(techId, orderId,
                        null, null, str_ids).compose(new ResponseTransformer()).subscribeWith(new ApiCallback<TechCheck>(this) {
                    @Override
                    public void onSuccess(TechCheck response) {
                        // When the response is busy with entries, the entries are listed one per
                        // line followed by a plural or singular confirm question, and submission
                        // waits for the user to confirm; otherwise it submits at once.
                        if (response.isBusy && response.dataList != null && !response.dataList.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            for (String item : response.dataList) {
                                sb.append(item).append(",\n");
                            }
                            sb.append(response.dataList.size() > 1 ? "确定添加这些项目?" : "确定添加该项目?");
                            // The loading indicator is hidden before the dialog; the dialog and
                            // the confirmed submit each run after a 100 ms post.
                            hideLoading();
                            ResourceUtils.postDelayed(() -> DialogLauncher.showConfirmDialog(ChooseProjectActivity.this, sb.toString(),
                                    () -> ResourceUtils.postDelayed(() -> presenter.submitProjects(finalResult, orderId, techId, clockType), 100L)), 100L);
                        }else {
                            presenter.submitProjects(finalResult, orderId, techId, clockType);
                        }
                    }
                });
            }else {
                finish();
            }
        }else {
            // Without a tech id the chosen ids, possibly none, go back to the caller under key M
            // with RESULT_OK.
            Intent data = new Intent();
            data.putStringArrayListExtra(M, finalResult);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Runs after the presenter reports success: shows an "added" toast, posts event 2039 and
     * closes.
     */
    @Override
    public void onSubmitted() {
        showToast("添加成功");
        ResourceUtils.postEvent(2039);
        finish();
    }
}
