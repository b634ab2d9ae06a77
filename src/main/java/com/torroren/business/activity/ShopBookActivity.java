/*
 * Runs a shop-side booking screen: staff enter or pick a customer by phone, tick service projects
 * in a grid, attach technicians to each selected project, choose a service time, and submit an
 * order. Phone edits reach afterInput, which debounces through the handler into either a customer
 * suggestion search or a project reload; picking a suggestion or receiving a member event sets
 * userId and reloads projects for that user. Selection state sits in public static fields
 * (projects, selectedProjects, the two tech maps, totalAmount, selectedIndex, serviceTime), so it
 * is shared beyond this instance, and initViews resets it. Technician picks arrive as Message2
 * events, are committed only after a fresh tech count reply, and raise totalAmount; submitOrder
 * then turns selected projects and their technicians into one signed request.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import adapter.ProjectAdapter;
import adapter.SelectedProjectAdapter;
import adapter.SuggestionAdapter;

import bean.ProjectItem3;
import bean.SuggestionItem;
import bean.Technician3;
import model.VipMember;

import app.event.Message2;

import listener.TimeSelectListener;

import net.ApiCallbacks;

import task.OrderSubmitTask;
import task.ProjectTask;
import task.SuggestionTask;
import task.TechCountTask;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.CustomEdit;
import com.torroren.business.view.MyListView;
import com.torroren.business.view.TimeSelectPopup;

import request.ShopTask;

import app.util.IntentHelper;
import app.util.DateUtil;
import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business Activity: 商家代预约首页
 */
public class ShopBookActivity extends BaseActivity implements CustomEdit.OnInputChangeListener {

    /**
     * Sent as user_id by loadProjects, and by submitOrder when the phone box is empty; "0" means
     * no customer is chosen. afterInput puts it back to "0" whenever the phone is not 11 digits
     * and no member is selected. Being static, it keeps its value between instances until
     * initViews resets it.
     */
    public static String userId = "0";     // VIP会员用户id

    private ImageView genderImage;         // 会员性别图标
    private ImageView projectSelectImage;  // “添加项目”标题图标
    private TextView memberNameText;       // VIP姓名
    private TextView consumeCountText;     // VIP的消费次数
    private TextView serviceTimeText;
    /**
     * Ordering turns on only when a total-increase path attaches this as the click listener;
     * refreshTotal detaches it once the total is zero or less, and submitOrder makes it
     * unclickable until a reply arrives.
     */
    private TextView orderButton;
    private TextView totalText;
    /**
     * Panel around the suggestion list; a search reply shows it only when the reply has at least
     * one item, and the shadow view, the back key and a list pick all hide it.
     */
    private LinearLayout suggestionHost;
    private LinearLayout memberNameHost;   // VIP名字容器
    private LinearLayout guestNameHost;    // 非会员名字容器
    /**
     * Shown instead of the grid when a project load returns no items; tapping it opens
     * ManagerProjectAdd.
     */
    private LinearLayout noProjectHost;
    private EditText nameEdit;
    private CustomEdit phoneEdit;
    private RelativeLayout selectLayout;
    private ScrollView scrollView;

    private GridView projectGrid;
    /**
     * Rebuilt on every successful project load, so a reference held from an earlier load points at
     * an adapter over an older list.
     */
    public static ProjectAdapter projectAdapter;
    /**
     * Replaced by a new list on every successful load; the selected flag and technician list of
     * each previously selected project are carried over by project id.
     */
    public static List<ProjectItem3> projects;

    public static SelectedProjectAdapter selectedAdapter;
    /**
     * Projects in the order they were ticked. After a reload it still holds the objects from the
     * earlier load; the new items share their technician lists by reference, and only isTimes is
     * copied back onto these old objects.
     */
    public static List<ProjectItem3> selectedProjects;

    private ListView suggestionList;
    private SuggestionAdapter suggestionAdapter;
    private ArrayList<SuggestionItem> suggestionItems;
    /**
     * Set true just before code fills phoneEdit, so the afterInput triggered by setText queues no
     * search or reload; cleared at the end of a successful project load.
     */
    private boolean suppressSuggest = false;  // 禁止搜索推荐标志
    /**
     * When true, checkOrderInput skips both phone checks. It is set after the phone text is filled
     * in, and the next afterInput with non-empty text sets it back to false.
     */
    private boolean isMember = false;         // 是否选择VIP
    /**
     * Starts true, so the tech count request from onCreate only stores techCount. Event type 10
     * sets it to false, and from then on every tech count reply appends selectedTech; nothing in
     * this class sets it back to true.
     */
    private boolean isNewSelection = true;    // 选择服务人员操作开始标志

    /**
     * Copied into a project when its grid cell is tapped and into every selected project when a
     * tech count reply commits a technician.
     */
    public static int techCount;                                    // 服务员工总数量
    /**
     * Index into selectedProjects that the event-56 handler and the tech count reply use to find
     * the project receiving a technician; initViews sets it to -1.
     */
    public static int selectedIndex = -1;                           // 选择员工的项目下标
    /**
     * Grid position of the most recently ticked project; unticking leaves it unchanged.
     */
    public static int lastSelectedIndex = -1;                       // 上一次选中的项目下标

    /**
     * Keyed by technician id. A technician maps to one project id, so adding the same technician
     * again overwrites the entry and removeTechs deletes it.
     */
    public static Map<String, Integer> specifiedTechCounts;         // 指定的员工 -> 项目id
    /**
     * Same shape as specifiedTechCounts, but for technicians whose select type is 0.
     */
    public static Map<String, Integer> anyTechCounts;               // 任意的员工 -> 项目id
    /**
     * Column count returned by IntentHelper.setupGrid and handed to each new ProjectAdapter.
     */
    private int gridColumns;

    /**
     * 0 means no time is chosen; checkOrderInput refuses to order at 0, and picking a different
     * time from the time row clears all technician assignments.
     */
    public static long serviceTime = 0;             // 服务时间 手动选择
    /**
     * Filled from start_time by serviceTimeCallback and passed to every TimeSelectPopup; stays 0
     * until that reply arrives.
     */
    private long startTime;                         // 每天最早可选时间
    /**
     * Filled from end_time alongside startTime and passed to TimeSelectPopup in the same way.
     */
    private long endTime;                           // 每天最晚可选时间
    /**
     * Sum of one project price per assigned technician. For example, two technicians on a "50"
     * project and one on a "30" project give 130.00, shown as ￥130.00.
     */
    public static double totalAmount = 0.0;         // 选中项目总价

    /**
     * Written only by buildItemsJson and read by submitOrder right after it.
     */
    private int maxDuring = 0;                      // 选中项目中最大时长
    /**
     * Technician delivered by event type 10; it is added to a project only when the following tech
     * count reply arrives.
     */
    private Technician3 selectedTech;               // 当前选中员工

    // 延迟搜索推荐会员与加载服务项目
    private Handler handler = new Handler() {

        // what 99 runs a suggestion search and what 199 reloads projects. afterInput posts both
        // with an 800 ms delay and removes any pending copy first, so a burst of keystrokes yields
        // a single request 800 ms after the last one.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 99) {                           // 显示该输入手机号的推荐会员
                searchSuggestions();
            } else if (msg.what == 199) {                   // 加载服务项目
                loadProjects();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_book);
        // initViews has to run first, because it creates the maps and selectedProjects that the
        // callbacks of the three requests below use.
        initViews();
        // The three requests run independently, and their replies can arrive in any order.
        loadServiceTimeRange();            // 加载服务时间范围
        loadTechCount();                   // 加载员工总数
        loadProjects();                    // 加载服务项目列表
    }

    @Override
    protected void initViews() {

        super.initViews();
        // These fields are static and can still hold values from an earlier instance, so each is
        // reset here before any request goes out.
        serviceTime = 0;                 // 初始化服务时间
        selectedIndex = -1;              // 初始化选择服务人员项目下标
        lastSelectedIndex = -1;          // 初始化上次选择项目下标
        userId = "0";                    // 初始化客户id
        specifiedTechCounts = new HashMap<String, Integer>();
        anyTechCounts = new HashMap<String, Integer>();
        totalAmount = 0.0;
        titleText.setText("商家代预约");
        scrollView = (ScrollView) findViewById(R.id.shop_book_scroll);
        selectLayout = (RelativeLayout) findViewById(R.id.shop_book_rl_select);

        // Opens BookProjectSelect on click; a project load with no items makes this row
        // unclickable.
        selectLayout.setOnClickListener(this);

        // 选择VIP会员
        ImageView memberImage = (ImageView) findViewById(R.id.shop_book_member);
        memberImage.setOnClickListener(this);

        genderImage = (ImageView) findViewById(R.id.shop_book_iv_sex);
        projectSelectImage = (ImageView) findViewById(R.id.shop_book_iv_project_select);
        nameEdit = (EditText) findViewById(R.id.shop_book_user_name);
        phoneEdit = (CustomEdit) findViewById(R.id.shop_book_user_phone);
        phoneEdit.setOnInputChangeListener(this);
        LinearLayout serviceTimeLayout = (LinearLayout) findViewById(R.id.shop_book_ll_service_time);
        serviceTimeLayout.setOnClickListener(this);
        suggestionHost = (LinearLayout) findViewById(R.id.shop_book_suggestion_host);
        memberNameHost = (LinearLayout) findViewById(R.id.shop_book_ll_name_host1);
        guestNameHost = (LinearLayout) findViewById(R.id.shop_book_ll_name_host2);
        noProjectHost = (LinearLayout) findViewById(R.id.shop_book_no_project_host);
        noProjectHost.setOnClickListener(this);
        View suggestionShadow = findViewById(R.id.shop_book_shadow);
        suggestionShadow.setOnClickListener(this);
        memberNameText = (TextView) findViewById(R.id.shop_book_tv_name);
        TextView memberInfoText = (TextView) findViewById(R.id.shop_book_view);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        memberInfoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        memberInfoText.getPaint().setAntiAlias(true);
        memberInfoText.setOnClickListener(this);
        consumeCountText = (TextView) findViewById(R.id.shop_book_consume_count);
        serviceTimeText = (TextView) findViewById(R.id.shop_book_tv_service_time);
        totalText = (TextView) findViewById(R.id.shop_book_tv_total);
        orderButton = (TextView) findViewById(R.id.shop_book_btn_order);
        projectGrid = (GridView) findViewById(R.id.shop_book_gv);

        MyListView projectList = (MyListView) findViewById(R.id.shop_book_list);
        suggestionList = (ListView) findViewById(R.id.shop_book_suggestion_list);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Blocks the afterInput that setText triggers below from scheduling a new search
                // or reload.
                suppressSuggest = true;
                SuggestionItem suggestionItem = suggestionItems.get(position);
                // This local variable hides the isMember field, which is set after setText below.
                int isMember = suggestionItem.getIsMember();
                // Setting the text calls afterInput, which may reset userId and the member flag,
                // so both are set after it.
                phoneEdit.setText(suggestionItem.getGuestPhone());
                userId = suggestionItem.getUserId();
                ShopBookActivity.this.isMember = isMember == 1;
                // Gender 1 shows the male icon, 0 the female icon, and any other value hides the
                // icon.
                if (isMember == 1) {
                    guestNameHost.setVisibility(View.GONE);
                    memberNameHost.setVisibility(View.VISIBLE);
                    memberNameText.setText(suggestionItem.getGuestName());
                    if (suggestionItem.getGuestGender() == 1) {
                        genderImage.setVisibility(View.VISIBLE);
                        genderImage.setImageResource(R.drawable.icon_male);
                    } else if (suggestionItem.getGuestGender() == 0) {
                        genderImage.setVisibility(View.VISIBLE);
                        genderImage.setImageResource(R.drawable.icon_female);
                    } else {
                        genderImage.setVisibility(View.GONE);
                    }
                } else {
                    memberNameHost.setVisibility(View.GONE);
                    guestNameHost.setVisibility(View.VISIBLE);
                    nameEdit.setText(suggestionItem.getGuestName());
                    int count = suggestionItem.getSpendTimes();
                    // A count of 0 gives "首次消费" and a count of 3 gives "已消费3次"; either way two
                    // spaces and "未办卡" follow.
                    String countStr = count == 0 ? "首次消费" + " " + " " + "未办卡" : "已消费" + count + "次" + " " + " " + "未办卡";
                    consumeCountText.setText(countStr);
                }
                suggestionHost.setVisibility(View.GONE);
                // Reloads projects with the userId just set, which loadProjects sends as user_id.
                loadProjects();
            }
        });
        // 选中项目GridView space
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10f, getResources().getDisplayMetrics());
        // density here holds 10dp in pixels, so itemWidth = (screenWidth − 150dp) / 4. With a 1080
        // px screen and 10dp = 30 px: (1080 − 300 − 150) / 4 = 157.5, truncated to 157.
        int itemWidth = (int) ((App.screenWidth - density * 10 - density * 5) / 4);
        selectedProjects = new ArrayList<ProjectItem3>();
        selectedAdapter = new SelectedProjectAdapter(this, selectedProjects, itemWidth);
        projectList.setAdapter(selectedAdapter);
        suggestionItems = new ArrayList<SuggestionItem>();
        suggestionAdapter = new SuggestionAdapter(this, suggestionItems);
        suggestionList.setAdapter(suggestionAdapter);
        // Lets onEventMainThread receive Message2 events; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs after each successful project load. The listener reads the static projects list when a
     * cell is tapped, so it always works on the newest list.
     */
    private void setupProjectGrid() {
        gridColumns = IntentHelper.setupGrid(this, projectGrid, 3, projects.size());
        projectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectItem3 projectItem = projects.get(position);
                // The project gets the current techCount before it is toggled, whichever way the
                // toggle goes.
                projectItem.setTechCount(techCount);
                if (projectItem.isSelected()) {                     // 取消该项目
                    projectItem.setSelected(false);
                    projectAdapter.notifyDataSetChanged();
                    List<Technician3> techList = projectItem.getTechList();
                    // removeTechs subtracts price × technician count from totalAmount, so it must
                    // run before techList.clear(); in the other order it would subtract zero.
                    removeTechs(techList, projectItem.getPrice());
                    techList.clear();

                    // 移除 selectedProjects 中相应的项目，未找到时移除第一项
                    int i = 0;
                    // Matching is by project id rather than by object, because a reload replaces
                    // the objects in projects while selectedProjects keeps the old ones.
                    for (; i < selectedProjects.size(); i++) {
                        ProjectItem3 item = selectedProjects.get(i);
                        if (item.getProjectId().equals(projectItem.getProjectId())) {
                            break;
                        }
                    }
                    if (i >= selectedProjects.size()) {
                        i = 0;
                    }
                    selectedProjects.remove(i);
                    selectedAdapter.notifyDataSetChanged();
                } else {                                            // 选中该项目
                    lastSelectedIndex = position;
                    projectItem.setSelected(true);
                    projectAdapter.notifyDataSetChanged();
                    selectedProjects.add(projectItem);
                    selectedAdapter.notifyDataSetChanged();
                }

                // 动态保持底部可视
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    /**
     * Also drops any pending what-99 search, so a delayed search cannot reopen the panel after it
     * is hidden.
     */
    public void hideSuggestions() {
        suggestionHost.setVisibility(View.GONE);
        handler.removeMessages(99);
        suggestionItems.clear();
        suggestionAdapter.notifyDataSetChanged();
    }

    // 移除项目下所选员工的记录，并从总价中扣除
    public static void removeTechs(List<Technician3> techList, String projectPrice) {
        // Depends on the static maps created in initViews. projectPrice has to parse as a double.
        // With two technicians at "45.5", totalAmount falls by 91.0, and the posted type-19 event
        // makes onEventMainThread redraw the total.
        for (int i = 0; i < techList.size(); i++) {
            Technician3 technician3 = techList.get(i);
            if (technician3.getSelectType() == 0) {    // 任意的员工
                anyTechCounts.remove(technician3.getTechId());
            } else {                                   // 指定的员工
                specifiedTechCounts.remove(technician3.getTechId());
            }

        }
        BusinessLogger.debug("  TECH size:" + techList.size() + "   shop price:" + projectPrice);
        totalAmount -= Double.parseDouble(projectPrice) * techList.size();
        EventBus.getDefault().post(new Message2(19));
    }

    // 重置所有项目下的员工
    private void clearSelection() {
        // Projects stay selected, but every one loses its technicians. The total becomes 0, so
        // refreshTotal also turns ordering off.
        for (int i = 0; i < selectedProjects.size(); i++) {
            selectedProjects.get(i).getTechList().clear();
        }
        specifiedTechCounts.clear();
        anyTechCounts.clear();
        selectedAdapter.notifyDataSetChanged();
        totalAmount = 0.0;
        refreshTotal();
    }

    /******************************************** 网络请求 ********************************************/
    ApiCallbacks.ResponseCallback projectsCallback = new ApiCallbacks.ResponseCallback() {
        // Every successful reply rebuilds the grid, keeping the selections already made; any
        // status other than 1 and any parse error go to ErrorHandler.
        @Override
        public void onSuccess(String response) {
            try {

                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {

                    // Records the id and technician list of each selected project before projects
                    // is replaced, so the selection can be restored below.
                    Map<String, List<Technician3>> projectIdTechMap = new HashMap<>();
                    if (projects != null && projects.size() > 0) {
                        for (int i = 0; i < projects.size(); i++) {
                            ProjectItem3 p = projects.get(i);
                            if (p.isSelected()) {
                                projectIdTechMap.put(p.getProjectId(), p.getTechList());
                            }
                        }
                    }
                    projects = new ArrayList<ProjectItem3>();

                    JSONArray array = object.getJSONObject("data").getJSONArray("datalist");
                    int len = array.length();

                    // An empty list shows the add-project prompt and makes the project-select row
                    // unclickable; a non-empty one reverses both.
                    if (len <= 0) {
                        noProjectHost.setVisibility(View.VISIBLE);
                        projectGrid.setVisibility(View.GONE);
                        projectSelectImage.setVisibility(View.GONE);
                        selectLayout.setClickable(false);
                    } else {
                        noProjectHost.setVisibility(View.GONE);
                        projectGrid.setVisibility(View.VISIBLE);
                        projectSelectImage.setVisibility(View.VISIBLE);
                        selectLayout.setClickable(true);
                    }

                    Map<String, Integer> projectTimeMap = new HashMap<>();
                    for (int i = 0; i < len; i++) {
                        ProjectItem3 projectItem = new ProjectItem3();

                        JSONObject info = array.getJSONObject(i);
                        String projectId = info.getString("project_id");
                        projectItem.setProjectId(projectId);
                        projectItem.setProjectName(info.getString("project_name"));

                        // is_times is kept per project id so that the old objects in
                        // selectedProjects can be updated after the loop.
                        int isTime = info.getInt("is_times");
                        projectItem.setIsTimes(isTime);
                        // Map 中放一份各项目对应 is_time
                        projectTimeMap.put(projectId, isTime);

                        projectItem.setOnSitePrice(info.getString("on_site_price"));
                        // price takes the on_site_price value as well; member_price is stored on
                        // its own and not used for price here.
                        projectItem.setPrice(info.getString("on_site_price"));
                        projectItem.setDuring(info.getInt("during"));
                        projectItem.setLogo(info.getString("logo"));
                        projectItem.setMemberPrice(info.getString("member_price"));
                        projectItem.setSpecifiedCount(0);
                        projectItem.setAnyCount(0);
                        projectItem.setIsOpen(info.getInt("is_open"));

                        // Restored items share the earlier technician list object, so counts and
                        // totals built on it stay valid.
                        if (projectIdTechMap.containsKey(projectId)) {
                            projectItem.setSelected(true);
                            projectItem.setTechList(projectIdTechMap.get(projectId));
                        } else {
                            projectItem.setSelected(false);
                            projectItem.setTechList(new ArrayList<Technician3>());
                        }

                        projectItem.setProjectCount(info.getInt("project_count"));
                        // exp_times is the only optional field; any other missing field makes
                        // getInt or getString throw a JSONException, which the catch below reports
                        // with code 101.
                        if (info.has("exp_times")) {
                            projectItem.setExpTimes(info.getInt("exp_times"));
                        }
                        projects.add(projectItem);
                    }
                    // Must come before the adapter is created, because it is what sets
                    // gridColumns.
                    setupProjectGrid();
                    projectAdapter = new ProjectAdapter(ShopBookActivity.this, projects, gridColumns);
                    projectGrid.setAdapter(projectAdapter);

                    // 如果重新加载，需同步更新所选项目的 isTime
                    for (int i = 0; i < selectedProjects.size(); i++) {
                        ProjectItem3 p = selectedProjects.get(i);
                        p.setIsTimes(projectTimeMap.get(p.getProjectId()));
                    }
                    selectedAdapter.notifyDataSetChanged();
                    // Lets the user's own phone edits trigger searches again after a programmatic
                    // fill.
                    suppressSuggest = false;

                } else {
                    ErrorHandler.handle(ShopBookActivity.this, statusCode, new Throwable(object.getString("message")));
                }

            } catch (Exception e) {
                ErrorHandler.handle(ShopBookActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    ApiCallbacks.ResponseCallback serviceTimeCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                BusinessLogger.debug(response);
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {

                    JSONObject info = object.getJSONObject("data");
                    // Units are whatever the server sends; the values go unchanged into
                    // TimeSelectPopup as the bounds of the day.
                    startTime = info.getLong("start_time");
                    endTime = info.getLong("end_time");

                } else {
                    ErrorHandler.handle(ShopBookActivity.this, statusCode, new Throwable(object.getString("message")));
                }

            } catch (Exception e) {
                ErrorHandler.handle(ShopBookActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    // 加载店员人数
    ApiCallbacks.ResponseCallback techCountCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    techCount = object.getJSONObject("data").getInt("tech_count");
                    // A true flag means this reply only refreshes techCount; a false one means it
                    // also commits the selectedTech delivered by event type 10 to the project at
                    // selectedIndex.
                    if (!isNewSelection) {
                        for (ProjectItem3 item3 : selectedProjects) {
                            item3.setTechCount(techCount);
                        }
                        ProjectItem3 item = selectedProjects.get(selectedIndex);
                        item.getTechList().add(selectedTech);
                        String projectId = item.getProjectId();
                        double projectPrice = Double.parseDouble(item.getPrice());
                        // One technician adds one project price. A price of "60" on a total of
                        // 40.00 gives 100.00, shown as ￥100.00, and ordering is turned on.
                        totalAmount += projectPrice;
                        totalText.setText("￥" + String.format("%.2f", totalAmount));
                        orderButton.setBackgroundColor(getResources().getColor(R.color.blue_light));
                        orderButton.setOnClickListener(ShopBookActivity.this);

                        // Select type 0 records the technician in anyTechCounts; any other type
                        // goes to specifiedTechCounts, keyed by technician id with the project id
                        // parsed as an int.
                        if (selectedTech.getSelectType() == 0) {
                            anyTechCounts.put(selectedTech.getTechId(), Integer.parseInt(projectId));
                        } else {
                            specifiedTechCounts.put(selectedTech.getTechId(), Integer.parseInt(projectId));
                        }
                        selectedAdapter.notifyDataSetChanged();
                    }

                } else {
                    ErrorHandler.handle(ShopBookActivity.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ShopBookActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    ToastUtil.show(ShopBookActivity.this, "下单成功 ");
                    // Type 1002 is posted before finish, so subscribers hear about the new order
                    // while this screen closes.
                    EventBus.getDefault().post(new Message2(1002));
                    ShopBookActivity.this.finish();
                } else {
                    // For these two status codes the chosen time and every technician assignment
                    // are cleared, so the user must choose again; the button becomes clickable
                    // again on every failure path.
                    if (statusCode == -48 || statusCode == -10001) {
                        serviceTime = 0;                              // 重置服务时间和所选员工
                        serviceTimeText.setText("");
                        clearSelection();
                    }
                    orderButton.setClickable(true);
                    ErrorHandler.handle(ShopBookActivity.this, statusCode, new Throwable(object.getString("message")));
                }

            } catch (Exception e) {
                orderButton.setClickable(true);
                ErrorHandler.handle(ShopBookActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            orderButton.setClickable(true);
        }
    };

    ApiCallbacks.ResponseCallback suggestionCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {

                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {

                    JSONArray array = object.getJSONObject("data").getJSONArray("datalist");
                    int len = array.length();
                    // Phone text with spaces removed, passed to the adapter as the keyword.
                    String phone = phoneEdit.getText().toString().replace(" ", "");
                    // The field itself is replaced, so onItemClick and hideSuggestions work on the
                    // list the new adapter shows and positions stay aligned.
                    suggestionItems = new ArrayList<SuggestionItem>();

                    for (int i = 0; i < len; i++) {
                        SuggestionItem suggestionItem = new SuggestionItem();
                        JSONObject info = array.getJSONObject(i);
                        suggestionItem.setUserId(info.getString("user_id"));
                        suggestionItem.setGuestName(info.getString("guest_name"));
                        suggestionItem.setGuestPhone(info.getString("guest_phone"));
                        suggestionItem.setGuestGender(info.getInt("guest_gender"));
                        suggestionItem.setIsMember(info.getInt("is_member")); // 0 非会员   1 会员
                        suggestionItem.setSpendTimes(info.getInt("spend_times"));
                        suggestionItems.add(suggestionItem);
                    }
                    suggestionAdapter = new SuggestionAdapter(ShopBookActivity.this, suggestionItems);
                    suggestionList.setAdapter(suggestionAdapter);
                    suggestionAdapter.setKeyword(phone);
                    // The panel opens only for a non-empty result, yet every successful search,
                    // empty or not, also reloads projects.
                    if (suggestionItems.size() > 0) {
                        suggestionHost.setVisibility(View.VISIBLE);
                    }
                    // 重新加载项目列表
                    loadProjects();
                } else {
                    ErrorHandler.handle(ShopBookActivity.this, statusCode, new Throwable(object.getString("message")));
                }

            } catch (Exception e) {
                ErrorHandler.handle(ShopBookActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /******************************************** 网络请求 ********************************************/

    @Override
    public void onClick(View v) {

        // The base class handles shared clicks first; the switch covers only this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shop_book_member:        // 选择VIP
                Intent memberIntent = new Intent();
                memberIntent.setClass(this, HomeVipActivity.class);
                memberIntent.putExtra("isSelect", true);
                startActivity(memberIntent);
                break;
            case R.id.shop_book_ll_service_time:    // 预约服务时间
                new TimeSelectPopup(this, new TimeSelectListener() {
                    @Override
                    public void onTimeSelected(long time) {
                        // A changed time runs clearSelection before serviceTime is updated, so
                        // technicians picked for the old time are dropped; picking the same time
                        // keeps them.
                        if (serviceTime != time) {
                            clearSelection();
                        }
                        serviceTime = time;
                        if (serviceTime != 0) {
                            serviceTimeText.setTextColor(getResources().getColor(R.color.one_level));
                            serviceTimeText.setText(DateUtil.formatTime(serviceTime));
                        } else {
                            serviceTimeText.setText("");
                        }
                    }
                }, null, null, null, startTime, endTime, serviceTime, 0, 0, 0).show(orderButton);
                break;
            case R.id.shop_book_view:        // 查看会员信息
                String phone = phoneEdit.getText().toString().replace(" ", "");
                Intent memberDetailsIntent = new Intent(this, HomeVipDetail.class);
                // userId is parsed as an int for the detail screen, and the phone is sent with its
                // spaces removed.
                memberDetailsIntent.putExtra("user_id", Integer.parseInt(userId));
                memberDetailsIntent.putExtra("userPhone", phone);
                startActivity(memberDetailsIntent);
                break;
            case R.id.shop_book_rl_select:    // 添加服务项目
                IntentHelper.start(this, BookProjectSelect.class);
                break;
            case R.id.shop_book_no_project_host:
                IntentHelper.start(this, ManagerProjectAdd.class);
                break;
            case R.id.shop_book_shadow:
                suggestionHost.setVisibility(View.GONE);
                break;
            case R.id.shop_book_btn_order:        // 买单
                // The order is submitted only after checkOrderInput accepts the input.
                if (checkOrderInput()) {
                    submitOrder();
                }
                break;
            default:
                break;
        }

    }

    // 下单检查
    private boolean checkOrderInput() {
        // A guest needs a non-empty phone that passes FormatUtils.isPhone, while a member skips
        // both checks. Both need serviceTime other than 0, and the first failing check shows its
        // message.
        boolean canOrder = false;            // 默认不合法
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        if (!isMember && FormatUtils.isEmpty(phone)) {
            ToastUtil.showRes(this, R.string.login_phone_not_null);
        } else if (!isMember && !FormatUtils.isPhone(phone)) {
            // 检测手机号码格式
            ToastUtil.showRes(this, R.string.login_phone_format_error);
        } else if (serviceTime == 0) {
            ToastUtil.show(this, "请选择服务时间");
        } else {
            canOrder = true;
        }
        return canOrder;
    }

    /**
     * EventBus delivers this on the main thread. Type 17 adds to the total and turns ordering on,
     * 18 subtracts, 19 only redraws, 56 asks for a time and then opens technician selection, 1
     * scrolls, 58 applies a chosen member, 10 starts a technician commit, and 3 reloads projects.
     */
    public void onEventMainThread(Message2 event) {

        if (event.getType() == 17) {       // 增加总价
            totalAmount += event.getAmount();
            totalText.setText("￥" + String.format("%.2f", totalAmount));
            orderButton.setBackgroundColor(getResources().getColor(R.color.blue_light));
            orderButton.setOnClickListener(this);
        } else if (event.getType() == 18) { // 减少总价
            totalAmount -= event.getAmount();
            refreshTotal();
        } else if (event.getType() == 19) { // 刷新总价
            refreshTotal();
        } else if (event.getType() == 56) { // 选择预约时间后进入选择服务人员界面
            new TimeSelectPopup(this, new TimeSelectListener() {
                @Override
                public void onTimeSelected(long time) {
                    // Unlike the time row, this path keeps existing technician assignments when
                    // the time changes.
                    serviceTime = time;
                    if (serviceTime != 0) {
                        serviceTimeText.setTextColor(getResources().getColor(R.color.one_level));
                        serviceTimeText.setText(DateUtil.formatTime(serviceTime));
                        // The project at selectedIndex is the one BookTechnicianSelect is opened
                        // for, by its project id.
                        ProjectItem3 item = selectedProjects.get(selectedIndex);
                        String projectId = item.getProjectId();

                        Intent intent = new Intent(ShopBookActivity.this, BookTechnicianSelect.class);
                        intent.putExtra("project_id", projectId);
                        startActivity(intent);
                    } else {
                        serviceTimeText.setText("");
                    }
                }
            }, null, null, null, startTime, endTime, serviceTime, 0, 0, 0).show(orderButton);
        } else if (event.getType() == 1) {  // 滚动到底部
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        } else if (event.getType() == 58) { // 选择了会员
            // Stops the afterInput triggered by setText from queuing a search or reload.
            suppressSuggest = true;
            VipMember member = (VipMember) event.getData();
            String phone = member.getPhone();
            // Setting the text calls afterInput, so the member state below is set after it.
            phoneEdit.setText(phone);
            memberNameHost.setVisibility(View.VISIBLE);
            guestNameHost.setVisibility(View.GONE);
            suggestionHost.setVisibility(View.GONE);
            userId = member.getUserId() + "";
            BusinessLogger.debug("      felll:  " + userId);
            memberNameText.setText(member.getName());
            // Only a non-empty member phone counts as member mode, which then lets checkOrderInput
            // skip the phone checks.
            isMember = phone != null && !"".equals(phone);

            int sex = member.getGender();
            // Same gender mapping as the suggestion pick: 1 male, 0 female, anything else hides
            // the icon.
            if (sex == 1) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(R.drawable.icon_male);
            } else if (sex == 0) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(R.drawable.icon_female);
            } else {
                genderImage.setVisibility(View.GONE);
            }
            loadProjects(); // 根据 user_id 重新加载项目

        } else if (event.getType() == 10) {
            // Marks the next tech count reply as the one that appends this technician to
            // selectedProjects at selectedIndex.
            isNewSelection = false;
            selectedTech = (Technician3) event.getData();
            // The technician is added to the project only when the tech count reply arrives.
            loadTechCount();
        } else if (event.getType() == 3) {  // 更新项目列表
            loadProjects();
        }
    }

    // 刷新最终总价
    private void refreshTotal() {
        // Only turns ordering off; turning it back on happens in event 17 and in the tech count
        // reply. A total of 0.00 shows ￥0.00, grays the button and detaches its listener.
        totalText.setText("￥" + String.format("%.2f", totalAmount));
        if (totalAmount <= 0) {
            orderButton.setBackgroundColor(getResources().getColor(R.color.three_level));
            orderButton.setOnClickListener(null);
        }
    }

    // 组装 Json
    private String buildItemsJson() {
        // Example: project A (price "50", during 60) with two technicians and project B (during
        // 90) with one technician give three entries and maxDuring 90; a selected project with no
        // technicians adds nothing.
        JSONArray array = new JSONArray();
        maxDuring = 0;
        for (int i = 0; i < ShopBookActivity.selectedProjects.size(); i++) {
            ProjectItem3 item = ShopBookActivity.selectedProjects.get(i);
            List<Technician3> techList = item.getTechList();
            // Projects with no tech are skipped. Each tech becomes one entry carrying the full
            // project price. maxDuring keeps the largest duration seen and is reset on each
            // call.
            if (techList.size() == 0) continue;
            int during = item.getDuring();
            if (maxDuring < during)
                maxDuring = during;
            for (int j = 0; j < techList.size(); j++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("tech_id", techList.get(j).getTechId());
                    object.put("project_id", item.getProjectId());
                    object.put("price", item.getPrice());
                    object.put("during", item.getDuring() + "");
                    object.put("select_type", "0");
                    array.put(object); // 加入到数组
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array.toString();
    }

    /******************************************** 网络请求 ********************************************/

    // 加载店员人数
    private void loadTechCount() {
        // Skipped when shop_id is empty or "0". The mac signs shopId, mid, token and time in that
        // order followed by the fixed trailing string, so changing a parameter means changing this
        // concatenation to match.
        String shopId = PrefsUtil.getString("shop_id");
        String mid = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");
        if ("".equals(shopId) || "0".equals(shopId))
            return;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();
        params.put("shop_id", shopId);
        params.put("mid", mid);
        params.put("token", token);
        params.put("time", time + "");
        params.put("mac", SignUtil.sign(shopId + mid + token + time + "YOUR_MAC_SALT"));
        new TechCountTask(this, techCountCallback, params).execute();
    }

    /**
     * Unlike the other loaders, it has no shop id check. order_id and on_site_type are both "0",
     * which is why "00" sits between userId and time in the signed string.
     */
    private void loadProjects() {
        String shopId = PrefsUtil.getString("shop_id");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();
        params.put("shop_id", shopId);
        params.put("user_id", userId);
        params.put("order_id", "0");
        params.put("on_site_type", 0 + "");
        params.put("time", time + "");
        params.put("mac", SignUtil.sign(shopId + userId + "00" + time + "YOUR_MAC_SALT"));
        new ProjectTask(this, projectsCallback, params).execute();
    }

    /**
     * Sends nothing when shop_id is empty or "0", leaving startTime and endTime at their current
     * values.
     */
    private void loadServiceTimeRange() {
        String shopId = PrefsUtil.getString("shop_id");
        if (!"".equals(shopId) && !"0".equals(shopId)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            long time = new Date().getTime();
            params.put("shop_id", shopId);
            params.put("time", time + "");
            params.put("mac", SignUtil.sign(shopId + time + "YOUR_MAC_SALT"));
            new ShopTask(this, serviceTimeCallback, params).execute();
        }
    }

    /**
     * The mac string is built in a fixed order: shopId, mid, userName, userPhone, serviceTime,
     * items JSON, maxDuring, time, token. An empty userName is left out of the params but still
     * goes into the signed string.
     */
    private void submitOrder() {
        String shopId = PrefsUtil.getString("shop_id");
        String mid = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");
        String userName = FormatUtils.getText(nameEdit).replaceAll(" ", "");
        String userPhone = phoneEdit.getText().toString().replaceAll(" ", "");

        long time = new Date().getTime();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("mid", mid);
        // 如果 userName 为 null 则不上传该数据
        if (userName != null && !"".equals(userName))
            params.put("user_name", "" + userName);
        // 如果 userPhone 为空，则直接使用 userId
        if ("".equals(userPhone)) {
            params.put("user_id", userId);
            // With no phone, userId stands in for userPhone in the signed string below, matching
            // the user_id parameter that was sent.
            userPhone = userId;
        } else {
            params.put("user_phone", userPhone);
        }
        params.put("reserve_time", serviceTime + "");
        // buildItemsJson has to run before maxduring is read on the next line, because it is what
        // sets maxDuring.
        params.put("items", buildItemsJson());
        params.put("maxduring", maxDuring + "");
        params.put("time", time + "");
        params.put("token", token);
        // buildItemsJson runs again here; it gives the same string as long as selectedProjects is
        // unchanged between the two calls.
        params.put("mac", SignUtil.sign(shopId + mid + userName + userPhone + serviceTime + buildItemsJson()
                + maxDuring + time + token + "YOUR_MAC_SALT"));

        // The button stays unclickable until submitCallback makes it clickable again on failure or
        // finishes the screen on success.
        orderButton.setClickable(false);
        new OrderSubmitTask(this, submitCallback, params).execute();
    }

    // 搜索推荐人
    private void searchSuggestions() {
        // The length is checked again because the text may have shrunk during the 800 ms delay;
        // fewer than 4 digits sends no request.
        String shopId = PrefsUtil.getString("shop_id");
        String phone = phoneEdit.getText().toString().replace(" ", "");

        if (phone.length() < 4) {
            return;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();
        params.put("shop_id", shopId);
        params.put("phone", phone);
        params.put("time", time + "");
        params.put("mac", SignUtil.sign(shopId + phone + time + "YOUR_MAC_SALT"));
        new SuggestionTask(this, suggestionCallback, params).execute();
    }

    /******************************************** 网络请求 ********************************************/

    @Override
    public void beforeInput(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterInput(Editable s) {
        // Any non-empty edit ends member mode. Any length other than 11 then resets to guest mode
        // with userId "0", so deleting one digit from a full 11-digit number clears the name. More
        // than 3 digits schedules a search; 3 or fewer schedules a project reload, unless
        // suppressSuggest is set.
        String phone = phoneEdit.getText().toString().replace(" ", "");
        if (isMember) {
            if (phone.length() > 0) {
                isMember = false;
            }
        }
        if (phone.length() != 11 && !isMember) {
            memberNameHost.setVisibility(View.GONE);
            guestNameHost.setVisibility(View.VISIBLE);
            nameEdit.setText("");
            consumeCountText.setText("");
            userId = "0";
            BusinessLogger.debug("     ooooooooooooo    ");
        }
        if (!suppressSuggest && phone.length() > 3) {
            // Cancels any pending search and empties the current results before the new delayed
            // search is queued.
            hideSuggestions();
            handler.sendEmptyMessageDelayed(99, 800);
        } else if (!suppressSuggest) {
            handler.removeMessages(199);
            handler.sendEmptyMessageDelayed(199, 800);
            suggestionHost.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInput(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        // The first back press closes an open suggestion panel and is consumed there; later
        // presses and all other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (suggestionHost.getVisibility() == View.VISIBLE) {
                suggestionHost.setVisibility(View.GONE);
                handle = true;
            } else {
                handle = super.onKeyDown(keyCode, event);
            }
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending search and reload messages, so none runs against this destroyed screen.
        handler.removeCallbacksAndMessages(null);

        // 清空所选
        if (projects != null) {
            // The static lists and maps outlive this instance, so items are deselected and the
            // lists and maps emptied here rather than left for the next screen.
            for (int i = 0; i < projects.size(); i++) {
                projects.get(i).setSelected(false);
            }
        }
        if (projects != null)
            projects.clear();
        if (selectedProjects != null)
            selectedProjects.clear();
        if (anyTechCounts != null)
            anyTechCounts.clear();
        if (specifiedTechCounts != null)
            specifiedTechCounts.clear();

        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

}
