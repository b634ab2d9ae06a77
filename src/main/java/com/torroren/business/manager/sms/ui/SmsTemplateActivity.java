/*
 * Loads the shop's SMS templates grouped by name, lists the group names, and opens
 * SmsTemplateListActivity for the tapped group. onDataLoaded fills groupNames and
 * templatesByGroup, which initData creates, and the row index is the key shared between the two.
 * The screen listens on the default EventBus from bindViews until onDestroy and closes when a
 * message of type 24 or 144 arrives. Type 144 is what SmsTemplateListActivity posts after a
 * template is picked, so choosing one closes both screens.
 */
package com.torroren.business.manager.sms.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;
import app.event.Message2;
import app.marketing.ShopSettingTask;
import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.frame.LoadActivity;
import smsadapter.SmsTemplateAdapter;
import de.greenrobot.event.EventBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信模板列表
 */
public class SmsTemplateActivity extends LoadActivity<ShopSettingTask, JsonObject> {

    @BindView(R.id.sms_template_list)
    public RecyclerView rvList;

    /**
     * Group names in the order the JSON object yields its keys; adapter row positions index into
     * this list.
     */
    public List<String> groupNames;
    /**
     * Maps each group name to its templates; the ArrayList type lets a value go straight into an
     * Intent extra.
     */
    public Map<String, ArrayList<SmsTemplate>> templatesByGroup;

    @Override
    public ShopSettingTask createPresenter() {
        return new ShopSettingTask();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_sms_template;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered after the views are bound, so an event cannot arrive before rvList is set;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.sms_template_custom)
    public void onViewClicked() {
        openActivity(SmsCustomTemplateActivity.class);
    }

    /**
     * Expects dataMap to be an object whose values are arrays of objects, each with string
     * templateId and templateContent; a value that is not an array throws. For dataMap
     * {"A":[{"templateId":"1","templateContent":"x"}],"B":[]}, groupNames becomes [A, B], A maps
     * to one template and B to an empty list, so tapping row 1 opens the list titled B with no
     * templates.
     */
    @Override
    public void onDataLoaded(JsonObject jsonResponse) {
        // 分组
        for (Map.Entry<String, JsonElement> entry
                : jsonResponse.getAsJsonObject("dataMap").entrySet()) {
            // 分组名
            String group = entry.getKey();
            groupNames.add(group);
            // 模板
            JsonArray array = entry.getValue().getAsJsonArray();
            ArrayList<SmsTemplate> templates = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                SmsTemplate template = new SmsTemplate();
                String id = array.get(i).getAsJsonObject().get("templateId").getAsString();
                String content = array.get(i).getAsJsonObject().get("templateContent").getAsString();
                template.templateId = id;
                template.templateContent = content;
                templates.add(template);
            }
            // 放入
            templatesByGroup.put(group, templates);
        }
        // 设置列表
        BaseAdapter2 adapter = new SmsTemplateAdapter(groupNames);
        adapter.setItemClickListener((source, view, position) -> {
            Intent intent = new Intent(this, SmsTemplateListActivity.class);
            intent.putExtra("title", groupNames.get(position));
            // The list is sent as a Serializable extra, which SmsTemplateListActivity reads back
            // under the same EXTRA_DATA key.
            intent.putExtra(SmsTemplateListActivity.EXTRA_DATA, templatesByGroup.get(groupNames.get(position)));
            startActivity(intent);
        });
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * 收到类型为 24 或 144 的事件时关闭页面
     */
    public void onEventMainThread(Message2 message) {
        // EventBus delivers this method on the main thread because of its name, so finish() is
        // called from the UI thread.
        int msgType = message.getType();
        if (msgType == 24 || msgType == 144) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("短信模板");
        // onDataLoaded adds to these without creating them, so they must exist before the first
        // load completes.
        groupNames = new ArrayList<>();
        templatesByGroup = new HashMap<>();
    }
}
