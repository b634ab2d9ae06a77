/*
 * Runs a two-tab screen: service projects shown as a spreadsheet and small items shown in a list,
 * both fetched from the server when the screen is created. Each fetch builds a signed parameter
 * map and runs an async task. Its response callback parses the JSON into the full lists projects
 * and littles, then renders them through showProjects or a new LittleAdapter. Typing in a search
 * box is debounced by searchHandler and then filtered locally. A long press opens a confirm
 * dialog; the delete callback uses the index or id remembered at that moment to drop the item
 * locally. EventBus events and new intents trigger reloads.
 */
package com.torroren.business.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ce.HeaderView;
import adapter.LittleAdapter;

import bean.ExcelCell;
import ch.Little;
import model.ProjectDetail;
import ch.TitleColumn;

import app.event.Message2;

import net.ApiCallbacks;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.torroren.business.R;
import com.torroren.business.view.excelview.ExcelLayoutManager;

import cp.DeleteLittleTask;
import cp.DeleteProjectTask;
import cp.LoadLittlesTask;
import cp.LoadProjectsTask;

import app.util.IntentHelper;
import util.ErrorHandler;
import app.util.NumberFormatUtil;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目管理：服务项目（表格显示）和小项（列表显示）
 */

public class ManagerProjectManager extends BaseActivity implements TextWatcher {

    /**
     * Values for the "type" extra read in onNewIntent, which picks the tab to show after
     * reloading; SERVICE_TYPE is also the default when the extra is absent.
     */
    public static final int SERVICE_TYPE = 990; // 服务项目
    public static final int LITTLE_TYPE = 991; // 小项（商品）

    /**
     * 0 means the project tab and 1 the small-item tab; afterTextChanged, onClick and the EventBus
     * handler branch on it to decide which list to act on.
     */
    private int currentTab = 0;           // 当前分段

    private EditText projectSearch, littleSearch;         // 项目搜索，小项搜索
    private ListView littleList;          // listview用于显示小项item
    private FrameLayout littleFrame, projectFrame;
    private RecyclerView excelView;

    private LinearLayout littleAddHost;     // 指示小项为空的情况下，填充的一个添加布局

    private TextView projectTabText, littleTabText;       // 服务和小项文字显示变化
    private View serviceIndicator, littleIndicator;       // 服务和小项指示符
    private TextView projectEmptyTip, littleEmptyTip;                // 指示当前列表数据为空的情况

    /**
     * projects always holds the full server result, while displayedProjects may point to a
     * filtered copy or to projects itself, so removals must be applied to both.
     */
    private List<ProjectDetail> projects, displayedProjects;       // 全部项目列表，当前显示（过滤后）的项目列表
    /**
     * Stays null until littleListCallback succeeds, which is why the text watcher and
     * searchHandler check for null before touching it.
     */
    private List<Little> littles;         // 所有小项列表



    private LittleAdapter littleAdapter;  // listview的adapter

    /**
     * selectedIndex is written by the long-press handlers and read by deleteProjectCallback to
     * find the row to drop. groupCount is recounted on each project load from is_group == 1 and
     * passed to the add and info screens.
     */
    private int selectedIndex = 0, groupCount = 0;        // 当前长按选择的项目或者小项的position, 团购项目数量

    /**
     * Set by deleteLittle before the request goes out and matched by deleteLittleCallback
     * afterwards, because the callback does not receive the deleted id.
     */
    private String pendingGoodId;         // 待删除的小项id
    private RelativeLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findViewById there would return
        // null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_project_manager);
        initViews();
        initData();
        // Both loads start only after initData has created projects and the table lists, because
        // the project callback clears projects and fills the table lists.
        loadProjectList();
        loadLittleList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText(R.string.manager_project);
        // Registers this activity for clicks on the service tab, the small-item tab and the
        // empty-list add area; onClick dispatches on the view id.
        barRight.setText("");
        ((RelativeLayout) findViewById(R.id.project_m_rl_service)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.project_m_rl_little)).setOnClickListener(this);
        projectTabText = (TextView) findViewById(R.id.project_m_tv_service);
        littleTabText = (TextView) findViewById(R.id.project_m_tv_little);
        serviceIndicator = findViewById(R.id.project_m_v_service);
        littleIndicator = findViewById(R.id.project_m_v_little);
        projectSearch = (EditText) findViewById(R.id.project_m_et_project_keyword);
        // One watcher serves both search boxes; afterTextChanged tells them apart by currentTab,
        // not by which box fired.
        projectSearch.addTextChangedListener(this);
        littleSearch = (EditText) findViewById(R.id.project_m_et_little_keyword);
        littleSearch.addTextChangedListener(this);
        projectEmptyTip = (TextView) findViewById(R.id.project_tv_nothing_tip);
        littleEmptyTip = (TextView) findViewById(R.id.little_nothing_tip);
        littleFrame = (FrameLayout) findViewById(R.id.little_frame);
        projectFrame = (FrameLayout)findViewById(R.id.project_frame);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_output);

        littleAddHost = (LinearLayout) findViewById(R.id.little_ll_add_host);
        littleAddHost.setOnClickListener(this);

        excelView = (RecyclerView)findViewById(R.id.recycleview);

        littleList = (ListView) findViewById(R.id.project_manager_little_list);
        // The position indexes littleAdapter, which may hold a filtered list, so the good id comes
        // from the adapter and not from littles.
        littleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ManagerProjectManager.this, ManagerLittleInfo.class);
                intent.putExtra("", littleAdapter.getLittle(i).getGoodId());
                startActivity(intent);
            }
        });
        littleList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog only waits for confirmation, so assigning selectedIndex right after
                // it is still in time for the delete callback. Returning true consumes the long
                // press, so no normal click follows.
                showDeleteDialog(1, i);
                selectedIndex = i;
                return true;
            }
        });

        // Unregistered in onDestroy; onEventMainThread receives the events.
        EventBus.getDefault().register(this);
    }

    /** 数据初始化 */
    private void initData() {
        // Creates the lists that showProjects and the cell listener read. It must run before any
        // project response arrives.
        projects = new ArrayList<>();
        titleColumns = new ArrayList<>();
        excelRows = new ArrayList<>();
        excelCells = new ArrayList<>();
        // 8 列表头占位
        titleColumns.add("");
        titleColumns.add("");
        titleColumns.add("");
        titleColumns.add("");
        titleColumns.add("");
        titleColumns.add("");
        titleColumns.add("");
        titleColumns.add("");
    }

    /** 填充项目列表 */
    private void showProjects(List<ProjectDetail> projectList) {
        // The tab counter uses the full list size, not the filtered one, so searching does not
        // change it.
        projectTabText.setText("" + projects.size() + ")");
        // Remembering the list being shown lets the dialog, delete callback and cell listener turn
        // a table index back into a project.
        displayedProjects = projectList;
        excelRows.clear();
        excelCells.clear();

        // 如果项目列表为空，显示一行空样式
        if (projects.size() == 0) {
            excelRows.add(new TitleColumn("", "", "1", 0,true));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
            excelCells.add(new ExcelCell("", "", "1"));
        } else {
            // Builds one title entry per project plus eight cells in row-major order: group flag,
            // shop price, group price ("-" when the group flag is 0), duration, reward, turn
            // reward, type label and on-site label.
            for (int i = 0; i < projectList.size(); i++) {
                ProjectDetail project = projectList.get(i);

                excelRows.add(new TitleColumn(project.getName(), project.getLogo(), project.getUsed(),
                        project.getOpen(), project.getCategory()));
                excelCells.add(new ExcelCell(project.getIsGroup()+"", "", project.getUsed(), "DEFAULT"));
                excelCells.add(new ExcelCell(project.getShopPrice()+"", "", project.getUsed(), "DEFAULT"));
                excelCells.add(new ExcelCell(project.getGroupFlag()==0?("-"):(project.getGroupPrice()+""),
                        "", project.getUsed(), project.getCategory()));
                excelCells.add(new ExcelCell(project.getDuring()+"", "", project.getUsed(), project.getCategory()));
                excelCells.add(new ExcelCell(project.getReward()+"", "", project.getUsed(), project.getCategory()));
                excelCells.add(new ExcelCell(project.getTurnReward()+"", "", project.getUsed(), project.getCategory()));
                excelCells.add(new ExcelCell(projectTypeLabel(project.getType()), "", project.getUsed(), project.getCategory()));
                excelCells.add(new ExcelCell(onSiteTypeLabel(project.getOnSiteType()), "", project.getUsed(), project.getCategory()));
            }
        }

        // A new adapter and layout manager are made on each call rather than updating the old
        // ones. The row count passed is at least 1 so the placeholder row has room.
        HeaderView adapter = new HeaderView(this,excelCells,titleColumns,excelRows);
        ExcelLayoutManager lm = new ExcelLayoutManager(0,titleColumns.size(),
                projectList.size() > 0 ? projectList.size() : 1, (float) 0.0, (float) 0.0, true);
        excelView.setAdapter(adapter);
        excelView.setLayoutManager(lm);
        // Clicks are wired only when real rows exist, so the placeholder row cannot open or delete
        // anything.
        if(projectList.size() > 0){
            adapter.setCellListener(excelListener);
        }else{
            adapter.setCellListener((HeaderView.OnCellClickListener) null);
        }
    }

    /** 删除项目或者小项提示，type 0 为项目，其余为小项 */
    private void showDeleteDialog(final int type, final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.warning);

        // type 0 reads the name from displayedProjects and any other value reads it from the
        // adapter, which matches how the project and item long-press handlers call this.
        if (type == 0) {
            dialog.setMessage("是否删除选中的项目:" + displayedProjects.get(position).getName());
        } else {
            dialog.setMessage("是否删除选中的小项:" + littleAdapter.getLittle(position).getName());
        }

        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmed position is passed on unchanged, so it must still index the same
                // list when the user taps OK.
                if (type == 0) {
                    deleteProject(position);
                } else {
                    deleteLittle(position);
                }
            }
        });

        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    /** 显示项目标签 */
    private void showServiceTab() {
        projectTabText.setTextColor(getResources().getColor(R.color.background_bar));
        serviceIndicator.setVisibility(View.VISIBLE);
        littleTabText.setTextColor(getResources().getColor(R.color.three_level));
        littleIndicator.setVisibility(View.GONE);
        projectFrame.setVisibility(View.VISIBLE);

        // 显示列表已加载时才显示表格
        if(displayedProjects != null && displayedProjects.size() >= 0){
            excelView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }else{
            excelView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }

        projectSearch.setVisibility(View.VISIBLE);
        littleSearch.setVisibility(View.GONE);
        littleFrame.setVisibility(View.GONE);
        // Setting the tab last means later text changes and EventBus reloads are routed to the
        // project side.
        currentTab = 0;
    }

    /**  显示小项标签 */
    private void showLittleTab() {
        projectTabText.setTextColor(getResources().getColor(R.color.three_level));
        serviceIndicator.setVisibility(View.GONE);
        littleTabText.setTextColor(getResources().getColor(R.color.background_bar));
        littleIndicator.setVisibility(View.VISIBLE);
        projectFrame.setVisibility(View.GONE);
        projectSearch.setVisibility(View.GONE);
        littleSearch.setVisibility(View.VISIBLE);
        littleFrame.setVisibility(View.VISIBLE);
        currentTab = 1;
    }

    /** 本地根据关键字过滤项目列表 */
    private void filterProjects() {
        List<ProjectDetail> tempList = new ArrayList<>();
        // Trim and lowercase are applied to both the keyword and the names, so "  SPA " matches a
        // project named "spa massage".
        String keyword = projectSearch.getText().toString().trim().toLowerCase();
        for (int i = 0; i < projects.size(); i++) {
            ProjectDetail project = projects.get(i);

            String name = project.getName().toLowerCase();
            String sortName = "";
            try {
                // jpinyin's short pinyin gives the initials of Chinese characters, so a keyword
                // like "xm" can match a name by its initials. On a conversion error sortName stays
                // empty and only the name match applies.
                sortName = PinyinHelper.getShortPinyin(name).toLowerCase();
            } catch (PinyinException e) {
                e.printStackTrace();
            }

            // A project is added once even if both the name and the initials match, because the
            // initials are checked only when the name test fails.
            if (name.contains(keyword)) {
                tempList.add(project);
            } else if (sortName.contains(keyword)) {
                tempList.add(project);
            }
        }
        if (tempList.size() > 0) {
            projectEmptyTip.setVisibility(View.GONE);
            excelView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            projectEmptyTip.setVisibility(View.VISIBLE);
            excelView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
        // The visibility set above is final, because showProjects does not touch the empty tip or
        // the table's visibility.
        showProjects(tempList);
    }

    /** 本地根据关键字过滤小项列表 */
    private void filterLittles() {
        List<Little> _littles = new ArrayList<>();
        String keyword = littleSearch.getText().toString().trim().toLowerCase();
        for (int i = 0; i < littles.size(); i++) {
            Little little = littles.get(i);
            // Uses the same name and pinyin-initial matching as filterProjects. With an empty
            // keyword every name matches, because contains("") is always true.
            String name = little.getName().toLowerCase();
            String sortName = "";
            try {
                sortName = PinyinHelper.getShortPinyin(name).toLowerCase();
            } catch (PinyinException e) {
                e.printStackTrace();
            }

            if (name.contains(keyword)) {
                _littles.add(little);
            } else if (sortName.contains(keyword)) {
                _littles.add(little);
            }
        }
        if (_littles.size() > 0) {
            littleAddHost.setVisibility(View.GONE);
            littleEmptyTip.setVisibility(View.GONE);
        } else {
            projectFrame.setVisibility(View.GONE);
            littleAddHost.setVisibility(View.GONE);
            littleEmptyTip.setVisibility(View.VISIBLE);
            littleEmptyTip.setText("未搜索到该小项");
        }
        // A new adapter replaces the old one, so later long presses and taps index the filtered
        // list; littles itself is never changed by filtering.
        littleAdapter = new LittleAdapter(this, _littles);
        littleList.setAdapter(littleAdapter);
    }


    private void loadProjectList() {
        final String shopId = PrefsUtil.get("shop_id");

        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        // The mac is signed over the parameter values concatenated in the same order they are put
        // in the map; LinkedHashMap keeps that insertion order when the task reads it.
        long timestamp = new Date().getTime();
        param.put("shop_id", shopId);
        param.put("time", timestamp + "");
        param.put("mac", SignUtil.sign(shopId + timestamp + ""));

        new LoadProjectsTask(this, projectListCallback, param).execute();
    }

    /** 删除项目 */
    private void deleteProject(int position) {

        final String shopId = PrefsUtil.get("shop_id");
        final String mid = PrefsUtil.get("mid");
        final String token = PrefsUtil.get("token");
        // The id is read now because position refers to displayedProjects as it stands when the
        // user confirms.
        final String projectId = displayedProjects.get(position).getId();

        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        long timestamp = new Date().getTime();
        param.put("mid", mid);
        param.put("shop_id", shopId);
        param.put("project_id", projectId);
        param.put("time", timestamp + "");
        param.put("token", token);
        // Signed over mid, shop id, project id, time and token in that order, which is also the
        // order the entries are added.
        param.put("mac", SignUtil.sign(mid + shopId + projectId + timestamp + token + ""));

        new DeleteProjectTask(this, deleteProjectCallback, param).execute();
    }

    /** 删除小项 */
    private void deleteLittle(int position) {

        final String shopId = PrefsUtil.get("shop_id");
        final String mid = PrefsUtil.get("mid");
        final String token = PrefsUtil.get("token");
        // Kept in a field rather than a local because deleteLittleCallback needs it to find the
        // item in littles.
        pendingGoodId = littleAdapter.getLittle(position).getGoodId();

        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        long timestamp = new Date().getTime();
        param.put("mid", mid);
        param.put("shop_id", shopId);
        param.put("good_id", pendingGoodId);
        param.put("time", timestamp + "");
        param.put("token", token);
        param.put("mac", SignUtil.sign(mid + shopId + pendingGoodId + timestamp + token + ""));

        new DeleteLittleTask(this, deleteLittleCallback, param).execute();
    }

    /** 加载小项列表 */
    private void loadLittleList() {
        final String shopId = PrefsUtil.get("shop_id");

        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        long timestamp = new Date().getTime();
        param.put("shop_id", shopId);
        param.put("time", timestamp + "");
        param.put("mac", SignUtil.sign(shopId + timestamp + ""));

        new LoadLittlesTask(this, littleListCallback, param).execute();
    }


    /**
     * Handles the project list response. statusCode 1 means success; any other code goes to
     * ErrorHandler with the server message. Any parse failure, such as a missing key, is reported
     * with code 101.
     */
    ApiCallbacks.ResponseCallback projectListCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject _response = new JSONObject(response);
                int code = _response.getInt("statusCode");

                if (1 == code) {
                    // 在获取前清空计数以及列表属性
                    groupCount = 0;
                    projects.clear();

                    JSONObject data = _response.getJSONObject("data");
                    JSONArray dataList = data.getJSONArray("datalist");

                    for (int i = 0, length = dataList.length(); i < length; i++) {
                        ProjectDetail project = new ProjectDetail();

                        JSONObject projectJson = dataList.getJSONObject(i);
                        project.setId(projectJson.getString("project_id"));
                        project.setName(projectJson.getString("project_name"));
                        project.setShopPrice(NumberFormatUtil.format(projectJson.getString("shop_price")));

                        int isGroup = projectJson.getInt("is_group");
                        if (isGroup == 1) {
                            groupCount += 1;
                        }

                        project.setIsGroup(isGroup);
                        project.setGroupPrice(NumberFormatUtil.format(projectJson.getString("group_price")));
                        project.setDuring(projectJson.getInt("during"));
                        project.setCategory(projectJson.getString("project_category"));
                        // Reward fields are read as numbers while prices are read as strings; both
                        // are passed through NumberFormatUtil.format before storing.
                        project.setReward(NumberFormatUtil.format(projectJson.getDouble("reward")));
                        project.setTurnReward(NumberFormatUtil.format(projectJson.getDouble("turn_reward")));
                        project.setAddReward(NumberFormatUtil.format(projectJson.getDouble("add_reward")));
                        project.setType(projectJson.getString("type"));
                        project.setOnSiteType(projectJson.getString("on_site_type"));
                        project.setLogo(projectJson.getString("logo"));
                        project.setUsed(projectJson.getString("is_used"));
                        project.setOpen(projectJson.getInt("is_open"));

                        projects.add(project);
                    }

                    // Passing projects itself makes displayedProjects the same list object until
                    // the next search.
                    showProjects(projects);
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    ErrorHandler.handle(ManagerProjectManager.this, code, new Throwable(_response.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerProjectManager.this, 101, e);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    ApiCallbacks.ResponseCallback deleteProjectCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject _response = new JSONObject(response);
                int code = _response.getInt("statusCode");

                if (1 == code) {
                    // selectedIndex was set by the long press that opened the dialog. The group
                    // counter is decremented only when the removed project's group flag is 1.
                    ProjectDetail project = displayedProjects.get(selectedIndex);
                    if (project.getGroupFlag() == 1) {
                        groupCount -= 1;
                    }
                    // 1.从显示的项目列表删除
                    displayedProjects.remove(selectedIndex);
                    // 2.在所有项目列表中删除
                    for (int i = 0; i < projects.size(); i++) {
                        if (project.getId().equals(projects.get(i).getId())) {
                            projects.remove(projects.get(i));
                        }
                    }
                    // 3.刷新列表
                    showProjects(displayedProjects);
                    // 4.如果显示的列表为空,并且全部项目列表不为空,显示服务的空提醒
                    if (displayedProjects.size() <= 0 && projects.size() > 0) {
                        projectEmptyTip.setVisibility(View.VISIBLE);
                    } else {
                        projectEmptyTip.setVisibility(View.GONE);
                    }
                } else {
                    ErrorHandler.handle(ManagerProjectManager.this, code, new Throwable(_response.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerProjectManager.this, 101, e);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    ApiCallbacks.ResponseCallback deleteLittleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject _response = new JSONObject(response);
                int code = _response.getInt("statusCode");

                // Removes every item whose good id equals pendingGoodId from the full list.
                if (1 == code) {
                    for (int i = 0; i < littles.size(); i++) {
                        if (littles.get(i).getGoodId().equals(pendingGoodId)) {
                            littles.remove(i);
                        }
                    }

                    littleAdapter.notifyDataSetChanged();
                    // Rebuilds the adapter from littles using the current keyword. With an empty
                    // search box this shows all remaining items.
                    filterLittles();
                    littleTabText.setText("" + littles.size() + ")");

                    // Set after filterLittles so these states win: the add area replaces the list
                    // only when no items remain at all.
                    if (littles.size() <= 0) {
                        littleAddHost.setVisibility(View.VISIBLE);
                        littleEmptyTip.setVisibility(View.GONE);
                    } else {
                        littleAddHost.setVisibility(View.GONE);
                        littleEmptyTip.setVisibility(View.GONE);
                    }
                } else {
                    ErrorHandler.handle(ManagerProjectManager.this, code, new Throwable(_response.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerProjectManager.this, 101, e);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    ApiCallbacks.ResponseCallback littleListCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject _response = new JSONObject(response);
                int code = _response.getInt("statusCode");

                if (1 == code) {
                    // A fresh list is assigned rather than cleared, so adapters built from the old
                    // list keep showing it until a new adapter is set below.
                    littles = new ArrayList<>();

                    JSONObject data = _response.getJSONObject("data");
                    JSONArray dataList = data.getJSONArray("datalist");

                    int length = dataList.length();
                    // The tab count is shown before the items are parsed. If parsing then fails,
                    // the count stays but the list is not rebuilt.
                    littleTabText.setText("" + length + ")");
                    if (length > 0) {
                        littleAddHost.setVisibility(View.GONE);
                    } else {
                        littleAddHost.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < length; i++) {
                        Little little = new Little();

                        JSONObject _little = dataList.getJSONObject(i);
                        little.setGoodId(_little.getString("good_id"));
                        little.setName(_little.getString("name"));
                        little.setPrice(NumberFormatUtil.format(_little.getString("price")));
                        little.setImg(_little.getString("img"));
                        little.setReward(NumberFormatUtil.format(_little.getString("reward")));
                        little.setUsed(_little.getString("is_used"));
                        little.setIsDiscount(_little.getInt("is_discount"));
                        little.setIsPublic(_little.getInt("is_public"));

                        littles.add(little);
                    }

                    littleAdapter = new LittleAdapter(ManagerProjectManager.this, littles);
                    littleList.setAdapter(littleAdapter);
                } else {
                    ErrorHandler.handle(ManagerProjectManager.this, code, new Throwable(_response.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerProjectManager.this, 101, e);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Called by EventBus on the main thread. Type 3 reloads only the list of the current tab;
     * other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 3) {
            if (currentTab == 0) {
                loadProjectList();
            } else {
                loadLittleList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                if (currentTab == 0) {
                    Intent intent = new Intent(this, ManagerProjectAdd.class);
                    // The group project count goes to the add screen under "tuan_count"; the
                    // small-item tab opens the item add screen instead.
                    intent.putExtra("tuan_count", groupCount);
                    startActivity(intent);
                } else {
                    IntentHelper.start(this, ManagerLittleAdd.class);
                }
                break;

            case R.id.project_m_rl_service: {
                showServiceTab();
                break;
            }

            case R.id.project_m_rl_little: {
                showLittleTab();
                break;
            }

            // The add area is shown only when there are no small items, so tapping it always opens
            // the item add screen.
            case R.id.little_ll_add_host: {
                IntentHelper.start(this, ManagerLittleAdd.class);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops delivering events to a
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (currentTab == 0) {
            // Cancels any pending filter first, so only the last keystroke within 500 ms triggers
            // filtering. For example, typing "a" then "b" 200 ms later runs a single filter 500 ms
            // after "b".
            searchHandler.removeMessages(100);
            // Clearing the box restores the full list at once, without the delay, and picks the
            // table or the empty tip by whether any projects exist.
            if (projectSearch.getText().length() == 0) {
                if (projects != null && projects.size() > 0) {
                    projectEmptyTip.setVisibility(View.GONE);
                    excelView.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    projectEmptyTip.setVisibility(View.VISIBLE);
                    excelView.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.GONE);
                }
                showProjects(projects);
            } else {
                searchHandler.sendEmptyMessageDelayed(100, 500);
            }
        } else {
            searchHandler.removeMessages(101);
            if (littleSearch.getText().length() == 0) {
                if (littles != null && littles.size() > 0) {
                    littleEmptyTip.setVisibility(View.GONE);
                    littleAddHost.setVisibility(View.GONE);
                    // A new adapter over the full list replaces the filtered one, so adapter
                    // positions once again match littles.
                    littleAdapter = new LittleAdapter(this, littles);
                    littleList.setAdapter(littleAdapter);
                } else {
                    littleEmptyTip.setVisibility(View.GONE);
                    littleAddHost.setVisibility(View.VISIBLE);
                }
            } else {
                searchHandler.sendEmptyMessageDelayed(101, 500);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Both lists are reloaded whatever the type. Only the two known types switch tabs; any
        // other value leaves the current tab as it was.
        int type = intent.getIntExtra("type", SERVICE_TYPE);
        loadProjectList();
        loadLittleList();
        if (type == SERVICE_TYPE) {
            showServiceTab();
        } else if (type == LITTLE_TYPE) {
            showLittleTab();
        }
    }

    /**
     * Maps the type codes "1" to "6" to the label shown in the seventh column. Any other code,
     * including null, keeps the initial value.
     */
    private String projectTypeLabel(String type) {
        String label = "";
        if ("1".equals(type)) {
            label = "";
        } else if ("2".equals(type)) {
            label = "";
        } else if ("3".equals(type)) {
            label = "";
        } else if ("4".equals(type)) {
            label = "";
        }else if ("5".equals(type)){
            label = "";
        }else if ("6".equals(type)){
            label = "";
        }
        return label;
    }

    /**
     * Maps on-site codes "0" to "2" to the eighth column's label; unknown or null codes keep the
     * initial value.
     */
    private String onSiteTypeLabel(String onSiteType) {
        String label = "";
        if ("0".equals(onSiteType)) {
            label = "";
        } else if ("1".equals(onSiteType)) {
            label = "";
        } else if ("2".equals(onSiteType)) {
            label = "";
        }
        return label;
    }

    // 输入停止 500ms 后再过滤：100 为项目，101 为小项
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Skips filtering while the full list is missing or empty, which also covers
                // typing before the first response arrives.
                if (projects != null && projects.size() != 0) {
                    filterProjects();
                }
            } else if (msg.what == 101) {
                if (littles != null && littles.size() != 0) {
                    filterLittles();
                }
            }
        }
    };

    /**
     * Flat, row-major cell list with as many cells per row as titleColumns has entries; rebuilt on
     * each showProjects call.
     */
    private List<ExcelCell> excelCells;
    private List<String> titleColumns;
    private List<TitleColumn> excelRows;
    /**
     * The index arithmetic treats adapter positions as header columns first, then one title entry
     * per row, then the cells. With 8 columns and 3 rows, positions 0–7 are headers and are
     * ignored, 8–10 are titles, and cell 20 maps to row (20-8-3)/8 = 1.
     */
    private HeaderView.OnCellClickListener excelListener = new HeaderView.OnCellClickListener() {
        @Override
        public void onCellClick(int position) {
            if(position - titleColumns.size() >= 0){
                // For a position in the title range, subtracting the header count gives the row
                // index directly; position 9 gives row 1.
                if (position - titleColumns.size() - excelRows.size() < 0) {
                    ProjectDetail project = displayedProjects.get(position-titleColumns.size());
                    // Only the "SINGLE" and "CHAIN" categories open a screen, and only the
                    // single-project screen receives the group count. Other categories do nothing.
                    switch (project.getCategory()) {
                        case "SINGLE": {
                            Intent intent = new Intent(ManagerProjectManager.this, ManagerProjectInfo.class);
                            intent.putExtra("", project.getId());
                            intent.putExtra("tuanCount", groupCount);
                            startActivity(intent);
                            break;
                        }
                        case "CHAIN": {
                            Intent intent = new Intent(ManagerProjectManager.this, ManagerProjectChainInfo.class);
                            intent.putExtra("", project.getId());
                            startActivity(intent);
                            break;
                        }
                    }
                }else{
                    // For a cell, the title entries are skipped as well and integer division by
                    // the column count gives the row, so all cells in one row open the same
                    // project.
                    ProjectDetail project = displayedProjects.get((position - titleColumns.size() - excelRows.size()) / titleColumns.size());
                    switch (project.getCategory()) {
                        case "SINGLE": {
                            Intent intent = new Intent(ManagerProjectManager.this, ManagerProjectInfo.class);
                            intent.putExtra("", project.getId());
                            intent.putExtra("tuanCount", groupCount);
                            startActivity(intent);
                            break;
                        }
                        case "CHAIN": {
                            Intent intent = new Intent(ManagerProjectManager.this, ManagerProjectChainInfo.class);
                            intent.putExtra("", project.getId());
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onCellLongClick(int position) {
            // Uses the same position-to-row mapping as onCellClick. Only "SINGLE" projects can be
            // deleted; "CHAIN" projects show a toast instead.
            if(position - titleColumns.size() >= 0){
                if (position - titleColumns.size() - excelRows.size() < 0) {
                    ProjectDetail project= displayedProjects.get(position - titleColumns.size());
                    switch (project.getCategory()) {
                        case "SINGLE":{
                            showDeleteDialog(0, position -titleColumns.size());
                            selectedIndex = position -titleColumns.size();
                            break;
                        }

                        case "CHAIN":{
                            ToastUtil.show(ManagerProjectManager.this,"连锁项目无法删除");
                            break;
                        }
                    }

                }else{
                    ProjectDetail project = displayedProjects.get((position - titleColumns.size() - excelRows.size()) / titleColumns.size());
                    switch (project.getCategory()) {
                        case "SINGLE":{
                            showDeleteDialog(0, (position - titleColumns.size() - excelRows.size()) / titleColumns.size());
                            // The same row index goes to the dialog and to selectedIndex, so
                            // deleteProjectCallback removes the row the user confirmed.
                            selectedIndex = (position - titleColumns.size() - excelRows.size()) / titleColumns.size();
                            break;
                        }
                        case "CHAIN":{
                            ToastUtil.show(ManagerProjectManager.this,"连锁项目无法删除");
                            break;
                        }
                    }
                }
            }
        }
    };
}
