/*
 * Lets the user pick technicians for the project currently being booked, with one tab for female
 * and one for male technicians. onCreate builds the views and the group titles, then sends one
 * request per gender. Each callback splits the reply into an on-duty group and an off-duty group,
 * hides technicians already taken by another project, and attaches a grouped adapter. Tapping a
 * technician toggles its flag and writes the change straight into ShopBookActivity's static
 * selectedProjects and specifiedTechCounts, then posts a price event. Typing in a search box is
 * debounced through a Handler, and the full groups are then filtered by technician number into a
 * new adapter.
 */
package com.torroren.business.activity;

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

import ce.TechnicianListAdapter;

import bean.Technician3;
import bean.ProjectItem3;

import app.event.Message2;

import net.ApiCallbacks;

import cw.ApiRequestTask;

import com.torroren.business.R;
import com.torroren.business.view.PinnedHeaderListView;

import app.util.DateUtil;
import util.ErrorHandler;
import app.util.LoadingDialog;
import app.util.PrefsUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺预约 -- 技师选择
 */
public class BookTechnicianSelect extends BaseActivity implements TextWatcher {

    private RelativeLayout femaleTab, maleTab;
    private EditText femaleSearchEdit, maleSearchEdit;
    private TextView femaleTabText, maleTabText, emptyTip;
    private View femaleIndicator, maleIndicator;

    private PinnedHeaderListView femaleList, maleList;

    private String projectId;

    /**
     * 技师数据相关
     */
    private ArrayList<String> femaleOnDutyTitles, maleOnDutyTitles;// 技师分组标题集合
    /**
     * Keyed by onDutyTitle or offDutyTitle; the matching titles list holds the same keys in
     * display order, on-duty first. A group is only put here when it is non-empty, so a map may
     * hold zero, one or two keys.
     */
    private HashMap<String, List<Technician3>> femaleTechnicians, maleTechnicians;// 技师分组数据集合

    private TechnicianListAdapter femaleAdapter, maleAdapter;

    /**
     * Built once from the service time and shared by both genders; each string is both the header
     * text and the map key, so filter lookups must use these exact strings.
     */
    private String onDutyTitle, offDutyTitle;

    /**
     * 0 means the female tab, 1 the male tab. It decides which search box afterTextChanged reacts
     * to, and whether the male callback may touch the shared empty tip.
     */
    private int currentTab = 0;

    /**
     * Debounces searches: what 100 filters the female groups and what 101 the male groups. Created
     * at field init with the no-argument constructor, so it is bound to the main looper and the
     * filters run on the UI thread.
     */
    private Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                filterFemaleTechnicians();
            }else if (msg.what == 101) {
                filterMaleTechnicians();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_select);
        // initView must run before the loads, because both callbacks write into the maps, titles
        // and list views that initView creates.
        initView();
        loadFemaleTechnicians();
        loadMaleTechnicians();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("选择技师");
        rightText.setText("确定");

        femaleTab = (RelativeLayout) findViewById(R.id.tech_select_rl_female);
        femaleTab.setOnClickListener(this);
        maleTab = (RelativeLayout) findViewById(R.id.tech_select_rl_male);
        maleTab.setOnClickListener(this);
        femaleSearchEdit = (EditText) findViewById(R.id.tech_select_et_female_key);
        femaleSearchEdit.addTextChangedListener(this);
        maleSearchEdit = (EditText) findViewById(R.id.tech_select_et_male_key);
        maleSearchEdit.addTextChangedListener(this);
        femaleTabText = (TextView) findViewById(R.id.tech_select_tv_female);
        maleTabText = (TextView) findViewById(R.id.tech_select_tv_male);
        emptyTip = (TextView) findViewById(R.id.technician_select_nothing_tip);
        femaleIndicator = findViewById(R.id.tech_select_v_female);
        maleIndicator = findViewById(R.id.tech_select_v_male);

        // Passed unchanged to both requests; it is null if the starting intent carries no such
        // extra.
        projectId = getIntent().getStringExtra("project_id");

        // Needs ShopBookActivity.serviceTime to be set already, because the group titles are
        // derived from it.
        initTechnicianData();

        femaleList = (PinnedHeaderListView) findViewById(R.id.technician_select_female_list);
        femaleList.setOnChildClickListener(new PinnedHeaderListView.OnChildClickListener() {
            @Override
            public void onChildClick(AdapterView<?> parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter may be a filtered one, but filtered lists hold the same Technician3
                // objects as the full maps, so the flag flipped here also shows once the search is
                // cleared.
                Technician3 technician = femaleAdapter.getItem(groupPosition, childPosition);
                boolean alreadySelected = technician.isSelected();
                // The flag is flipped before the branch; alreadySelected keeps the old state,
                // which decides between release and add.
                technician.setSelected(!alreadySelected);
                femaleAdapter.notifyDataSetChanged();

                if (alreadySelected) {// 已经选择 -- 释放技师数据
                    // Matches by tech id rather than by object, because the project's list
                    // outlives this screen while the Technician3 objects are rebuilt on every
                    // load. Only the first match is removed.
                    List<Technician3> technicianList = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getTechnicians();
                    for (int index = 0; index < technicianList.size(); index++) {// 删除技师选择数据
                        if (technicianList.get(index).getTechId().equals(technician.getTechId())) {
                            technicianList.remove(index);
                            break;
                        }
                    }
                    // Dropping the key frees this technician, so the next load lists it under any
                    // project.
                    ShopBookActivity.specifiedTechCounts.remove(technician.getTechId());// 删除以选取的技师id

                    String amount = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getPrice();

                    Message2 event = new Message2(18);
                    // Posts code 18 with the project price. Double.parseDouble throws on a
                    // non-numeric price, and nothing here catches it.
                    event.setAmount(Double.parseDouble(amount));
                    EventBus.getDefault().post(event);
                }else {// 加载技师选择数据
                    ProjectItem3 item = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex);
                    item.getTechnicians().add(technician);
                    // Maps the tech id to the current project's numeric id. A technician maps to
                    // only one project, and a later put overwrites. Example: selecting tech "7"
                    // for project "12" stores "7"→12, so when project 15 is booked later, tech 7
                    // is hidden from its lists.
                    ShopBookActivity.specifiedTechCounts.put(technician.getTechId(), Integer.parseInt(item.getId()));

                    String amount = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getPrice();
                    Message2 event = new Message2(17);
                    // Posts code 17 with the same project price that the release branch sends with
                    // code 18.
                    event.setAmount(Double.parseDouble(amount));
                    EventBus.getDefault().post(event);
                }
                // Refreshes the booking screen's static adapter so it reflects the edited
                // technician list at once.
                ShopBookActivity.selectedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupClick(AdapterView<?> parent, View v, int groupPosition, long id) {

            }
        });

        maleList = (PinnedHeaderListView) findViewById(R.id.technician_select_male_list);
        maleList.setOnChildClickListener(new PinnedHeaderListView.OnChildClickListener() {
            @Override
            public void onChildClick(AdapterView<?> parent, View v, int groupPosition, int childPosition, long id) {
                // Same toggle and bookkeeping as the female list, applied to maleAdapter and the
                // male groups.
                Technician3 technician = maleAdapter.getItem(groupPosition, childPosition);
                boolean alreadySelected = technician.isSelected();
                technician.setSelected(!alreadySelected);
                maleAdapter.notifyDataSetChanged();

                if (alreadySelected) {// 已经选择 -- 释放技师数据
                    List<Technician3> technicianList = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getTechnicians();
                    for (int index = 0; index < technicianList.size(); index++) {// 删除技师选择数据
                        if (technicianList.get(index).getTechId().equals(technician.getTechId())) {
                            technicianList.remove(index);
                            break;
                        }
                    }
                    ShopBookActivity.specifiedTechCounts.remove(technician.getTechId());// 删除以选取的技师id

                    String amount = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getPrice();

                    Message2 event = new Message2(18);
                    event.setAmount(Double.parseDouble(amount));
                    EventBus.getDefault().post(event);
                }else {// 加载技师选择数据
                    ProjectItem3 item = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex);
                    item.getTechnicians().add(technician);
                    ShopBookActivity.specifiedTechCounts.put(technician.getTechId(), Integer.parseInt(item.getId()));

                    String amount = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getPrice();
                    Message2 event = new Message2(17);
                    event.setAmount(Double.parseDouble(amount));
                    EventBus.getDefault().post(event);
                }
                ShopBookActivity.selectedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupClick(AdapterView<?> parent, View v, int groupPosition, long id) {

            }
        });
    }

    /**
     * Reads static booking state from ShopBookActivity. serviceTime, selectedProjects and
     * selectedIndex must be set before this activity starts. The current project's duration
     * is sent as the time span.
     */
    private void loadFemaleTechnicians() {
        long datetime = ShopBookActivity.serviceTime;// 选择的日期时间

        long timeStart = datetime;
        int timeLast = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getDuration();

        // The result is parsed by femaleCallback. This request and the male one differ only in the
        // fourth string argument ("0" here, "1" there) and the callback.
        new ApiRequestTask(this, femaleCallback, PrefsUtil.getString("shop_id"),
                timeStart+"", timeLast+"", "0", "0", projectId, "0","0").execute();
    }

    private void loadMaleTechnicians() {
        long datetime = ShopBookActivity.serviceTime;// 选择的日期时间

        long timeStart = datetime;
        int timeLast = ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getDuration();

        // The result is parsed by maleCallback; timeStart and timeLast are sent as decimal
        // strings.
        new ApiRequestTask(this, maleCallback, PrefsUtil.getString("shop_id"),
                timeStart+"", timeLast+"", "1", "0", projectId, "0","0").execute();

    }

    /**
     * 技师数据相关
     */
    private void initTechnicianData() {
        // 技师数据初始化
        femaleOnDutyTitles = new ArrayList<String>();
        maleOnDutyTitles = new ArrayList<String>();// 技师分组标题集合
        femaleTechnicians = new HashMap<String, List<Technician3>>();
        maleTechnicians = new HashMap<String, List<Technician3>>();// 技师分组数据集合

        // All spaces are stripped from the friendly time before the suffix is appended, and both
        // titles stay fixed for the activity's life.
        String time = DateUtil.formatFriendlyTime(ShopBookActivity.serviceTime).replaceAll(" ", "");
        onDutyTitle = time + "在班技师";
        offDutyTitle = time + "不在班技师";
    }

    private void showFemaleTab() {
        // Shows the female views and hides the male ones; the list keeps its own adapter, so any
        // active filter survives the switch.
        currentTab = 0;

        femaleTabText.setTextColor(getResources().getColor(R.color.background_bar));
        femaleIndicator.setVisibility(View.VISIBLE);
        maleTabText.setTextColor(getResources().getColor(R.color.three_level));
        maleIndicator.setVisibility(View.GONE);
        femaleSearchEdit.setVisibility(View.VISIBLE);
        maleSearchEdit.setVisibility(View.GONE);
        femaleList.setVisibility(View.VISIBLE);
        maleList.setVisibility(View.GONE);

        String searchKey = femaleSearchEdit.getText().toString().trim();
        // The adapter is null until the female response arrives. Its count reflects the current,
        // possibly filtered, adapter, so a non-empty search key picks the "not found" text over
        // the "no female technicians" text.
        if (femaleAdapter != null && femaleAdapter.getTechnicianCount() > 0) {
            emptyTip.setVisibility(View.GONE);
        }else {
            emptyTip.setVisibility(View.VISIBLE);
            if (searchKey.length() > 0) {
                emptyTip.setText("搜索不到该技师");
            }else {
                emptyTip.setText("店铺尚未添加女技师");
            }
        }
    }

    private void showMaleTab() {
        // Mirrors showFemaleTab for the male views.
        currentTab = 1;

        femaleTabText.setTextColor(getResources().getColor(R.color.three_level));
        femaleIndicator.setVisibility(View.GONE);
        maleTabText.setTextColor(getResources().getColor(R.color.background_bar));
        maleIndicator.setVisibility(View.VISIBLE);
        femaleSearchEdit.setVisibility(View.GONE);
        maleSearchEdit.setVisibility(View.VISIBLE);
        femaleList.setVisibility(View.GONE);
        maleList.setVisibility(View.VISIBLE);

        String searchKey = maleSearchEdit.getText().toString().trim();
        // Same rule as the female tab: a non-empty key selects the search message, otherwise the
        // "no male technicians" text.
        if (maleAdapter != null && maleAdapter.getTechnicianCount() > 0) {
            emptyTip.setVisibility(View.GONE);
        }else {
            emptyTip.setVisibility(View.VISIBLE);
            if (searchKey.length() > 0) {
                emptyTip.setText("搜索不到该技师");
            }else {
                emptyTip.setText("店铺尚未添加男技师");
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Every tap has already been written into ShopBookActivity's static state, so
            // confirming only needs to close the screen.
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

    ApiCallbacks.ResponseCallback femaleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String data) {
            JSONObject jsonObject = null;
            try {

                jsonObject = new JSONObject(data);
                int statusCode = jsonObject.getInt("statusCode");
                // Only status 1 is parsed. Any other status dismisses the dialog and hands the
                // server's message to ErrorHandler with that status.
                if (1 == statusCode) {
                    // 在班技师
                    JSONArray onDutyList = jsonObject.getJSONObject("data").getJSONArray("ondutylist");
                    List<Technician3> technicianList = new ArrayList<Technician3>();
                    for (int index = 0; index < onDutyList.length(); index++) {// 从服务端获得的技师
                        JSONObject technicianJsonObject = onDutyList.getJSONObject(index);
                        Technician3 technician = new Technician3();
                        String techid = technicianJsonObject.getString("tech_id");
                        technician.setTechId(techid);
                        technician.setAvatar(technicianJsonObject.getString("avatar"));// 技师头像
                        technician.setTechName(technicianJsonObject.getString("tech_name"));// 技师姓名
                        technician.setTechNo(technicianJsonObject.getString("tech_no"));// 技师编号
                        technician.setGender(technicianJsonObject.getInt("gender"));
                        technician.setOrderCount(technicianJsonObject.getInt("order_count"));
                        technician.setRate(technicianJsonObject.getDouble("rate"));
                        technician.setSchedule(technicianJsonObject.getInt("schedule"));
                        technician.setExpTimes(technicianJsonObject.getInt("exp_times"));
                        // The flag is restored from the shared map, so technicians picked for this
                        // project on an earlier visit come back checked.
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {// 已选的技师
                            technician.setSelected(true);
                        }else {// 未选择 -- 待选择技师
                            technician.setSelected(false);
                        }
                        technician.setState(0);

                        // 已被其他项目选中的技师不显示
                        int selected = Integer.parseInt(ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getId());
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {
                            if (ShopBookActivity.specifiedTechCounts.get(techid) == selected) {
                                technicianList.add(technician);
                            }
                        }else {
                            technicianList.add(technician);
                        }
                    }

                    if (technicianList.size() > 0) {
                        // Titles are appended, never cleared, so this callback relies on being
                        // called once per activity instance.
                        femaleOnDutyTitles.add(onDutyTitle);
                        femaleTechnicians.put(onDutyTitle, technicianList);
                    }

                    // 不在班技师
                    JSONArray offDutyList = jsonObject.getJSONObject("data").getJSONArray("offdutylist");
                    List<Technician3> technicianList2 = new ArrayList<Technician3>();
                    for (int index = 0; index < offDutyList.length(); index++) {
                        JSONObject technicianJsonObject = offDutyList.getJSONObject(index);
                        Technician3 technician = new Technician3();
                        String techid = technicianJsonObject.getString("tech_id");
                        technician.setTechId(techid);
                        technician.setAvatar(technicianJsonObject.getString("avatar"));
                        technician.setTechName(technicianJsonObject.getString("tech_name"));
                        technician.setTechNo(technicianJsonObject.getString("tech_no"));
                        technician.setGender(technicianJsonObject.getInt("gender"));
                        technician.setOrderCount(technicianJsonObject.getInt("order_count"));
                        technician.setRate(technicianJsonObject.getDouble("rate"));
                        technician.setSchedule(technicianJsonObject.getInt("schedule"));
                        technician.setExpTimes(technicianJsonObject.getInt("exp_times"));
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {// 已选的技师
                            technician.setSelected(true);
                        }else {// 未选择 -- 待选择技师
                            technician.setSelected(false);
                        }
                        technician.setState(0);

                        // 已被其他项目选中的技师不显示
                        int selected = Integer.parseInt(ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getId());
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {
                            if (ShopBookActivity.specifiedTechCounts.get(techid) == selected) {
                                technicianList2.add(technician);
                            }
                        }else {
                            technicianList2.add(technician);
                        }
                    }

                    if (technicianList2.size() > 0) {
                        // Appending after the on-duty title fixes the header order: on-duty first,
                        // off-duty second.
                        femaleOnDutyTitles.add(offDutyTitle);
                        femaleTechnicians.put(offDutyTitle, technicianList2);
                    }

                    // Sets the shared tip without checking currentTab. An empty map means both
                    // groups were empty or fully hidden.
                    if (femaleTechnicians.size() > 0) {
                        emptyTip.setVisibility(View.GONE);
                    }else {
                        emptyTip.setVisibility(View.VISIBLE);
                        emptyTip.setText("店铺尚未添加女技师");
                    }

                    // This adapter wraps the full, unfiltered data; the filter later builds
                    // separate adapters over the same objects.
                    femaleAdapter = new TechnicianListAdapter(BookTechnicianSelect.this, femaleOnDutyTitles, femaleTechnicians);
                    femaleList.setAdapter(femaleAdapter);

                    LoadingDialog.dismiss();
                }else {
                    LoadingDialog.dismiss();
                    ErrorHandler.handle(BookTechnicianSelect.this, statusCode, new Throwable(jsonObject.getString("message")));
                }

            } catch (Exception e) {
                LoadingDialog.dismiss();
                ErrorHandler.handle(BookTechnicianSelect.this, 101, e);
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    ApiCallbacks.ResponseCallback maleCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String data) {
            JSONObject jsonObject = null;
            try {

                jsonObject = new JSONObject(data);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    // 在班技师
                    JSONArray onDutyList = jsonObject.getJSONObject("data").getJSONArray("ondutylist");
                    List<Technician3> technicianList = new ArrayList<Technician3>();
                    for (int index = 0; index < onDutyList.length(); index++) {// 从服务端获得的技师
                        JSONObject technicianJsonObject = onDutyList.getJSONObject(index);
                        Technician3 technician = new Technician3();
                        String techid = technicianJsonObject.getString("tech_id");
                        // Reads tech_id a second time; it yields the same value already held in
                        // techid.
                        technician.setTechId(technicianJsonObject.getString("tech_id"));
                        technician.setAvatar(technicianJsonObject.getString("avatar"));
                        technician.setTechName(technicianJsonObject.getString("tech_name"));// 技师姓名
                        technician.setTechNo(technicianJsonObject.getString("tech_no"));// 技师编号
                        technician.setGender(technicianJsonObject.getInt("gender"));
                        technician.setOrderCount(technicianJsonObject.getInt("order_count"));
                        technician.setRate(technicianJsonObject.getDouble("rate"));
                        technician.setSchedule(technicianJsonObject.getInt("schedule"));
                        technician.setExpTimes(technicianJsonObject.getInt("exp_times"));
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {// 已选的技师
                            technician.setSelected(true);
                        }else {// 未选择 -- 待选择技师
                            technician.setSelected(false);
                        }
                        technician.setState(0);

                        // 已被其他项目选中的技师不显示
                        int selected = Integer.parseInt(ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getId());
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {
                            if (ShopBookActivity.specifiedTechCounts.get(techid) == selected) {
                                technicianList.add(technician);
                            }
                        }else {
                            technicianList.add(technician);
                        }
                    }

                    if (technicianList.size() > 0) {
                        maleOnDutyTitles.add(onDutyTitle);
                        maleTechnicians.put(onDutyTitle, technicianList);
                    }

                    // 不在班技师
                    JSONArray offDutyList = jsonObject.getJSONObject("data").getJSONArray("offdutylist");
                    List<Technician3> technicianList2 = new ArrayList<Technician3>();
                    for (int index = 0; index < offDutyList.length(); index++) {
                        JSONObject technicianJsonObject = offDutyList.getJSONObject(index);
                        Technician3 technician = new Technician3();
                        String techid = technicianJsonObject.getString("tech_id");
                        technician.setTechId(techid);
                        technician.setAvatar(technicianJsonObject.getString("avatar"));
                        technician.setTechName(technicianJsonObject.getString("tech_name"));
                        technician.setTechNo(technicianJsonObject.getString("tech_no"));
                        technician.setGender(technicianJsonObject.getInt("gender"));
                        technician.setOrderCount(technicianJsonObject.getInt("order_count"));
                        technician.setRate(technicianJsonObject.getDouble("rate"));
                        technician.setSchedule(technicianJsonObject.getInt("schedule"));
                        technician.setExpTimes(technicianJsonObject.getInt("exp_times"));
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {// 已选的技师
                            technician.setSelected(true);
                        }else {// 未选择 -- 待选择技师
                            technician.setSelected(false);
                        }
                        technician.setState(0);

                        // 已被其他项目选中的技师不显示
                        int selected = Integer.parseInt(ShopBookActivity.selectedProjects.get(ShopBookActivity.selectedIndex).getId());
                        if (ShopBookActivity.specifiedTechCounts.containsKey(techid)) {
                            if (ShopBookActivity.specifiedTechCounts.get(techid) == selected) {
                                technicianList2.add(technician);
                            }
                        }else {
                            technicianList2.add(technician);
                        }
                    }

                    if (technicianList2.size() > 0) {
                        maleOnDutyTitles.add(offDutyTitle);
                        maleTechnicians.put(offDutyTitle, technicianList2);
                    }

                    // The adapter is attached before the tip check, so it is in place whichever
                    // tab is showing.
                    maleAdapter = new TechnicianListAdapter(BookTechnicianSelect.this, maleOnDutyTitles, maleTechnicians);
                    maleList.setAdapter(maleAdapter);

                    // Touches the shared tip only while the male tab is visible; otherwise
                    // showMaleTab works out the tip when the user switches.
                    if (currentTab == 1) {
                        if (maleTechnicians.size() > 0) {
                            emptyTip.setVisibility(View.GONE);
                        }else {
                            emptyTip.setVisibility(View.VISIBLE);
                            emptyTip.setText("店铺尚未添加男技师");
                        }
                    }

                    LoadingDialog.dismiss();
                }else {
                    LoadingDialog.dismiss();
                    ErrorHandler.handle(BookTechnicianSelect.this, statusCode, new Throwable(jsonObject.getString("message")));
                }

            } catch (Exception e) {
                LoadingDialog.dismiss();
                ErrorHandler.handle(BookTechnicianSelect.this, 101, e);
                e.printStackTrace();
            }
        }
        @Override
        public void onComplete() {

        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the visible search box can receive input, so currentTab identifies which box
        // changed.
        if (currentTab == 0) {
            // Cancelling the pending message means only the last edit within 500 ms runs a filter.
            // Typing "1", "2", "3" 200 ms apart gives a single filter 500 ms after "3".
            searchHandler.removeMessages(100);
            // The check uses the untrimmed length, so whitespace-only text takes the delayed path,
            // where the trimmed key "" matches every technician.
            if (femaleSearchEdit.getText().length() == 0) {
                if (femaleTechnicians.size() > 0) {
                    emptyTip.setVisibility(View.GONE);
                }else {
                    emptyTip.setVisibility(View.VISIBLE);
                    emptyTip.setText("店铺尚未添加女技师");
                }

                // Clearing the box restores the full-data adapter at once, without waiting for the
                // delay.
                femaleAdapter = new TechnicianListAdapter(BookTechnicianSelect.this, femaleOnDutyTitles, femaleTechnicians);
                femaleList.setAdapter(femaleAdapter);

            }else {
                searchHandler.sendEmptyMessageDelayed(100, 500);
            }
        }else {
            searchHandler.removeMessages(101);
            if (maleSearchEdit.getText().length() == 0) {
                if (maleTechnicians.size() > 0) {
                    emptyTip.setVisibility(View.GONE);
                }else {
                    emptyTip.setVisibility(View.VISIBLE);
                    emptyTip.setText("店铺尚未添加男技师");
                }

                maleAdapter = new TechnicianListAdapter(BookTechnicianSelect.this, maleOnDutyTitles, maleTechnicians);
                maleList.setAdapter(maleAdapter);

            }else {
                searchHandler.sendEmptyMessageDelayed(101, 500);
            }
        }
    }

    /**
     * Rebuilds the female groups from femaleTechnicians, keeping only technicians whose number
     * contains the trimmed key, case-sensitively; names are not searched. Example: key "0" against
     * numbers "101" and "23" keeps "101". The on-duty, then off-duty order is kept, and an empty
     * filtered group gets no header.
     */
    private void filterFemaleTechnicians() {
        HashMap<String, List<Technician3>> filterTechnicians = new HashMap<String, List<Technician3>>();
        ArrayList<String> filterTechnicianTitles = new ArrayList<String>();

        List<Technician3> technicianList = new ArrayList<Technician3>();
        List<Technician3> technicianList2 = new ArrayList<Technician3>();

        String searchKey = femaleSearchEdit.getText().toString().trim();

        List<Technician3> onDutyTemp =  femaleTechnicians.get(onDutyTitle);
        // Null when the response produced no on-duty group, since empty groups are never put in
        // the map.
        if (onDutyTemp != null) {
            for (int i = 0; i < onDutyTemp.size(); i++) {
                Technician3 t = onDutyTemp.get(i);
                if (t.getTechNo().contains(searchKey)) {
                    technicianList.add(t);
                }
            }
            if (technicianList.size() > 0) {
                filterTechnicianTitles.add(onDutyTitle);
                filterTechnicians.put(onDutyTitle, technicianList);
            }
        }

        List<Technician3> offDutyTemp =  femaleTechnicians.get(offDutyTitle);
        // Null when no off-duty group was stored.
        if (offDutyTemp != null) {
            for (int i = 0; i < offDutyTemp.size(); i++) {
                Technician3 t = offDutyTemp.get(i);
                if (t.getTechNo().contains(searchKey)) {
                    technicianList2.add(t);
                }
            }

            if (technicianList2.size() > 0) {
                filterTechnicianTitles.add(offDutyTitle);
                filterTechnicians.put(offDutyTitle, technicianList2);
            }
        }

        // An empty result here always means the search matched nothing, so only the search message
        // is used.
        if (filterTechnicians.size() > 0) {
            emptyTip.setVisibility(View.GONE);
        }else {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setText("搜索不到该技师");
        }

        // A fresh adapter over new maps and lists holding the original objects, so selections made
        // while filtered persist in the full data.
        femaleAdapter = new TechnicianListAdapter(BookTechnicianSelect.this, filterTechnicianTitles, filterTechnicians);
        femaleList.setAdapter(femaleAdapter);
    }

    /**
     * Same filtering as filterFemaleTechnicians, over maleTechnicians and the male search box.
     */
    private void filterMaleTechnicians() {
        HashMap<String, List<Technician3>> filterTechnicians = new HashMap<String, List<Technician3>>();
        ArrayList<String> filterTechnicianTitles = new ArrayList<String>();

        List<Technician3> technicianList = new ArrayList<Technician3>();
        List<Technician3> technicianList2 = new ArrayList<Technician3>();

        String searchKey = maleSearchEdit.getText().toString().trim();

        // Null when the male response produced no on-duty group.
        List<Technician3> onDutyTemp =  maleTechnicians.get(onDutyTitle);
        if (onDutyTemp != null) {
            for (int i = 0; i < onDutyTemp.size(); i++) {
                Technician3 t = onDutyTemp.get(i);
                if (t.getTechNo().contains(searchKey)) {
                    technicianList.add(t);
                }
            }
            if (technicianList.size() > 0) {
                filterTechnicianTitles.add(onDutyTitle);
                filterTechnicians.put(onDutyTitle, technicianList);
            }
        }

        List<Technician3> offDutyTemp =  maleTechnicians.get(offDutyTitle);
        if (offDutyTemp != null) {
            for (int i = 0; i < offDutyTemp.size(); i++) {
                Technician3 t = offDutyTemp.get(i);
                if (t.getTechNo().contains(searchKey)) {
                    technicianList2.add(t);
                }
            }

            if (technicianList2.size() > 0) {
                filterTechnicianTitles.add(offDutyTitle);
                filterTechnicians.put(offDutyTitle, technicianList2);
            }
        }

        if (filterTechnicians.size() > 0) {
            emptyTip.setVisibility(View.GONE);
        }else {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setText("搜索不到该技师");
        }

        // Replaces maleAdapter, so showMaleTab and the click handler then work on the filtered
        // groups.
        maleAdapter = new TechnicianListAdapter(BookTechnicianSelect.this, filterTechnicianTitles, filterTechnicians);
        maleList.setAdapter(maleAdapter);
    }
}
