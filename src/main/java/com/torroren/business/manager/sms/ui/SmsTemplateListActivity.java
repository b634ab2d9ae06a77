/*
 * Shows one group's templates, passed in as an ArrayList extra, and lets the user pick one. The
 * pick names the template after the group title and its 1-based position, then posts it on the
 * default EventBus as a type 144 Message2. It then closes the screen.
 */
package com.torroren.business.manager.sms.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.frame.SimpleActivity;

import java.util.ArrayList;

import app.adapter.BaseAdapter2;
import app.event.Message2;
import app.util.FormatUtils;
import smsadapter.SmsTemplateListAdapter;
import de.greenrobot.event.EventBus;

/**
 * 短信模板列表
 */
public class SmsTemplateListActivity extends SimpleActivity {

    public static final String EXTRA_DATA = "data";

    @BindView(R.id.sms_template_inner_list)
    public RecyclerView rvList;

    public ArrayList<SmsTemplate> templates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_sms_template_list;
    }

    @Override
    public void initData() {
        // A missing title becomes empty text instead of null.
        String title = FormatUtils.nullToEmpty(getIntent().getStringExtra("title"));
        templates = (ArrayList<SmsTemplate>) getIntent().getSerializableExtra(EXTRA_DATA);
        if (templates == null) {
            finish();
        }
        setTitleText(title);
        BaseAdapter2 adapter = new SmsTemplateListAdapter(templates);
        adapter.setItemClickListener((source, view, position) -> {
            // The picked object itself is renamed before posting; for position 0 the number 1 goes
            // inside the parenthesized suffix after the group title.
            templates.get(position).title = title + "(模板" + (position + 1) + ")";
            // Posting from the main thread delivers to main-thread subscribers right away, so
            // SmsTemplateActivity handles type 144 and finishes as well.
            EventBus.getDefault().post(new Message2(144, templates.get(position)));
            finish();
        });
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }
}
