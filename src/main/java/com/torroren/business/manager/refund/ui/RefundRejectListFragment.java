/*
 * Shows the paged list of refunds loaded with the REFUND_REFUSE filter, the rejected tab of
 * RefundManagerActivity. Each page load posts event 8 so the activity reloads its tab counts, and
 * an event of type 147 reloads this list. EventBus registration starts in initViews and ends in
 * onDestroy. No row click handling is set here.
 */
package com.torroren.business.manager.refund.ui;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.RefundList;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import app.util.ResourceUtils;

import refund.RefundListLoader;

import de.greenrobot.event.EventBus;

import refundadapter.RefundListAdapter;

public class RefundRejectListFragment extends LoadPagerFragment<RefundListLoader, RefundList> {

    @Override
    public RefundListLoader createPresenter() {
        return new RefundListLoader("REFUND_REFUSE");
    }

    @Override
    public BaseListAdapter<RefundList> createAdapter() {
        return new RefundListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(PagerResult<RefundList> data, List<Title> titles) {
        super.onDataLoaded(data, titles);
        // Posted after every page load so the tab strip's rejected count is refreshed to match.
        ResourceUtils.postEvent(8);
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 147) {
            loadData(false);
        }
    }
}
