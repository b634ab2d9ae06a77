/*
 * A paged list of one day's trades inside BillCheckDayActivity, filtered by the "tradeType"
 * argument ("ALL" or "REFUND"). Its loader is built from the shop id, date range and trade type in
 * the arguments. Each row opens BillDetailActivity. After each page loads, it posts event 40,
 * which makes the host activity reload its summary board.
 */
package com.torroren.business.home.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.BillList;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.util.ResourceUtils;

import billadapter.BillDayAdapter;

import bill.BillListLoader;

public class BillCheckDayListFragment extends LoadPagerFragment<BillListLoader, BillList> {

    public String shopId;

    @Override
    public BillListLoader createPresenter() {
        // Requires arguments; BillCheckDayActivity.showTab sets them before adding the fragment.
        Bundle bundle = getArguments();
        shopId = bundle.getString("shop_id");
        String start = bundle.getString("start");
        String end = bundle.getString("end");
        String tradeType = bundle.getString("tradeType");
        return new BillListLoader(shopId, start, end, false, tradeType);
    }

    @Override
    public BaseListAdapter<BillList> createAdapter() {
        return new BillDayAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(BillList response) {
        super.onDataLoaded(response);
        // The listener is set again after every load, replacing the previous one; shopId is read
        // when a row is tapped.
        adapter.setItemClickListener((parent, view, position) -> {
            BillList item = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), BillDetailActivity.class);
            intent.putExtra("shop_id", shopId);
            // These extras use the keys that BillDetailActivity.createPresenter reads.
            intent.putExtra("tradeId", item.tradeId);
            intent.putExtra("tradeType", item.tradeType);
            intent.putExtra("orderType", item.itemType);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<BillList> result, List<Title> newItems) {
        super.onDataLoaded(result, newItems);
        // Event 40 is the signal BillCheckDayActivity.onEventMainThread waits for to reload the
        // day summary.
        ResourceUtils.postEvent(40);
    }
}
