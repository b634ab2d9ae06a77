/*
 * Builds a booking for a room, or, when launched with inType 1, builds a list of project and
 * technician items that is posted back over EventBus instead of being submitted. onCreate reads
 * the launch extras and starts loadTechCount and loadProjects. The project-list callback fills
 * machineProjects, wires the grid and then calls loadTechs, whose callback fills the male and
 * female technician lists along with parallel TechState lists. In mode 0, grid taps add projects
 * to machineSelected, kept longest first, and recalcAssignments hands free technicians to them; in
 * mode 1, taps add projects to humanSelected and technicians are attached one at a time through
 * event 10. Most of this state is static and shared with the adapters, and EventBus messages keep
 * totalPrice and the order button in step.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.FemaleTechAdapter;
import adapter.MaleTechAdapter;
import adapter.ProjectGridAdapter;

import model.FilterEvent;
import bean.OrderItem;
import bean.ProjectItem3;
import bean.TechItem2;
import bean.TechState;
import bean.Technician3;

import app.event.Message2;

import net.ApiCallbacks;
import api.ProjectListTask;

import task.HumanOrderSubmitTask;
import task.TechCountTask;
import task.TechListTask;
import task.OrderSubmitTask;

import com.torroren.business.App;
import com.torroren.business.R;

import app.util.IntentHelper;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约下单：选择项目与技师
 */
public class ShopOrderActivity extends BaseActivity {

    /**
     * Read from the project list only when orderId > 0. With value 1, choosePrice gives a project
     * whose isGroup is nonzero its group price, but only under shop pricing and only once a
     * deposit is recorded.
     */
    private int isGroupDiscount = 0; //贵宾等团购享折

    private TextView tvMachine, tvHuman, btnOrder, tvTotal;
    private View viewMachine, viewHuman;
    private RelativeLayout rlSelect;
    private ImageView ivSelectProject;
    private GridView projectGrid;
    private ListView machineList, humanList;
    /**
     * These adapters are static so other classes can reach the grid and the two lists. The grid
     * adapter is replaced on every successful project load.
     */
    public static ProjectGridAdapter projectGridAdapter;
    public static MaleTechAdapter machineAdapter;
    public static FemaleTechAdapter humanAdapter;

    /**
     * Holds every project from the last successful project-list response, in server order. Grid
     * positions index into it, and both selection lists hold these same ProjectItem3 objects, not
     * copies.
     */
    public static List<ProjectItem3> machineProjects; // 项目列表
    /**
     * Holds the projects picked in mode 0, kept sorted by itemComparator (longest duration first).
     * recalcAssignments walks it in this order, so longer projects get the first pick of free
     * technicians.
     */
    public static List<ProjectItem3> machineSelected; // 选中的项目
    /**
     * Technicians from the last tech-list response. A TechItem2 whose projectId is null is free;
     * otherwise projectId names the project recalcAssignments gave it. In inType 1, technicians
     * already on the order are left out.
     */
    public static List<TechItem2> womanTechs;
    public static List<TechItem2> manTechs;
    /**
     * Holds the projects picked in mode 1, in tap order. Each project carries its own list of
     * chosen Technician3 objects.
     */
    public static List<ProjectItem3> humanSelected;  // 选中的项目

    private FilterEvent room;

    public static String userId; //用户ID
    private int onSiteType;
    /**
     * Read only when inType is 1. A value of 0 hides the mode switch and locks the screen into
     * mode 1.
     */
    public static int type;
    /**
     * Set only for inType 1, and defaults to 0 when the extra is absent.
     */
    public static long serveTime; //服务时间
    /**
     * Filled by techCountCallback. Copied into each project on a grid tap, and into every selected
     * project when the count is refetched after event 10.
     */
    public static int techCount; //技师个数
    /**
     * Mode 0 shows machineList and assigns technicians from project counts. Mode 1 shows humanList
     * and lets the user pick technicians for each project.
     */
    public static int mode = 0; // 模式  0 1
    /**
     * Set from the launch extra, default 1. It decides whether a project's displayed price comes
     * from shop_price or on_site_price, and which branch choosePrice takes.
     */
    public static int priceType = 1; // 价格类型  0门店价 1现场价
    private int gridColumns; //设置gridView列数
    /**
     * Only read in this class: techCountCallback adds the technician from event 10 to
     * humanSelected at this index.
     */
    public static int selectedIndex = 0;  //选中项目序号
    public static int lastClickedIndex = 0;
    private Technician3 currentTech; // 当前技师

    /**
     * Maps a project id to its position in machineSelected and is rebuilt by rebuildTechIndex.
     * Entries are overwritten on each rebuild but never removed.
     */
    private Map<String, Integer> techIndexMap = new HashMap<>(); //项目对应的list序列
    /**
     * For inType 0, maps a male technician's id to the parsed id of the project he was picked for
     * in mode 1. machineShopPrices plays the same role for female technicians.
     */
    public static Map<String, Integer> machineTechCounts;  //已选技师
    public static Map<String, Integer> machineShopPrices;
    /**
     * For inType 1, these maps are seeded with the ids of technicians already on the order (value
     * 0), so techListCallback leaves those technicians out. Picks made in mode 1 are added here
     * with their project id.
     */
    public static Map<String, Integer> maleTechIdMap;
    public static Map<String, Integer> femaleTechIdMap;

    /**
     * Runs parallel to manTechs index by index, and womanTechStates runs parallel to womanTechs.
     * techListCallback adds to both lists together, and the save and restore methods rely on the
     * sizes matching.
     */
    public static List<TechState> manTechStates;  //保存男技师状态
    public static List<TechState> womanTechStates;

    private LinearLayout noProjectHost;

    /**
     * These maxima only grow, as the build methods run. They are sent as the maxduring parameter
     * of the matching submit.
     */
    private int maxDuringMachine = 0; //项目最大时长
    private int maxDuringHuman = 0; //项目最大时长
    /**
     * Set from ShopOrderAfterTime in the tech list. recalcAssignments assigns a technician only if
     * his available time minus this value still covers the project duration.
     */
    public static int afterTime = 0; //服务完成后可进行后续服务的时间点
    public static int inType = 0; //0包间预约 1翻台加项目
    /**
     * Taken from the launch extra, with 0 when absent. A value above 0 makes the project list read
     * membership fields. It is also passed to the project list request, ProjectSelect and
     * FemaleTechAdapter, and event 2025 closes the screen only when its code equals it.
     */
    private int orderId = 0; //针对翻台修改订单
    private int isVipPayed = 0; //是否交押金 0未交 1交了
    /**
     * A running sum. Events 17 and 18 add and subtract, removals subtract price times technician
     * count, and a mode switch resets it to 0. The order button is live only after something adds
     * to it, and it is switched off again once the total is 0 or below.
     */
    public static double totalPrice = 0; //总价

    /**
     * Stays true until the first event 10. While true, techCountCallback only stores the count and
     * leaves the selections alone.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        orderId = getIntent().getIntExtra("orderId", 0);
        userId = getIntent().getStringExtra("user_id");
        // initViews must run before both loads, because it sets inType, onSiteType and the static
        // lists and maps that the callbacks fill.
        initViews();
        // The count request and the project request run independently. loadTechs starts only from
        // the project-list callback, so technician data always comes after the project data.
        loadTechCount(); //获取技师数量
        loadProjects();  //获取项目列表
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Static state outlives any earlier instance of this screen, so mode, the maps, the
        // technician lists and totalPrice are reset here before anything loads.
        mode = 0;
        machineTechCounts = new HashMap<>();
        machineShopPrices = new HashMap<>();
        maleTechIdMap = new HashMap<>();
        femaleTechIdMap = new HashMap<>();

        manTechs = new ArrayList<>();
        manTechStates = new ArrayList<>();
        womanTechs = new ArrayList<>();
        womanTechStates = new ArrayList<>();
        totalPrice = 0;

        rlSelect = (RelativeLayout) findViewById(R.id.shop_order_rl_select);
        LinearLayout rlHost = (LinearLayout) findViewById(R.id.shop_order_rl_host);

        noProjectHost = (LinearLayout) findViewById(R.id.shop_order_no_project_host);


        // 模式选择
        (findViewById(R.id.shop_order_rl_machine)).setOnClickListener(this);
        (findViewById(R.id.shop_order_rl_human)).setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        noProjectHost.setOnClickListener(this);
        tvMachine = (TextView) findViewById(R.id.shop_order_tv_machine);
        tvHuman = (TextView) findViewById(R.id.shop_order_tv_human);
        tvTotal = (TextView) findViewById(R.id.shop_order_tv_total);
        viewMachine = findViewById(R.id.shop_order_v_machine);
        viewHuman = findViewById(R.id.shop_order_v_human);
        ivSelectProject = (ImageView) findViewById(R.id.shop_order_iv_select_project);
        btnOrder = (TextView) findViewById(R.id.shop_order_btn_order);
        // 项目列表
        float widthSplit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Divides the screen width, less 15 gaps of 10dp, by four. Example: a 1080px screen at
        // density 3 gives widthSplit 30, so (1080 - 450) / 4 = 157.5, and 157 is passed to
        // FemaleTechAdapter.
        float widthProject = (App.screenWidth - 10 * widthSplit - 5 * widthSplit) / 4;
        projectGrid = (GridView) findViewById(R.id.shop_order_gv);
        // 男技师
        machineList = (ListView) findViewById(R.id.shop_order_mlist);
        // 女技师
        humanList = (ListView) findViewById(R.id.shop_order_hlist);

        // Each adapter is built over one of these list objects, and the code calls
        // notifyDataSetChanged after every change to them.
        machineSelected = new ArrayList<>(); //被选中项目
        machineAdapter = new MaleTechAdapter(ShopOrderActivity.this, machineSelected);
        machineList.setAdapter(machineAdapter);
        humanSelected = new ArrayList<>(); //被选中项目
        humanAdapter = new FemaleTechAdapter(ShopOrderActivity.this, humanSelected, (int) widthProject, orderId);
        humanList.setAdapter(humanAdapter);

        priceType = this.getIntent().getIntExtra("priceType", 1);// 价格类型
        inType = this.getIntent().getIntExtra("inType", 0);
        onSiteType = this.getIntent().getIntExtra("on_site_type", 0);
        // A room booking needs the room extra. A roomType of 0 titles the screen by room number
        // plus a suffix; any other roomType uses the room name.
        if (inType == 0) {
            // 包间号
            room = (FilterEvent) this.getIntent().getSerializableExtra("room");
            if (room.getRoomType() == 0) {
                tvTitle.setText(room.getRoomNo() + "包间");
            } else
                tvTitle.setText(room.getRoomName());

        } else {
            // Adding to an existing order needs both id arrays in the intent, because their
            // lengths are read without a null check.
            String[] femaleTechIds = this.getIntent().getStringArrayExtra("femaleTechIds");
            String[] maleTechIds = this.getIntent().getStringArrayExtra("maleTechIds");
            tvTitle.setText("添加项目与技师");
            btnOrder.setText("确定");
            for (int i = 0; i < femaleTechIds.length; i++) {
                femaleTechIdMap.put(femaleTechIds[i], 0);
            }
            for (int i = 0; i < maleTechIds.length; i++) {
                maleTechIdMap.put(maleTechIds[i], 0);
            }
            type = this.getIntent().getIntExtra("type", 0);
            // When type is 0, the screen skips the mode switch and opens straight in mode 1 with
            // humanList shown.
            if (type == 0) {
                rlHost.setVisibility(View.GONE);
                mode = 1;
                machineList.setVisibility(View.GONE);
                humanList.setVisibility(View.VISIBLE);
            } else {
                rlHost.setVisibility(View.VISIBLE);
            }
            serveTime = this.getIntent().getLongExtra("serveTime", 0);
        }
        titleRight.setVisibility(View.GONE);
        // Registration lets onEventMainThread receive Message2 events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** A tap on a project of the grid, or on the same project in ProjectSelect (event 8040). */
    private AdapterView.OnItemClickListener gridClick;

    private void setupGridClick() {
        // Must run after machineProjects is filled. It also sets gridColumns, which the grid
        // adapter built next in the project callback uses.
        gridColumns = IntentHelper.setupGrid(this, projectGrid, 3, machineProjects.size());
        //網格項目點擊事件
        gridClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectItem3 projectItem = machineProjects.get(position);
                projectItem.setTechCount(techCount);
                boolean isSelected = projectItem.isSelected();
                BusinessLogger.debug("   ---   " + projectItem.getProjectId());
                if (isSelected) {
                    // Deselecting in mode 1 first removes the project's technicians from the id
                    // maps and subtracts their price. Only then is the technician list emptied, so
                    // removeTechSelections still sees every technician.
                    if (mode == 1) {
                        projectItem.setSelected(false);
                        ShopOrderActivity.projectGridAdapter.notifyDataSetChanged();
                        List<Technician3> femaleTechs = projectItem.getTechs();
                        removeTechSelections(femaleTechs, projectItem.getPrice());
                        femaleTechs.clear();
                        ShopOrderActivity.humanSelected.remove(projectItem);
                        humanAdapter.notifyDataSetChanged();
                        humanList.setSelection(humanAdapter.getCount() - 1);
                    } else {
                        // Deselecting in mode 0 subtracts price times the male and female counts
                        // before those counts are zeroed. The remaining projects are then
                        // re-sorted, technicians are reassigned and each project's technician list
                        // is rebuilt, so freed technicians can move to other projects.
                        clearProjectAssignments(projectItem);
                        projectItem.setSelected(false);
                        projectItem.setFemaleCount(0);
                        projectItem.setMaleCount(0);
                        projectGridAdapter.notifyDataSetChanged();
                        machineSelected.remove(projectItem);
                        Collections.sort(machineSelected, itemComparator);
                        recalcAssignments();
                        rebuildTechIndex();
                        machineAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // The selecting branch starts here: a project that was not selected is marked and
                // appended to the list for the current mode.
                lastClickedIndex = position;
                projectItem.setSelected(true);
                projectGridAdapter.notifyDataSetChanged();
                if (mode != 1) {
                    machineSelected.add(projectItem);
                    // Gives the project a technician list if it has none, so rebuildTechIndex and
                    // the adapter can add to it.
                    if (projectItem.getTechs() == null) projectItem.setTechs(new ArrayList<Technician3>());
                    Collections.sort(machineSelected, itemComparator);
                    machineAdapter.notifyDataSetChanged();
                    // The sort can move the new project anywhere in the list, so its position is
                    // found again by project id before the list scrolls to it. The position stays
                    // 0 if no id matches.
                    int curIndex = 0;
                    for (int j = 0; j < machineSelected.size(); j++) {
                        if (machineSelected.get(j).getProjectId().equals(projectItem.getProjectId())) {
                            curIndex = j;
                            break;
                        }
                    }
                    machineList.setSelection(curIndex);
                } else {
                    // In mode 1 the project goes to the end of the list, so the list scrolls to
                    // its last row.
                    humanSelected.add(projectItem);
                    humanAdapter.notifyDataSetChanged();
                    humanList.setSelection(humanAdapter.getCount() - 1);
                }
            }
        };
        projectGrid.setOnItemClickListener(gridClick);
    }

    //初始化女技师数据
    public static void clearWomanTechs() {
        // Marks every female technician as free by clearing her project id. The male version below
        // works the same way.
        for (int i = 0; i < womanTechs.size(); i++) {
            womanTechs.get(i).setProjectId(null);
        }
    }

    //初始化男技师数据
    public static void clearManTechs() {
        for (int i = 0; i < manTechs.size(); i++) {
            manTechs.get(i).setProjectId(null);
        }
    }

    //刪除被選中技師記錄
    public static void removeTechSelections(List<Technician3> techs, String price) {
        // Each technician is dropped from the map for its gender and inType. Gender 0 leaves
        // machineShopPrices (inType 0) or femaleTechIdMap; any other gender leaves
        // machineTechCounts or maleTechIdMap.
        for (int i = 0; i < techs.size(); i++) {
            Technician3 curTech = techs.get(i);
            if (curTech.getGender() == 0) {//女技师
                if (inType == 0) {
                    machineShopPrices.remove(curTech.getTechId());
                } else {
                    femaleTechIdMap.remove(curTech.getTechId());
                }
            } else {
                //男
                if (inType == 0) {
                    machineTechCounts.remove(curTech.getTechId());
                } else {
                    ShopOrderActivity.maleTechIdMap.remove(curTech.getTechId());
                }
            }
        }
        // Subtracts the project price once for each technician. Example: price "98.5" with 2
        // technicians takes 197.0 off. Event 19 then redraws the total and disables the button if
        // the total is 0 or below.
        totalPrice -= Double.parseDouble(price) * techs.size();
        EventBus.getDefault().post(new Message2(19));
    }

    //清楚項目配置技師
    public static void clearProjectAssignments(ProjectItem3 projectItem) {
        // Projects with zero counts are skipped entirely, and their technician lists are not
        // cleared here. Example: price "120" with 2 female and 1 male technicians deducts 360.
        if (projectItem.getFemaleCount() != 0 || projectItem.getMaleCount() != 0) {
            double unitPrice = Double.parseDouble(projectItem.getPrice());
            double deduction = unitPrice * (projectItem.getFemaleCount() + projectItem.getMaleCount());
            totalPrice -= deduction;
            EventBus.getDefault().post(new Message2(19));
            projectItem.getTechs().clear();
        }
    }

    //重新選擇項目時重新配置技師
    public static void recalcAssignments() {
        // The male pass frees every male technician first, then fills each project's male count
        // from scratch, in machineSelected order.
        clearManTechs();
        int totalProjects = machineSelected.size();
        for (int i = 0; i < totalProjects; i++) {
            int needMale = machineSelected.get(i).getMaleCount();       //需要的男技师数
            int maxDuring = machineSelected.get(i).getDuring();      //项目时长
            String pId = machineSelected.get(i).getProjectId(); //项目ID
            String pName = machineSelected.get(i).getProjectName(); //项目名称
            for (int k = 0; k < needMale; k++) {
                for (int j = 0; j < manTechs.size(); j++) {
                    TechItem2 mTech = manTechs.get(j);
                    String mId = mTech.getProjectId();
                    // The first and last characters of the projects string are overwritten with
                    // commas, so the ",id," test only matches whole ids. Example: "[3,12]" becomes
                    // ",3,12,", which contains ",12," but not ",1,". An empty string makes
                    // setCharAt throw.
                    StringBuilder capacity = new StringBuilder(mTech.getProjects());
                    capacity.setCharAt(0, ',');
                    capacity.setCharAt(capacity.length() - 1, ',');
                    String mTechs = capacity.toString();
                    // The technician must still be free, and his available time minus afterTime
                    // must cover the duration. Example: 120 - 15 = 105 covers a 90-minute project,
                    // but 80 - 15 = 65 does not.
                    int beforeTime = mTech.getAvailableTime();
                    if (mId == null && beforeTime - afterTime >= maxDuring && mTechs.contains("," + pId + ",")) {
                        // The break fills one slot per pass of the k loop. If no technician fits,
                        // that slot silently stays unfilled.
                        mTech.setProjectId(pId);
                        mTech.setProjectName(pName);
                        break;
                    }
                }
            }

        }
        // 保存技师状态
        saveTechStates();
        clearWomanTechs();

        // The female pass repeats the same greedy fill, using each project's female count against
        // womanTechs.
        for (int i = 0; i < totalProjects; i++) {
            int needFemale = machineSelected.get(i).getFemaleCount();       //需要的女技师数
            int maxDuring = machineSelected.get(i).getDuring();      //项目时长
            String pId = machineSelected.get(i).getProjectId(); //项目ID
            String pName = machineSelected.get(i).getProjectName(); //项目名称
            for (int k = 0; k < needFemale; k++) {
                for (int j = 0; j < womanTechs.size(); j++) {
                    TechItem2 wTech = womanTechs.get(j);
                    String wId = wTech.getProjectId();
                    StringBuilder capacity = new StringBuilder(wTech.getProjects());
                    capacity.setCharAt(0, ',');
                    capacity.setCharAt(capacity.length() - 1, ',');
                    String wTechs = capacity.toString();
                    int beforeTime = wTech.getAvailableTime();
                    if (wId == null && beforeTime - afterTime >= maxDuring && wTechs.contains("," + pId + ",")) {
                        wTech.setProjectId(pId);
                        wTech.setProjectName(pName);
                        break;
                    }
                }
            }
        }
        // 保存技师状态
        syncWomanStates();
    }

    //更新项目位置
    private void rebuildTechIndex() {
        // Records each project's position and empties its technician list. The lists are refilled
        // below from the technician assignments: women first, then men, each as a Technician3
        // holding only a tech number and avatar.
        for (int i = 0; i < machineSelected.size(); i++) {
            techIndexMap.put(machineSelected.get(i).getProjectId(), i);
            machineSelected.get(i).getTechs().clear();
        }
        for (int i = 0; i < womanTechs.size(); i++) {
            TechItem2 womanTech = womanTechs.get(i);
            String pId = womanTech.getProjectId();
            if (pId != null) {
                // Every assigned project id comes from machineSelected through recalcAssignments,
                // so it is expected to have an entry here. An id with no entry would fail when
                // unboxed to int.
                int pIndex = techIndexMap.get(pId);
                List<Technician3> techs = machineSelected.get(pIndex).getTechs();
                Technician3 tech = new Technician3();
                tech.setTechNo(womanTech.getTechNo());
                tech.setAvatar(womanTech.getAvatar());
                techs.add(tech);
            }
        }
        for (int i = 0; i < manTechs.size(); i++) {
            TechItem2 manTech = manTechs.get(i);
            String pId = manTech.getProjectId();
            if (pId != null) {
                int pIndex = techIndexMap.get(pId);
                List<Technician3> techs = machineSelected.get(pIndex).getTechs();
                Technician3 tech = new Technician3();
                tech.setTechNo(manTech.getTechNo());
                tech.setAvatar(manTech.getAvatar());
                techs.add(tech);
            }
        }

    }

    // 加载项目列表
    private void loadProjects() {
        // Room bookings always send on-site type "0". Adding to an order sends the type from the
        // launch extra.
        String on_site_type = "0";
        if (inType == 1)
            on_site_type = onSiteType + "";

        new ProjectListTask(this, projectListCallback, userId, on_site_type, orderId).execute();
    }

    // 加载技师列表
    private void loadTechs() {
        String shopId = PrefsUtil.getString("shop_id");
        // The timestamp is in milliseconds and is sent both as a parameter and inside the
        // signature.
        long time = new Date().getTime();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        String on_site_type = "0";
        if (inType == 1)
            on_site_type = onSiteType + "";
        params.put("on_site_type", on_site_type);
        params.put("time", time + "");
        // mac signs the shop id, on-site type and time, in that order, followed by a fixed suffix
        // string.
        String mac = SignUtil.sign(shopId + on_site_type + time + "YOUR_SIGN_SECRET");
        params.put("mac", mac);
        new TechListTask(this, techListCallback, params).execute();
    }

    // 选中男技师模式
    private void switchToMachine() {
        // Switching modes drops the running total and every selection. updateTotalDisplay runs
        // with a total of 0, so the order button ends up disabled.
        mode = 0;
        tvMachine.setTextColor(getResources().getColor(R.color.background_bar));
        viewMachine.setVisibility(View.VISIBLE);
        tvHuman.setTextColor(getResources().getColor(R.color.three_level));
        viewHuman.setVisibility(View.GONE);

        machineList.setVisibility(View.VISIBLE);
        humanList.setVisibility(View.GONE);
        totalPrice = 0;
        updateTotalDisplay();
        resetSelection();

    }

    // 选中女技师模式
    private void switchToHuman() {
        mode = 1;
        tvMachine.setTextColor(getResources().getColor(R.color.three_level));
        viewMachine.setVisibility(View.GONE);
        tvHuman.setTextColor(getResources().getColor(R.color.background_bar));
        viewHuman.setVisibility(View.VISIBLE);

        machineList.setVisibility(View.GONE);
        humanList.setVisibility(View.VISIBLE);
        totalPrice = 0;
        updateTotalDisplay();
        resetSelection();
    }

    private void resetSelection() {
        // machineProjects is null until the first project load, and then nothing is reset. This
        // clears project flags, counts, technician lists, both selection lists and the two inType
        // 0 maps. The inType 1 id maps and technician assignments are left as they are.
        if (machineProjects != null) {
            for (int i = 0; i < machineProjects.size(); i++) {
                machineProjects.get(i).setSelected(false);
                machineProjects.get(i).setFemaleCount(0);
                machineProjects.get(i).setMaleCount(0);
                machineProjects.get(i).getTechs().clear();
            }
            projectGridAdapter.notifyDataSetChanged();
            humanSelected.clear();
            humanAdapter.notifyDataSetChanged();
            machineSelected.clear();
            machineAdapter.notifyDataSetChanged();
            machineTechCounts.clear();
            machineShopPrices.clear();
        }
    }

    //保存男技师數據狀態
    public static void saveTechStates() {
        // Copies project id, price and duration from each male technician into the state at the
        // same index. The restore method below copies the other way.
        for (int i = 0; i < manTechs.size(); i++) {
            manTechStates.get(i).setProjectId(manTechs.get(i).getProjectId()); //id
            manTechStates.get(i).setPrice(manTechs.get(i).getPrice()); //price
            manTechStates.get(i).setProjectDuring(manTechs.get(i).getProjectDuring()); //时长
            BusinessLogger.debug("  o_mData id:" + manTechStates.get(i).getProjectId());
        }
    }

    //恢复男技师数据
    public static void restoreManTechs() {
        for (int i = 0; i < manTechs.size(); i++) {
            manTechs.get(i).setProjectId(manTechStates.get(i).getProjectId()); //id
            manTechs.get(i).setPrice(manTechStates.get(i).getPrice()); //price
            manTechs.get(i).setProjectDuring(manTechStates.get(i).getProjectDuring()); //时长
            BusinessLogger.debug("  mData id:" + manTechs.get(i).getProjectId());
        }
    }

    //更新保存女技师数据状态
    public static void syncWomanStates() {
        // The female counterpart of saveTechStates, using the same index pairing.
        for (int i = 0; i < womanTechs.size(); i++) {
            womanTechStates.get(i).setProjectId(womanTechs.get(i).getProjectId()); //id
            womanTechStates.get(i).setPrice(womanTechs.get(i).getPrice()); //price
            womanTechStates.get(i).setProjectDuring(womanTechs.get(i).getProjectDuring()); //时长
        }
    }

    //恢复女技师数据
    public static void restoreWomanTechs() {
        for (int i = 0; i < womanTechs.size(); i++) {
            womanTechs.get(i).setProjectId(womanTechStates.get(i).getProjectId()); //id
            womanTechs.get(i).setPrice(womanTechStates.get(i).getPrice()); //price
            womanTechs.get(i).setProjectDuring(womanTechStates.get(i).getProjectDuring()); //时长
        }
    }

    //打印女技师状态
    public static void logTechs() {
        // Logs each saved female state using its string form.
        for (int i = 0; i < womanTechStates.size(); i++) {
            BusinessLogger.debug("   pId:" + womanTechStates.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The order button has no listener until a price is added, so shop_order_btn_order only
        // arrives here while the total is positive.
        switch (v.getId()) {
            case R.id.shop_order_rl_machine:
                switchToMachine();
                break;

            case R.id.shop_order_rl_human:
                switchToHuman();
                break;

            case R.id.shop_order_rl_select:
                //项目选择
                Intent it = new Intent();
                it.setClass(this, ProjectSelect.class);
                it.putExtra("orderId", orderId);
                startActivity(it);
                break;
            case R.id.shop_order_no_project_host:
                IntentHelper.start(this, ManagerProjectAdd.class);
                break;
            case R.id.shop_order_btn_order:
                //下单
                if (inType == 0) {
                    if (mode == 0) {
                        submitHumanOrder();
                    } else {
                        submitMachineOrder();
                    }
                } else {
                    // Adding to an order makes no request here: the items go out as event 2003 and
                    // the screen closes.
                    List<OrderItem> items;
                    if (mode == 0)
                        items = collectHumanOrderItems();
                    else
                        items = collectMachineOrderItems();
                    Message2 msg = new Message2(2003);
                    msg.setList(items);
                    EventBus.getDefault().post(msg);
                    finish();
                }
                break;
        }
    }

    public void onEventMainThread(Message2 message) {
        // Event 17 adds to the total and attaches the order listener. Event 18 subtracts, and
        // event 19 only redraws.
        if (message.getType() == 17) { //技师选择 计算费用
            totalPrice += message.getAmount();
            tvTotal.setText("￥" + String.format("%.2f", totalPrice));
            btnOrder.setBackgroundColor(getResources().getColor(R.color.blue_light));
            btnOrder.setOnClickListener(this);
            // Besides logging, buildWomanItems raises maxDuringHuman as a side effect.
            BusinessLogger.debug(buildWomanItems());
        } else if (message.getType() == 18) { // 技师没有选择 减去费用

            totalPrice -= message.getAmount();
            updateTotalDisplay();

        } else if (message.getType() == 19) { //项目发生变化，重新计算
            updateTotalDisplay();
        } else if (message.getType() == 1) {
            // Code 0 scrolls machineList to its last row; code 1 scrolls humanList.
            if (message.getCode() == 0) {
                machineList.setSelection(machineAdapter.getCount() - 1);
            } else if (message.getCode() == 1) {
                humanList.setSelection(humanAdapter.getCount() - 1);
            }

        } else if (message.getType() == 2025) {
            if (message.getCode() == orderId)
                finish();
        } else if (message.getType() == 8040) { // ProjectSelect 中点选了项目
            // gridClick is null until projects have loaded, so a tap from ProjectSelect made
            // before then is dropped.
            if (gridClick != null) gridClick.onItemClick(null, null, message.getArg(), 0);
        } else if (message.getType() == 3) {
            // Event 3 reloads the projects, and the project callback then reloads the technicians
            // too.
            loadProjects();
        } else if (message.getType() == 10) {
            // Event 10 carries a chosen technician. The count fetch attaches him in
            // techCountCallback, while loadTechs reloads the technician lists, which clears their
            // assignments.
            firstLoad = false;
            currentTech = (Technician3) message.getData();
            loadTechCount();
            loadTechs();
        }
    }

    //更新总价
    private void updateTotalDisplay() {
        // Shows the total with two decimals, for example 240 as "￥240.00". This only ever disables
        // the button; enabling it happens in the event 17 handler and in techCountCallback.
        tvTotal.setText("￥" + String.format("%.2f", totalPrice));
        if (totalPrice <= 0.0f) {
            btnOrder.setBackgroundColor(getResources().getColor(
                    R.color.three_level));
            btnOrder.setOnClickListener(null);

        }
    }

    private Comparator<ProjectItem3> itemComparator = new Comparator<ProjectItem3>() {
        public int compare(ProjectItem3 sd1, ProjectItem3 sd2) {
            // Sorts by duration, descending. Example: 90 against 60 gives 60 - 90 = -30, so the
            // 90-minute project comes first.
            return sd2.getDuring() - sd1.getDuring();
        }
    };

    //获取技师列表回调
    ApiCallbacks.ResponseCallback techListCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                // A statusCode of 1 means success. Any other code passes the server message to
                // ErrorHandler, and the lists are left as they were.
                if (1 == statusCode) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    afterTime = data.getInt("ShopOrderAfterTime");
                    JSONArray manlist = data.getJSONArray("manlist");
                    JSONArray womlist = data.getJSONArray("womlist");
                    // All four lists are cleared together, so each technician list and its state
                    // list stay the same length.
                    manTechs.clear();
                    manTechStates.clear();
                    womanTechs.clear();
                    womanTechStates.clear();
                    for (int i = 0; i < manlist.length(); i++) {
                        JSONObject mTech = manlist.getJSONObject(i);
                        TechItem2 techItem = new TechItem2();
                        techItem.setProjectId(null);
                        techItem.setTechId(mTech.getString("tech_id"));
                        techItem.setAvatar(mTech.getString("avatar"));
                        techItem.setTechNo(mTech.getString("tech_no"));
                        techItem.setDuring(mTech.getInt("during"));
                        techItem.setProjects(mTech.getString("projects"));
                        techItem.setGender(1);
                        // In inType 1, technicians whose ids were seeded into the id maps are
                        // skipped. Each technician that is kept gets a fresh TechState at the same
                        // index.
                        if (inType == 0) {
                            manTechs.add(techItem);
                            manTechStates.add(new TechState());
                        } else {
                            if (!maleTechIdMap.containsKey(mTech.getString("tech_id"))) {
                                manTechs.add(techItem);
                                manTechStates.add(new TechState());
                            }
                        }
                    }
                    for (int i = 0; i < womlist.length(); i++) {
                        JSONObject fTech = womlist.getJSONObject(i);
                        TechItem2 techItem = new TechItem2();
                        techItem.setProjectId(null);
                        techItem.setTechId(fTech.getString("tech_id"));
                        techItem.setAvatar(fTech.getString("avatar"));
                        techItem.setTechNo(fTech.getString("tech_no"));
                        techItem.setDuring(fTech.getInt("during"));
                        techItem.setProjects(fTech.getString("projects"));
                        techItem.setGender(1);
                        if (inType == 0) {
                            womanTechs.add(techItem);
                            womanTechStates.add(new TechState());
                        } else {
                            if (!femaleTechIdMap.containsKey(fTech.getString("tech_id"))) {
                                womanTechs.add(techItem);
                                womanTechStates.add(new TechState());
                            }
                        }
                    }

                } else {
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ShopOrderActivity.this, statusCode,
                            new Throwable(message));
                }

            } catch (Exception e) {
                ErrorHandler.handle(ShopOrderActivity.this,
                        101, e);
            }
        }

        @Override
        public void onFailure() {

        }

    };

    private String buildMachineItems() {
        // Emits one JSON object for each technician picked for each project in humanSelected, at
        // the project's on-site price. Projects with no technicians are skipped.
        // submitMachineOrder calls this twice, and both calls see the same state.
        JSONArray result = new JSONArray();
        for (int i = 0; i < humanSelected.size(); i++) {
            ProjectItem3 projectItem = humanSelected.get(i);
            if (projectItem.getTechs().size() != 0) {
                //计算项目最大服务时长
                int maxDuringMachine1 =  projectItem.getDuring();
                if (maxDuringMachine < maxDuringMachine1) {
                    maxDuringMachine = maxDuringMachine1;
                }
                List<Technician3> mates = projectItem.getTechs();
                for (int j = 0; j < mates.size(); j++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("tech_id", mates.get(j).getTechId());
                        jsonObject.put("project_id", projectItem.getProjectId());
                        jsonObject.put("price", projectItem.getOnSitePrice());
                        jsonObject.put("during", projectItem.getDuring() + "");
                        result.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result.toString();
    }

    private String buildWomanItems() {
        // Only technicians with a project assigned are emitted, with price and duration taken from
        // the TechItem2 itself. The male version below has the same shape.
        JSONArray result = new JSONArray();
        for (int i = 0; i < womanTechs.size(); i++) {
            TechItem2 womanTech = womanTechs.get(i);
            if (womanTech.getProjectId() != null) {
                //计算最大时长
                int maxDuringHuman1 = womanTech.getProjectDuring();
                if (maxDuringHuman < maxDuringHuman1) {
                    maxDuringHuman = maxDuringHuman1;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("tech_id", womanTech.getTechId());
                    jsonObject.put("project_id", womanTech.getProjectId());
                    jsonObject.put("price", womanTech.getPrice());
                    jsonObject.put("during", womanTech.getProjectDuring() + "");

                    result.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    private String buildManItems() {
        JSONArray result = new JSONArray();
        for (int i = 0; i < manTechs.size(); i++) {
            TechItem2 manTech = manTechs.get(i);
            if (manTech.getProjectId() != null) {
                //计算最大时长
                int maxDuringHuman1 = manTech.getProjectDuring();
                if (maxDuringHuman < maxDuringHuman1) {
                    maxDuringHuman = maxDuringHuman1;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("tech_id", manTech.getTechId());
                    jsonObject.put("project_id", manTech.getProjectId());
                    jsonObject.put("price", manTech.getPrice());
                    jsonObject.put("during", manTech.getProjectDuring() + "");
                    result.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }



    /*
    * priceType:1现场价  0：门店价
    * */
    private double choosePrice(double on_site_price, double shop_price, double group_price, int is_g) {
        BusinessLogger.debug("  on_site:" + on_site_price + "  shop:" + shop_price + "  group_price:" + group_price + "   is_g:" + is_g);
        BusinessLogger.debug("  priceType:" + priceType + "   is_vip_payed:" + isVipPayed + "   is_group_discount:" + isGroupDiscount);
        // Example with on-site 150, shop 120 and group 100: priceType 1 gives 150. priceType 0
        // with no deposit gives 120. With a deposit, a group project gives 100 if isGroupDiscount
        // is 1, and 150 otherwise.
        double final_price = on_site_price;
        //返回最终价格
        if (priceType == 0) {
            //门店价:判定是否交押金判断 折扣与押金
            if (isVipPayed == 0) {
                //没有交押金
                final_price = shop_price;
            } else if (is_g != 0 && isGroupDiscount == 1) {
                //是团购价,享受贵宾团购折扣
                final_price = group_price;
            }
        }
        return final_price;
    }

    //翻台时收集订单项目技师
    private List<OrderItem> collectMachineOrderItems() {
        // Builds one OrderItem per technician per project in humanSelected, with itemType 0 and
        // the technician's own gender. Each price string must parse as a double, or an exception
        // propagates to onClick.
        List<OrderItem> items = new ArrayList<>();
        for (int i = 0; i < humanSelected.size(); i++) {
            ProjectItem3 projectItem = humanSelected.get(i);
            List<Technician3> mates = projectItem.getTechs();
            if (mates.size() != 0) {
                for (int j = 0; j < mates.size(); j++) {
                    OrderItem item = new OrderItem();
                    item.setProjectId(projectItem.getProjectId());
                    item.setProjectName(projectItem.getProjectName());
                    item.setLogo(projectItem.getLogo());
                    item.setDuring(projectItem.getDuring());
                    //判断价格
                    double choosePrice = choosePrice((Double.parseDouble(projectItem.getOnSitePrice())), Double.parseDouble(projectItem.getPrice()),
                            Double.parseDouble(projectItem.getGroupPrice()), projectItem.getIsGroup());
                    item.setPrice("" + choosePrice);
                    Technician3 tech = mates.get(j);
                    item.setTechId(tech.getTechId());
                    item.setTechNo(tech.getTechNo());
                    item.setAvatar(tech.getAvatar());
                    item.setItemType(0);
                    item.setGender(tech.getGender()); //0女 1男
                    //添加团购标识
                    item.setIsGroup(projectItem.getIsGroup());
                    item.setOnSitePrice(projectItem.getOnSitePrice());
                    item.setGroupPrice(projectItem.getGroupPrice());
                    items.add(item);
                }
            }
        }
        return items;
    }

    private List<OrderItem> collectHumanOrderItems() {
        // Builds one OrderItem per assigned technician, with itemType 1, women first and then men.
        // The technician's own price fills both price and onSitePrice.
        List<OrderItem> items = new ArrayList<>();
        for (int i = 0; i < womanTechs.size(); i++) {
            TechItem2 womanTech = womanTechs.get(i);
            if (womanTech.getProjectId() != null) {
                OrderItem item = new OrderItem();
                item.setProjectId(womanTech.getProjectId());
                item.setProjectName(womanTech.getProjectName());
                item.setLogo(womanTech.getLogo());
                item.setDuring(womanTech.getProjectDuring());
                item.setPrice(womanTech.getPrice());
                //这里技师的 price是具体的价格，
                item.setTechId(womanTech.getTechId());
                item.setTechNo(womanTech.getTechNo());
                item.setAvatar(womanTech.getAvatar());
                item.setItemType(1);
                item.setGender(0); //0女
                //添加团购标识
                item.setIsGroup(womanTech.getIsGroup());
                item.setOnSitePrice(womanTech.getPrice());
                item.setGroupPrice(womanTech.getGroupPrice());
                items.add(item);
            }
        }
        for (int i = 0; i < manTechs.size(); i++) {
            TechItem2 manTech = manTechs.get(i);
            if (manTech.getProjectId() != null) {
                OrderItem item = new OrderItem();
                item.setProjectId(manTech.getProjectId());
                item.setProjectName(manTech.getProjectName());
                item.setLogo(manTech.getLogo());
                item.setDuring(manTech.getProjectDuring());
                item.setPrice(manTech.getPrice());
                //这里技师的 price是具体的价格，
                item.setTechId(manTech.getTechId());
                item.setTechNo(manTech.getTechNo());
                item.setAvatar(manTech.getAvatar());
                item.setItemType(1);
                item.setGender(1); //1男
                //添加团购标识
                item.setIsGroup(manTech.getIsGroup());
                item.setOnSitePrice(manTech.getPrice());
                item.setGroupPrice(manTech.getGroupPrice());
                items.add(item);
            }
        }
        return items;

    }

    private void submitMachineOrder() {
        // Used only for room bookings, because it reads room, which is set only when inType is 0.
        String shopId = PrefsUtil.getString("shop_id");
        String mId = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");
        String roomId = room.getRoomId();

        long time = new java.util.Date().getTime();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("mid", mId);
        params.put("room_id", roomId);
        params.put("deposit", "0"); // 是否使用订金
        // totalPrice is a double, so 240 is sent as "240.0", and the signature uses the same text.
        params.put("price", totalPrice + "");
        params.put("items", buildMachineItems());
        params.put("maxduring", maxDuringMachine + "");
        params.put("time", time + "");
        params.put("token", token);

        // mac signs the parameter values in the order they were put, with "0" for the deposit,
        // followed by a fixed suffix string.
        String mac = SignUtil.sign(shopId + mId + roomId + "0" + totalPrice + buildMachineItems()
                + maxDuringMachine + time + token + "YOUR_SIGN_SECRET");
        params.put("mac", mac);

        // The button stays unclickable until submitCallback re-enables it on an error or failure;
        // on success the screen closes.
        btnOrder.setClickable(false);
        new OrderSubmitTask(this, submitCallback, params).execute();

    }

    private void submitHumanOrder() {
        // This debug call also raises maxDuringHuman before it is put into the parameters below.
        BusinessLogger.debug(buildWomanItems());
        String shopId = PrefsUtil.getString("shop_id");
        String mId = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");
        String roomId = room.getRoomId();
        long time = new java.util.Date().getTime();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("mid", mId);
        params.put("room_id", roomId);
        params.put("deposit", "0"); // 是否使用订金
        params.put("price", totalPrice + "");
        params.put("items_f", buildWomanItems());
        params.put("items_m", buildManItems());
        params.put("maxduring", maxDuringHuman + "");
        params.put("time", time + "");
        params.put("token", token);

        // Signs the same values in the same order as the parameters: the female items before the
        // male items, then the maximum duration, time and token.
        String mac = SignUtil.sign(shopId + mId + roomId + "0" + totalPrice + buildWomanItems() + buildManItems()
                + maxDuringHuman + time + token + "YOUR_SIGN_SECRET");
        params.put("mac", mac);

        btnOrder.setClickable(false);
        new HumanOrderSubmitTask(this, submitCallback, params).execute();

    }

    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                // On success, event 2001 tells other screens to refresh, and this screen closes.
                if (1 == statusCode) {
                    ToastUtil.show(ShopOrderActivity.this, "下单成功 ");
                    // 刷新数据
                    EventBus.getDefault().post(new Message2(2001));
                    finish();
                } else {
                    btnOrder.setClickable(true);
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ShopOrderActivity.this, statusCode,
                            new Throwable(message));
                }

            } catch (Exception e) {
                btnOrder.setClickable(true);
                ErrorHandler.handle(ShopOrderActivity.this,
                        101, e);

            }
        }

        @Override
        public void onFailure() {
            btnOrder.setClickable(true);
        }

    };

    //回调获取项目列表数据

    ApiCallbacks.ResponseCallback projectListCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    // A fresh list replaces the old one. The selection lists may still hold
                    // project objects from the previous load.
                    machineProjects = new ArrayList<ProjectItem3>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray projectItems = data.getJSONArray("datalist");
                    int n = projectItems.length();
                    // An empty list shows the no-project panel, which opens ManagerProjectAdd, and
                    // hides and disables project selection.
                    if (n <= 0) {
                        noProjectHost.setVisibility(View.VISIBLE);
                        rlSelect.setClickable(false);
                        ivSelectProject.setVisibility(View.GONE);
                        projectGrid.setVisibility(View.GONE);
                    } else {
                        noProjectHost.setVisibility(View.GONE);
                        rlSelect.setClickable(true);
                        ivSelectProject.setVisibility(View.VISIBLE);
                        projectGrid.setVisibility(View.VISIBLE);
                    }
                    //仅在订单修改下获取会员信息
                    if (orderId > 0) {
                        isVipPayed = data.getInt("is_dep_mem");
                        isGroupDiscount = data.getInt("is_mems_group");
                    }
                    for (int i = 0; i < n; i++) {
                        ProjectItem3 item = new ProjectItem3();
                        JSONObject jo = projectItems.getJSONObject(i);
                        item.setProjectId(jo.getString("project_id"));
                        item.setProjectName(jo.getString("project_name"));
                        //原项目价格显示 不包括贵宾
                        if (priceType == 0) {
                            //门店价
                            item.setPrice(jo.getString("shop_price"));
                        } else {
                            //现场价
                            item.setPrice(jo.getString("on_site_price"));
                        }
                        item.setDuring(jo.getInt("during"));
                        item.setLogo(jo.getString("logo"));
                        //每个项目都返回一个会员价
                        item.setMemberPrice(jo.getString("member_price"));
                        item.setMaleCount(0);
                        item.setFemaleCount(0);
                        item.setIsOpen(jo.getInt("is_open"));
                        item.setIsGroup(jo.getInt("is_group")); //是否是团购

                        item.setOnSitePrice(jo.getString("on_site_price")); //现场价
                        item.setGroupPrice(jo.getString("group_price")); //团购价
                        item.setIsDiscount(jo.getInt("is_discount"));
                        item.setProjectCount(jo.getInt("project_count"));
                        item.setSelected(false);
                        item.setIsTimes(jo.getInt("is_times")); // 是否支持按次
                        //已选技师
                        item.setTechs(new ArrayList<Technician3>());
                        // exp_times is optional and is set only when the key is present.
                        if (jo.has("exp_times"))
                            item.setExpTimes(jo.getInt("exp_times"));
                        machineProjects.add(item);
                    }
                    // Must come before the adapter is built, because it computes gridColumns.
                    setupGridClick();
                    projectGridAdapter = new ProjectGridAdapter(ShopOrderActivity.this, machineProjects, gridColumns);
                    projectGrid.setAdapter(projectGridAdapter);
                } else {
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ShopOrderActivity.this, statusCode, new Throwable(message));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ShopOrderActivity.this, 101, e);
            }
            // Runs after success, a server error and an exception alike, so the technicians load
            // even when the project list failed.
            loadTechs();
        }

        @Override
        public void onFailure() {

        }
    };

    @Override
    protected void onDestroy() {
        // The static lists and maps outlive this activity, so they are emptied here and the
        // EventBus registration is dropped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (machineProjects != null) {
            machineProjects.clear();
        }
        if (machineSelected != null) {
            machineSelected.clear();
        }
        if (humanSelected != null) {
            humanSelected.clear();
        }

        if (machineTechCounts != null) {
            machineTechCounts.clear();
        }
        if (maleTechIdMap != null) {
            maleTechIdMap.clear();
        }
        if (machineShopPrices != null) {
            machineShopPrices.clear();
        }
        if (femaleTechIdMap != null) {
            femaleTechIdMap.clear();
        }

        if (manTechs != null) {
            manTechs.clear();
        }
        if (manTechStates != null) {
            manTechStates.clear();
        }

        if (womanTechs != null) {
            womanTechs.clear();
        }

        if (womanTechStates != null) {
            womanTechStates.clear();
        }
    }

    //------获取技师数量---------//

    private void loadTechCount() {

        String shopId = PrefsUtil.getString("shop_id");
        String mid = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");
        // Nothing is requested when the stored shop id is empty or "0".
        if ("".equals(shopId) || "0".equals(shopId)) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        long time = new java.util.Date().getTime();

        params.put("shop_id", shopId);
        params.put("mid", mid);
        params.put("token", token);
        params.put("time", time + "");
        // mac signs shop id, mid, token and time, in that order, followed by a fixed suffix
        // string.
        String mac = SignUtil.sign(shopId + mid + token + time + "YOUR_SIGN_SECRET");
        params.put("mac", mac);
        new TechCountTask(this, techCountCallback, params).execute();
    }

    //进入预约页面则获取技师数量

    ApiCallbacks.ResponseCallback techCountCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    //成功  返回当前营业的技师数量
                    techCount = data.getInt("tech_count");
                    // On the first load only the count is stored. After event 10, every selected
                    // project gets the new count, and in mode 1 the chosen technician is attached.
                    if (!firstLoad) {
                        for (ProjectItem3 projectItem : machineSelected) {
                            projectItem.setTechCount(techCount);
                        }
                        machineAdapter.notifyDataSetChanged();
                        for (ProjectItem3 projectItem : humanSelected) {
                            projectItem.setTechCount(techCount);
                        }
                        if (mode == 1) {
                            // The technician goes to humanSelected at selectedIndex, and the
                            // project price is added once. An empty list or a non-numeric project
                            // id throws, which the catch below reports as code 101.
                            ProjectItem3 projectItem = humanSelected.get(selectedIndex);
                            projectItem.getTechs().add(currentTech);
                            String projectId = projectItem.getProjectId();
                            totalPrice += Double.parseDouble(projectItem.getPrice());
                            tvTotal.setText("￥" + String.format("%.2f", totalPrice));
                            btnOrder.setBackgroundColor(getResources().getColor(R.color.blue_light));
                            btnOrder.setOnClickListener(ShopOrderActivity.this);
                            // Records technician id to project id in the map chosen by inType and
                            // gender (0 is female), the same maps that removeTechSelections
                            // clears.
                            if (inType == 0) {
                                if (currentTech.getGender() == 0) {
                                    machineShopPrices.put(currentTech.getTechId(), Integer.parseInt(projectId));
                                } else {
                                    machineTechCounts.put(currentTech.getTechId(), Integer.parseInt(projectId));
                                }
                            } else {
                                if (currentTech.getGender() == 0) {
                                    femaleTechIdMap.put(currentTech.getTechId(), Integer.parseInt(projectId));
                                } else {
                                    maleTechIdMap.put(currentTech.getTechId(), Integer.parseInt(projectId));
                                }
                            }
                        }
                        humanAdapter.notifyDataSetChanged();
                    }
                } else {
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ShopOrderActivity.this, statusCode, new Throwable(message));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ShopOrderActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };
}
