/*
 * Shows a project list fetched by PackageListTask and reports the tapped project back through
 * EventBus. Each project whose id equals the "projectId" extra is marked selected. A tap posts a
 * Message2 of type 63 carrying that incoming id and the tapped item, then closes the screen. The
 * adapter and tap listener are attached only after a successful response, so the list stays empty
 * and inert while loading or after an error.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import adapter.ProjectListAdapter2;

import bean.ProjectItem3;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.PackageListTask;

import de.greenrobot.event.EventBus;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeVipAddProject extends BaseActivity {

    private ListView projectListView;

    /**
     * Public and static, and replaced with a fresh list on each successful load; the tap handler
     * reads it by position.
     */
    public static List<ProjectItem3> projectList;

    /**
     * Taken from the intent and possibly null; equals(null) is false, so with no extra nothing is
     * marked selected.
     */
    String projectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectId = getIntent().getStringExtra("projectId");
        setContentView(R.layout.activity_book_project_select);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("选择项目");
        projectListView = (ListView) findViewById(R.id.book_project_select_list);
        // Runs asynchronously; loadCallback fills the list when the response arrives.
        new PackageListTask(this, loadCallback).execute();
    }

    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onFinish() {}
        @Override
        public void onSuccess(String json) {
            BusinessLogger.log(json);
            try {
                JSONObject object = new JSONObject(json);
                int status = object.getInt("statusCode");
                if (1 == status) {
                    // Rows come from data.datalist. Each gets status 0, count "0" and an empty
                    // child list as defaults, with the rest copied from the JSON fields.
                    projectList = new ArrayList<>();
                    JSONObject data = object.getJSONObject("data");
                    JSONArray array = data.getJSONArray("datalist");
                    for (int i = 0, length = array.length(); i < length; i ++) {
                        ProjectItem3 projectItem = new ProjectItem3();
                        JSONObject obj = array.getJSONObject(i);
                        projectItem.setProjectId(obj.getString("project_id"));
                        projectItem.setProjectName(obj.getString("project_name"));
                        projectItem.setShopPrice(obj.getString("shop_price"));
                        projectItem.setDuring(obj.getInt("during"));
                        projectItem.setLogo(obj.getString("logo"));
                        projectItem.setStatus(0);
                        projectItem.setCount("0");
                        projectItem.setOpen(obj.getInt("is_open"));
                        projectItem.setSelected(projectItem.getProjectId().equals(projectId));
                        projectItem.setChildren(new ArrayList());
                        projectList.add(projectItem);
                    }
                    ProjectListAdapter2 adapter = new ProjectListAdapter2(HomeVipAddProject.this, false, projectList);
                    projectListView.setAdapter(adapter);
                    projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Skips positions outside the list, such as header or footer rows.
                            if (i < projectList.size()) {
                                Message2 message = new Message2(63);
                                // Carries the id passed into this screen, not the tapped item's
                                // id, which travels inside the item.
                                message.setProjectId(projectId);
                                message.setData(projectList.get(i));
                                EventBus.getDefault().post(message);
                                finish();
                            }
                        }
                    });
                } else {
                    // A non-1 status is reported with the server's message, and JSON or parse
                    // errors are reported with code 101.
                    ErrorHandler.handle(HomeVipAddProject.this, status, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeVipAddProject.this, 101, e);
            }
        }
    };
}
