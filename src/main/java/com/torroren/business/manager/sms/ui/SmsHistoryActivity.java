/*
 * Shows the SMS send history as a paged list, with SendHistoryPageTask loading pages and
 * SendHistoryAdapter drawing them. The activity registers with EventBus in bindViews and
 * unregisters in onDestroy. While registered, a type-146 Message2 reloads the list. Long-pressing
 * a record with send status 5 asks for confirmation and then calls SmsApi.deleteSend, and
 * DeleteSendCallback handles the result.
 */
package com.torroren.business.manager.sms.ui;

import android.support.v7.widget.RecyclerView;

import app.sectionadapter.BaseListAdapter;
import app.event.Message2;
import app.marketing.SendHistoryPageTask;
import app.util.ApiClient;
import app.util.DialogLauncher;

import com.torroren.business.bean.SendHistory;
import com.torroren.business.frame.LoadPagerActivity;

import java.util.concurrent.TimeUnit;

import smsadapter.SendHistoryAdapter;

import sms.SmsApi;

import smscallback.DeleteSendCallback;

import de.greenrobot.event.EventBus;

import app.adapter.ResponseTransformer;

public class SmsHistoryActivity extends LoadPagerActivity<SendHistoryPageTask, SendHistory> {

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("发送记录");
    }

    @Override
    public SendHistoryPageTask createPresenter() {
        return new SendHistoryPageTask();
    }

    @Override
    public BaseListAdapter<SendHistory> createAdapter() {
        return new SendHistoryAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initRecycler(SendHistory params) {
        super.initRecycler(params);
        adapter.setItemLongClickListener((view, i) -> {
            // Long presses on records with any other status do nothing.
            if (items.get(i).sendStatus == 5) {
                DialogLauncher.showConfirmDialog(this, "确定删除该记录", () -> {
                    // The record id is read from items when the dialog is confirmed, not when the
                    // long press happened. throttleFirst passes the first response and drops any
                    // others that arrive within the next second.
                    ApiClient.createService(SmsApi.class)
                            .deleteSend(items.get(i).sendId)
                            .compose(new ResponseTransformer())
                            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                            .subscribeWith(new DeleteSendCallback(this, this));
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread under greenrobot EventBus's onEventMainThread convention. Only type
     * 146 is handled, and every other type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 146:
                loadData(false);
                break;
        }
    }
}
