/*
 * Shows an editable list of notices in a RecyclerView that does not scroll on its own, with an add
 * button below it. Each notice has a title and a list of detail strings. The list is filled either
 * by the caller through setNotices or by one of the show methods, and each of these replaces the
 * list and builds a new adapter. Later changes (an add click, setProjectInfo, refreshAdapter) edit
 * that same list in place and only notify the existing adapter, so one of the fill paths must run
 * first. getNoticesJson turns the current list into a JSON string.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.Notice;
import com.torroren.business.bean.ProjectManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.group.adapter.NoticeAdapter;
import app.util.FormatUtils;

public class CustomNoticeLayout extends AutoLinearLayout implements View.OnClickListener {

    public Context context;
    public RecyclerView recyclerView;
    /**
     * setNotices stores the caller's list by reference, so adds and clears made here also change
     * the caller's list.
     */
    public ArrayList<Notice> notices;
    /**
     * Rebuilt by every fill path. refreshAdapter, onClick and setProjectInfo all use it and need
     * it to exist already.
     */
    public NoticeAdapter adapter;
    public CustomAddOneItem addButton;

    public CustomNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_notice_layout, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.custom_notice_list);
        addButton = (CustomAddOneItem) findViewById(R.id.custom_notice_add);
        addButton.setOnClickListener(this);
    }


    /**
     * Edit mode 0 keeps the add button and any other mode hides it. Mode 1 with an empty list also
     * hides the list and creates no adapter. A null list leaves the previous list and adapter in
     * place, but the add button rule still applies.
     */
    public void setNotices(ArrayList<Notice> notices, int editMode) {
        if (notices != null) {
            this.notices = notices;
            int emptyAdd = 1;
            // 模式为1且没有notice时隐藏列表
            if (editMode == emptyAdd && this.notices.isEmpty()) {
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
                recyclerView.setHasFixedSize(true);
                // Nested scrolling is off, so the list moves with its parent scroll container
                // instead of scrolling by itself.
                recyclerView.setNestedScrollingEnabled(false);
                adapter = new NoticeAdapter(this.notices, editMode);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
        }
        if (editMode != 0) {
            addButton.setVisibility(GONE);
        }
    }

    /**
     * 获取notice集合
     */
    public ArrayList<Notice> getNotices() {
        return notices;
    }

    /**
     * 提交notices值
     */
    public String getNoticesJson() {
        // Each notice becomes an object holding its title and a details array, in list order. For
        // example, a notice titled "a" with details ["x",""] gives
        // [{"title":"a","details":["x",""]}], and an empty list gives "[]".
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        JSONArray jsonArray1;
        for (Notice notice : notices) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("title", notice.title);
                jsonArray1 = new JSONArray();
                for (String detail : notice.details) {
                    jsonArray1.put(detail);
                }
                jsonObject.put("details", jsonArray1);
            } catch (JSONException e) {
                // A failed put is only logged, and the partly filled object is still appended
                // below.
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * 显示详情介绍
     */
    public void showDetailIntro() {
        // Replaces the list with one preset notice whose only detail is an empty string, then
        // binds a new adapter.
        notices = new ArrayList<>();
        Notice notice = new Notice();
        notice.title = "详情介绍";
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("");
        notice.details = stringArrayList;
        notices.add(notice);
        initRecyclerView();
    }

    /**
     * 显示使用说明
     */
    public void showUsageNotice() {
        notices = new ArrayList<>();
        Notice notice = new Notice();
        notice.title = "使用说明";
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("直接到店消费即可");
        notice.details = stringArrayList;
        notices.add(notice);
        initRecyclerView();
    }

    /**
     * 显示使用说明
     */
    public void showPreBookingNotice() {
        // Uses the same title as showUsageNotice; only the detail line is different.
        notices = new ArrayList<>();
        Notice notice = new Notice();
        notice.title = "使用说明";
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("请您至少提前1天预约");
        notice.details = stringArrayList;
        notices.add(notice);
        initRecyclerView();
    }

    /**
     * 服务流程与赠品
     */
    public void showServiceFlowNotice() {
        // Builds two preset notices in a fixed order, each with one empty detail. setProjectInfo
        // later refills notices with these same two titles.
        notices = new ArrayList<>();

        Notice notice = new Notice();
        notice.title = "服务流程";
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("");
        notice.details = stringArrayList;
        notices.add(notice);

        Notice notice1 = new Notice();
        notice1.title = "赠品";
        ArrayList<String> stringArrayList1 = new ArrayList<>();
        stringArrayList1.add("");
        notice1.details = stringArrayList1;
        notices.add(notice1);

        initRecyclerView();
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Uses the adapter constructor without an edit mode, unlike the path in setNotices.
        adapter = new NoticeAdapter(notices);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_notice_add:

                // A new notice starts with an empty title and one empty detail line.
                Notice notice = new Notice();
                notice.title = "";
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.add("");
                notice.details = stringArrayList;
                // 新增的notice沿用第一个notice的选中状态
                if (notices.size() > 0) {
                    notice.isChecked = notices.get(0).isChecked;
                }
                notices.add(notice);
                // Refreshes the whole list instead of sending an insert notification.
                adapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * 设置项目信息（服务流程与赠品）
     */
    public void setProjectInfo(ProjectManager projectManager) {
        //先清空notices
        notices.clear();

        // Clears the existing list and refills it in place, so the adapter stays bound to it. A
        // null service process or freebie becomes an empty string. Both notices and the adapter
        // must already be set.
        Notice notice = new Notice();
        notice.title = "服务流程";
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(FormatUtils.nullToEmpty(projectManager.serviceProcess));
        notice.details = stringArrayList;
        notices.add(notice);

        Notice notice1 = new Notice();
        notice1.title = "赠品";
        ArrayList<String> stringArrayList1 = new ArrayList<>();
        stringArrayList1.add(FormatUtils.nullToEmpty(projectManager.freebie));
        notice1.details = stringArrayList1;
        notices.add(notice1);

        adapter.notifyDataSetChanged();
    }
}
