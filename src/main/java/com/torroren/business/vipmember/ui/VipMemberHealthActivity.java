/*
 * Shows a paged list of care logs for the member whose id comes in the "member_id" intent extra,
 * and builds both the presenter and the adapter from that id. While it is alive it listens on the
 * EventBus and reloads the list when a type-156 message arrives.
 */
package com.torroren.business.vipmember.ui;

import android.support.v7.widget.RecyclerView;

import vipmember.adapter.MemberHealthLogAdapter;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.frame.LoadPagerActivity;
import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.request.member.HealthLogPresenterImpl;

public class VipMemberHealthActivity extends LoadPagerActivity<HealthLogPresenterImpl, HealthLog> {

    public String memberId;

    @Override
    public HealthLogPresenterImpl createPresenter() {
        // The id is stored in a field because createAdapter passes the same field to the adapter,
        // so it must already be set when the adapter is built.
        memberId = getIntent().getStringExtra("member_id");
        return new HealthLogPresenterImpl(memberId);
    }

    @Override
    public BaseListAdapter<HealthLog> createAdapter() {
        return new MemberHealthLogAdapter(items, memberId);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        initTitleBar("护理日志");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 156:
                loadData(false);
                break;
        }
    }
}
