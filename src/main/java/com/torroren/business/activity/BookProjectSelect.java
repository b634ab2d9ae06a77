/*
 * Lets the user pick one or more projects for a booking from the shop's project list, reading and
 * writing the static lists held by ShopBookActivity. Each tap toggles one project. Selecting adds
 * it to ShopBookActivity.selectedProjects; deselecting removes it together with its technicians.
 * Both refresh the shared adapters and post a Message2 with code 1. Typing filters the list after
 * a 500 ms pause through searchHandler and filterProjects, while clearing the box restores the
 * full list at once. The confirm button only closes the screen, since selections are applied as
 * they are tapped.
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
import android.widget.ListView;
import android.widget.TextView;

import ce.ProjectListAdapter;

import bean.Technician3;
import bean.ProjectItem3;

import app.event.Message2;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.torroren.business.R;

import de.greenrobot.event.EventBus;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.List;

public class BookProjectSelect extends BaseActivity implements TextWatcher {

    private EditText keywordEdit;
    private ListView listView;
    private TextView emptyTipView;

    private ProjectListAdapter adapter;

    // Debounces keyword input before filtering
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 is sent only by afterTextChanged, which removes any pending one first,
            // so a burst of typing leads to a single filter run.
            if (msg.what == 100) {
                filterProjects();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_project_select);
        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("选择项目");
        barRight.setText("确定");
        keywordEdit = (EditText) findViewById(R.id.book_project_select_keyword);
        keywordEdit.addTextChangedListener(this);
        listView = (ListView) findViewById(R.id.book_project_select_list);
        emptyTipView = (TextView) findViewById(R.id.book_project_select_nothing_tip);
        // When ShopBookActivity.projects is null, no adapter is set and the button and tip
        // visibility are left as they were.
        if (ShopBookActivity.projects != null) {
            adapter = new ProjectListAdapter(this, ShopBookActivity.projects);
            listView.setAdapter(adapter);

            int projectCount = ShopBookActivity.projects.size();
            if (projectCount > 0) {
                // Example: 12 projects make the title end in (12).
                titleView.setText("选择项目" + "(" + projectCount + ")");
                barRight.setVisibility(View.VISIBLE);
                barRight.setOnClickListener(this);
                emptyTipView.setVisibility(View.GONE);
            } else {
                barRight.setVisibility(View.GONE);
                emptyTipView.setVisibility(View.VISIBLE);
                emptyTipView.setText("店铺尚未添加项目");
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the list currently shown, which after filtering is the
                // matched subset, so the project is looked up in that adapter.
                ProjectItem3 item = adapter.getProject(position);
                boolean isSelected = item.isSelected();

                // The current ShopBookActivity.techCount is copied into the project on every tap,
                // whichever way the tap toggles it.
                item.setTechCount(ShopBookActivity.techCount);
                BusinessLogger.log("   fds" + isSelected);
                if (isSelected) {
                    // 取消对本项目的选择
                    item.setSelected(false);
                    adapter.notifyDataSetChanged();
                    ShopBookActivity.projectAdapter.notifyDataSetChanged();
                    List<Technician3> techList = item.getTechs();
                    // removeTechs receives the technicians and the price before the list is
                    // cleared on the next line.
                    ShopBookActivity.removeTechs(techList, item.getPrice());
                    // 删除已选的本项目
                    techList.clear();
                    // Finds the selected entry by comparing ids, not object references.
                    int removeIndex = 0;
                    for (int i = 0; i < ShopBookActivity.selectedProjects.size(); i++) {
                        if (ShopBookActivity.selectedProjects.get(i).getId().equals(item.getId())) {
                            removeIndex = i;
                            break;
                        }
                    }
                    ShopBookActivity.selectedProjects.remove(removeIndex);
                    ShopBookActivity.selectedAdapter.notifyDataSetChanged();
                } else {
                    // 选择本项目
                    ShopBookActivity.lastSelectedIndex = position;
                    item.setSelected(true);
                    adapter.notifyDataSetChanged();
                    ShopBookActivity.projectAdapter.notifyDataSetChanged();
                    // The position stored in lastSelectedIndex refers to the list shown at tap
                    // time, which may be a filtered one.
                    ShopBookActivity.selectedProjects.add(item);
                    ShopBookActivity.selectedAdapter.notifyDataSetChanged();
                }
                // Posted after both selecting and deselecting.
                EventBus.getDefault().post(new Message2(1));
            }
        });
    }

    /**
     * Matches the trimmed keyword case-insensitively against the name, or against the short
     * pinyin (PinyinHelper.getShortPinyin) of the lowercased name. If that throws, only the name
     * match applies. An empty keyword never gets here because afterTextChanged handles it.
     */
    private void filterProjects() {
        List<ProjectItem3> matchedProjects = new ArrayList<ProjectItem3>();
        String keyword = keywordEdit.getText().toString().trim().toLowerCase();

        // A null project list gives no matches, which shows the not-found tip.
        int size = ShopBookActivity.projects == null ? 0 : ShopBookActivity.projects.size();
        for (int i = 0; i < size; i++) {
            ProjectItem3 project = ShopBookActivity.projects.get(i);
            String name = project.getName().toLowerCase();
            String firstPinyin = "";
            try {
                firstPinyin = PinyinHelper.getShortPinyin(name).toLowerCase();
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            // Example: typing " AB " becomes "ab" and matches any name that contains "ab" in any
            // case; if the name does not match, the short pinyin is tried.
            if (name.contains(keyword)) {
                matchedProjects.add(project);
            } else if (firstPinyin.contains(keyword)) {
                matchedProjects.add(project);
            }
        }
        if (matchedProjects.size() > 0) {
            barRight.setVisibility(View.VISIBLE);
            barRight.setOnClickListener(this);
            emptyTipView.setVisibility(View.GONE);
        } else {
            barRight.setVisibility(View.GONE);
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText("搜索不到该项目");
        }
        // A new adapter over the matches replaces the old one, so later taps index into the
        // filtered list.
        adapter = new ProjectListAdapter(BookProjectSelect.this, matchedProjects);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancels the pending filter, so only the last edit within 500 ms runs one.
        searchHandler.removeMessages(100);
        // An empty box restores the full list at once, without the delay.
        if (keywordEdit.getText().length() == 0) {
            if (ShopBookActivity.projects != null) {
                adapter = new ProjectListAdapter(BookProjectSelect.this, ShopBookActivity.projects);
                listView.setAdapter(adapter);

                if (ShopBookActivity.projects.size() > 0) {
                    barRight.setVisibility(View.VISIBLE);
                    barRight.setOnClickListener(this);
                    emptyTipView.setVisibility(View.GONE);
                } else {
                    barRight.setVisibility(View.GONE);
                    emptyTipView.setVisibility(View.VISIBLE);
                    emptyTipView.setText("店铺尚未添加项目");
                }
            }
        } else {
            searchHandler.sendEmptyMessageDelayed(100, 500);
        }
    }
}
