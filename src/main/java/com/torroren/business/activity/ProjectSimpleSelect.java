/*
 * Fetches the order's projects, drops the ones the technician already serves, and offers the rest
 * either as a one-tap swap or as a multi-pick. onCreate builds the list and adapter first; load
 * then refills the shared projects list that the adapter reads and notifies it. The tap handler
 * and the confirm button report the choice back through EventBus and close the screen. The type
 * extra decides which of the two paths a tap follows.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;

import api.ProjectListTask;
import app.event.Message2;
import bean.ProjectItem3;
import ce.ProjectListAdapter;
import de.greenrobot.event.EventBus;
import net.ApiCallbacks;
import util.ErrorHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The projects a technician of an order may take (order details, events 2026 and 2028): the
 * order's projects list (v1/order/projectList: user_id, order_type = onSite, order_id) without
 * those he already serves (projectIds), priced by priceType (0 store price, else on-site price).
 * type 1 changes the project projectId: a tap posts event 63 (data the project, extra the
 * technician, name the old project) and closes; type 2 adds projects: taps tick them and "确定"
 * posts event 64 (data the ticked projects, name the technician).
 */
public class ProjectSimpleSelect extends BaseActivity {

    /**
     * Shared by the adapter and by the tap and confirm handlers; load clears and refills it in
     * place, so the adapter keeps pointing at the same list.
     */
    private final ArrayList<ProjectItem3> projects = new ArrayList<ProjectItem3>();
    private ProjectListAdapter adapter;
    private TextView emptyView;
    private int type;
    private String techId;
    private String oldProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_simple_select);
        initViews();
        load();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing type extra means 1, the swap mode.
        type = getIntent().getIntExtra("type", 1);
        techId = getIntent().getStringExtra("techId");
        oldProjectId = getIntent().getStringExtra("projectId");
        titleText.setText(type == 1 ? "更换项目" : "添加项目");
        if (rightText != null) {
            rightText.setText("确定");
            // The confirm button shows only for type 2, where ticks are collected; in type 1 a tap
            // finishes the screen at once.
            rightText.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
        ListView listView = (ListView) findViewById(R.id.project_simple_select_list);
        emptyView = (TextView) findViewById(R.id.project_simple_select_empty);
        adapter = new ProjectListAdapter(this, projects);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectItem3 project = projects.get(position);
                if (type == 1) {
                    Message2 event = new Message2(63);
                    event.setData(project);
                    event.setExtra(techId);
                    event.setName(oldProjectId);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    // Ticking flips the item's own flag, which the confirm handler reads back;
                    // nothing else records the picks.
                    project.setSelected(!project.isSelected());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Gathers the ticked items in list order; with none ticked, an empty list is still posted
        // and the screen closes.
        if (v.getId() == R.id.bar_right) {
            ArrayList<ProjectItem3> picked = new ArrayList<ProjectItem3>();
            for (ProjectItem3 project : projects) {
                if (project.isSelected()) picked.add(project);
            }
            Message2 event = new Message2(64);
            event.setData(picked);
            event.setName(techId);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    private void load() {
        // served holds numeric ids, while the list's project_id values are strings, so the two are
        // compared through contains.
        final int[] served = getIntent().getIntArrayExtra("projectIds");
        final int priceType = getIntent().getIntExtra("priceType", 0);
        // String.valueOf turns an absent extra into the text "null" rather than failing.
        String userId = String.valueOf(getIntent().getSerializableExtra("user_id"));
        new ProjectListTask(this, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("statusCode");
                    // Any status other than 1 leaves the list untouched and passes the server's
                    // message to the shared error handler.
                    if (code != 1) {
                        ErrorHandler.handle(ProjectSimpleSelect.this, code, new Throwable(json.optString("message")));
                        return;
                    }
                    JSONArray list = json.getJSONObject("data").getJSONArray("datalist");
                    projects.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject o = list.getJSONObject(i);
                        String projectId = o.getString("project_id");
                        // Example: served {12, 7} skips the entry whose project_id is "7" and
                        // keeps the one with "17".
                        if (contains(served, projectId)) continue;
                        ProjectItem3 item = new ProjectItem3();
                        item.setProjectId(projectId);
                        item.setProjectName(o.getString("project_name"));
                        // priceType 0 takes shop_price and any other value takes on_site_price; a
                        // missing field prices the project at "0".
                        item.setPrice(priceType == 0 ? o.optString("shop_price", "0") : o.optString("on_site_price", "0"));
                        item.setDuring(o.optInt("during"));
                        projects.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view shows only after a successful load that left nothing, for
                    // example when every project is already served.
                    emptyView.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    // JSON errors, including a missing data or datalist, end here with code 101.
                    ErrorHandler.handle(ProjectSimpleSelect.this, 101, e);
                }
            }

            @Override
            public void onFailure() {
            }
        }, userId, getIntent().getIntExtra("onSite", 0), String.valueOf(getIntent().getSerializableExtra("orderId"))).execute();
    }

    /**
     * Matches by turning each int into its decimal text, so "07" does not equal 7; a null array
     * matches nothing.
     */
    private static boolean contains(int[] ids, String id) {
        if (ids == null) return false;
        for (int x : ids) {
            if (String.valueOf(x).equals(id)) return true;
        }
        return false;
    }
}
