/*
 * Lets the user pick a replacement technician from two tabs, female and male, each holding a
 * grouped, searchable list. Both lists are requested at creation through TechnicianLoadTask. Each
 * response callback parses the on-duty and off-duty technicians, drops the ids the intent marks as
 * already chosen, and fills that tab's group-name list and group map, with a one-entry next-turn
 * group for the kept on-duty technician whose wait time is least. Typing in a tab's search box
 * schedules a filter through the handler that rebuilds the adapter from the stored groups, and
 * clearing the box restores the full adapter. Tapping a technician posts a Message2 of code 2006
 * carrying it and closes the screen, and a code 2025 event for the same order also closes it.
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

import app.event.Message2;

import net.ApiCallbacks;

import task.TechnicianLoadTask;

import com.torroren.business.R;
import com.torroren.business.view.PinnedHeaderListView;

import app.util.LoadingDialog;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 更换技师界面
 */
public class TechnicianSwitch extends BaseActivity implements TextWatcher {

    /**
     * One tip view serves both tabs: the female load callback, the two filters, afterTextChanged
     * and the tab switches all set its text and visibility, so whichever ran last decides what is
     * shown.
     */
    private TextView femaleTabText, maleTabText, nothingTipText;
    private View femaleTabIndicator, maleTabIndicator;
    private EditText femaleKeyEdit, maleKeyEdit;    // 搜索关键字

    private PinnedHeaderListView femaleList, maleList;
    /**
     * The name lists give the order of the groups on screen, and the maps hold each group's
     * members under the same name. Only the load callbacks add to them; the filters and an emptied
     * search box read them without changing them.
     */
    private ArrayList<String> femaleGroupNames, maleGroupNames;
    private HashMap<String, List<Technician3>> femaleGroups, maleGroups;
    private TechnicianListAdapter femaleAdapter, maleAdapter;
    /**
     * Used as sets: the callbacks only test keys with containsKey, and every value stored is 0.
     */
    private Map<String, Integer> femaleExcludeIds, maleExcludeIds;

    /**
     * Falls back to "0" in readIntent when the extra is missing or empty, so the load tasks never
     * receive null.
     */
    private String userId;

    /**
     * afterTextChanged reads this to decide which tab's list to rebuild, so each tab switch must
     * set it.
     */
    private int currentTab = 0;         // 当前选中的Tab 0-女；1-男
    private int orderId = 0;            // 前一页传过来的 orderId
    /**
     * Read in readIntent with default 0; sent to both load tasks and copied as a string into the
     * tapped technician before the selection event is posted.
     */
    private int techId;                   //技师id

    /**
     * These labels are both the group headers and the keys of the group maps, and onChildClick
     * finds the next-turn group by comparing nextTurnLabel with equals, so the three must stay
     * distinct.
     */
    private String nextTurnLabel = "下一位轮钟技师";
    private String onDutyLabel = "当前在班技师";
    private String offDutyLabel = "当前不在班技师";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_switch);
        orderId = getIntent().getIntExtra("orderId", 0);
        // The bus is joined only for a nonzero orderId, so the code 2025 close in
        // onEventMainThread applies only to screens opened for an order.
        if (orderId != 0) {
            EventBus.getDefault().register(this);
        }

        // Must run before the loads: readIntent, called inside it, sets techId, userId, the
        // exclude sets and the group containers that the tasks and callbacks use.
        initViews();
        // Both requests are in flight at once; each callback writes only its own tab's lists,
        // adapter and list view.
        loadFemaleTechs();    // 默认Tab先加载女技师
        loadMaleTechs();      // 同时加载男技师
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("选择技师");
        titleRight.setVisibility(View.GONE);

        // Both tab clicks go to this activity's onClick, which switches tabs by view id.
        RelativeLayout femaleTab = (RelativeLayout) findViewById(R.id.tech_switch_rl_female);
        femaleTab.setOnClickListener(this);
        RelativeLayout maleTab = (RelativeLayout) findViewById(R.id.tech_switch_rl_male);
        maleTab.setOnClickListener(this);
        femaleTabText = (TextView) findViewById(R.id.tech_switch_tv_female);
        maleTabText = (TextView) findViewById(R.id.tech_switch_tv_male);
        nothingTipText = (TextView) findViewById(R.id.technician_switch_nothing_tip);
        femaleTabIndicator = findViewById(R.id.tech_switch_v_female);
        maleTabIndicator = findViewById(R.id.tech_switch_v_male);
        femaleKeyEdit = (EditText) findViewById(R.id.technician_switch_et_female_key);
        // Both search boxes share this activity as watcher; afterTextChanged does not check which
        // box changed and goes by currentTab.
        femaleKeyEdit.addTextChangedListener(this);
        maleKeyEdit = (EditText) findViewById(R.id.technician_switch_et_male_key);
        maleKeyEdit.addTextChangedListener(this);

        readIntent();    // 获取前个页面传递的数据

        femaleList = (PinnedHeaderListView) findViewById(R.id.technician_switch_flist);
        // Group header taps are ignored; only a technician row leads to a selection.
        femaleList.setOnChildClickListener(new PinnedHeaderListView.OnChildClickListener() {
            @Override
            public void onGroupClick(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onChildClick(AdapterView<?> adapterView, View view, int groupPos, int childPos, long id) {
                // The row is resolved through the current adapter, so during a search it comes
                // from the filtered groups.
                Technician3 tech = femaleAdapter.getChild(groupPos, childPos);
                //把当前技师id 传递放技师对象
                tech.setCurrentTechId(techId + "");
                // 发送选中技师事件
                Message2 msg = new Message2(2006);
                msg.setData(tech);
                // 选择更换技师的是下一班轮钟技师
                if (nextTurnLabel.equals(femaleAdapter.getGroupName(groupPos))) {
                    // Only the group name is checked: the next-turn technician is also listed in
                    // the on-duty group, and tapping it there leaves the status unset.
                    msg.setStatus(1);
                }
                // The event is posted before finish so subscribers get the choice even though this
                // screen closes.
                EventBus.getDefault().post(msg);
                finish();
            }
        });
        maleList = (PinnedHeaderListView) findViewById(R.id.technician_switch_mlist);
        // Same handling as the female list, read against maleAdapter.
        maleList.setOnChildClickListener(new PinnedHeaderListView.OnChildClickListener() {
            @Override
            public void onGroupClick(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onChildClick(AdapterView<?> adapterView, View view, int groupPos, int childPos, long id) {
                // Resolved through maleAdapter, so during a male search the row comes from the
                // filtered groups.
                Technician3 tech = maleAdapter.getChild(groupPos, childPos);
                //把当前技师id 传递放技师对象
                tech.setCurrentTechId(techId + "");
                // 发送选中技师事件
                Message2 msg = new Message2(2006);
                msg.setData(tech);
                // 选择更换技师的是下一班轮钟技师
                if (nextTurnLabel.equals(maleAdapter.getGroupName(groupPos))) {
                    msg.setStatus(1);
                }
                EventBus.getDefault().post(msg);
                finish();
            }
        });
    }

    private void loadFemaleTechs() {
        // The fifth argument is "0" here and "1" for the male load, the same encoding currentTab
        // uses for the two tabs.
        new TechnicianLoadTask(this, femaleCallback, orderId + "", techId + "", userId, "0", "1").execute();
    }

    private void loadMaleTechs() {
        new TechnicianLoadTask(this, maleCallback, orderId + "", techId + "", userId, "1", "1").execute();
    }

    //从上一个界面获得的数据
    private void readIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        // An absent or empty user id becomes "0".
        if (userId == null || "".equals(userId)) {
            userId = "0";
        }

        String[] femaleTechIds = intent.getStringArrayExtra("femaleTechIds");    // 当前已选女技师Id，不可重复选择
        String[] maleTechIds = intent.getStringArrayExtra("maleTechIds");        // 当前已选男技师Id，不可重复选择
        techId = intent.getIntExtra("techId", 0);

        BusinessLogger.log("females" + Arrays.toString(femaleTechIds));
        BusinessLogger.log("males" + Arrays.toString(maleTechIds));

        femaleExcludeIds = new HashMap<>();
        maleExcludeIds = new HashMap<>();
        // Each preselected id becomes a key, so the callbacks can skip those technicians in both
        // the on-duty and off-duty lists.
        for (String str : femaleTechIds) femaleExcludeIds.put(str, 0);
        for (String str : maleTechIds) maleExcludeIds.put(str, 0);

        // The containers start empty here; the callbacks append to them and the filters read them.
        femaleGroupNames = new ArrayList<>();
        maleGroupNames = new ArrayList<>();
        femaleGroups = new HashMap<>();
        maleGroups = new HashMap<>();
    }

    /**
     * Built in a field initializer, so it already exists when onCreate passes it to the load task.
     * The response is a JSON object: statusCode 1 means success, and data holds ondutylist and
     * offdutylist.
     */
    ApiCallbacks.ResponseCallback femaleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String jsonArray) {
            try {
                JSONObject re = new JSONObject(jsonArray);
                int status = re.getInt("statusCode");
                if (1 == status) {

                    // Any missing key or wrong type throws a JSONException, which lands in the
                    // catch below and reports code 101; no list is built then.
                    JSONArray array = re.getJSONObject("data").getJSONArray("ondutylist");
                    //  轮钟技师
                    List<Technician3> onDutyList = new ArrayList<>();
                    //  等待时间最小值
                    int waitTimeMin = Integer.MAX_VALUE;
                    Technician3 nextTurnTech = null;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Technician3 tech = new Technician3();
                        String techId = obj.getString("tech_id");
                        tech.setTechId(techId);
                        tech.setAvatar(obj.getString("avatar"));
                        tech.setTechName(obj.getString("tech_name"));
                        tech.setTechNo(obj.getString("tech_no"));
                        tech.setGender(obj.getInt("gender"));
                        tech.setOrderCount(obj.getInt("order_count"));
                        tech.setRate(obj.getDouble("rate"));
                        tech.setExpTimes(obj.getInt("exp_times"));
                        tech.setSchedule(obj.getInt("schedule"));
                        tech.setSelected(false);
                        tech.setRank(0);
                        if (obj.has("next_turn")) {
                            tech.setNextTurn(obj.getInt("next_turn"));
                        }
                        // The exclude check comes before the wait-time comparison, so an already
                        // chosen technician can never become next-turn.
                        if (!femaleExcludeIds.containsKey(techId)) {    // 排除掉当前订单已经选择的技师
                            onDutyList.add(tech);
                            // 找出下一班轮钟技师
                            int waitTime = tech.getWaitTime();
                            // The strict comparison keeps the earliest of equal wait times: for
                            // kept wait times 30, 10 and 10, the second entry becomes next-turn.
                            // Because the minimum starts at Integer.MAX_VALUE, a technician whose
                            // wait time equals that value is never chosen.
                            if (waitTime < waitTimeMin) {
                                waitTimeMin = waitTime;
                                nextTurnTech = tech;
                            }
                        }
                    }
                    // The next-turn technician also stays in onDutyList, so it is listed twice.
                    // Its group is added first so it heads the list.
                    if (nextTurnTech != null) {
                        List<Technician3> el = new ArrayList<>();
                        el.add(nextTurnTech);
                        femaleGroupNames.add(nextTurnLabel);
                        femaleGroups.put(nextTurnLabel, el);
                    }
                    // Groups are added only when they have members, so the map's size counts
                    // non-empty groups and the size test below means nothing is left to show.
                    if (onDutyList.size() > 0) {
                        femaleGroupNames.add(onDutyLabel);
                        femaleGroups.put(onDutyLabel, onDutyList);
                    }

                    array = re.getJSONObject("data").getJSONArray("offdutylist");
                    //  不在班技师分组
                    List<Technician3> offDutyList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Technician3 tech = new Technician3();
                        String techId = obj.getString("tech_id");
                        tech.setTechId(techId);
                        tech.setAvatar(obj.getString("avatar"));
                        tech.setTechName(obj.getString("tech_name"));
                        tech.setTechNo(obj.getString("tech_no"));
                        tech.setGender(obj.getInt("gender"));
                        tech.setOrderCount(obj.getInt("order_count"));
                        tech.setRate(obj.getDouble("rate"));
                        tech.setExpTimes(obj.getInt("exp_times"));
                        tech.setSchedule(obj.getInt("schedule"));
                        tech.setSelected(false);
                        tech.setRank(0);
                        if (obj.has("next_turn")) {
                            tech.setNextTurn(obj.getInt("next_turn"));
                        }
                        if (!femaleExcludeIds.containsKey(techId)) {
                            offDutyList.add(tech);
                        }
                    }
                    if (offDutyList.size() > 0) {
                        femaleGroupNames.add(offDutyLabel);
                        femaleGroups.put(offDutyLabel, offDutyList);
                    }
                    // 显示空白提示
                    if (femaleGroups.size() > 0) {
                        nothingTipText.setVisibility(View.GONE);
                    } else {
                        // Reached when the server returned no technicians or every one was
                        // excluded.
                        nothingTipText.setVisibility(View.VISIBLE);
                        nothingTipText.setText("没有其他的女技师可更换了");
                    }

                    // The adapter wraps the shared lists themselves; an emptied search box later
                    // builds a new adapter over these same lists.
                    femaleAdapter = new TechnicianListAdapter(TechnicianSwitch.this, femaleGroupNames, femaleGroups, 1);
                    femaleList.setAdapter(femaleAdapter);
                    // The loading dialog is dismissed on every path: success, non-1 status and
                    // exception.
                    LoadingDialog.dismiss();
                } else {
                    LoadingDialog.dismiss();
                    // Any status other than 1 is handed on with the server's message text.
                    ErrorHandler.handle(TechnicianSwitch.this, status, new Throwable(re.getString("message")));
                }
            } catch (Exception e) {
                LoadingDialog.dismiss();
                // Parse and runtime failures are reported under code 101.
                ErrorHandler.handle(TechnicianSwitch.this, 101, e);
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Parses the response the same way as femaleCallback but against the male fields. Unlike the
     * female path it leaves nothingTipText alone; showMaleTab sets the tip from maleAdapter when
     * the male tab is opened.
     */
    ApiCallbacks.ResponseCallback maleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String jsonArray) {
            try {
                JSONObject re = new JSONObject(jsonArray);
                int status = re.getInt("statusCode");
                if (1 == status) {

                    // A missing key or wrong type jumps to the catch below, which reports code
                    // 101.
                    JSONArray array = re.getJSONObject("data").getJSONArray("ondutylist");
                    // 排钟技师
                    List<Technician3> onDutyList = new ArrayList<>();
                    //  等待时间最小值
                    int waitTimeMin = Integer.MAX_VALUE;
                    Technician3 nextTurnTech = null;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Technician3 tech = new Technician3();
                        String techId = obj.getString("tech_id");
                        tech.setTechId(techId);
                        tech.setAvatar(obj.getString("avatar"));
                        tech.setTechName(obj.getString("tech_name"));
                        tech.setTechNo(obj.getString("tech_no"));
                        tech.setGender(obj.getInt("gender"));
                        tech.setOrderCount(obj.getInt("order_count"));
                        tech.setRate(obj.getDouble("rate"));
                        tech.setExpTimes(obj.getInt("exp_times"));
                        tech.setSchedule(obj.getInt("schedule"));
                        tech.setSelected(false);
                        tech.setRank(0);
                        if (obj.has("next_turn")) {
                            tech.setNextTurn(obj.getInt("next_turn"));
                        }
                        if (!maleExcludeIds.containsKey(techId)) {
                            onDutyList.add(tech);
                            // 找出下一班轮钟技师
                            int waitTime = tech.getWaitTime();
                            // Strict comparison again: among equal wait times the earliest kept
                            // technician wins.
                            if (waitTime < waitTimeMin) {
                                waitTimeMin = waitTime;
                                nextTurnTech = tech;
                            }
                        }
                    }

                    // Added before the on-duty group so it heads the list, while the same
                    // technician stays in the on-duty group too.
                    if (nextTurnTech != null) {
                        List<Technician3> el = new ArrayList<>();
                        el.add(nextTurnTech);
                        maleGroupNames.add(nextTurnLabel);
                        maleGroups.put(nextTurnLabel, el);
                    }

                    if (onDutyList.size() > 0) {
                        maleGroupNames.add(onDutyLabel);
                        maleGroups.put(onDutyLabel, onDutyList);
                    }

                    array = re.getJSONObject("data").getJSONArray("offdutylist");
                    //  不在班技师分组
                    List<Technician3> offDutyList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Technician3 tech = new Technician3();
                        String techId = obj.getString("tech_id");
                        tech.setTechId(techId);
                        tech.setAvatar(obj.getString("avatar"));
                        tech.setTechName(obj.getString("tech_name"));
                        tech.setTechNo(obj.getString("tech_no"));
                        tech.setGender(obj.getInt("gender"));
                        tech.setOrderCount(obj.getInt("order_count"));
                        tech.setRate(obj.getDouble("rate"));
                        tech.setExpTimes(obj.getInt("exp_times"));
                        tech.setSchedule(obj.getInt("schedule"));
                        tech.setSelected(false);
                        tech.setRank(0);
                        if (obj.has("next_turn")) {
                            tech.setNextTurn(obj.getInt("next_turn"));
                        }
                        if (!maleExcludeIds.containsKey(techId)) {
                            offDutyList.add(tech);
                        }
                    }
                    if (offDutyList.size() > 0) {
                        maleGroupNames.add(offDutyLabel);
                        maleGroups.put(offDutyLabel, offDutyList);
                    }

                    // Wraps the shared male lists, which an emptied male search box later reuses.
                    maleAdapter = new TechnicianListAdapter(TechnicianSwitch.this, maleGroupNames, maleGroups, 1);
                    maleList.setAdapter(maleAdapter);
                    LoadingDialog.dismiss();
                } else {
                    LoadingDialog.dismiss();
                    // A status other than 1 is handed on with the server's message text.
                    ErrorHandler.handle(TechnicianSwitch.this, status, new Throwable(re.getString("message")));
                }
            } catch (Exception e) {
                LoadingDialog.dismiss();
                // Parse and runtime failures are reported under code 101.
                ErrorHandler.handle(TechnicianSwitch.this, 101, e);
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Created on the main thread with the activity, so the filters run there and may touch views.
     * What 100 filters the female list and 101 the male list; afterTextChanged sends both with a
     * delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                filterFemaleTechs();
            } else if (msg.what == 101) {
                filterMaleTechs();
            }
        }
    };

    // 切换到 女技师 分页
    private void showFemaleTab() {
        // From here on, text changes rebuild the female list.
        currentTab = 0;
        femaleTabText.setTextColor(getResources().getColor(R.color.background_bar));
        femaleTabIndicator.setVisibility(View.VISIBLE);
        maleTabText.setTextColor(getResources().getColor(R.color.three_level));
        maleTabIndicator.setVisibility(View.GONE);
        femaleKeyEdit.setVisibility(View.VISIBLE);
        maleKeyEdit.setVisibility(View.GONE);
        femaleList.setVisibility(View.VISIBLE);
        maleList.setVisibility(View.GONE);

        // An empty search result and having no candidates left get different tips. Until the load
        // callback or a search has set femaleAdapter, no tip is shown.
        String key = femaleKeyEdit.getText().toString().trim();
        if (femaleAdapter == null || femaleAdapter.getTechCount() > 0) {
            nothingTipText.setVisibility(View.GONE);
        } else {
            nothingTipText.setVisibility(View.VISIBLE);
            if (key.length() > 0) {
                nothingTipText.setText("搜索不到该技师");
            } else {
                nothingTipText.setText("没有其他的女技师可更换了");
            }
        }
    }

    // 切到 男技师 分页
    private void showMaleTab() {
        // Mirrors showFemaleTab for the male tab: text changes now rebuild the male list, and the
        // tip comes from maleAdapter's count and the male search text.
        currentTab = 1;
        femaleTabText.setTextColor(getResources().getColor(R.color.three_level));
        femaleTabIndicator.setVisibility(View.GONE);
        maleTabText.setTextColor(getResources().getColor(R.color.background_bar));
        maleTabIndicator.setVisibility(View.VISIBLE);
        femaleKeyEdit.setVisibility(View.GONE);
        maleKeyEdit.setVisibility(View.VISIBLE);
        femaleList.setVisibility(View.GONE);
        maleList.setVisibility(View.VISIBLE);

        String name = maleKeyEdit.getText().toString().trim();
        if (maleAdapter == null || maleAdapter.getTechCount() > 0) {
            nothingTipText.setVisibility(View.GONE);
        } else {
            nothingTipText.setVisibility(View.VISIBLE);
            if (name.length() > 0) {
                nothingTipText.setText("搜索不到该技师");
            } else {
                nothingTipText.setText("没有其他的男技师可更换了");
            }
        }
    }

    /**
     * Rebuilds only the on-duty and off-duty groups, so the next-turn group is hidden while a
     * search is active. Matching is a case-sensitive substring test with String.contains on each
     * technician's search key. An all-blank key trims to "", which every key contains: typing two
     * spaces schedules this filter, and every on-duty and off-duty technician matches.
     */
    private void filterFemaleTechs() {
        HashMap<String, List<Technician3>> localGroups = new HashMap<>();
        ArrayList<String> localNames = new ArrayList<>();
        List<Technician3> onDutyList = new ArrayList<>();
        List<Technician3> offDutyList = new ArrayList<>();
        String key = femaleKeyEdit.getText().toString().trim();

        // Null when the callback added no such group because it had no members.
        List<Technician3> l = femaleGroups.get(onDutyLabel);
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                Technician3 tech = l.get(i);
                if (tech.getSearchKey().contains(key)) {
                    onDutyList.add(tech);
                }
            }
            if (onDutyList.size() > 0) {
                localNames.add(onDutyLabel);
                localGroups.put(onDutyLabel, onDutyList);
            }
        }

        l = femaleGroups.get(offDutyLabel);
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                Technician3 tech = l.get(i);
                if (tech.getSearchKey().contains(key)) {
                    offDutyList.add(tech);
                }
            }
            if (offDutyList.size() > 0) {
                localNames.add(offDutyLabel);
                localGroups.put(offDutyLabel, offDutyList);
            }
        }

        if (localGroups.size() > 0) {
            nothingTipText.setVisibility(View.GONE);
        } else {
            nothingTipText.setVisibility(View.VISIBLE);
            nothingTipText.setText("搜索不到该技师");
        }
        // The filtered result gets its own adapter and lists; femaleGroups is left intact, so
        // emptying the box can restore the full list.
        femaleAdapter = new TechnicianListAdapter(TechnicianSwitch.this, localNames, localGroups, 1);
        femaleList.setAdapter(femaleAdapter);
    }

    /**
     * Same filter as filterFemaleTechs over the male groups: only on-duty and off-duty are
     * searched, and an all-blank key matches everyone.
     */
    private void filterMaleTechs() {
        HashMap<String, List<Technician3>> localGroups = new HashMap<>();
        ArrayList<String> localNames = new ArrayList<>();
        List<Technician3> onDutyList = new ArrayList<>();
        List<Technician3> offDutyList = new ArrayList<>();
        String key = maleKeyEdit.getText().toString().trim();

        List<Technician3> l = maleGroups.get(onDutyLabel);
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                Technician3 tech = l.get(i);
                if (tech.getSearchKey().contains(key)) {
                    onDutyList.add(tech);
                }
            }
            if (onDutyList.size() > 0) {
                localNames.add(onDutyLabel);
                localGroups.put(onDutyLabel, onDutyList);
            }
        }

        l = maleGroups.get(offDutyLabel);
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                Technician3 tech = l.get(i);
                if (tech.getSearchKey().contains(key)) {
                    offDutyList.add(tech);
                }
            }
            if (offDutyList.size() > 0) {
                localNames.add(offDutyLabel);
                localGroups.put(offDutyLabel, offDutyList);
            }
        }

        if (localGroups.size() > 0) {
            nothingTipText.setVisibility(View.GONE);
        } else {
            nothingTipText.setVisibility(View.VISIBLE);
            nothingTipText.setText("搜索不到该技师");
        }
        // maleGroups stays intact, so emptying the male box restores the full list.
        maleAdapter = new TechnicianListAdapter(TechnicianSwitch.this, localNames, localGroups, 1);
        maleList.setAdapter(maleAdapter);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; only the two tab ids are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tech_switch_rl_female:
                showFemaleTab();
                break;
            case R.id.tech_switch_rl_male:
                showMaleTab();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        // The order id must match, so events for other orders leave this screen open.
        if (msg.getCode() == 2025 && msg.getValue() == orderId) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Debounced search: each edit cancels the pending filter message and, if text remains,
        // schedules a new one 500 ms later. For keystrokes "a", "b", "c" typed 100 ms apart, the
        // filter runs once, 500 ms after "c", with key "abc".
        if (currentTab == 0) {
            handler.removeMessages(100);
            // An empty box skips the delay and immediately rebinds the full stored groups, with
            // the next-turn group back in place.
            if (femaleKeyEdit.getText().length() == 0) {
                if (femaleGroups.size() > 0) {
                    nothingTipText.setVisibility(View.GONE);
                } else {
                    nothingTipText.setVisibility(View.VISIBLE);
                    nothingTipText.setText("没有其他的女技师可更换了");
                }
                femaleAdapter = new TechnicianListAdapter(TechnicianSwitch.this, femaleGroupNames, femaleGroups, 1);
                femaleList.setAdapter(femaleAdapter);
            } else {
                handler.sendEmptyMessageDelayed(100, 500);
            }
        } else {
            // Same debounce for the male box, using message 101.
            handler.removeMessages(101);
            if (maleKeyEdit.getText().length() == 0) {
                if (maleGroups.size() > 0) {
                    nothingTipText.setVisibility(View.GONE);
                } else {
                    nothingTipText.setVisibility(View.VISIBLE);
                    nothingTipText.setText("没有其他的男技师可更换了");
                }
                maleAdapter = new TechnicianListAdapter(TechnicianSwitch.this, maleGroupNames, maleGroups, 1);
                maleList.setAdapter(maleAdapter);
            } else {
                handler.sendEmptyMessageDelayed(101, 500);
            }
        }
    }

}
