/*
 * Lists the shop's projects by name and store price and returns the tapped one to its opener over
 * the event bus, not as an activity result. onCreate builds the list first and then requests the
 * projects. The request callback parses the reply into two lists kept side by side, and the tap
 * handler reads from the same lists.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.event.Message2;
import app.util.NumberFormatUtil;
import app.util.PrefsUtil;
import bean.Project;
import cp.LoadProjectsTask;
import de.greenrobot.event.EventBus;
import net.ApiCallbacks;
import util.ErrorHandler;
import util.SignUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 次卡 - 选择项目: the shop's projects (v1/project/list, as the project manager loads them); a tap
 * hands the project to the times-card screen (event 63 with a bean.Project: id, name, store
 * price, group flag and price) and closes.
 */
public class CiProjectSelect extends BaseActivity {

    /**
     * Kept index-aligned with names: the tapped row position picks the project here, so both lists
     * must change together.
     */
    private final List<Project> projects = new ArrayList<Project>();
    /**
     * Row labels shown by the ArrayAdapter, one per entry in projects.
     */
    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ci_project_select);
        // Must run before load, because the request callback uses adapter and emptyView.
        initViews();
        load();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // titleText is set by initView when the layout's bar_title is a TextView.
        titleText.setText("选择项目");
        if (rightText != null) rightText.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.ci_project_select_list);
        emptyView = (TextView) findViewById(R.id.ci_project_select_empty);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message2 event = new Message2(63);
                event.setData(projects.get(position));
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    private void load() {
        // The mac signs the shop id followed by the millisecond time, both sent alongside it. For
        // shop "12" at time 1000, the signed string is "121000".
        String shopId = PrefsUtil.getString("shop_id");
        long timestamp = System.currentTimeMillis();
        LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
        param.put("shop_id", shopId);
        param.put("time", timestamp + "");
        param.put("mac", SignUtil.sign(shopId + timestamp + ""));
        new LoadProjectsTask(this, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("statusCode");
                    // Any statusCode other than 1 is reported with the server's message, and the
                    // current list is left as it was.
                    if (code != 1) {
                        ErrorHandler.handle(CiProjectSelect.this, code, new Throwable(json.optString("message")));
                        return;
                    }
                    JSONArray list = json.getJSONObject("data").getJSONArray("datalist");
                    // Both lists are cleared together so a reload cannot leave them out of step.
                    projects.clear();
                    names.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject o = list.getJSONObject(i);
                        Project project = new Project();
                        project.setId(o.getString("project_id"));
                        project.setName(o.getString("project_name"));
                        // A missing shop_price or group_price is formatted from "0". A missing
                        // project_id or project_name throws and ends up in the catch below.
                        project.setOriginalPrice(NumberFormatUtil.format(o.optString("shop_price", "0")));
                        project.setTuanFlag(o.optInt("is_group"));
                        project.setTuanPrice(NumberFormatUtil.format(o.optString("group_price", "0")));
                        projects.add(project);
                        // The label is the name, two spaces, a yen sign and the formatted store
                        // price.
                        names.add(project.getName() + "  ￥" + project.getOriginalPrice());
                    }
                    adapter.notifyDataSetChanged();
                    // The empty notice shows only when the reply held no projects.
                    emptyView.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    // Parsing errors of any kind are reported as code 101.
                    ErrorHandler.handle(CiProjectSelect.this, 101, e);
                }
            }

            // On a network failure nothing changes: the list and the empty notice keep their
            // previous state.
            @Override
            public void onFailure() {
            }
        }, param).execute();
    }
}
