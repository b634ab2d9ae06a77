/*
 * Lets the user pick technicians for the project item currently selected in ShopOrderActivity,
 * with the choices split into a female tab and a male tab. On creation it sends one ApiRequestTask
 * per gender. The matching callback parses the on-duty and off-duty arrays into Technician3
 * objects, marks those already recorded in ShopOrderActivity's static maps, and installs a
 * sectioned adapter. Tapping a row toggles that technician and writes the change straight into
 * ShopOrderActivity's static state: the item's technician list, an id-to-count map chosen by
 * inType, and an EventBus Message2 carrying the item price. Typing in a search box waits 500 ms
 * through the Handler and then rebuilds the visible list, filtered by technician number.
 * ShopOrderActivity.humanSelected and selectedIndex must already point at the item before this
 * screen opens.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.TechnicianListAdapter;

import bean.Technician3;
import bean.ProjectItem3;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.view.PinnedHeaderListView;

import task.ApiRequestTask;

import app.util.LoadingDialog;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher, so both search boxes share one afterTextChanged. That
 * method picks the box to act on from currentTab, not from the Editable it is given.
 */
public class TechnicianSelect extends BaseActivity implements TextWatcher {

    private TextView femaleTab, maleTab, emptyTip;
    private View femaleTabIndicator, maleTabIndicator;
    private EditText femaleSearchEdit, maleSearchEdit;
    /**
     * Both lists exist in the layout at the same time; showFemaleTab and showMaleTab make one
     * visible and hide the other.
     */
    private PinnedHeaderListView femaleList, maleList;
    // 女技师列表
    private ArrayList<String> femaleSectionNames;
    /**
     * Filled only by femaleCallback, and the only keys it ever receives are onDutyKey and
     * offDutyKey. femaleSectionNames holds the same keys in display order, on-duty first, and the
     * adapter needs both.
     */
    private HashMap<String, List<Technician3>> femaleTechMap;
    /**
     * Replaced with a new adapter each time the content changes: after loading, after each filter,
     * and when the search box is cleared. It is never updated in place.
     */
    private TechnicianListAdapter femaleAdapter;
    // 男技师列表
    private ArrayList<String> maleSectionNames;
    private HashMap<String, List<Technician3>> maleTechMap;
    private TechnicianListAdapter maleAdapter;
    // 页面状态
    private int currentTab = 0;         // 0 = 女    1 = 男
    /**
     * Read from the intent extra "inType", default 0. A value of 0 selects machineShopPrices and
     * machineTechCounts and sends a serve time of -1. Any other value selects femaleTechIdMap and
     * maleTechIdMap and sends ShopOrderActivity.serveTime.
     */
    private int inType;
    private String projectId;
    // 标记
    private String onDutyKey = "当前在班技师";
    private String offDutyKey = "当前不在班技师";
    // 异步
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // 过滤女技师
                filterFemaleTechnicians();
            } else if (msg.what == 101) {
                // 过滤男技师
                filterMaleTechnicians();
            }
        }
    };
    /**
     * Taken from the intent. A nonzero value turns on EventBus registration, so onEventMainThread
     * can close this screen when an event for the same order arrives.
     */
    int orderId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_select);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Registers only when an order id was passed. With 0 the screen never receives Message2
        // events.
        if(orderId != 0){
            EventBus.getDefault().register(this);
        }
        // Must run before the two loads. initViews reads inType and projectId, which the requests
        // use, and finds the list views on which the callbacks later set adapters.
        initViews();
        // 填充女技师列表
        loadFemaleTechnicians();
        // 填充男技师列表
        loadMaleTechnicians();
    }

    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText("选择技师");
        barRight.setText("确定");
        ((RelativeLayout) findViewById(R.id.tech_select_rl_female)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.tech_select_rl_male)).setOnClickListener(this);
        femaleTab = (TextView) findViewById(R.id.tech_select_tv_female);
        maleTab = (TextView) findViewById(R.id.tech_select_tv_male);
        emptyTip = (TextView) findViewById(R.id.technician_select_nothing_tip);
        femaleTabIndicator = findViewById(R.id.tech_select_v_female);
        maleTabIndicator = findViewById(R.id.tech_select_v_male);
        femaleSearchEdit = (EditText) findViewById(R.id.tech_select_et_female_key);
        // Both boxes register the same watcher, this activity.
        femaleSearchEdit.addTextChangedListener(this);
        maleSearchEdit = (EditText) findViewById(R.id.tech_select_et_male_key);
        maleSearchEdit.addTextChangedListener(this);
        Intent intent = getIntent();
        // inType must be set here, before onCreate calls the loaders, because the loaders choose
        // the serve time from it.
        inType = intent.getIntExtra("inType", 0);
        projectId = intent.getStringExtra("project_id");
        // 初始化列表
        initLists();
        // 点击女技师列表
        femaleList = (PinnedHeaderListView) findViewById(R.id.technician_select_female_list);
        femaleList.setOnChildClickListener(new PinnedHeaderListView.OnChildClickListener() {
            @Override
            public void onChildClick(AdapterView<?> parent, View view, int section, int position, long id) {
                BusinessLogger.d("   section : " + section + "       position : " + position);
                // When a filter is active, this returns the filtered list's object. It is the same
                // instance held in femaleTechMap, because filtering copies references, so flipping
                // the flag also shows in the full list later.
                final Technician3 tech = femaleAdapter.getItem(section, position);
                // Holds the state before the tap: true means this tap deselects the technician,
                // false means it selects one.
                boolean selected = tech.isSelected();
                tech.setSelected(!selected);
                femaleAdapter.notifyDataSetChanged();
                if (selected) {
                    // Matches by id rather than by reference. Each load creates new Technician3
                    // objects, so entries added during an earlier opening of this screen are
                    // different instances.
                    List<Technician3> techList = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getTechnicians();
                    boolean removed = false;
                    for (int i = 0; i < techList.size(); i ++) {
                        if (techList.get(i).getId().equals(tech.getId())) {
                            techList.remove(i);
                            removed = true;
                            break;
                        }
                    }
                    // If the id is not in the item's list, the row flag has already flipped and
                    // the adapter refreshed, but the maps, the event and humanAdapter are left
                    // untouched.
                    if (!removed) {
                        return;
                    }
                    //移除map
                    if (inType == 0) {
                        ShopOrderActivity.machineShopPrices.remove(tech.getId());
                    } else {
                        ShopOrderActivity.femaleTechIdMap.remove(tech.getId());
                    }
                    // The price is stored as a String and parsed here; for example "88.5" becomes
                    // 88.5. A text that is not a number makes parseDouble throw out of this click
                    // handler.
                    String p = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getPrice();
                    // Removal posts type 18 and addition posts type 17, each with the item's unit
                    // price, for any registered subscriber.
                    Message2 msgRm = new Message2(18);
                    msgRm.setPrice(Double.parseDouble(p));
                    EventBus.getDefault().post(msgRm);
                } else {
                    ProjectItem3 ps = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex);
                    ps.getTechnicians().add(tech);
                    // The item's count is parsed and stored under the technician id; for example
                    // count "2" stores 2. The callbacks compare this stored value with the item's
                    // current count to decide whether the technician is listed.
                    String c = ps.getCount();
                    if (inType == 0) {
                        ShopOrderActivity.machineShopPrices.put(tech.getId(), Integer.parseInt(c));
                    } else {
                        ShopOrderActivity.femaleTechIdMap.put(tech.getId(), Integer.parseInt(c));
                    }
                    String p = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getPrice();
                    Message2 msgAdd = new Message2(17);
                    msgAdd.setPrice(Double.parseDouble(p));
                    EventBus.getDefault().post(msgAdd);
                }
                // humanAdapter is a static adapter on ShopOrderActivity. It is refreshed on both
                // branches so the order screen shows the new technician list.
                ShopOrderActivity.humanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupClick(AdapterView<?> parent, View view, int section, long id) {
                // 头点击
            }
        });
        // 点击男技师列表
        maleList = (PinnedHeaderListView) findViewById(R.id.technician_select_male_list);
        maleList.setOnChildClickListener(new PinnedHeaderListView.OnChildClickListener() {
            @Override
            public void onChildClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // Same toggle logic as the female list, but it writes to machineTechCounts for
                // inType 0 and to maleTechIdMap otherwise.
                final Technician3 tech = maleAdapter.getItem(section, position);
                boolean selected = tech.isSelected();
                tech.setSelected(!selected);
                maleAdapter.notifyDataSetChanged();
                if (selected) {
                    List<Technician3> techList = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getTechnicians();
                    boolean removed = false;
                    for (int i = 0; i < techList.size(); i ++) {
                        if (techList.get(i).getId().equals(tech.getId())) {
                            techList.remove(i);
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        return;
                    }
                    if (inType == 0) {
                        // Must match the map chosen in the add branch below and in maleCallback's
                        // selection check.
                        ShopOrderActivity.machineTechCounts.remove(tech.getId());
                    } else {
                        ShopOrderActivity.maleTechIdMap.remove(tech.getId());
                    }
                    String p = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getPrice();
                    Message2 msgRm = new Message2(18);
                    msgRm.setPrice(Double.parseDouble(p));
                    EventBus.getDefault().post(msgRm);
                } else {
                    ProjectItem3 ps = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex);
                    ps.getTechnicians().add(tech);
                    String c = ps.getCount();
                    if (inType == 0) {
                        // The stored value is the item's count at the moment of selection,
                        // compared later in maleCallback.
                        ShopOrderActivity.machineTechCounts.put(tech.getId(), Integer.parseInt(c));
                    } else {
                        ShopOrderActivity.maleTechIdMap.put(tech.getId(), Integer.parseInt(c));
                    }
                    String p = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getPrice();
                    Message2 msgAdd = new Message2(17);
                    msgAdd.setPrice(Double.parseDouble(p));
                    EventBus.getDefault().post(msgAdd);
                }
                ShopOrderActivity.humanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupClick(AdapterView<?> parent, View view, int section, long id) {
                // 头点击
            }
        });
    }

    /** 填充女生列表 */
    private void loadFemaleTechnicians() {
        // With no humanSelected, no request is sent and the female list keeps no adapter until
        // something else sets one.
        if (ShopOrderActivity.humanSelected != null) {
            ApiCallbacks.ResponseCallback callback = femaleCallback;
            String userID = ShopOrderActivity.userId;
            // For inType 0 the request carries "-1" as serve time; otherwise it carries
            // ShopOrderActivity.serveTime converted to a string.
            long serveTime = -1;
            if (inType == 0) {
                serveTime = -1;
            } else {
                serveTime = ShopOrderActivity.serveTime;
            }
            // Identifies the selected project item to the server. The value is converted to a
            // string with + "", so a null id is sent as "null".
            String itemId = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getId();
            // Gender 0 here and 1 in loadMaleTechnicians is the only argument that differs between
            // the two requests. connType, isTop and sortType are fixed at "0".
            int gender = 0;
            String connType = "0";
            String isTop = "0";
            String sortType = "0";
            // The response goes to femaleCallback.onSuccess. The two requests are separate, so
            // either list may be filled first.
            new ApiRequestTask(this, callback, userID, serveTime + "", itemId + "", gender + "",
                    connType, projectId, isTop, sortType).execute();
        }
    }

    /** 填充男生列表 */
    private void loadMaleTechnicians() {
        if (ShopOrderActivity.humanSelected != null) {
            ApiCallbacks.ResponseCallback callback = maleCallback;
            String userID = ShopOrderActivity.userId;
            long serveTime = -1;
            if (inType == 0) {
                serveTime = -1;
            } else {
                serveTime = ShopOrderActivity.serveTime;
            }
            // Both loaders read the same selected item, so both tabs refer to one project item.
            String itemId = ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getId();
            int gender = 1;
            String connType = "0";
            String isTop = "0";
            String sortType = "0";
            new ApiRequestTask(this, callback, userID, serveTime + "", itemId + "", gender + "",
                    connType, projectId, isTop, sortType).execute();
        }
    }

    /** 初始化名字和技师列表 */
    private void initLists() {
        // Called from initViews, so the callbacks always find non-null collections to append to.
        femaleSectionNames = new ArrayList<String>();
        maleSectionNames = new ArrayList<String>();
        femaleTechMap = new HashMap<String, List<Technician3>>();
        maleTechMap = new HashMap<String, List<Technician3>>();
    }

    /** 展示女技师列表 */
    private void showFemaleTab() {
        // Only this method and showMaleTab change currentTab, which then routes search typing to
        // the female box.
        currentTab = 0;
        femaleTab.setTextColor(getResources().getColor(R.color.background_bar));
        femaleTabIndicator.setVisibility(View.VISIBLE);
        maleTab.setTextColor(getResources().getColor(R.color.three_level));
        maleTabIndicator.setVisibility(View.GONE);

        femaleSearchEdit.setVisibility(View.VISIBLE);
        maleSearchEdit.setVisibility(View.GONE);

        femaleList.setVisibility(View.VISIBLE);
        maleList.setVisibility(View.GONE);

        // The trimmed search text only chooses which message the empty tip shows.
        String techNumber = femaleSearchEdit.getText().toString().trim();
        // A null adapter means the female response has not arrived or failed, and it is treated
        // the same as an empty list.
        if (femaleAdapter != null && femaleAdapter.getTechnicianCount() > 0) {
            emptyTip.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
            if (techNumber.length() > 0) {
                emptyTip.setText("搜索不到该技师");
            } else {
                emptyTip.setText("没有空闲的女技师了");
            }
        }
    }

    /** 展示男技师列表 */
    private void showMaleTab() {
        // Mirror of showFemaleTab for the male side.
        currentTab = 1;
        femaleTab.setTextColor(getResources().getColor(R.color.three_level));
        femaleTabIndicator.setVisibility(View.GONE);
        maleTab.setTextColor(getResources().getColor(R.color.background_bar));
        maleTabIndicator.setVisibility(View.VISIBLE);

        femaleSearchEdit.setVisibility(View.GONE);
        maleSearchEdit.setVisibility(View.VISIBLE);

        femaleList.setVisibility(View.GONE);
        maleList.setVisibility(View.VISIBLE);

        String techNumber = maleSearchEdit.getText().toString().trim();
        // The same rule as the female tab: the tip is hidden only when the male adapter exists and
        // holds at least one technician.
        if (maleAdapter != null && maleAdapter.getTechnicianCount() > 0) {
            emptyTip.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
            if (techNumber.length() > 0) {
                emptyTip.setText("搜索不到该技师");
            } else {
                emptyTip.setText("没有空闲的男技师了");
            }
        }
    }

    /** 过滤女技师 */
    private void filterFemaleTechnicians() {
        // Builds a fresh map and name list each call, so femaleTechMap itself is never changed and
        // clearing the box can restore the full list.
        HashMap<String, List<Technician3>> maps = new HashMap<String, List<Technician3>>();
        ArrayList<String> names = new ArrayList<String>();
        List<Technician3> onDuty = new ArrayList<Technician3>();
        List<Technician3> offDuty = new ArrayList<Technician3>();
        String keyValue = femaleSearchEdit.getText().toString().trim();
        // 当前在班
        List<Technician3> onList = femaleTechMap.get(onDutyKey);
        if (onList != null) {
            for (int i = 0; i < onList.size(); i ++) {
                Technician3 technician = onList.get(i);
                String techNo = technician.getNo();
                // Substring match on technician number. For example, key "12" matches "112" and
                // "120" but not "21". A key of only spaces trims to "" and matches everyone.
                if (techNo.contains(keyValue)) {
                    onDuty.add(technician);
                }
            }
            // A section is added only when something in it matched, so an empty section never gets
            // a header. On-duty is checked first, which keeps it above off-duty.
            if (onDuty.size() > 0) {
                names.add(onDutyKey);
                maps.put(onDutyKey, onDuty);
            }
        }
        // 当前不在班
        List<Technician3> offList = femaleTechMap.get(offDutyKey);
        if (offList != null) {
            for (int i = 0; i < offList.size(); i ++) {
                Technician3 technician = offList.get(i);
                String techNo = technician.getNo();
                if (techNo.contains(keyValue)) {
                    offDuty.add(technician);
                }
            }
            if (offDuty.size() > 0) {
                names.add(offDutyKey);
                maps.put(offDutyKey, offDuty);
            }
        }
        // 状态
        if (maps.size() > 0) {
            emptyTip.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setText("搜索不到该技师");
        }
        // The new adapter wraps the filtered copies. Selection flags stay shared with the full
        // list because the Technician3 objects are the same.
        femaleAdapter = new TechnicianListAdapter(this, names, maps);
        femaleList.setAdapter(femaleAdapter);
    }

    /** 过滤男技师 */
    private void filterMaleTechnicians() {
        // Same filtering as filterFemaleTechnicians, applied to maleTechMap and the male search
        // box.
        HashMap<String, List<Technician3>> maps = new HashMap<String, List<Technician3>>();
        ArrayList<String> names = new ArrayList<String>();
        List<Technician3> onDuty = new ArrayList<Technician3>();
        List<Technician3> offDuty = new ArrayList<Technician3>();
        String keyValue = maleSearchEdit.getText().toString().trim();
        // 当前在班
        List<Technician3> onList = maleTechMap.get(onDutyKey);
        if (onList != null) {
            for (int i = 0; i < onList.size(); i ++) {
                Technician3 technician = onList.get(i);
                String techNo = technician.getNo();
                if (techNo.contains(keyValue)) {
                    onDuty.add(technician);
                }
            }
            if (onDuty.size() > 0) {
                names.add(onDutyKey);
                maps.put(onDutyKey, onDuty);
            }
        }
        // 当前不在班
        List<Technician3> offList = maleTechMap.get(offDutyKey);
        if (offList != null) {
            for (int i = 0; i < offList.size(); i ++) {
                Technician3 technician = offList.get(i);
                String techNo = technician.getNo();
                if (techNo.contains(keyValue)) {
                    offDuty.add(technician);
                }
            }
            if (offDuty.size() > 0) {
                names.add(offDutyKey);
                maps.put(offDutyKey, offDuty);
            }
        }
        // 状态
        if (maps.size() > 0) {
            emptyTip.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setText("搜索不到该技师");
        }
        // Replaces the male adapter with the filtered one, leaving maleTechMap intact for when the
        // box is cleared.
        maleAdapter = new TechnicianListAdapter(this, names, maps);
        maleList.setAdapter(maleAdapter);
    }


    @Override
    public void onClick(View v) {
        // The BaseActivity handler runs first, then this switch handles this screen's own views.
        super.onClick(v);
        switch (v.getId()) {
            // The confirm button only closes the screen. Each tap has already written its change
            // into ShopOrderActivity, so nothing more is saved here.
            case R.id.bar_right:
                finish();
                break;
            case R.id.tech_select_rl_female:
                showFemaleTab();
                break;
            case R.id.tech_select_rl_male:
                showMaleTab();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on every destroy, whether or not onCreate registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The greenrobot EventBus calls this on the main thread because of its method name. It
     * finishes only for type 2025 with an id equal to this screen's orderId.
     */
    public void onEventMainThread(Message2 event) {
        if(event.getType() == 2025&&event.getId()==orderId) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // null
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // null
    }

    /**
     * With an empty box, any pending filter is cancelled first and the full list is restored at
     * once, so a late filter cannot overwrite it. Otherwise a filter is scheduled 500 ms later.
     * Typing "1" then "2" within 500 ms removes the first message and runs a single filter on
     * "12".
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 输入
        if (currentTab == 0) {
            handler.removeMessages(100);
            // Checks the untrimmed length, so spaces alone count as input and go through the
            // delayed filter.
            if (femaleSearchEdit.getText().length() == 0) {
                // The empty tip depends on whether any section loaded, not on the adapter.
                if (femaleTechMap.size() > 0) {
                    emptyTip.setVisibility(View.GONE);
                } else {
                    emptyTip.setVisibility(View.VISIBLE);
                    emptyTip.setText("没有空闲的女技师了");
                }
                // Rebuilt from the full section list and map that femaleCallback filled.
                femaleAdapter = new TechnicianListAdapter(this, femaleSectionNames, femaleTechMap);
                femaleList.setAdapter(femaleAdapter);
            } else {
                handler.sendEmptyMessageDelayed(100, 500);
            }
        } else {
            handler.removeMessages(101);
            // Male branch, taken whenever currentTab is not 0.
            if (maleSearchEdit.getText().length() == 0) {
                if (maleTechMap.size() > 0) {
                    emptyTip.setVisibility(View.GONE);
                } else {
                    emptyTip.setVisibility(View.VISIBLE);
                    emptyTip.setText("没有空闲的男技师了");
                }
                // Restores the complete male list from the data loaded by maleCallback.
                maleAdapter = new TechnicianListAdapter(this, maleSectionNames, maleTechMap);
                maleList.setAdapter(maleAdapter);
            } else {
                // The same 500 ms delay as the female branch, using message 101.
                handler.sendEmptyMessageDelayed(101, 500);
            }
        }
    }

    /** 加载女技师列表监听 */
    ApiCallbacks.ResponseCallback femaleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only statusCode 1 is treated as success. Any other code goes to ErrorHandler
                // together with the server's "message".
                int success = jsonObject.getInt("statusCode");
                if (success == 1) {

                    // Reads data.ondutylist. A missing key makes getJSONArray throw, which goes to
                    // the catch below.
                    JSONArray arr = jsonObject.getJSONObject("data").getJSONArray("ondutylist");

                    List<Technician3> onList = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        Technician3 t = new Technician3();
                        // Every field is read with a strict getter, so one missing or mistyped key
                        // aborts the whole parse. Sections already put into femaleTechMap before
                        // that point stay there.
                        String techId = o.getString("tech_id");
                        t.setId(techId);
                        t.setAvatar(o.getString("avatar"));
                        t.setName(o.getString("tech_name"));
                        t.setNo(o.getString("tech_no"));
                        t.setGender(o.getInt("gender"));
                        t.setOrderCount(o.getInt("order_count"));
                        t.setRate(o.getDouble("rate"));
                        t.setSchedule(o.getInt("schedule"));
                        t.setExpTimes(o.getInt("exp_times"));
                        //判断是否已经被选中做标记
                        if (inType == 0) {
                            if (ShopOrderActivity.machineShopPrices.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        } else {
                            if (ShopOrderActivity.femaleTechIdMap.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        }
                        t.setPosition(0);
                        // Reparsed for each technician from the item's count string. If the string
                        // is not an integer, parseInt throws into the catch.
                        int selectedCount = Integer.parseInt(ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getCount());
                        // A technician who is recorded with a different count is left out. For
                        // example, if the map holds id→2 and the item count is "3", the technician
                        // is hidden; with count "2" it is shown and marked. A technician who is
                        // not recorded is always shown, unselected.
                        if (inType == 0) {
                            if (ShopOrderActivity.machineShopPrices.containsKey(techId)) {
                                // The map returns an Integer, which is unboxed for the ==
                                // comparison with the int count.
                                if (ShopOrderActivity.machineShopPrices.get(techId) == selectedCount) {
                                    onList.add(t);
                                }
                            } else {
                                onList.add(t);
                            }
                        } else {
                            if (ShopOrderActivity.femaleTechIdMap.containsKey(techId)) {
                                if (ShopOrderActivity.femaleTechIdMap.get(techId) == selectedCount) {
                                    onList.add(t);
                                }
                            } else {
                                onList.add(t);
                            }
                        }
                    }
                    // The on-duty header and entry are added only when at least one technician
                    // passed, so the adapter never shows an empty on-duty section.
                    if (onList.size() > 0) {
                        femaleSectionNames.add(onDutyKey);
                        femaleTechMap.put(onDutyKey, onList);
                    }

                    // Off-duty technicians are parsed, marked and filtered by the same rules as
                    // the on-duty array above.
                    JSONArray arr2 = jsonObject.getJSONObject("data").getJSONArray("offdutylist");
                    List<Technician3> offList = new ArrayList<>();
                    for (int i = 0; i < arr2.length(); i++) {
                        JSONObject o = arr2.getJSONObject(i);
                        Technician3 t = new Technician3();
                        String techId = o.getString("tech_id");
                        t.setId(techId);
                        t.setAvatar(o.getString("avatar"));
                        t.setName(o.getString("tech_name"));
                        t.setNo(o.getString("tech_no"));
                        t.setGender(o.getInt("gender"));
                        t.setOrderCount(o.getInt("order_count"));
                        t.setRate(o.getDouble("rate"));
                        t.setSchedule(o.getInt("schedule"));
                        t.setExpTimes(o.getInt("exp_times"));
                        //判断是否已经被选中做标记
                        if (inType == 0) {
                            if (ShopOrderActivity.machineShopPrices.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        } else {
                            if (ShopOrderActivity.femaleTechIdMap.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        }
                        t.setPosition(0);
                        int selectedCount = Integer.parseInt(ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getCount());
                        if (inType == 0) {
                            if (ShopOrderActivity.machineShopPrices.containsKey(techId)) {
                                if (ShopOrderActivity.machineShopPrices.get(techId) == selectedCount) {
                                    offList.add(t);
                                }
                            } else {
                                offList.add(t);
                            }
                        } else {
                            if (ShopOrderActivity.femaleTechIdMap.containsKey(techId)) {
                                if (ShopOrderActivity.femaleTechIdMap.get(techId) == selectedCount) {
                                    offList.add(t);
                                }
                            } else {
                                offList.add(t);
                            }
                        }

                    }
                    // Appended after on-duty, so off-duty always appears second.
                    if (offList.size() > 0) {
                        femaleSectionNames.add(offDutyKey);
                        femaleTechMap.put(offDutyKey, offList);
                    }

                    // This message is shown even if the female tab is not the one on screen,
                    // because emptyTip is a single view shared by both tabs.
                    if (femaleTechMap.size() > 0) {
                        emptyTip.setVisibility(View.GONE);
                    } else {
                        emptyTip.setVisibility(View.VISIBLE);
                        emptyTip.setText("没有空闲的女技师了");
                    }
                    // Shows the full loaded list. The dialog is dismissed on every path: success,
                    // error status or exception.
                    femaleAdapter = new TechnicianListAdapter(TechnicianSelect.this, femaleSectionNames, femaleTechMap);
                    femaleList.setAdapter(femaleAdapter);
                    LoadingDialog.dismiss();
                } else {
                    LoadingDialog.dismiss();
                    // The status code and the server message are passed on; no list is installed
                    // in this case.
                    ErrorHandler.handle(TechnicianSelect.this, success, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                LoadingDialog.dismiss();
                ErrorHandler.handle(TechnicianSelect.this, 101, e);
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /** 加载男技师列表监听 */
    ApiCallbacks.ResponseCallback maleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                int success = jsonObject.getInt("statusCode");
                // statusCode 1 is the only success value, as in the female callback.
                if (success == 1) {

                    JSONArray arr = jsonObject.getJSONObject("data").getJSONArray("ondutylist");

                    List<Technician3> onList = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        Technician3 t = new Technician3();
                        String techId = o.getString("tech_id");
                        t.setId(o.getString("tech_id"));
                        t.setAvatar(o.getString("avatar"));
                        t.setName(o.getString("tech_name"));
                        t.setNo(o.getString("tech_no"));
                        t.setGender(o.getInt("gender"));
                        t.setOrderCount(o.getInt("order_count"));
                        t.setRate(o.getDouble("rate"));
                        t.setSchedule(o.getInt("schedule"));
                        t.setExpTimes(o.getInt("exp_times"));
                        //判断是否已经被选中做标记
                        if (inType == 0) {
                            if (ShopOrderActivity.machineTechCounts.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        } else {
                            if (ShopOrderActivity.maleTechIdMap.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        }
                        t.setPosition(0);
                        // The item's count is parsed per technician. A failure aborts the parse
                        // and reaches the catch.
                        int selectedCount = Integer.parseInt(ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getCount());
                        // A technician recorded with a count that differs from the item's current
                        // count is skipped; everyone else is listed.
                        if (inType == 0) {
                            if (ShopOrderActivity.machineTechCounts.containsKey(techId)) {
                                if (ShopOrderActivity.machineTechCounts.get(techId) == selectedCount) {
                                    onList.add(t);
                                }
                            } else {
                                onList.add(t);
                            }
                        } else {
                            if (ShopOrderActivity.maleTechIdMap.containsKey(techId)) {
                                if (ShopOrderActivity.maleTechIdMap.get(techId) == selectedCount) {
                                    onList.add(t);
                                }
                            } else {
                                onList.add(t);
                            }
                        }
                    }
                    // On-duty is added first so the male sections keep the same order as the
                    // female ones.
                    if (onList.size() > 0) {
                        maleSectionNames.add(onDutyKey);
                        maleTechMap.put(onDutyKey, onList);
                    }

                    // Read only after the on-duty section is stored, so a failure here keeps the
                    // on-duty results.
                    JSONArray arr2 = jsonObject.getJSONObject("data").getJSONArray("offdutylist");
                    List<Technician3> offList = new ArrayList<>();
                    for (int i = 0; i < arr2.length(); i++) {
                        JSONObject o = arr2.getJSONObject(i);
                        Technician3 t = new Technician3();
                        String techId = o.getString("tech_id");
                        t.setId(techId);
                        t.setAvatar(o.getString("avatar"));
                        t.setName(o.getString("tech_name"));
                        t.setNo(o.getString("tech_no"));
                        t.setGender(o.getInt("gender"));
                        t.setOrderCount(o.getInt("order_count"));
                        t.setRate(o.getDouble("rate"));
                        t.setSchedule(o.getInt("schedule"));
                        t.setExpTimes(o.getInt("exp_times"));
                        //判断是否已经被选中做标记
                        if (inType == 0) {
                            if (ShopOrderActivity.machineTechCounts.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        } else {
                            if (ShopOrderActivity.maleTechIdMap.containsKey(techId)) {
                                t.setSelected(true);
                            } else {
                                t.setSelected(false);
                            }
                        }
                        t.setPosition(0);
                        int selectedCount = Integer.parseInt(ShopOrderActivity.humanSelected.get(ShopOrderActivity.selectedIndex).getCount());
                        // The same count rule as in the on-duty loop above.
                        if (inType == 0) {
                            if (ShopOrderActivity.machineTechCounts.containsKey(techId)) {
                                if (ShopOrderActivity.machineTechCounts.get(techId) == selectedCount) {
                                    offList.add(t);
                                }
                            } else {
                                offList.add(t);
                            }
                        } else {
                            if (ShopOrderActivity.maleTechIdMap.containsKey(techId)) {
                                if (ShopOrderActivity.maleTechIdMap.get(techId) == selectedCount) {
                                    offList.add(t);
                                }
                            } else {
                                offList.add(t);
                            }
                        }
                    }
                    // The off-duty section is added only when it has entries, keeping the names
                    // list and the map in step.
                    if (offList.size() > 0) {
                        maleSectionNames.add(offDutyKey);
                        maleTechMap.put(offDutyKey, offList);
                    }

                    // The adapter is set even when both sections are empty, leaving an empty list.
                    maleAdapter = new TechnicianListAdapter(TechnicianSelect.this, maleSectionNames, maleTechMap);
                    maleList.setAdapter(maleAdapter);
                    LoadingDialog.dismiss();
                } else {
                    LoadingDialog.dismiss();
                    // A non-success status is reported with the server's message, and no adapter
                    // is set.
                    ErrorHandler.handle(TechnicianSelect.this, success, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                // The dialog is closed before the error is reported, matching the female callback.
                LoadingDialog.dismiss();
                ErrorHandler.handle(TechnicianSelect.this, 101, e);
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

}
