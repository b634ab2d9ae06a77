/*
 * Lists the order screen's shared static project list and passes each tap back to the order screen
 * through EventBus, so the picking logic lives there and this screen only redraws. The adapter is
 * built over that same list, so its check marks reflect whatever the order screen's handling of
 * event 8040 has changed.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;

import app.event.Message2;
import ce.ProjectListAdapter;
import de.greenrobot.event.EventBus;

/**
 * The shop's projects of the order screen (ShopOrderActivity.machineProjects) as a list: a tap
 * picks or drops the project exactly as a tap on the order screen's grid does (event 8040 with
 * the position), and the check marks follow.
 */
public class ProjectSelect extends BaseActivity {

    private ProjectListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_select);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (titleText != null) titleText.setText("选择项目");
        if (barRight != null) {
            barRight.setText("确定");
            barRight.setVisibility(View.VISIBLE);
        }
        ListView listView = (ListView) findViewById(R.id.project_select_list);
        TextView emptyTip = (TextView) findViewById(R.id.project_select_empty);
        // A null or empty shared list shows the tip and returns before any adapter or tap listener
        // exists, so nothing can be picked.
        if (ShopOrderActivity.machineProjects == null || ShopOrderActivity.machineProjects.isEmpty()) {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setText("店铺尚未添加项目");
            listView.setVisibility(View.GONE);
            return;
        }
        emptyTip.setVisibility(View.GONE);
        adapter = new ProjectListAdapter(this, ShopOrderActivity.machineProjects);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new Message2(8040, position));
                // Redraws after posting; when the subscriber runs on the posting thread, the list
                // has already changed by this point.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // "确定" only closes the screen, because each tap has already been applied.
        if (barRight != null && v == barRight) {
            finish();
        }
    }
}
