/*
 * Loads a TechGroups result through the presenter and shows its four technician lists (ungrouped,
 * group one, two and three) in one TechGroupNewAdapter. When a picker result arrives, the returned
 * technicians are moved from the ungrouped list into the chosen group. The submit button
 * serialises the four lists as techId arrays and sends them with saveTechGroup. All four list
 * fields are filled by onDataLoaded, and submitGroups, updateEmptyView and onActivityResult rely
 * on that. The activity is registered on EventBus from bindViews to onDestroy, so a Message2 of
 * type 10 reloads the data.
 */
package com.torroren.business.manager.schedule.ui;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.TechGroups;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import de.greenrobot.event.EventBus;
import app.autoschedule.contract.TechGroupsContract;
import app.autoschedule.contract.TechGroupsPresenter;
import app.event.Message2;
import app.util.ApiClient;
import app.util.BusinessLogger;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import schedule.TechGroupNewAdapter;
import scheduling.SchedulingApi;

/**
 * 分组设置
 */
public class ScheduleGroupSetActivity extends LoadActivity<TechGroupsContract.Presenter, TechGroups> {

    /**
     * Must match the extra key GroupTechSelectActivity uses for the returned technician list.
     */
    public static final String TECHS_KEY = "techs";

    /**
     * Must match the extra key GroupTechSelectActivity uses for the group number.
     */
    public static final String GROUP_ID_KEY = "groupId";

    /**
     * onActivityResult ignores results that carry any other request code.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * 未分组 一组  二组  三组
     */
    public ArrayList<TechManager> unGroupedTechs;

    /**
     * Holds the same list object as the TechGroups result and as the adapter, so changes made here
     * show after notifyDataSetChanged.
     */
    public ArrayList<TechManager> groupOneTechs;

    public ArrayList<TechManager> groupTwoTechs;

    public ArrayList<TechManager> groupThreeTechs;

    /**
     * Created in onDataLoaded, and onActivityResult refreshes it after moving technicians.
     */
    public TechGroupNewAdapter adapter;

    @BindView(R.id.group_set_rv_list)
    public RecyclerView rvList;

    @BindView(R.id.group_set_add_tech_host)
    public AutoLinearLayout llAddHost;

    @BindView(R.id.group_set_add_tech_tip)
    public TextView tvAddTechTip;

    /**
     * Both the title bar's right button and the add-tech container route here and are told apart
     * by view id.
     */
    @OnClick({R.id.bar_right, R.id.group_set_add_tech_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:    //    提交分组
                submitGroups();
                break;
            case R.id.group_set_add_tech_host:  //  添加技师  跳转到添加页面
                // Opened without a request code, so no result for it reaches onActivityResult.
                openActivity(TechAddActivity.class);
                break;
        }
    }

    /**
     * Sends all four lists. The success callback runs on the main thread 1000 ms after the
     * response, then broadcasts event 116, shows a toast and closes the screen.
     */
    private void submitGroups() {
        // The lists stay null until onDataLoaded succeeds, so a tap before loading finishes does
        // nothing.
        if (unGroupedTechs == null || groupOneTechs == null || groupTwoTechs == null || groupThreeTechs == null) {
            return;
        }
        // The body is built from the current list contents, including moves made through
        // onActivityResult.
        String json = buildGroupJson();
        SchedulingApi api = ApiClient.createService(SchedulingApi.class);
        api.saveTechGroup(json).compose(new ResponseTransformer())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(116);
                        showToast(PrefsUtil.getTechTitle() + "分组成功");
                        finish();
                    }
                });
    }

    /**
     * 构建参数请求体
     */
    private String buildGroupJson() {
        // The result has the keys unGroupedList, groupOneList, groupTwoList and groupThreeList,
        // each mapped to techIds in list order. For example, ungrouped technicians 3 and 7 plus
        // empty groups give "unGroupedList":[3,7] and "groupOneList":[] and so on.
        JSONObject object = new JSONObject();
        JSONArray unGroupedArray = new JSONArray();
        for (int i = 0; i < unGroupedTechs.size(); i++) {
            unGroupedArray.put(unGroupedTechs.get(i).techId);
        }
        JSONArray groupOneArray = new JSONArray();
        for (int i = 0; i < groupOneTechs.size(); i++) {
            groupOneArray.put(groupOneTechs.get(i).techId);
        }
        JSONArray groupTwoArray = new JSONArray();
        for (int i = 0; i < groupTwoTechs.size(); i++) {
            groupTwoArray.put(groupTwoTechs.get(i).techId);
        }
        JSONArray groupThreeArray = new JSONArray();
        for (int i = 0; i < groupThreeTechs.size(); i++) {
            groupThreeArray.put(groupThreeTechs.get(i).techId);
        }
        // If a put throws, the trace is printed and the string returned lacks the keys that were
        // not yet added.
        try {
            object.put("unGroupedList", unGroupedArray);
            object.put("groupOneList", groupOneArray);
            object.put("groupTwoList", groupTwoArray);
            object.put("groupThreeList", groupThreeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusinessLogger.logDebug(object.toString());
        return object.toString();
    }

    /**
     * The add-tech prompt shows only when all four lists are empty. This needs onDataLoaded to
     * have filled the lists first.
     */
    private void updateEmptyView() {
        if (unGroupedTechs.size() == 0 && groupOneTechs.size() == 0 && groupTwoTechs.size() == 0 && groupThreeTechs.size() == 0) {
            rvList.setVisibility(View.GONE);
            llAddHost.setVisibility(View.VISIBLE);
            tvAddTechTip.setText("新建" + PrefsUtil.getTechTitle());
        } else {
            rvList.setVisibility(View.VISIBLE);
            llAddHost.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here is paired with unregistering in onDestroy, so events arrive only while
        // the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The "提交" right-button text labels the bar_right view that onViewClicked maps to
        // submitGroups.
        setTitleText(PrefsUtil.getTechTitle() + "分组").setRightText("提交");
    }

    @Override
    public TechGroupsContract.Presenter createPresenter() {
        return new TechGroupsPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_schedule_group_set;
    }

    @Override
    public void onDataLoaded(TechGroups result) {
        // A null result closes the screen instead of showing an empty editor.
        if (result == null) {
            finish();
            return;
        }
        unGroupedTechs = result.unGroupedList;
        groupOneTechs = result.groupOneList;
        groupTwoTechs = result.groupTwoList;
        groupThreeTechs = result.groupThreeList;
        // A result missing any list also closes the screen, so every later method can assume all
        // four fields are non-null.
        if (unGroupedTechs == null || groupOneTechs == null || groupTwoTechs == null || groupThreeTechs == null) {
            finish();
            return;
        }
        // The adapter receives the lists in a fixed order: ungrouped, then groups one, two and
        // three. These are the same objects as the fields.
        ArrayList<ArrayList<TechManager>> datas = new ArrayList<>();
        datas.add(unGroupedTechs);
        datas.add(groupOneTechs);
        datas.add(groupTwoTechs);
        datas.add(groupThreeTechs);
        adapter = new TechGroupNewAdapter(datas);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Decides between the list and the add-technician prompt now that all four lists are set.
        updateEmptyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for REQUEST_CODE is handled. A cancelled picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            ArrayList<TechManager> techList = (ArrayList<TechManager>) data.getSerializableExtra(TECHS_KEY);
            int groupId = data.getIntExtra(GROUP_ID_KEY, 1);
            if (techList == null) {
                return;
            }
            // removeAll matches by equals, so each returned technician leaves the ungrouped list
            // only if it compares equal to an entry there.
            unGroupedTechs.removeAll(techList);
            // A groupId of 1 goes to group one and 2 goes to group two. Any other value, such as 3
            // or 0, goes to group three.
            if (groupId == 1) {
                groupOneTechs.addAll(techList);
            } else if (groupId == 2) {
                groupTwoTechs.addAll(techList);
            } else {
                groupThreeTechs.addAll(techList);
            }
            // The adapter holds the same list objects, so one full refresh shows the move.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers messages to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 mes) {
        switch (mes.getType()) {
            // Type 10 reloads the groups through loadData(false), and the new result replaces all
            // four lists in onDataLoaded. Other types are ignored.
            case 10:
                loadData(false);
                break;
        }
    }
}
