/*
 * Paged list of the shop's own SMS templates, used as a picker. Tapping a row labels the template
 * by its position, posts it under event 144 and closes. The title action opens
 * SmsReviewListActivity, and an add button opens SmsAddCustomTemplateActivity. Event 24 arriving
 * through EventBus also closes the screen.
 */
package com.torroren.business.manager.sms.ui;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.frame.LoadPagerActivity;

import app.sectionadapter.BaseListAdapter;

import app.marketing.SmsTemplatePageTask;

import smsadapter.SmsTemplateAdapter;

import app.event.Message2;

import de.greenrobot.event.EventBus;

public class SmsCustomTemplateActivity extends LoadPagerActivity<SmsTemplatePageTask, SmsTemplate> {

    @Override
    public SmsTemplatePageTask createPresenter() {
        return new SmsTemplatePageTask();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tech_reward_report_success;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseListAdapter<SmsTemplate> createAdapter() {
        return new SmsTemplateAdapter(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_sms_custom_template;
    }

    @Override
    public void initRecycler(SmsTemplate smsTemplate) {
        super.initRecycler(smsTemplate);
        adapter.setItemClickListener((adapter, view, position) -> {
            // Position 0 becomes "自有(模板1)" and position 2 becomes "自有(模板3)". The label is written
            // into the list's own item before posting, so the event carries it.
            items.get(position).title = "自有(模板" + (position + 1) + ")";
            EventBus.getDefault().post(new Message2(
                    144,
                    items.get(position)));
            finish();
        });
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("自有模板")
                .setRightText("模板审核")
                .setRightClickListener((v) -> {
                    openActivity(SmsReviewListActivity.class);
                });

        findViewById(R.id.sms_custom_template_add).setOnClickListener(view -> {
            openActivity(SmsAddCustomTemplateActivity.class);
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registering in bindViews pairs with unregistering in onDestroy. While registered,
        // EventBus delivers Message2 events to onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every Message2 reaches this handler, but only type 24 acts.
     */
    public void onEventMainThread(Message2 msg2) {
        if (msg2.getType() == 24) {
            finish();
        }
    }
}
