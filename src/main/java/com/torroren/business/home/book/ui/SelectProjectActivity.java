/*
 * Lets the user pick one project from a two-pane list, with categories on the left and the
 * projects of the chosen category on the right, plus a search popup over both. The intent sets the
 * mode. Without a detail id, the choice is handed back to the caller as project_id and
 * project_name. With one, the chosen project replaces the one on an order detail through OrderApi.
 * The presenter loads the category tree into data, and onDataLoaded prunes it, prepares it and
 * wires the lists and the popup. Later clicks and searches read and flag the same CategoryProject
 * and ProjectManager objects, whose isSelected fields drive what the adapters show.
 */
package com.torroren.business.home.book.ui;

import app.booking.CategoryProjectContract;
import app.booking.CategoryProjectPresenterImpl;
import app.booking.adapter.BookChooseProjectAdapter;
import app.booking.adapter.SelectProjectCategoryAdapter;
import app.adapter.ApiCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.net.order.OrderApi;
import app.room.adapter.PopupChooseProjectAdapter;
import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.ResourceUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.torroren.business.R;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;

import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 选择项目
 */
public class SelectProjectActivity extends LoadActivity<CategoryProjectContract.CategoryProjectPresenter, DataList<CategoryProject>>
        implements CategoryProjectContract.CategoryProjectView, TextWatcher {

    /**
     * Intent extra key for the order detail whose project is being replaced; its presence switches
     * the screen into change mode.
     */
    public static final String DETAIL_ID_KEY = "detailId";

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

    /**
     * Created anew on every onDataLoaded; the search field's touch and text listeners and
     * onDestroy all read it.
     */
    public PopupWindow popupWindow;

    public SelectProjectCategoryAdapter categoryAdapter;
    public LinearLayoutManager categoryLayoutManager;

    public BookChooseProjectAdapter projectAdapter;
    public LinearLayoutManager projectLayoutManager;

    public PopupChooseProjectAdapter searchAdapter;
    /**
     * Shared with searchAdapter, which is built over this same list, and refilled in place by
     * afterTextChanged.
     */
    public List<ProjectManager> searchResults = new ArrayList<>();


    /**
     * Project id passed in as project_id: preselected in select mode, removed from the choices in
     * change mode.
     */
    public String initialProjectId;
    public String memberId;
    public String detailId; // 更换项目要用

    public String orderId;

    /**
     * The project last tapped, or the preselected one. After a second tap it stays set with
     * isSelected false, so readers check both.
     */
    public ProjectManager selectedProject;
    /**
     * Index into data.dataList of the category whose projects fill the right-hand list; it is kept
     * across reloads and clamped in onDataLoaded.
     */
    public int selectedCategoryIndex;


    @Override
    public void initOrientation() {
        super.initOrientation();
        // Extras that are absent stay null, and an absent detail id means select mode throughout
        // the screen.
        if (getIntent()!=null){
            initialProjectId=getIntent().getStringExtra("project_id");
            memberId = getIntent().getStringExtra("member_id");
            detailId = getIntent().getStringExtra(DETAIL_ID_KEY);
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (TextUtils.isEmpty(detailId))
            setTitleText("选择项目");
        else
            setTitleText("更换项目");

        // Needed for onEventMainThread to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public CategoryProjectContract.CategoryProjectPresenter createPresenter() {
        // The presenter gets 1 in select mode and 0 in change mode, together with the member id.
        return new CategoryProjectPresenterImpl(memberId, TextUtils.isEmpty(detailId) ? 1 : 0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_choose_project;
    }

    @Override
    public int getEmptyLayoutId() {
        // Select mode swaps in its own empty layout, whose views onEmptyShown fills in; change
        // mode keeps the base one.
        return TextUtils.isEmpty(detailId) ?
                R.layout.activity_manager_empty_no_search : super.getEmptyLayoutId();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        if (TextUtils.isEmpty(detailId)) {
            // These ids are looked up only in select mode, which uses its own empty layout;
            // tapping the empty area opens ProjectAddActivity so a project can be added.
            findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(ProjectAddActivity.class));
            ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_goods);
            ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有项目");
            ((TextView) findViewById(R.id.empty_add)).setText("添加项目");
        }
    }

    /**
     * Pruning and the empty check act on the data field and must run first, so a change-mode list
     * left with no categories shows the empty view instead of the lists.
     */
    @Override
    public void onDataLoaded(DataList<CategoryProject> data) {
        // 移除已选项目
        removeInitialProject();
        // 空
        if (this.data.dataList == null || this.data.dataList.isEmpty()) {
            showEmpty();
            return;
        }
        // actionBar
        titleBar.setRightText("确定").setRightClickListener(v -> confirmSelection());
        // clock
        llClock.setVisibility(View.GONE);
        if (data.dataList != null) {
            // Stamps category ids onto projects and restores the preselection before any adapter
            // is built, so the first render already shows the checked category and project.
            initSelection();
            // 分类树
            if (categoryAdapter == null)
                chooseProjectRvCategory
                        .addItemDecoration(new DividerDecoration(this));
            // The divider above is added only when no adapter existed yet, so a reload does not
            // stack a second decoration; the adapter and layout manager are rebuilt on every load.
            categoryAdapter = new SelectProjectCategoryAdapter(data.dataList);
            chooseProjectRvCategory.setAdapter(categoryAdapter);
            categoryLayoutManager = new LinearLayoutManager(this);
            chooseProjectRvCategory.setLayoutManager(categoryLayoutManager);
            categoryAdapter
                    .setItemClickListener((adapter1, view, position) -> {
                        // Category clicks are single-choice: every flag is cleared, the clicked
                        // one is set, and the right-hand list is swapped to that category's
                        // projects.
                        for (CategoryProject f : data.dataList) {
                            f.isSelected = false;
                        }
                        selectedCategoryIndex = position;
                        data.dataList.get(selectedCategoryIndex).isSelected = true;

                        categoryAdapter.notifyDataSetChanged();
                        projectAdapter.setItems(data.dataList.get(selectedCategoryIndex).projectList);
                    });
            // 默认项目匹配默认分类
            if (data.dataList.size() > 0) {
                // An index kept from an earlier load can exceed a shorter reloaded list, so it
                // falls back to the first category; for example, index 3 with two categories
                // becomes 0.
                if (selectedCategoryIndex >= data.dataList.size())
                    selectedCategoryIndex = 0;
                data.dataList.get(selectedCategoryIndex).isSelected = true;
                if (projectAdapter == null)
                    chooseProjectRvProject.addItemDecoration(new DividerDecoration(this));
                projectAdapter = new BookChooseProjectAdapter(data.dataList.get(selectedCategoryIndex).projectList);
                chooseProjectRvProject.setAdapter(projectAdapter);
                projectLayoutManager = new LinearLayoutManager(this);
                chooseProjectRvProject.setLayoutManager(projectLayoutManager);
                projectAdapter
                        .setItemClickListener((adapter1, view, position) -> {
                            // The project is looked up through selectedCategoryIndex, which the
                            // category and search clicks keep in step with the list shown.
                            ProjectManager nowSelectedProject = data.dataList.get(selectedCategoryIndex).projectList.get(position);
                            // 单选
                            nowSelectedProject.isSelected = !nowSelectedProject.isSelected;
                            // Tapping toggles the flag, and tapping a different project unchecks
                            // the previous one. Example: tap A, then B, and only B is checked. Tap
                            // B again and nothing is checked, though selectedProject still refers
                            // to B.
                            if (selectedProject == null)
                                selectedProject = nowSelectedProject;
                            else if (nowSelectedProject != selectedProject) {
                                selectedProject.isSelected = false;
                                selectedProject = nowSelectedProject;
                            }
                            projectAdapter.notifyDataSetChanged();
                        });
            }

            // 设置搜索框
            etSearch.addTextChangedListener(this);
            etSearch.setHint("搜索项目编号/名称");

            // Search PopupWindow
            View popupView = View.inflate(this, R.layout.popwindow_choose_project, null);
            // Search results show in a full-width drop-down anchored below the search bar, with
            // popupBg behind it as a backdrop that closes it when tapped.
            popupWindow = new PopupWindow(popupView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(false);
            popupView.findViewById(R.id.popwindow_choose_project_bg)
                    .setOnClickListener(v -> {
                        popupWindow.dismiss();
                        popupBg.setVisibility(View.GONE);
                    });
            RecyclerView popupRv = (RecyclerView) popupView.findViewById(R.id.popwindow_choose_project_rv);
            searchAdapter = new PopupChooseProjectAdapter(searchResults);
            popupRv.setAdapter(searchAdapter);
            popupRv.setLayoutManager(new LinearLayoutManager(this));
            popupRv.addItemDecoration(new DividerDecoration(this));
            // Every dismissal resets the search: clearing the text fires afterTextChanged with an
            // empty string, which empties the results, and the keyboard is hidden.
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
            // Touching the search box opens the popup even before anything is typed; returning
            // false leaves the touch to the EditText so it still takes focus and places the
            // cursor.
            etSearch.setOnTouchListener((v, event) -> {
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(rlSearch);
                    popupBg.setVisibility(View.VISIBLE);
                }
                return false;
            });

            // A search hit does not change the selected project; it switches to the hit's category
            // and scrolls both lists to it, so the user can then tap the project.
            searchAdapter.setItemClickListener((a, o, position) -> {
                ProjectManager clickThisProject = searchResults.get(position);

                // 重置分类选中状态
                for (CategoryProject f : this.data.dataList)
                    f.isSelected = false;

                // Both positions default to 0, so a hit whose category is not found scrolls both
                // lists to the top.
                int cS = 0, pS = 0;
                for (int i = 0; i < this.data.dataList.size(); i++) {
                    // The categoryId stamped by initSelection links the hit back to its category.
                    if (this.data.dataList.get(i).categoryId == clickThisProject.categoryId) {
                        this.data.dataList.get(i).isSelected = true;
                        cS = selectedCategoryIndex = i;
                        projectAdapter.setItems(this.data.dataList.get(i).projectList);
                        // The inner loop has no break, so if project ids repeat, the last matching
                        // position wins.
                        for (int j = 0; j < this.data.dataList.get(i).projectList.size(); j++)
                            if (this.data.dataList.get(i).projectList.get(j).projectId
                                    .equals(clickThisProject.projectId)) {
                                pS = j;
                            }
                        break;
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                categoryLayoutManager.scrollToPositionWithOffset(cS, 0);
                projectLayoutManager.scrollToPositionWithOffset(pS, 0);

                popupWindow.dismiss();
            });
        }
    }

    /**
     * 移除已选项目
     */
    private void removeInitialProject() {
        // Runs only in change mode with an initial project id that DecimalMath.isZeroOrEmpty
        // rejects. That project is taken out of every category so it cannot be picked as its own
        // replacement, then categories left without projects are dropped.
        if (data.dataList != null) {
            if (!TextUtils.isEmpty(detailId) && !DecimalMath.isZeroOrEmpty(initialProjectId)) {
                // 移除已选项目
                for (CategoryProject f : data.dataList) {
                    if (f == null)
                        continue;
                    if (f.projectList == null)
                        continue;
                    Iterator<ProjectManager> iterator = f.projectList.iterator();
                    while (iterator.hasNext()) {
                        ProjectManager ff = iterator.next();
                        if (ff == null)
                            continue;

                        if (ff.projectId.equals(initialProjectId)) {
                            // Removing through the iterator is what allows deleting while looping;
                            // break stops after the first match in each category.
                            iterator.remove();
                            break;
                        }
                    }
                }
                // 移除没有项目的分类
                Iterator<CategoryProject> iteratorF = data.dataList.iterator();
                while (iteratorF.hasNext()) {
                    CategoryProject f = iteratorF.next();
                    if (f == null)
                        continue;
                    // Categories with a null list are dropped as well, so after this pruning every
                    // remaining category holds at least one project.
                    if (f.projectList == null || f.projectList.isEmpty())
                        iteratorF.remove();
                }
            }
        }
    }

    /**
     * Copies each category's id onto its projects, which search-hit navigation relies on. It then
     * marks the project matching initialProjectId and its category as selected, and records that
     * category's index.
     */
    private void initSelection() {
        // 赋值categoryId
        for (CategoryProject f : data.dataList) {
            if (f.projectList != null)
                for (ProjectManager s : f.projectList) {
                    s.categoryId = f.categoryId;
                }
        }

        if (!TextUtils.isEmpty(initialProjectId)) {
            // i counts every category, including those without a project list, so it equals the
            // category's position in data.dataList; break leaves only the inner loop.
            int i = 0;
            for (CategoryProject f : data.dataList) {
                if (f.projectList != null)
                    for (ProjectManager s : f.projectList) {
                        if (s.projectId.equals(initialProjectId)) {
                            selectedProject = s;
                            selectedProject.isSelected = true;
                            f.isSelected = true;
                            selectedCategoryIndex = i;
                            break;
                        }
                    }
                i++;
            }
        }
    }

    /**
     * In select mode a result is returned even when nothing is chosen, as empty strings for both
     * extras; a project that was unchecked by a second tap counts as nothing chosen.
     */
    private void confirmSelection() {
        // 详情ID空，返回所选项目
        if (TextUtils.isEmpty(detailId)) {
            Intent intent = new Intent();
            String id = "";
            String content = "";
            if (selectedProject != null && selectedProject.isSelected) {
                id = selectedProject.projectId;
                content = selectedProject.projectName;
            }
            intent.putExtra("project_id", id);
            intent.putExtra("project_name", content);
            setResult(RESULT_OK, intent);
            finish();
        }
        // 否则，更换项目
        else {
            if (selectedProject != null && selectedProject.isSelected)
                changeProject();
            else
                showToast("请先选择项目");
        }
    }

    private void changeProject() {
        // Sends the detail id, the order id and the chosen project's id. On success it shows a
        // toast, posts an app event and closes the screen; other outcomes are left to ApiCallback.
        ApiClient.createService(OrderApi.class)
                .changeProject(detailId, orderId, selectedProject.projectId)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object res) {
                        SelectProjectActivity.this.showToast("更换成功");
                        ResourceUtils.postEvent(2039);
                        SelectProjectActivity.this.finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the activity is torn down, so its window is not left
        // attached to a destroyed activity.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到类型为 3 的消息时刷新
     *
     * @param message 消息
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 3)
            loadData(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onSubmitted() {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text opens the popup if it is closed, just as a touch on the field does.
        String str = s.toString();
        if (!TextUtils.isEmpty(str)) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(rlSearch);
                popupBg.setVisibility(View.VISIBLE);
            }
        }

        // Matching is a case-insensitive substring test, first on the name and then on the number
        // for projects not already matched, so each project appears once. Example: "Ab" becomes
        // "ab"; a project named "Cabin" matches by name, and one named "Oil" numbered "AB-01"
        // matches by number. An empty query leaves the list empty.
        searchResults.clear();
        if (!TextUtils.isEmpty(str)) {
            str = str.toLowerCase();
            for (CategoryProject f : data.dataList) {
                if (f == null)
                    continue;
                if (f.projectList == null)
                    continue;
                for (ProjectManager p : f.projectList) {
                    if (p == null)
                        continue;

                    if (!TextUtils.isEmpty(p.projectName))
                        if (p.projectName.toLowerCase().contains(str)) {
                            p.searchKey = str;
                            searchResults.add(p);
                        }
                    if (!searchResults.contains(p))
                        if (!TextUtils.isEmpty(p.projectNo)) {
                            if (p.projectNo.toLowerCase().contains(str)) {
                                p.searchKey = str;
                                searchResults.add(p);
                            }
                        }
                }
            }
        }
        // The adapter is handed the same list it was built over, now refilled.
        searchAdapter.setItems(searchResults);
    }

    /**
     * Sets each named project's headerName to the lowercase short pinyin of its name from
     * PinyinHelper, or to an empty string when conversion throws. Unnamed projects and categories
     * without a list are left untouched.
     */
    private void fillHeaderNames() {
        for (CategoryProject f : data.dataList) {
            if (f.projectList == null)
                continue;

            for (ProjectManager p : f.projectList) {
                if (p == null)
                    continue;
                if (TextUtils.isEmpty(p.projectName))
                    continue;
                String s = "";
                try {
                    s = PinyinHelper.getShortPinyin(p.projectName).toLowerCase();
                } catch (PinyinException e) {
                    e.printStackTrace();
                }
                p.headerName = s;
            }
        }
    }
}
